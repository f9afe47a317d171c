// Part of the stand-in for the app's backend (every repository interface of com.jalmelio.gelivable.data, and
// UploadApi): HTTP bootstrap, configuration and the test hooks.
package standin.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {

    public static final String DEFAULT_HOST = "127.0.0.1";
    public static final int DEFAULT_PORT = 48080;

    /** For the endpoint groups (same package); not a test hook. */
    final Store store;
    final Auth auth;
    private final HttpServer http;
    private final ExecutorService executor;
    private final String baseUrl;

    private StandInServer(String host, int port, String seedFile) throws IOException {
        store = Store.load(seedFile);
        auth = new Auth(store);
        Router router = new Router(auth, this);
        new LoginApi(store, auth).register(router);
        new HomeApi(store).register(router);
        new SuperviseApi(store).register(router);
        new ToolApi(store).register(router);
        new RepairWorkApi(store).register(router);
        new OssApi(store, auth).register(router);
        new DictApi(store).register(router);
        new CreateApi(store).register(router);
        new RepairApi(store).register(router);
        new InstallApi(store).register(router);
        new InstallWorkApi(store, auth).register(router);
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/", router);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.start();
        baseUrl = "http://" + host + ":" + http.getAddress().getPort() + "/";
    }

    /** Starts on the address (port 0 = a free port), seeded from stubs/server/data/seed.json or /seed.json. */
    public static StandInServer start(String host, int port) {
        try {
            return new StandInServer(host, port, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The app's Retrofit base URL, e.g. "http://127.0.0.1:48080/". */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Test hook: the last SMS code sent to the user (null if none). */
    public String lastSmsCode(String username) {
        synchronized (this) {
            return auth.lastSmsCode(username);
        }
    }

    /** Test hook: every access token issued so far is expired; the next call with one gets the 401 envelope. */
    public void expireAccessTokens() {
        synchronized (this) {
            auth.expireAccessTokens();
        }
    }

    /** Args: [host] [port] [seedFile]; else env STANDIN_HOST / STANDIN_PORT / STANDIN_SEED. */
    public static void main(String[] args) throws IOException {
        String host = args.length > 0 ? args[0] : env("STANDIN_HOST", DEFAULT_HOST);
        int port = Integer.parseInt(args.length > 1 ? args[1] : env("STANDIN_PORT", String.valueOf(DEFAULT_PORT)));
        StandInServer s = new StandInServer(host, port, args.length > 2 ? args[2] : null);
        System.out.println("Stand-in server listening on " + s.baseUrl());
    }

    private static String env(String name, String def) {
        String v = System.getenv(name);
        return v == null || v.isEmpty() ? def : v;
    }
}
