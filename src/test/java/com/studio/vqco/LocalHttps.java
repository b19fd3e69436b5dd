package com.studio.vqco;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * An HTTPS server on 127.0.0.1:443 that answers every path with one status and body. Its
 * certificate is made for this test run and trusted by this test alone; surefire's hosts file
 * maps the feed's host name here. AsyncTasks run on one background thread that finish() awaits.
 */
final class LocalHttps implements AutoCloseable {
    /**
     * The same password is used to write the store with keytool, to load it, and to unlock its
     * key.
     */
    private static final char[] PASSWORD = "changeit".toCharArray();
    /**
     * Created once per JVM and shared by every server; only keyStore(), which is synchronized,
     * touches it.
     */
    private static File store;

    private final HttpsServer server;
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    /**
     * Written on the server's handler thread and read by the test thread, hence volatile; it stays
     * null until a request arrives.
     */
    volatile String lastPath;

    LocalHttps(int status, String body) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore())) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The store that holds the server key also serves as trust store, so the client trusts the
        // one self-signed certificate the server presents.
        tmf.init(keys);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

        // A second LocalHttps opened before the first is closed cannot bind the same address, so
        // the tests open them one after another.
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        // One handler serves every path; a nonempty body is sent with its exact byte length, while
        // length 0 puts the exchange in chunked mode, which close() ends with no bytes.
        server.createContext("/", exchange -> {
            lastPath = exchange.getRequestURI().getPath();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // Replaces the JVM-wide default socket factory, so it applies to every later
        // HttpsURLConnection, not only to requests bound for this server.
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        // Routes AsyncTask work onto the executor owned here, which is what finish() waits on.
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    private static synchronized File keyStore() throws Exception {
        if (store == null) {
            File dir = Files.createTempDirectory("https").toFile();
            store = new File(dir, "local.p12");
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keystore", store.getPath(), "-storetype", "PKCS12",
                    "-storepass", new String(PASSWORD), "-alias", "local", "-keyalg", "RSA",
                    "-dname", "CN=ota.feed-host.example", "-validity", "2",
                    "-ext", "SAN=dns:ota.feed-host.example,dns:localhost,ip:127.0.0.1").inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IllegalStateException("keytool failed");
            }
        }
        return store;
    }

    /** Waits for the requests started so far, then runs what they posted to the main thread. */
    void finish() throws Exception {
        // Since the executor has one thread and runs tasks in order, waiting on an empty task
        // means every AsyncTask submitted earlier has finished its background part.
        background.submit(() -> { }).get();
        // Then runs the results those tasks posted back to the main looper, such as storing data
        // or showing a toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public void close() {
        // Stops at once without waiting for open exchanges; shutdown() lets queued work finish but
        // accepts no new tasks.
        server.stop(0);
        background.shutdown();
    }
}
