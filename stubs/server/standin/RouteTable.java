// Stand-in for the app's backend (not the real servers): the endpoints of one host as a path table;
// each subclass wraps answers in its host's envelope.
package standin;

import java.util.HashMap;
import java.util.Map;

public abstract class RouteTable implements Handler {
    /** One endpoint: its data from the request and the logged-in user (null when none). */
    public interface Route {
        Object answer(Request request, BackendState.User user) throws Exception;
    }

    protected final BackendState state;
    private final Map<String, Route> routes = new HashMap<>();

    protected RouteTable(BackendState state) {
        this.state = state;
    }

    /**
     * Adds an endpoint; the path has no leading or trailing slash, e.g. "service/index/gethome". A "*"
     * stands for one path segment (or its part), as in the route of the comment pages: "hpjyzs/", a
     * starred segment, "/", a starred segment.
     */
    public RouteTable add(String path, Route route) {
        routes.put(path, route);
        return this;
    }

    @Override
    public Response handle(Request request) throws Exception {
        String path = request.path.replaceAll("^/+|/+$", "");
        Route route = routes.get(path);
        for (Map.Entry<String, Route> entry : routes.entrySet()) {
            if (route == null && entry.getKey().contains("*") && path.matches(entry.getKey().replace("*", "[^/]+"))) {
                route = entry.getValue();
            }
        }
        if (route == null) {
            return null;
        }
        BackendState.User user = user(request);
        try {
            Object data;
            synchronized (state) {
                data = route.answer(request, user);
            }
            return data instanceof Response ? (Response) data : Response.json(success(data));
        } catch (ApiError error) {
            return Response.json(failure(error.code, error.getMessage()));
        }
    }

    /** The logged-in user of a request, or null; by default from the app's login cookies. */
    protected BackendState.User user(Request request) {
        return state.sessionUser(request);
    }

    protected abstract Object success(Object data);

    protected abstract Object failure(int code, String message);

    /** The user of a request that needs a login. */
    public static BackendState.User requireUser(BackendState.User user) {
        if (user == null) {
            throw new ApiError(10008, "请先登录");
        }
        return user;
    }

    /** Page (1-based) of a list as the app's list envelope {"page","hasNext","list"}. */
    public static Map<String, Object> page(java.util.List<?> items, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        int to = Math.min(items.size(), from + size);
        Map<String, Object> answer = new java.util.LinkedHashMap<>();
        answer.put("page", page);
        answer.put("hasNext", to < items.size());
        answer.put("list", from < to ? new java.util.ArrayList<>(items.subList(from, to)) : new java.util.ArrayList<>());
        return answer;
    }
}
