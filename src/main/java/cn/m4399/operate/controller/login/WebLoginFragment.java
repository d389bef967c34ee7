/*
 * Web login page on top of WebFragment. loadPage loads a login URL built from the server config
 * and the client's LoginConfig. setupView registers an interceptor on the configured redirect URI.
 * When a redirect containing "code=" arrives, the interceptor builds a LoginResult from that URL,
 * hides the soft keyboard, reports the result to the SDK login listener and finishes the host
 * activity. The loginHandled flag makes sure only the first such redirect is reported.
 */
package cn.m4399.operate.controller.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import cn.m4399.common.Logger;
import cn.m4399.common.controller.fragment.WebFragment;
import cn.m4399.common.store.LoginStore;
import cn.m4399.common.util.ResourceUtils;
import cn.m4399.common.view.webview.UrlInterceptor;
import cn.m4399.operate.LoginConfig;
import cn.m4399.operate.OperateSdk;
import cn.m4399.operate.core.LoginResult;
import cn.m4399.operate.core.SdkContext;
import cn.m4399.operate.core.ServerConfig;

import java.util.Map;

public class WebLoginFragment extends WebFragment {

    // Ensures the redirect carrying the code is handled only once
    private boolean loginHandled;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        // The title is set before super.onCreateView builds the view.
        setTitle(ResourceUtils.getString("m4399loginsdk_login_account_login"));
        return super.onCreateView(inflater, container, savedInstance);
    }

    @Override
    public void loadPage() {
        baseWebView.loadUrl(buildLoginUrl());
    }

    @Override
    public void setupView() {
        addInterceptor(
                OperateSdk.getInstance().getConfig().getRedirectUri(),
                new UrlInterceptor() {

                    @Override
                    public void onRedirect(WebView view, String url) {
                        // Redirects with no auth code are ignored and leave loginHandled false, so
                        // a later redirect can still be handled.
                        if (!url.contains("code=")) {
                            return;
                        }
                        if (!loginHandled) {
                            loginHandled = true;
                            // Starts as code 0, web login success. A true return from
                            // parseAuthCode replaces it with code 257 and the network-error
                            // message.
                            LoginResult result = new LoginResult(0,
                                    ResourceUtils.getString("m4399loginsdk_login_success_web_login"));
                            if (result.parseAuthCode(url)) {
                                result = new LoginResult(257,
                                        ResourceUtils.getString("m4399loginsdk_register_failure_web_network_error"));
                            }
                            final OperateSdk.LoginListener listener =
                                    SdkContext.getInstance().getLoginListener();
                            // The keyboard is hidden only when a listener exists and the activity
                            // is still attached; the activity is finished whether or not a
                            // listener exists.
                            if (listener != null) {
                                if (getActivity() != null) {
                                    InputMethodManager imm = (InputMethodManager) getActivity()
                                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                                    if (imm != null && getActivity().getCurrentFocus() != null) {
                                        imm.hideSoftInputFromWindow(getActivity().
                                                getCurrentFocus().getWindowToken(),
                                                InputMethodManager.HIDE_NOT_ALWAYS);
                                    }
                                }
                                listener.onLoginResult(result);
                            }
                            Activity activity = getActivity();
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    }

                    @Override
                    public void onPageLoaded(WebView view, String url) {

                    }
                });
    }

    /**
     * Uses the server's login URL, or its authorize URL when the login URL is null. The template
     * is filled with the client id, the redirect URI, "CODE" and "LOGIN", in that order. A
     * non-empty username history is appended with commas turned into pipes, and css_control from
     * the extras is appended when present. Every pipe is then encoded at the end. Example: a
     * history of "a,b" becomes "&username_history=a|b" and then "a%7Cb".
     */
    private String buildLoginUrl() {
        ServerConfig serverConfig = SdkContext.getInstance().getServerConfig();
        LoginConfig sdkConfig = OperateSdk.getInstance().getConfig();
        String redirectUrl = sdkConfig.getRedirectUri();
        String url = serverConfig.getLoginUrl();
        if (url == null) {
            url = serverConfig.getAuthorizeUrl();
        }
        String reqUrl = String.format(url,
                sdkConfig.getClientId(), redirectUrl, "CODE", "LOGIN");
        StringBuilder reqBuilder = new StringBuilder(reqUrl);
        LoginStore loginStore = SdkContext.getInstance().getLoginStore();
        if (loginStore != null && loginStore.getUsernameHistory() != null &&
                !loginStore.getUsernameHistory().equals("")) {
            reqBuilder.append("&username_history=");
            reqBuilder.append(loginStore.getUsernameHistory().replace(",", "|"));
            Logger.log("web reqUrl : " + reqBuilder);
        }
        Map<String, String> reqHeader = sdkConfig.getExtras();
        if (reqHeader != null && !TextUtils.isEmpty(reqHeader.get("css_control"))) {
            reqBuilder.append("&css=");
            reqBuilder.append(reqHeader.get("css_control"));
        }
        return reqBuilder.toString().replace("|", "%7C");
    }

}
