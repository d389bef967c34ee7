package com.sj4399.terrariapeaid.extsdk.login;

import android.app.Activity;
import android.content.Context;

import com.sj4399.gamehelper.hpjy.R;

import java.util.HashMap;
import java.util.Map;

import cn.m4399.common.model.AuthResult;
import cn.m4399.operate.LoginConfig;
import cn.m4399.operate.OperateSdk;

/**
 * Joins the app to the login SDK: sets the SDK up with the app's client id and redirect address,
 * and runs a login through it, handing the AuthResult back as a map.
 */
public class LoginSdkProvider {
    /** OperateSdk result codes of a successful login: web login, register, game box. */
    private static final int WEB_LOGIN = 0;
    private static final int WEB_REGISTER = 1;
    private static final int GAME_BOX = 2;

    private static final LoginSdkProvider INSTANCE = new LoginSdkProvider();

    public static LoginSdkProvider getInstance() {
        return INSTANCE;
    }

    /** Configures the SDK in portrait, which also fetches the sign-in server's config. */
    public void init(Context context) {
        LoginConfig config = new LoginConfig.Builder()
                .setOrientation(1)
                .setClientId(context.getString(R.string.loginsdk_client_id))
                .setRedirectUri(context.getString(R.string.loginsdk_redirect_uri))
                .build();
        OperateSdk.getInstance().init(context, config, null);
    }

    public void login(Activity activity, final LoginCallback callback) {
        OperateSdk.getInstance().login(activity, new OperateSdk.LoginListener() {
            @Override
            public void onLoginResult(AuthResult result) {
                callback.onResult(toData(result));
            }
        });
    }

    private static Map<String, String> toData(AuthResult result) {
        int code = result.getCode();
        if (code != WEB_LOGIN && code != WEB_REGISTER && code != GAME_BOX) {
            return null;
        }
        Map<String, String> data = new HashMap<>();
        data.put("auth_code", result.getAuthCode());
        data.put("uid", result.getUid());
        data.put("refresh_token", result.getRefreshToken());
        return data;
    }
}
