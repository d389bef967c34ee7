// Stand-in for the app's backend (not the real servers): http://forum-api.example/, the forum
// account, answering in the forum envelope {"code":100,"msg":"","result":...}. The forum login is the
// Pauth cookie that fapi/user-refreshCookie hands out. On http://forum.example/ it serves the forum's
// page the forum tab opens: the posts, newest first, for the user of the Pauth cookie.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ForumApi extends RouteTable {
    public static final int OK = 100;
    public static final int REFUSED = 101;

    public ForumApi(BackendState state) {
        super(state);
        add("fapi/user-refreshCookie", (request, user) -> refreshCookie(request));
        add("m/forums-mtag-*", (request, user) -> forumPage(user));
        ProfileEndpoints.addTo(this, state);
    }

    /** The user's forum profile (avatar) for the app login's uid and access token, with a new Pauth. */
    private Response refreshCookie(Request request) {
        BackendState.User user = state.users.get(request.param("uid", ""));
        if (user == null || user.accessToken == null || !user.accessToken.equals(request.param("access_token"))) {
            throw new ApiError(REFUSED, "登录已失效");
        }
        user.forumCookie = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("avatar", user.avatarUrl());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("uid", user.uid);
        result.put("username", user.name);
        result.put("userInfo", info);
        Response response = Response.json(success(result));
        response.headers.put("Set-Cookie", "Pauth=" + user.forumCookie + "; path=/");
        return response;
    }

    /** The forum page: who is logged in, and the posts, newest first. */
    private Response forumPage(BackendState.User user) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>论坛</title></head><body><p>")
                .append(user == null ? "未登录" : escape(user.name)).append("</p><ul>");
        for (int i = state.posts.size() - 1; i >= 0; i--) {
            html.append("<li>").append(escape(state.posts.get(i).content)).append("</li>");
        }
        return Response.html(html.append("</ul></body></html>").toString());
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The forum login of a request: its Pauth cookie. */
    @Override
    protected BackendState.User user(Request request) {
        String cookie = request.cookie("Pauth");
        for (BackendState.User user : state.users.values()) {
            if (cookie != null && cookie.equals(user.forumCookie)) {
                return user;
            }
        }
        return null;
    }

    @Override
    protected Object success(Object data) {
        return envelope(OK, "", data);
    }

    @Override
    protected Object failure(int code, String message) {
        return envelope(code, message, null);
    }

    private static Map<String, Object> envelope(int code, String message, Object result) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", message);
        answer.put("result", result);
        return answer;
    }
}
