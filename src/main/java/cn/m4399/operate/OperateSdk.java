/*
 * Public entry point backed by one shared instance. init has to run first: it stores the
 * LoginConfig, initializes SdkContext with the application context and ResourceUtils, starts the
 * server config request and registers the login listener. login then replaces the listener and
 * runs a LoginTask, which opens the host activity; that activity reads the stored config, so init
 * must come before it.
 */
package cn.m4399.operate;

import android.app.Activity;
import android.content.Context;

import cn.m4399.common.Logger;
import cn.m4399.common.controller.command.Action;
import cn.m4399.common.model.AuthResult;
import cn.m4399.common.util.ResourceUtils;
import cn.m4399.operate.core.SdkContext;
import cn.m4399.operate.core.ServerConfig;
import cn.m4399.operate.login.LoginTask;

/**
 * SDK（登录模块）公共入口类
 */
public class OperateSdk {

    private static OperateSdk instance;

    private LoginConfig config;

    private OperateSdk() {
    }

    /**
     * 单例，获得当前类实例。
     *
     * @return {@link OperateSdk}.
     */
    public static OperateSdk getInstance() {
        // Creation is locked on the class so concurrent first calls produce a single instance.
        synchronized (OperateSdk.class) {
            if (instance == null) {
                instance = new OperateSdk();
            }
        }
        return instance;
    }

    private void setupSdk(Context context, LoginConfig config) {
        this.config = config;
        // SdkContext receives the application context rather than the context passed in.
        SdkContext.getInstance().init(context.getApplicationContext());
        ResourceUtils.init(context);
        // Runs last, after SdkContext and resources are set up, because the request and its
        // callback go through SdkContext's ServerConfig.
        fetchConfig(context);
    }

    /**
     * 初始化 SDK，并且获取参数。
     *
     * @param context 启动 SDK 的 {@code Context}
     * @param config  SDK 所需的基本配置参数
     * @param l       登录授权监听{@link LoginListener}
     */
    public void init(Context context, LoginConfig config, LoginListener l) {
        setupSdk(context, config);
        SdkContext.getInstance().setLoginListener(l);
    }

    /**
     * 获取后台配置
     */
    private void fetchConfig(Context context) {
        SdkContext.getInstance().getServerConfig()
                .requestConfig(new ServerConfig.ConfigCallback() {
                    @Override
                    public void onFinished(boolean isSuccess) {
                        Logger.log("config finished");
                        // The ready flag later decides which pages the host activity creates; it
                        // stays false unless a request finishes successfully.
                        if (isSuccess) {
                            SdkContext.getInstance().getServerConfig().setReady(true);
                            Logger.log("First acquisition success");
                        } else {
                            SdkContext.getInstance().getServerConfig().setReady(false);
                            Logger.log("First acquisition failure");
                        }
                    }
                });
    }

    /**
     * 登录
     *
     * @param activity Activity 上下文对象
     * @param l        {@link LoginListener}
     */
    public void login(Activity activity, LoginListener l) {
        // Both arguments are required; when either is missing, only log lines are written and no
        // login starts.
        if (activity == null || l == null) {
            Logger.logf("Invorked login function failure with a error parameter  !!!");
            Logger.logf("login-Activity : " + activity + "  , login-listener : " + l);
            return;
        }
        // Overwrites the listener given to init, so results go to the most recent caller.
        SdkContext.getInstance().setLoginListener(l);
        new LoginTask(activity, new Action<AuthResult>() {}).execute();
    }

    public final LoginConfig getConfig() {
        return config;
    }

    /**
     * SDK 使用者通过实现该接口来获取登录授权的结果。
     */
    public interface LoginListener {

        /**
         * 登录授权完成。通过 {@code LoginResult} 参数获取用户的授权码/UID/刷新 Token
         *
         * @param result {@link AuthResult}
         */
        void onLoginResult(AuthResult result);
    }
}
