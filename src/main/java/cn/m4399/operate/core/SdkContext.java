/*
 * Process-wide holder of shared login state, created lazily under a class lock. init stores the
 * context, creates fresh username and session stores and reads the channel. The server config is
 * created on first access, independently of init, and each setLoginListener call replaces the
 * login listener.
 */
package cn.m4399.operate.core;

import android.content.Context;

import cn.m4399.common.Logger;
import cn.m4399.common.SessionStore;
import cn.m4399.common.storage.UsernameHistory;
import cn.m4399.common.util.CommonUtils;
import cn.m4399.operate.OperateSdk;

public class SdkContext {

    private Context appContext;

    private static SdkContext instance;

    private OperateSdk.LoginListener loginListener;
    private ServerConfig serverConfig;
    private UsernameHistory loginStore;
    private SessionStore sessionStore;
    private String channel = "";

    public static SdkContext getInstance() {
        synchronized (SdkContext.class) {
            if (instance == null) {
                instance = new SdkContext();
            }
        }
        return instance;
    }

    /**
     * Each call replaces the stores with new instances, so a second init drops the references to
     * the earlier ones.
     */
    public void init(Context context) {
        appContext = context;
        loginStore = new UsernameHistory();
        sessionStore = new SessionStore();
        channel = CommonUtils.getChannel(context);
        Logger.log("M4399LoginSDK Version Code : 1.2.26");
    }

    public Context getAppContext() {
        return appContext;
    }

    /**
     * 获取"服务器配置"
     *
     * @return {@link ServerConfig}
     */
    public ServerConfig getServerConfig() {
        // Created on first access and then reused, so the ready flag and host choice set by the
        // config request are seen by every caller.
        if (serverConfig == null) {
            serverConfig = new ServerConfig();
        }
        return serverConfig;
    }

    /**
     * 配置"登录"授权监听，此为需要SDK 使用者实现的回调接口。
     *
     * @param l 授权监听
     */
    public void setLoginListener(OperateSdk.LoginListener l) {
        loginListener = l;
    }

    /**
     * 获得"登录授权"监听
     *
     * @return {@link OperateSdk.LoginListener}
     */
    public OperateSdk.LoginListener getLoginListener() {
        return loginListener;
    }

    public UsernameHistory getLoginStore() {
        return loginStore;
    }

    public SessionStore getSessionStore() {
        return sessionStore;
    }
}
