#!/bin/sh
# Build step run by Maven (antrun, generate-sources): unpacks the AARs that the dependency plugin
# copied into target/aar and target/test-aar onto the class paths, then makes R with Debian's aapt
# from src/main/res and the libraries' resources.
set -e
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r

unpack() { # $1: folder of AARs, $2: where their classes go
    for aar in "$1"/*.aar; do
        d="${aar%.aar}"
        rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
        done
    done
}
if [ ! -f $T/aar/.unpacked ]; then
    unpack $T/aar $T/classes
    unpack $T/test-aar $T/test-classes
    touch $T/aar/.unpacked
fi

res=""
pkgs=""
for d in $T/aar/*/; do
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res="$res -S $d/res"; fi
    if [ -s "$d/R.txt" ]; then
        pkgs="$pkgs $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
    fi
done
pkgs=$(echo $pkgs | tr ' ' '\n' | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
    --extra-packages "$pkgs" -F $T/resources.ap_
