// Stand-in for the sign-in service (config.example, auth.example, auth-ext.example; not the real
// service): answers the login SDK's config request and its authorize page. The page does not ask
// for an account: it sends the browser straight on to the redirect_uri with a fresh code, as the
// real page does once the user has signed in. The player signed in is one standing account of the
// stand-in backend, which takes the code back in service/user/syncdata.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

public class SignInStandIn implements Handler {
    static final String PLAYER_UID = "100001";
    static final String PLAYER_NAME = "玩家100001";

    private final BackendState state;

    public SignInStandIn(BackendState state) {
        this.state = state;
    }

    @Override
    public Response handle(Request request) {
        if (request.path.equals("/resource/game_center2.htm")) {
            return config(request);
        }
        if (request.path.equals("/oauth2/authorize.do") && "GET".equals(request.method)) {
            return authorize(request);
        }
        return null;
    }

    /**
     * {status, login_and_register_url}: the authorize page (a format for client_id, redirect_uri,
     * response_type, auth_action) on the host the SDK pairs with this config host.
     */
    private Response config(Request request) {
        String authHost = "config.example".equals(request.host) ? "https://auth.example" : "https://auth-ext.example:8443";
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("status", "normal");
        config.put("login_and_register_url", authHost
                + "/oauth2/authorize.do?client_id=%s&redirect_uri=%s&response_type=%s&auth_action=%s");
        return Response.json(config);
    }

    private Response authorize(Request request) {
        String clientId = request.param("client_id");
        String redirectUri = request.param("redirect_uri");
        if (clientId == null || redirectUri == null || !"CODE".equalsIgnoreCase(request.param("response_type"))) {
            return Response.text(400, "text/plain; charset=utf-8", "client_id, redirect_uri and response_type=CODE wanted");
        }
        String code = state.grantAuthCode(state.register(PLAYER_UID, PLAYER_NAME));
        return Response.redirect(redirectUri + (redirectUri.contains("?") ? "&" : "?") + "code=" + code);
    }
}
