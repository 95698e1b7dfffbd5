package sjd.tech.sjd;

import com.facebook.soloader.SoLoader;

/**
 * Test-only shim: the app's Application with SoLoader in its test mode, since Robolectric's
 * ApplicationInfo has no native library folder for SoLoader.init (called by Fresco.initialize).
 */
public class SoLoaderTestApplication extends SjdApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
