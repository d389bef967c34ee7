// Stand-in backend (not the real servers): the answer a host handler gives.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the status, headers and body that StandInServer writes back. json serializes with Gson,
 * which here keeps null fields and leaves HTML characters unescaped.
 */
public class Response {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public int status = 200;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public byte[] body = new byte[0];

    public static Response text(int status, String contentType, String text) {
        Response response = new Response();
        response.status = status;
        response.headers.put("Content-Type", contentType);
        response.body = text.getBytes(StandardCharsets.UTF_8);
        return response;
    }

    /** Any object (maps, lists, beans) as JSON. */
    public static Response json(Object value) {
        return text(200, "application/json; charset=utf-8", GSON.toJson(value));
    }

    public static Response html(String html) {
        return text(200, "text/html; charset=utf-8", html);
    }

    public static Response redirect(String location) {
        Response response = text(302, "text/plain", "");
        response.headers.put("Location", location);
        return response;
    }

    public static Response notFound(String what) {
        return text(404, "text/plain; charset=utf-8", "no stand-in for " + what);
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
