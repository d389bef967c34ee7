// Stand-in backend (not the real servers): starts the stand-in server with every host the app calls.
package standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class StandIns {
    private static final Map<StandInServer, BackendState> STATES = new ConcurrentHashMap<>();

    /** The stand-in server with all host handlers registered; port 0 takes a free port. */
    public static StandInServer start(int port) throws Exception {
        StandInServer server = StandInServer.start(port);
        BackendState state = BackendState.fromSeed();
        server.host("app-api.example", new AppApi(state));
        server.host("comments-api.example", new CommentsApi(state));
        server.host("forum-api.example", new ForumApi(state));
        server.host("forum.example", new ForumApi(state));
        server.host("img.example", new ImageHost());
        server.host("config.example", new SignInStandIn(state));
        server.host("auth.example", new SignInStandIn(state));
        server.host("auth-ext.example", new SignInStandIn(state));
        STATES.put(server, state);
        return server;
    }

    /** The in-memory backend state of a server started here (e.g. to hand out sign-in codes). */
    public static BackendState state(StandInServer server) {
        return STATES.get(server);
    }

    /**
     * From now on, while the returned flag is set, app-api.example answers requests whose path ends
     * with endpoint with an HTTP 500, as a server that is down would.
     */
    public static AtomicBoolean failing(StandInServer server, String endpoint) {
        AtomicBoolean failing = new AtomicBoolean(true);
        AppApi api = new AppApi(state(server));
        server.host("app-api.example", request -> failing.get() && request.path.endsWith(endpoint)
                ? Response.text(500, "text/plain", "busy") : api.handle(request));
        return failing;
    }

    /** Runs the stand-ins until the process is stopped: java standin.StandIns [port]. */
    public static void main(String[] args) throws Exception {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8899);
        System.out.println("stand-in backend on 127.0.0.1:" + server.port());
        Thread.currentThread().join();
    }
}
