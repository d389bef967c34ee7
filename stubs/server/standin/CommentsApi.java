// Stand-in for the app's backend (not the real servers): http://comments-api.example/, the comments
// of articles and videos, answering in the comments envelope {"code":...,"msg":...}; 100 = success.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommentsApi extends RouteTable {
    public static final int OK = 100;

    public CommentsApi(BackendState state) {
        super(state);
        NewswebEndpoints.addCommentsTo(this, state);
    }

    @Override
    protected Object success(Object data) {
        return data != null ? data : envelope(OK, "");
    }

    @Override
    protected Object failure(int code, String message) {
        return envelope(code, message);
    }

    private static Map<String, Object> envelope(int code, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", message);
        return answer;
    }
}
