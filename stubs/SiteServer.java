/*
 * Stand-in for the site's server, which can't be had here: a small JDK-only server for the app's
 * unchanged URLs, whose host names stubs/hosts points at this machine.
 *
 * GET /<name> answers with <data>/<name>.json (homePost, aboutPost, availableSite, blogPost,
 * reachedPost, ServicesPost, testimonialPost), read at each request; 404 when there is none.
 * POST /Contact_us takes the form fields name, email, subject and message over https only (403 on
 * plain http): with all four it keeps the message, one form a line, in <data>/Contact_us.txt; with
 * one missing or empty it answers 400.
 * Plain http on 127.0.0.1:80, https on 127.0.0.1:443 with a certificate for the https host names
 * that keytool makes into <key store> at first start (password changeit); the app's JVM trusts
 * that same file.
 *
 * Run: java stubs/SiteServer.java <data folder> <key store>
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SiteServer {
    private static final String PASSWORD = "changeit";
    private static final String HTTPS_HOSTS = "api.sample-host.example,api.portal.example,api.contact.example";
    private static final String[] FORM_FIELDS = {"name", "email", "subject", "message"};

    public static void main(String[] args) throws Exception {
        Path data = Paths.get(args[0]);
        Path keyStore = Paths.get(args[1]);
        if (!Files.exists(keyStore)) {
            makeKeyStore(keyStore);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keyStore)));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", exchange -> answer(exchange, data));
            server.start();
        }
        System.out.println("SiteServer: serving " + data.toAbsolutePath() + " on 127.0.0.1:80 and :443");
    }

    private static void answer(HttpExchange exchange, Path data) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        String method = exchange.getRequestMethod();
        Path json = data.resolve(name + ".json");
        int status = 200;
        byte[] body;
        if (method.equals("POST") && name.equals("Contact_us") && !(exchange instanceof HttpsExchange)) {
            status = 403;
            body = message(false, "The form is taken over https only");
        } else if (method.equals("POST") && name.equals("Contact_us")) {
            String form = read(exchange.getRequestBody());
            String missing = missingField(form);
            if (missing == null) {
                Files.write(data.resolve("Contact_us.txt"), (form + "\n").getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                body = message(true, "Message received");
            } else {
                status = 400;
                body = message(false, missing + " is required");
            }
        } else if (method.equals("GET") && name.matches("\\w+") && Files.isRegularFile(json)) {
            body = Files.readAllBytes(json);
        } else {
            status = 404;
            body = message(false, "Not found");
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The first of the four form fields that is missing or empty, or null. */
    private static String missingField(String form) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        for (String field : FORM_FIELDS) {
            if (fields.getOrDefault(field, "").trim().isEmpty()) {
                return field;
            }
        }
        return null;
    }

    private static byte[] message(boolean status, String message) {
        return ("{\"status\":" + status + ",\"message\":\"" + message + "\"}").getBytes(StandardCharsets.UTF_8);
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void makeKeyStore(Path keyStore) throws Exception {
        Files.createDirectories(keyStore.toAbsolutePath().getParent());
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "site", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=" + HTTPS_HOSTS.split(",")[0],
                "-ext", "SAN=dns:" + HTTPS_HOSTS.replace(",", ",dns:"), "-storetype", "PKCS12",
                "-keystore", keyStore.toString(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                .inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IOException("keytool could not make " + keyStore);
        }
    }

    private static SSLContext sslContext(Path keyStore) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            store.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }
}
