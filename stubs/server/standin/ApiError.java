// Stand-in for the app's backend (not the real servers): a refused request, answered as an envelope
// with this code and message.
package standin;

public class ApiError extends RuntimeException {
    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
