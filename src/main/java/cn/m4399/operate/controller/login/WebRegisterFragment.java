/*
 * Web registration page on top of WebFragment, mirroring the web login page. loadPage loads a
 * register URL built from the server config and the client's LoginConfig. setupView intercepts
 * redirects to the configured redirect URI. A redirect containing "code=" is turned into a
 * LoginResult, reported to the SDK login listener, and followed by finishing the host activity. No
 * flag guards against repeats, so each matching redirect reports again.
 */
package cn.m4399.operate.controller.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.m4399.common.controller.fragment.WebFragment;
import cn.m4399.common.util.ResourceUtils;
import cn.m4399.common.view.webview.UrlInterceptor;
import cn.m4399.operate.LoginConfig;
import cn.m4399.operate.OperateSdk;
import cn.m4399.operate.core.LoginResult;
import cn.m4399.operate.core.SdkContext;
import cn.m4399.operate.core.ServerConfig;

import java.util.Map;

public class WebRegisterFragment extends WebFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        setTitle(ResourceUtils.getString("m4399loginsdk_login_account_register"));
        return super.onCreateView(inflater, container, savedInstance);
    }

    @Override
    public void loadPage() {
        baseWebView.loadUrl(buildRegisterUrl());
    }

    @Override
    public void setupView() {
        addInterceptor(
                OperateSdk.getInstance().getConfig().getRedirectUri(),
                new UrlInterceptor() {

                    @Override
                    public void onRedirect(WebView view, String url) {
                        if (!url.contains("code=")) {
                            return;
                        }
                        // Starts as code 1, web register success. A true return from parseAuthCode
                        // replaces it with code 258 and the network-error message.
                        LoginResult result = new LoginResult(1,
                                ResourceUtils.getString("m4399loginsdk_login_success_web_register"));
                        if (result.parseAuthCode(url)) {
                            result = new LoginResult(258,
                                    ResourceUtils.getString("m4399loginsdk_register_failure_web_network_error"));
                        }
                        final OperateSdk.LoginListener listener =
                                SdkContext.getInstance().getLoginListener();
                        if (listener != null) {
                            listener.onLoginResult(result);
                        }
                        // The activity is finished whether or not a listener was registered.
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }

                    @Override
                    public void onPageLoaded(WebView view, String url) {

                    }
                });
    }

    private String buildRegisterUrl() {
        ServerConfig serverConfig = SdkContext.getInstance().getServerConfig();
        LoginConfig sdkConfig = OperateSdk.getInstance().getConfig();
        String redirectUrl = sdkConfig.getRedirectUri();
        // Unlike login, this uses only getLoginUrl with no authorize-URL fallback, fills the last
        // placeholder with "REGISTER", and appends no username history.
        String reqUrl = String.format(serverConfig.getLoginUrl(),
                sdkConfig.getClientId(), redirectUrl, "CODE", "REGISTER");
        Map<String, String> reqHeader = sdkConfig.getExtras();
        if (reqHeader != null && !TextUtils.isEmpty(reqHeader.get("css_control"))) {
            reqUrl += "&css=" + reqHeader.get("css_control");
        }
        // Every pipe in the final URL is encoded, including any pipe in css_control; for example,
        // "a|b" becomes "a%7Cb".
        return reqUrl.replace("|", "%7C");
    }
}
