/*
 * Stand-in for the app's backend: one small HTTPS server on this machine that answers the gateway
 * API, the RSA dispatch API (gateway + "rsa/") and the places API that the app's Retrofit
 * interfaces declare, from the data files in stubs/backend/data. It is not part of the app; tests,
 * .ci/run and the start command start it through ensureStarted().
 *
 * Address (the one place it is set; src/main/res/values/endpoints.xml points at the same):
 *   gateway   https://localhost:18443/gateway/   (RsaApi: .../gateway/rsa/, NatApi: .../gateway/rsa/...)
 *   places    https://localhost:18443/places/
 *   push SDK  https://localhost:18443/evdenor/messages?user={userId}
 * TLS: a self-signed certificate for localhost (SAN dns:localhost, ip:127.0.0.1) in
 * stubs/backend/localhost.p12 (PKCS12, password KEYSTORE_PASSWORD); ensureStarted() makes this JVM
 * trust it. Settings (system properties): backend.upgrade = none (default) | optional | forced
 * decides what appVersion answers; backend.dir points at stubs/backend when the working directory
 * is not inside the project.
 *
 * Sign-in test values (see MemberRoutes for the rules):
 *   member number + postcode: 12345678 / 2000, 2345678 / 2150, 3456 / 2026, 4567 / 2040 (source
 *     channel EV), 5678 / 2060 (no roadside assistance, no NCO) (from data/members.json);
 *     any other member number of 4-9 digits with a 4-digit postcode is accepted as a new member and
 *     kept; a known number with another postcode, or malformed input, answers 400101; an account
 *     deleted through DELETE membership/account/{contactId} answers 400103.
 *   mobile: 0412345678, 0423456789, 0434567890, 0445678901, 0456789012 (the members above); any other 04 + 8
 *     digits is accepted as a new member; 0400000000 answers 400102 (not found), 0499999999 answers 409102
 *     (several records); malformed numbers answer 400102.
 *   SMS code: any 6 digits after mobileValidate for that number; 000000, malformed codes or a code
 *     for a number not sent to answer 400104.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class BackendStandIn {

    public static final String HOST = "localhost";
    public static final int PORT = 18443;
    public static final String BASE_URL = "https://" + HOST + ":" + PORT + "/";
    public static final String GATEWAY_PREFIX = "/gateway/";
    public static final String PLACES_PREFIX = "/places/";
    public static final String MESSAGES_PATH = "/evdenor/messages";
    public static final String GATEWAY_URL = BASE_URL + GATEWAY_PREFIX.substring(1);
    public static final String PLACES_URL = BASE_URL + PLACES_PREFIX.substring(1);
    public static final String KEYSTORE_FILE = "localhost.p12";
    public static final String KEYSTORE_PASSWORD = "standin";

    private static HttpsServer server;
    private static boolean trustInstalled;

    private BackendStandIn() {
    }

    /** Starts the server in this JVM unless something already listens on PORT; makes this JVM trust it. */
    public static synchronized void ensureStarted() {
        try {
            File dir = backendDir();
            KeyStore keyStore = loadKeyStore(new File(dir, KEYSTORE_FILE));
            installTrust(new File(dir, KEYSTORE_FILE), keyStore);
            if (server != null || isListening()) return;
            Store store = new Store(new File(dir, "data"));
            Router router = new Router(store);

            // The default TLS provider: under Robolectric that is Conscrypt, which breaks the JDK's own
            // TLS classes once it is installed as the first provider.
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
            kmf.init(keyStore, KEYSTORE_PASSWORD.toCharArray());
            SSLContext serverContext = SSLContext.getInstance("TLS");
            serverContext.init(kmf.getKeyManagers(), null, null);

            HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(serverContext));
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            });
            s.setExecutor(pool);
            s.createContext("/", exchange -> handle(router, exchange));
            s.start();
            server = s;
        } catch (Exception e) {
            throw new IllegalStateException("Backend stand-in could not start on port " + PORT, e);
        }
    }

    /** Starts the server and blocks. */
    public static void main(String[] args) throws InterruptedException {
        ensureStarted();
        System.out.println("Backend stand-in listening on " + BASE_URL);
        new CountDownLatch(1).await();
    }

    private static void handle(Router router, HttpExchange exchange) throws IOException {
        Http.Reply reply;
        try {
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            Http.Req req = new Http.Req(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(),
                    exchange.getRequestURI().getRawQuery(), new String(body, StandardCharsets.UTF_8),
                    exchange.getRequestHeaders());
            reply = router.dispatch(req);
        } catch (RuntimeException e) {
            reply = Http.Reply.error(500, "Internal error", String.valueOf(e));
        }
        byte[] out = reply.bytes();
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        }
        exchange.close();
    }

    private static boolean isListening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 300);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static KeyStore loadKeyStore(File file) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            ks.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        return ks;
    }

    /**
     * Points javax.net.ssl.trustStore at the p12 and, since the default SSLContext may already be
     * built, installs a default SSLContext that trusts this certificate as well as the JDK's own CAs.
     */
    private static void installTrust(File p12, KeyStore keyStore) throws Exception {
        if (trustInstalled) return;
        System.setProperty("javax.net.ssl.trustStore", p12.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", KEYSTORE_PASSWORD);

        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        Enumeration<String> aliases = keyStore.aliases();
        while (aliases.hasMoreElements()) {
            String alias = aliases.nextElement();
            if (keyStore.getCertificate(alias) != null) trusted.setCertificateEntry(alias, keyStore.getCertificate(alias));
        }
        List<X509TrustManager> managers = new ArrayList<>();
        managers.add(trustManager(trusted));
        try {
            String javaHome = System.getProperty("java.home");
            File cacerts = new File(javaHome, "lib/security/cacerts");
            if (cacerts.isFile()) {
                KeyStore jdk = KeyStore.getInstance(KeyStore.getDefaultType());
                try (InputStream in = new FileInputStream(cacerts)) {
                    jdk.load(in, null);
                }
                managers.add(trustManager(jdk));
            }
        } catch (Exception ignored) {
            // Only this certificate is trusted then.
        }
        X509TrustManager combined = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws java.security.cert.CertificateException {
                check(chain, authType, false);
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws java.security.cert.CertificateException {
                check(chain, authType, true);
            }

            private void check(X509Certificate[] chain, String authType, boolean server) throws java.security.cert.CertificateException {
                java.security.cert.CertificateException last = null;
                for (X509TrustManager m : managers) {
                    try {
                        if (server) m.checkServerTrusted(chain, authType);
                        else m.checkClientTrusted(chain, authType);
                        return;
                    } catch (java.security.cert.CertificateException e) {
                        last = e;
                    }
                }
                throw last != null ? last : new java.security.cert.CertificateException("No trust manager");
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                List<X509Certificate> all = new ArrayList<>();
                for (X509TrustManager m : managers) all.addAll(List.of(m.getAcceptedIssuers()));
                return all.toArray(new X509Certificate[0]);
            }
        };
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new TrustManager[]{combined}, null);
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        trustInstalled = true;
    }

    private static X509TrustManager trustManager(KeyStore ks) throws Exception {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) return (X509TrustManager) tm;
        }
        throw new IllegalStateException("No X509TrustManager");
    }

    /** stubs/backend: from backend.dir, else searched upwards from the working directory and from this class's location. */
    static File backendDir() {
        String configured = System.getProperty("backend.dir");
        if (configured != null) return new File(configured);
        List<File> starts = new ArrayList<>();
        starts.add(new File(System.getProperty("user.dir")).getAbsoluteFile());
        try {
            starts.add(new File(BackendStandIn.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
            // The working directory is searched only.
        }
        for (File start : starts) {
            for (File d = start; d != null; d = d.getParentFile()) {
                File candidate = new File(d, "stubs/backend");
                if (new File(candidate, KEYSTORE_FILE).isFile()) return candidate;
            }
        }
        throw new IllegalStateException("stubs/backend not found; set -Dbackend.dir");
    }
}
