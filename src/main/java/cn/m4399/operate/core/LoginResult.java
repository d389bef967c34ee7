/*
 * Login outcome that extends AuthResult with a user id, authorization code and refresh token, all
 * starting as empty strings. The code is filled from a redirect URL by parseAuthCode, while the
 * uid and refresh token come from an Intent through restoreFromIntent.
 */
package cn.m4399.operate.core;

import android.content.Intent;

import cn.m4399.common.model.AuthResult;
import cn.m4399.common.util.CommonUtils;
import cn.m4399.common.util.ResourceUtils;

public class LoginResult extends AuthResult {

    /**
     * 用户 ID
     */
    private String m_uid;
    /**
     * 授权码
     */
    private String m_authCode;
    /**
     * 刷新 Token
     */
    private String m_refreshToken;

    public LoginResult(int errCode, int errMsgId) {
        // The message id is resolved to text through ResourceUtils before it reaches the base
        // class.
        super(errCode, ResourceUtils.getStringById(errMsgId));
        m_uid = "";
        m_authCode = "";
        m_refreshToken = "";
    }

    public LoginResult(int errCode, String errMsg) {
        super(errCode, errMsg);
        m_uid = "";
        m_authCode = "";
        m_refreshToken = "";
    }

    /**
     * Parse authorization code.
     *
     * @param url
     * @return true if the url carries no code, false otherwise.
     */
    public boolean parseAuthCode(String url) {
        m_authCode = CommonUtils.getUrlParameter(url, "code");
        return "".equals(m_authCode);
    }

    /**
     * 从 Intent 中读取登录成功的结果
     *
     * @param intent Intent
     * @return isSuccess true:解析获取成功,false解析获取失败
     */
    public boolean restoreFromIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        // Success depends only on the uid extra; the refresh token is copied even when it is
        // absent, and the auth code is left unchanged.
        if (intent.getStringExtra("uid") != null) {
            m_refreshToken = intent.getStringExtra("refresh_token");
            m_uid = intent.getStringExtra("uid");
            return true;
        }
        return false;
    }

    @Override
    public String getAuthCode() {
        return m_authCode;
    }

    @Override
    public String getRefreshToken() {
        return m_refreshToken;
    }

    @Override
    public String getUid() {
        return m_uid;
    }

    @Override
    public String toString() {
        return "LoginResult [mAuthCode:" + m_authCode + "] ," + " [mUID:" + m_uid
                + "] " + ", [mRefreshToken:" + m_refreshToken + "] , [mCode:" + m_code
                + "] , [mMessage:" + m_message + "]";
    }
}
