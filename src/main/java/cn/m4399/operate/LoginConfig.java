/*
 * Holds login settings that only the nested Builder can create: screen orientation, client id,
 * redirect URI, scope, full-screen flag and extra key-value pairs. The builder filters orientation
 * values and fills in a default scope when build runs.
 */
package cn.m4399.operate;

import java.util.Map;

public class LoginConfig {

    private int orientation;
    private String clientId;
    private String redirectUri;
    private String scope;
    private boolean fullScreen = true;
    private Map<String, String> extras;

    private LoginConfig(int orientation, String clientId, String redirectUri,
            String scope, boolean fullScreen, Map<String, String> extras) {
        this.orientation = orientation;
        this.clientId = clientId;
        this.redirectUri = redirectUri;
        this.scope = scope;
        this.fullScreen = fullScreen;
        this.extras = extras;
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public String getClientId() {
        return clientId;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public static class Builder {

        private String clientId;
        private String redirectUri;
        private String scope;
        private int orientation = 0;
        private boolean fullScreen = true;
        private Map<String, String> extras;

        /**
         * Holds the instance from the latest build call; each build creates a new one.
         */
        private LoginConfig config;

        /**
         * 设置屏幕方向，只接受 0、1、6、7
         *
         * @param orientation
         * @return LoginConfig.Builder
         */
        public Builder setOrientation(int orientation) {
            // Any other value is ignored and the previous value stays, so the orientation remains
            // 0 unless a valid one was set; for example setOrientation(6) stores 6, while
            // setOrientation(2) leaves the field unchanged.
            if (orientation == 0
                    || orientation == 1
                    || orientation == 6 || orientation == 7) {
                this.orientation = orientation;
            }
            return this;
        }

        /**
         * 设置游戏 ID
         *
         * @param clientId
         * @return LoginConfig.Builder
         */
        public Builder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        /**
         * 设置回跳地址
         *
         * @param redirectUri
         * @return LoginConfig.Builder
         */
        public Builder setRedirectUri(String redirectUri) {
            this.redirectUri = redirectUri;
            return this;
        }

        public LoginConfig build() {
            // When no scope has been set, the client id is used as the scope; with clientId "abc"
            // and no scope, the built config has scope "abc".
            String scope = this.scope;
            if (scope == null) {
                scope = clientId;
            }
            config = new LoginConfig(orientation, clientId, redirectUri,
                    scope, fullScreen, extras);
            return config;
        }
    }
}
