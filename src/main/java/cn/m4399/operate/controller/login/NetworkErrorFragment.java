/*
 * Error page that shows one of three states chosen by the "error_type" argument: 1 shows no
 * network, 2 shows a timeout, and 3 shows a proxy error. The retry button opens system settings,
 * and a tap on the error view retries. Once the network is connected again, this page reopens the
 * parent when that is a WebFragment, or else a new LoginFragment, passing on the stored arguments.
 * Type 1 reopens on resume or on a tap, type 2 only on a tap, and type 3 never. Cancelling reports
 * a code-260 login result. One toast is built per view and cancelled on pause.
 */
package cn.m4399.operate.controller.login;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import cn.m4399.common.controller.fragment.BaseFragment;
import cn.m4399.common.controller.fragment.WebFragment;
import cn.m4399.common.util.NetworkUtils;
import cn.m4399.common.util.ResourceUtils;
import cn.m4399.common.view.widget.NavigationBarView;
import cn.m4399.common.view.widget.NetworkErrorView;
import cn.m4399.operate.OperateSdk;
import cn.m4399.operate.controller.LaunchSchema;
import cn.m4399.operate.core.LoginResult;
import cn.m4399.operate.core.SdkContext;

public class NetworkErrorFragment extends BaseFragment {
    /**
     * Stays 1, the no-network state, when there are no arguments or no "error_type" entry.
     */
    private int errorType = 1;
    private NetworkErrorView networkErrorView;
    /**
     * Kept so that the reopened page receives the same arguments and schema.
     */
    private Bundle arguments;
    /**
     * A single Toast instance, so the show() calls and the cancel() in onPause act on the same
     * toast.
     */
    private Toast toast;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(
                ResourceUtils.getLayoutId("m4399loginsdk_fragment_network_error"), container, false);
        NavigationBarView navigationBarView = view.findViewById(ResourceUtils.getViewId("webview_navigation_bar"));
        navigationBarView.setTitle(ResourceUtils.getString("m4399loginsdk_login_network_error"));
        navigationBarView.setCloseListener(new NavigationBarView.OnCloseListener() {

            @Override
            public void onClose() {
                // The close button acts as a back press and does not close the host directly.
                listener.onBackPressed();
            }
        });
        networkErrorView = view.findViewById(ResourceUtils.getViewId("webview_network_error"));
        networkErrorView.setRetryListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                openNetworkSettings(NetworkErrorFragment.this);
            }
        });
        networkErrorView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                retryLoad();
            }
        });
        toast = Toast.makeText(getActivity(),
                ResourceUtils.getString("m4399loginsdk_please_check_network"), Toast.LENGTH_SHORT);
        // Runs after the toast is built, because the no-network branch shows it.
        updateErrorView();
        return view;
    }

    private void updateErrorView() {
        if (errorType == 3) {
            networkErrorView.showProxyError();
        } else if (errorType == 2) {
            networkErrorView.showTimeout();
        } else {
            networkErrorView.showNoNetwork();
            toast.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the no-network state leaves by itself on resume, for example when the user comes
        // back from settings; timeout and proxy states wait for a tap.
        if (NetworkUtils.isConnected() && errorType == 1) {
            openFallbackFragment();
        }
    }

    private void openFallbackFragment() {
        // A web page parent is shown again with the stored arguments. Any other parent is replaced
        // by a new LoginFragment, which requests the server config again.
        if (parent instanceof WebFragment) {
            parent.setArguments(arguments);
            listener.showFragment(parent, 0);
        } else {
            LoginFragment fallback = new LoginFragment();
            fallback.setArguments(arguments);
            listener.showFragment(fallback, 0);
        }
    }

    private void retryLoad() {
        // A proxy error never leaves through retry. Types 1 and 2 leave as soon as NetworkUtils
        // reports a connection; otherwise the view switches to the no-network state and the toast
        // is shown.
        if (errorType == 3) {
            networkErrorView.showProxyError();
        } else {
            if (NetworkUtils.isConnected()) {
                openFallbackFragment();
            } else {
                networkErrorView.showNoNetwork();
                toast.show();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (toast != null) {
            toast.cancel();
        }
    }

    private void openNetworkSettings(Fragment fragment) {
        // API level 11 and above opens the general settings screen; older levels open wireless
        // settings.
        if (android.os.Build.VERSION.SDK_INT > 10) {
            fragment.startActivity(new Intent(
                    Settings.ACTION_SETTINGS));
        } else {
            fragment.startActivity(new Intent(
                    Settings.ACTION_WIRELESS_SETTINGS));
        }
    }

    @Override
    protected void initData() {
        arguments = getArguments();
        if (arguments != null) {
            errorType = arguments.getInt(
                    "error_type", 1);
            LaunchSchema launchSchema = (LaunchSchema) arguments
                    .getSerializable("schema");
            // Assumes a schema is stored whenever arguments exist, since launchSchema is
            // dereferenced without a check.
            pageType = launchSchema.getType();
        }
    }

    /**
     * Both variants report code 260; only page type 3 (register) gets the register-specific
     * message.
     */
    private void reportCancelLogin() {
        final OperateSdk.LoginListener listener = SdkContext.getInstance().getLoginListener();
        LoginResult loginResult = new LoginResult(260,
                ResourceUtils.getString("m4399loginsdk_login_cancled"));
        if (pageType == 3) {
            loginResult = new LoginResult(260,
                    ResourceUtils.getString("m4399loginsdk_login_cancled_register"));
        }
        if (listener != null) {
            listener.onLoginResult(loginResult);
        }
    }

    @Override
    public void onCancel() {
        // Only reports the cancellation to the SDK login listener; this method closes nothing
        // itself.
        reportCancelLogin();
    }
}
