// Stand-in backend (not the real servers): starts the stand-in server with every host the app calls.
package standin;

public class StandIns {

    /** The stand-in server with all host handlers registered; port 0 takes a free port. */
    public static StandInServer start(int port) throws Exception {
        StandInServer server = StandInServer.start(port);
        server.host("config.example", new SignInStandIn());
        server.host("auth.example", new SignInStandIn());
        server.host("auth-ext.example", new SignInStandIn());
        return server;
    }

    /** Runs the stand-ins until the process is stopped: java standin.StandIns [port]. */
    public static void main(String[] args) throws Exception {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8899);
        System.out.println("stand-in backend on 127.0.0.1:" + server.port());
        Thread.currentThread().join();
    }
}
