// Stand-in for the app's backend (not the real servers): http://app-api.example/, answers in the
// envelope {"code":10000,"message":"","data":...}. The request signature is not checked (the
// stand-in has no secret). Each group of endpoints adds its paths to the table below.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

public class AppApi extends RouteTable {
    public static final int OK = 10000;

    public AppApi(BackendState state) {
        super(state);
        StartEndpoints.addTo(this, state);
        AccountEndpoints.addTo(this, state);
        ContentEndpoints.addTo(this, state);
        FundStoreEndpoints.addTo(this, state);
        NewswebEndpoints.addTo(this, state);
        FeedEndpoints.addTo(this, state);
        PeopleEndpoints.addTo(this, state);
        HomeEndpoints.addTo(this, state);
    }

    @Override
    protected Object success(Object data) {
        return envelope(OK, "", data);
    }

    @Override
    protected Object failure(int code, String message) {
        return envelope(code, message, null);
    }

    private static Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("message", message);
        answer.put("data", data);
        return answer;
    }
}
