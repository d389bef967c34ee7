/*
 * Transitional page that shows a spinner while it requests the server config, then routes to the
 * login or register flow according to the schema's page type. initData stores the arguments and
 * page type. onCreateView wires the ring animation, the close button and the config request. The
 * request's callback records readiness on the shared ServerConfig, then either calls
 * routeToNextPage or shows a toast and closes the host. routeToNextPage forwards the same
 * arguments to the game-box OAuth or web login page for type 1, and to the web register page for
 * type 3. onDestroy cancels the config request.
 */
package cn.m4399.operate.controller.login;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import cn.m4399.common.Logger;
import cn.m4399.common.controller.fragment.BaseFragment;
import cn.m4399.common.util.GameBoxUtils;
import cn.m4399.common.util.ResourceUtils;
import cn.m4399.common.util.ToastUtils;
import cn.m4399.common.view.widget.NavigationBarView;
import cn.m4399.operate.controller.LaunchSchema;
import cn.m4399.operate.core.ServerConfig;
import cn.m4399.operate.core.SdkContext;

/**
 * 启动登录中间过渡页面
 */
public class LoginFragment extends BaseFragment {

    private ImageView ringImage;
    /**
     * Assigned only on the first pre-draw, so routeToNextPage may find it still null.
     */
    private AnimationDrawable ringAnimation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(
                ResourceUtils.getLayoutId("m4399loginsdk_com_dialog_progress"), container, false);
        ringImage = (ImageView) view
                .findViewById(ResourceUtils.getViewId("com_pgd_ring"));
        ringImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                ringAnimation = (AnimationDrawable) ringImage.getDrawable();
                ringAnimation.start();
                return true;
            }
        });
        // -1 is MATCH_PARENT for both width and height, so the host window fills the screen.
        getActivity().getWindow().setLayout(-1, -1);
        NavigationBarView navigationBarView = view.findViewById(ResourceUtils.getViewId("webview_navigation_bar"));
        navigationBarView.setCloseListener(new NavigationBarView.OnCloseListener() {

            @Override
            public void onClose() {
                listener.close();
            }
        });

        // The request is started on every view creation. ServerConfig's ready flag is set to true
        // only on success, and to false before the error toast.
        SdkContext.getInstance().getServerConfig().requestConfig(new ServerConfig.ConfigCallback() {

            @Override
            public void onFinished(boolean success) {
                Logger.log("config finished");
                if (success) {
                    SdkContext.getInstance().getServerConfig().setReady(true);
                    routeToNextPage();
                } else {
                    SdkContext.getInstance().getServerConfig().setReady(false);
                    ToastUtils.show(getActivity(),
                            ResourceUtils.getString("m4399loginsdk_config_error"));
                    if (listener != null) {
                        listener.close();
                    }
                }
            }
        });

        // Only page types 1 (login) and 3 (register) get a title; any other type keeps the bar's
        // default.
        if (pageType == 1) {
            navigationBarView.setTitle(ResourceUtils.getString("m4399loginsdk_login_account_login"));
        } else if (pageType == 3) {
            navigationBarView.setTitle(ResourceUtils.getString("m4399loginsdk_login_account_register"));
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServerConfig config = SdkContext.getInstance().getServerConfig();
        // Cancels the config request started in onCreateView.
        config.getConfigRequest().cancel();
    }

    private void routeToNextPage() {
        // Routes nowhere once the host listener is gone.
        if (listener == null) {
            return;
        }
        if (ringAnimation != null && ringAnimation.isRunning()) {
            ringAnimation.stop();
        }

        // For page types other than 1 and 3, the ring is stopped and no next page is shown.
        switch (pageType) {
            case 1:
                // 判断是否开启游戏盒授权
                openOauthOrWebLogin();
                break;
            case 3:
                WebRegisterFragment fragment = new WebRegisterFragment();
                // The same args bundle is forwarded, so the next fragment's initData reads the
                // same schema.
                fragment.setArguments(args);
                listener.showFragment(fragment, 0);
                break;
        }
    }

    private void openOauthOrWebLogin() {
        // 检查游戏盒是否开启了快速授权
        if (GameBoxUtils.isOauthAvailable()) {
            // open gbox authorize.
            GboxOauthFragment gboxOauthFragment = new GboxOauthFragment();
            gboxOauthFragment.setArguments(args);
            listener.showFragment(gboxOauthFragment, 0);
        } else {
            // open web login.
            WebLoginFragment loginFragment = new WebLoginFragment();
            loginFragment.setArguments(args);
            listener.showFragment(loginFragment, 0);
        }
    }

    @Override
    protected void initData() {
        // Stored in the inherited args field so that routeToNextPage can hand it on.
        args = getArguments();
        if (args != null) {
            LaunchSchema s = (LaunchSchema) args.getSerializable("schema");
            if (s != null) {
                pageType = s.getType();
            }
        }
    }
}
