/*
 * Shows a progress spinner while it hands login to an external game-box app through the
 * "com.m4399.gamecenter.action.OAUTH" intent action, then turns that activity's result into a
 * LoginResult for the SDK login listener. initData reads the page type from the "schema" argument.
 * onCreateView inflates the page and opens the spinner dialog. onActivityCreated sends the intent
 * only for page type 1. The progressDialog field is shared by the show, dismiss and lifecycle
 * methods, and the launch-failure, result and destroy paths each dismiss it if it is showing.
 */
package cn.m4399.operate.controller.login;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import cn.m4399.common.Logger;
import cn.m4399.common.controller.fragment.BaseFragment;
import cn.m4399.common.util.ResourceUtils;
import cn.m4399.common.util.ToastUtils;
import cn.m4399.operate.OperateSdk;
import cn.m4399.operate.controller.LaunchSchema;
import cn.m4399.operate.core.LoginResult;
import cn.m4399.operate.core.SdkContext;

// 开启游戏盒授权
public class GboxOauthFragment extends BaseFragment {

    /**
     * Spinner dialog for the hand-off; it is null when none has been shown or after
     * dismissProgressDialog resets it.
     */
    private Dialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated page is only a backdrop; the visible spinner lives in the separate Dialog
        // built by showProgressDialog.
        view = inflater.inflate(
                ResourceUtils.getLayoutId("m4399loginsdk_com_dialog_progress"),
                container, false);
        // The same style id is reused as the dialog's theme in showProgressDialog.
        getActivity().setTheme(ResourceUtils.getStyleId("m4399ActivityStyle"));
        showProgressDialog();
        return view;
    }

    /**
     * Closes any dialog already showing first, so this field holds at most one open spinner. It
     * shows nothing when the activity is null or finishing, because a Dialog needs a live window.
     * Exceptions are logged and swallowed, so a spinner failure does not stop onActivityCreated
     * from sending the OAuth intent.
     */
    private void showProgressDialog() {
        if (isProgressDialogShowing()) {
            dismissProgressDialog();
        }
        if (!isActivityAlive()) {
            return;
        }
        try {
            progressDialog = new Dialog(getActivity(),
                    ResourceUtils.getStyleId("m4399ActivityStyle"));
            progressDialog.setContentView(ResourceUtils.getLayoutId("m4399loginsdk_com_dialog_progress_no_nav"));
            progressDialog.show();
            final ImageView ringImage = (ImageView) progressDialog.findViewById(ResourceUtils
                    .getViewId("com_pgd_ring"));
            // The frame animation is started from a pre-draw callback, once the ring is about to
            // draw. The listener is never removed, so start() runs before every draw. Returning
            // true lets each draw go ahead.
            ringImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.
                    OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    AnimationDrawable ringAnimation = (AnimationDrawable) ringImage.getDrawable();
                    ringAnimation.start();
                    return true;
                }
            });
        } catch (Exception e) {
            Logger.log("ERROR: show progress dialog failed before open gbox oauth: %s" + e.getMessage());
        }
    }

    /**
     * Precondition: progressDialog must be non-null, so every caller checks
     * isProgressDialogShowing first.
     */
    private void dismissProgressDialog() {
        progressDialog.dismiss();
        progressDialog = null;
    }

    private boolean isActivityAlive() {
        return getActivity() != null && !getActivity().isFinishing();
    }

    private boolean isProgressDialogShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only page type 1, read by initData from the schema, sends the OAuth intent.
        if (pageType == 1) {
            startGameBoxOauth(this);
        }
    }

    /**
     * Both client_id and game_id carry the configured client id. Starting the activity from the
     * fragment with request code 0 routes its result back to this fragment's onActivityResult. If
     * the launch throws, the user gets a toast and the spinner closes, but no LoginResult is
     * reported and the host listener is not closed.
     */
    private void startGameBoxOauth(Fragment fragment) {
        try {
            String gameId = OperateSdk.getInstance().getConfig().getClientId();
            Intent i = new Intent("com.m4399.gamecenter.action.OAUTH");
            i.putExtra("client_id", gameId);
            i.putExtra("game_id", gameId);
            fragment.startActivityForResult(i, 0);
        } catch (Exception e) {
            ToastUtils.show(getActivity().getApplicationContext(),
                    ResourceUtils.getString("m4399loginsdk_gbox_failure"));
            if (isProgressDialogShowing()) {
                dismissProgressDialog();
            }
            Logger.log("start game box failure");
            e.printStackTrace();
        }
    }

    /**
     * The spinner is always dismissed first. -1 is RESULT_OK and 0 is RESULT_CANCELED. OK with a
     * result (a uid) reports 2 and returns early. OK without one, or a cancel, reports 259. Any
     * other result code keeps the initial code-2 result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (isProgressDialogShowing()) {
            dismissProgressDialog();
        }
        LoginResult result = new LoginResult(2,
                ResourceUtils.getString("m4399loginsdk_login_success_gbox"));
        switch (resultCode) {
            case -1:
                // Hides the host window before the success result is reported and the host is
                // closed.
                getActivity().setVisible(false);
                if (result.restoreFromIntent(data)) {
                    OperateSdk.LoginListener loginListener = SdkContext.getInstance().getLoginListener();
                    if (loginListener != null) {
                        loginListener.onLoginResult(result);
                    }
                    if (listener != null) {
                        listener.close();
                    }
                    return;
                }
                // A RESULT_OK that carries no restorable result is reported as code 259, the same
                // code as a cancel.
                result = new LoginResult(259,
                        ResourceUtils.getString("m4399loginsdk_login_failure_gbox_oauth_no_result"));
                break;
            case 0:
                result = new LoginResult(259,
                        ResourceUtils.getString("m4399loginsdk_login_failure_gbox_oauth_no_result"));
                break;
        }
        // Reached on a cancel, on OK without a result, and on any other result code, which keeps
        // the initial code 2.
        OperateSdk.LoginListener loginListener = SdkContext.getInstance().getLoginListener();
        if (loginListener != null) {
            loginListener.onLoginResult(result);
        }
        if (listener != null) {
            listener.close();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Fades out and hides the host window whenever the fragment pauses, for example when the
        // game-box app comes to the front.
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        getActivity().setVisible(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isProgressDialogShowing()) {
            dismissProgressDialog();
        }
        // Clearing the host listener makes the null checks in onActivityResult skip close() after
        // destruction.
        listener = null;
    }

    @Override
    protected void initData() {
        Bundle b = getArguments();
        // getArguments() must be non-null here. pageType is left unchanged when no schema is
        // stored.
        LaunchSchema s = (LaunchSchema) b.getSerializable("schema");
        if (s != null) {
            pageType = s.getType();
        }
    }
}
