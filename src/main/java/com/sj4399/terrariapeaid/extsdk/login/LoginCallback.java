package com.sj4399.terrariapeaid.extsdk.login;

import java.util.Map;

/**
 * The outcome of LoginSdkProvider.login: auth_code, uid and refresh_token on success, null when the
 * login failed or was cancelled.
 */
public interface LoginCallback {
    void onResult(Map<String, String> data);
}
