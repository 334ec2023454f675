// Stand-in servers for the hosts the app calls (maker's backend, Baidu, Microsoft speech, WeChat
// OAuth, Aliyun OSS, Qiniu). stubs/hosts maps those names to one loopback address (where
// server.example resolves); this serves HTTP on :80 and HTTPS on :443 there with the stand-in
// certificate (stubs/standin-server.p12), routing by Host.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * start binds HTTP and HTTPS on server.example's address from a daemon thread and waits for it.
 * dispatch builds a Req, picks a handler by host and answers 500 if the handler throws. failNext
 * and failing share one set, so each queued failure is used up by the first check of its key.
 */
public final class StandIns {
    static final String DIR = System.getProperty("standin.dir", "stubs");
    private static final char[] PASSWORD = "standin".toCharArray();
    private static final Set<String> FAILS = ConcurrentHashMap.newKeySet();
    private static boolean started;

    interface Handler {
        void handle(Req r) throws Exception;
    }

    private StandIns() {
    }

    /** Starts the servers once per JVM; servers already bound by another JVM are left serving. */
    public static synchronized void start() {
        // started is set before binding, so start binds at most once per JVM, even if that first
        // attempt throws.
        if (started) return;
        started = true;
        // Started from a daemon thread so the servers' own threads are daemons too.
        Thread t = new Thread(StandIns::bind, "standin-start");
        t.setDaemon(true);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Clears all stand-in state (accounts, codes, orders, uploads, tokens, pending failures). */
    public static void reset() {
        FAILS.clear();
        Backend.reset();
        WeChatStandIn.reset();
        OssStandIn.reset();
        QiniuStandIn.reset();
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Stand-in servers on " + InetAddress.getByName("server.example").getHostAddress() + ":80 and :443");
        Thread.currentThread().join();
    }

    static void failNext(String key) {
        FAILS.add(key);
    }

    static boolean failing(String key) {
        return FAILS.remove(key);
    }

    private static void bind() {
        try {
            InetAddress ip = InetAddress.getByName("server.example");
            try {
                HttpServer http = HttpServer.create(new InetSocketAddress(ip, 80), 0);
                serve(http);
            } catch (BindException e) {
                // Already served by another JVM.
            }
            try {
                HttpsServer https = HttpsServer.create(new InetSocketAddress(ip, 443), 0);
                KeyStore ks = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(DIR + "/standin-server.p12")) {
                    ks.load(in, PASSWORD);
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(ks, PASSWORD);
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(kmf.getKeyManagers(), null, null);
                warmUp(ssl);
                https.setHttpsConfigurator(new HttpsConfigurator(ssl));
                serve(https);
            } catch (BindException e) {
                // Already served by another JVM.
            }
        } catch (Exception e) {
            throw new IllegalStateException("stand-in servers did not start", e);
        }
    }

    /**
     * Initialises the JDK's TLS tables once with the JDK's own providers: with Robolectric's Conscrypt
     * provider first, their EC table (binary-field curves) fails to initialise.
     */
    private static void warmUp(SSLContext ssl) {
        Provider[] all = Security.getProviders();
        int at = 0;
        // at holds the Conscrypt provider's 1-based position, or 0 if it is absent, so it can be
        // put back at that same place once the engine is created.
        for (int i = 0; i < all.length && at == 0; i++) {
            if (all[i].getName().equals("Conscrypt")) at = i + 1;
        }
        if (at > 0) Security.removeProvider("Conscrypt");
        try {
            ssl.createSSLEngine();
        } finally {
            if (at > 0) Security.insertProviderAt(all[at - 1], at);
        }
    }

    private static void serve(HttpServer server) {
        server.createContext("/", StandIns::dispatch);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    private static void dispatch(HttpExchange ex) {
        try {
            Req r = new Req(ex);
            Handler h = route(r.host);
            if (h == null) {
                r.send(404, "text/plain", ("no stand-in for " + r.host).getBytes());
            } else {
                h.handle(r);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
                // Headers were already sent.
            }
        } finally {
            ex.close();
        }
    }

    private static Handler route(String host) {
        switch (host) {
            case "server.example":
                return Backend::handle;
            case "api.fanyi.baidu.com":
            case "fanyi-api.baidu.com":
                return BaiduStandIn::handle;
            case "eastasia.stt.speech.microsoft.com":
                return SpeechStandIn::handle;
            case "api.weixin.qq.com":
            case "thirdwx.qlogo.cn":
                return WeChatStandIn::handle;
            default:
                if (host.endsWith(".aliyuncs.com")) return OssStandIn::handle;
                if (host.endsWith(".qiniup.com") || host.endsWith(".qbox.me") || host.endsWith(".qiniu.com")
                        || host.equals(QiniuStandIn.CDN_HOST)) return QiniuStandIn::handle;
                return null;
        }
    }
}
