/*
 * Fetches remote login settings and derives the login URL and host from them. requestConfig tries
 * a primary address and, on failure, a fallback; either success applies the JSON and reports true,
 * and only a double failure reports false. Which address answered decides the host used in the
 * authorize URL, so that flag is set before the JSON is applied.
 */
package cn.m4399.operate.core;

import java.util.Map;

import org.json.JSONObject;

import cn.m4399.common.util.JsonRequest;
import cn.m4399.operate.OperateSdk;

public class ServerConfig {

    private String status;
    private String loginUrl;
    private JsonRequest configRequest;
    private boolean ready = false;
    // Whether the config was fetched from the first address; selects the host
    private boolean useDefaultHost = false;

    /**
     * True only when status is "up" and the extras do not set entry_control to "web" in any letter
     * case; it needs OperateSdk to hold a config.
     */
    public boolean isUpgradeRequired() {
        Map<String, String> extras = OperateSdk.getInstance().getConfig().getExtras();
        boolean specialEntry = extras != null
                && "web".equalsIgnoreCase(extras.get("entry_control"));
        return "up".equals(status) && !specialEntry;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    /**
     * 请求远程控制参数,主要内容：status
     */
    public void requestConfig(final ConfigCallback callback) {
        configRequest = new JsonRequest("https://config.example/resource/game_center2.htm",
                new JsonRequest.Callback() {
                    @Override
                    public void onSuccess(JSONObject content) {
                        // Set before applyConfig because getAuthorizeUrl reads the host when the
                        // response carries no login URL.
                        useDefaultHost = true;
                        applyConfig(content);
                        callback.onFinished(true);
                    }

                    @Override
                    public void onFailure() {
                        requestFallbackConfig(callback);
                    }
                });
    }

    private void requestFallbackConfig(final ConfigCallback callback) {
        configRequest = new JsonRequest("https://auth.example/resource/game_center2.htm",
                new JsonRequest.Callback() {
                    @Override
                    public void onSuccess(JSONObject content) {
                        useDefaultHost = false;
                        applyConfig(content);
                        callback.onFinished(true);
                    }

                    @Override
                    public void onFailure() {
                        callback.onFinished(false);
                    }
                });
    }

    private void applyConfig(JSONObject raw) {
        // Missing fields read as empty strings; an empty status keeps the previous value, while an
        // empty URL switches loginUrl to the authorize template.
        String newStatus = raw.optString("status", "");
        String newUrl = raw.optString("login_and_register_url", "");
        if (!newStatus.isEmpty()) {
            status = newStatus;
        }
        if (!newUrl.isEmpty()) {
            // Login url
            loginUrl = newUrl;
        } else {
            // Authorize url
            loginUrl = getAuthorizeUrl();
        }
    }

    public JsonRequest getConfigRequest() {
        return configRequest;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public String getAuthorizeUrl() {
        // Returns an unformatted template with four %s placeholders, for client id, redirect URI,
        // response type and auth action.
        return getHost() + "/oauth2/authorize.do?"
                + "client_id=%s&redirect_uri=%s&response_type=%s&auth_action=%s"
                + "&show_topbar=false";
    }

    public String getHost() {
        // Before any successful response this flag is false, so the second host is returned.
        if (useDefaultHost) {
            return "https://auth.example";
        } else {
            return "https://auth-ext.example:8443";
        }
    }

    public interface ConfigCallback {

        void onFinished(boolean success);
    }
}
