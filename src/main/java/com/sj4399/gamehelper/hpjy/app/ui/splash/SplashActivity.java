/*
 * Drives the launch flow, starting with a timed animation on the splash image while the presenter
 * fetches splash data into FirstLaunchConfig. When the animation ends, a first launch sees the
 * privacy agreement, then storage and phone permissions are checked or requested. enterNextPage
 * then chooses the welcome guide, the cached splash or MainActivity. The launch marker read into
 * savedVersion decides both the privacy step and the next page, and the marker is written as 1090
 * once the user agrees or the guide is shown. A denied request shows a retry dialog, and later
 * denials also open the app settings.
 */
package com.sj4399.gamehelper.hpjy.app.ui.splash;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.sj4399.android.sword.tools.SafeHandler;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.app.ui.main.MainActivity;
import com.sj4399.gamehelper.hpjy.app.uicomm.SimpleMvpActivity;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.permission.PermissionDialogFragment;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.permission.PermissionFailTipsDialogFragment;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.permission.PrivacyAgreementDialogFragment;
import com.sj4399.gamehelper.hpjy.data.local.prefs.FirstLaunchConfig;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.AnimationHelper;
import com.sj4399.gamehelper.hpjy.utils.PermissionUtil;

public class SplashActivity extends SimpleMvpActivity implements SplashContract.SplashView {

    @BindView(R.id.image_splash_skin)
    ImageView imageSplashSkin;

    private SafeHandler timer;
    private PermissionFailTipsDialogFragment failTipsDialog;

    /**
     * Launch marker, read once in onCreate. It is not updated when the marker is written later, so
     * the rest of the launch follows the value seen at the start.
     */
    private int savedVersion;

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected SplashPresenter newPresenter() {
        return new SplashPresenter();
    }

    @Override
    public void onRetry() {
        // Re-fetches the splash data through the presenter.
        super.onRetry();
        ((SplashPresenter) presenter).refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timer = new SafeHandler();
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((SplashPresenter) presenter).refresh();

        //执行完一个动画后，判断是不是第一次启动app
        savedVersion = FirstLaunchConfig.getInstance().getFirstLaunchApp();

        Animation fadeOutAnimation = AnimationHelper.createFadeInAnimation();
        // The 2000 ms duration is the minimum wait before the privacy or permission step, which
        // onAnimationEnd starts.
        fadeOutAnimation.setDuration(2000);
        imageSplashSkin.setAnimation(fadeOutAnimation);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                imageSplashSkin.clearAnimation();
                showPrivacyOrNext();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        fadeOutAnimation.start();
    }

    private void showPrivacyOrNext() {
        // A marker of 0 means it was never written, so the privacy agreement comes first.
        if (savedVersion == 0) {
            DialogFactory.showPrivacyAgreement(getSupportFragmentManager(), new PrivacyAgreementDialogFragment.OnAgreementClickListener() {
                @Override
                public void onNoClick(DialogInterface dialog) {
                    // Declining only initializes the framework; no further step of this flow is
                    // started from here.
                    HpjyApplication.initFramework();
                }

                @Override
                public void onAgreedClick(DialogInterface dialog) {
                    // Writes the marker, but savedVersion stays 0, so enterNextPage still shows
                    // the welcome guide on this launch.
                    FirstLaunchConfig.getInstance().setFirstLaunchApp(1090);
                    HpjyApplication.initFramework();
                    checkPermissions();
                }
            });
        } else {
            checkPermissions();
        }
    }

    /**
     * 检查当前权限状态，若已经申请过读写和电话，则直接进入下一步
     * 否则显示申请权限的弹窗
     */
    private void checkPermissions() {
        String permissionSummary = PermissionUtil.getPermissionSummary(this);
        // A fail dialog left visible from an earlier denial is dismissed before the state is
        // checked again.
        if (failTipsDialog != null && failTipsDialog.isVisible()) {
            failTipsDialog.dismissDialog();
        }
        // Requesting is skipped only when both summary keys are present.
        if (permissionSummary.contains("phone")
                && permissionSummary.contains("write_read")) {
            //已经拥有读写和访问手机状态的权限
            enterNextPage();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 没有权限跟随系统申请权限，提示申请权限的原因、用途
            DialogFactory.showPermissionDialog(getSupportFragmentManager(), permissionSummary, new PermissionDialogFragment.OnNextClickListener() {
                @Override
                public void onNextClick(DialogInterface dialog) {
                    dialog.dismiss();
                    requestPermissions();
                }
            });
        } else {
            //申请权限
            PermissionUtil.requestPermissions(this, new PermissionUtil.PermissionCallback() {
                // Below Android M no explanation dialog is shown, and the next page opens whatever
                // the result.
                @Override
                public void onResult(boolean granted) {
                    enterNextPage();
                }
            });
        }
    }

    private void requestPermissions() {
        PermissionUtil.requestPermissions(this, new PermissionUtil.PermissionCallback() {
            @Override
            public void onResult(boolean granted) {

                // The text is built from the current storage and phone states and is passed to the
                // fail dialog on both denial paths.
                String permissionText = PermissionUtil.getStorageState((Activity) SplashActivity.this) + PermissionUtil.getPhoneState(SplashActivity.this);
                if (!granted) {
                    //不授权，显示弹窗，展示失败信息
                    if (failTipsDialog == null) {
                        // On the first denial the fail dialog is created. Its agree button repeats
                        // this request, and its decline button only initializes the framework.
                        failTipsDialog = DialogFactory.showPermissionFail(getSupportFragmentManager(), permissionText, new PermissionFailTipsDialogFragment.OnFailTipsClickListener() {
                            @Override
                            public void onNoClick(DialogInterface dialog) {
                                HpjyApplication.initFramework();
                            }

                            @Override
                            public void onAgreedClick(DialogInterface dialog) {
                                requestPermissions();
                            }
                        });
                    } else {
                        // On later denials the dialog already exists, so the app settings are
                        // opened and the same dialog is shown again with the updated text.
                        PermissionUtil.openAppSettings(SplashActivity.this);
                        failTipsDialog.showWithPermission(getSupportFragmentManager(), "permissionFailDialog", permissionText);
                    }
                } else {
                    enterNextPage();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        timer.removeCallbacksAndMessages((Object) null);
        super.onDestroy();
    }

    private void enterNextPage() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A marker of 0, or any value other than 1090, shows the welcome guide and stores 1090.
        // Only 1090 leads to the cached splash when an image path is stored, or otherwise straight
        // to MainActivity.
        if (savedVersion == 0) {
            showFragment(fragmentManager, new WelcomeGuideFragment());
            FirstLaunchConfig.getInstance().setFirstLaunchApp(1090);
        } else if (savedVersion == 1090) {
            if (!TextUtils.isEmpty(FirstLaunchConfig.getInstance().getSplashFileDir())) {
                showFragment(fragmentManager, new AppointSplashFragment());
            } else {
                AppRouter.startActivity(this, MainActivity.class);
                finish();
            }
        } else {
            showFragment(fragmentManager, new WelcomeGuideFragment());
            FirstLaunchConfig.getInstance().setFirstLaunchApp(1090);
        }
    }

    private void showFragment(FragmentManager fragmentManager, Fragment fragment){
        // Once state is saved the transaction is skipped rather than queued, so the screen stays
        // on the splash image.
        if (fragmentManager.isStateSaved()) {
            return;
        }
        fragmentManager.beginTransaction()
                .replace(R.id.flayout_splash_root, fragment)
                .commitAllowingStateLoss();
    }
}
