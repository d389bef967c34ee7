// Stand-in backend (not the real servers): answers the requests of one host.
package standin;

public interface Handler {
    Response handle(Request request) throws Exception;
}
