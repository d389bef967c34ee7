package cn.m4399.common.model;

/**
 * The outcome of a login: a result code (0 web login, 1 register, 2 game box, 257 to 260 failures
 * and cancel) with its message, and on success the authorization code, uid and refresh token.
 */
public abstract class AuthResult {
    protected int m_code;
    protected String m_message;

    public AuthResult(int code, String message) {
        m_code = code;
        m_message = message;
    }

    public int getCode() {
        return m_code;
    }

    public abstract String getAuthCode();

    public abstract String getRefreshToken();

    public abstract String getUid();
}
