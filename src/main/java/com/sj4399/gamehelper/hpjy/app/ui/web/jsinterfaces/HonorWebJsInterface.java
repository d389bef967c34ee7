/*
 * Exposes app features to a web page: login state, user details, device id, clipboard, navigation,
 * sharing and app launch. Each method takes a JSONObject, and the single-value ones read its
 * "data" key. The download methods forward to an AndroidDownloadJsInterface created with the same
 * activity in the constructor, and onJsDestory passes cleanup on to it. The activity is held
 * weakly, and most calls that need it do nothing once it is gone.
 */
package com.sj4399.gamehelper.hpjy.app.ui.web.jsinterfaces;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.github.mzule.activityrouter.router.Routers;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.tools.PackageUtils;
import com.sj4399.android.sword.tools.ThreadUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.ActivityStack;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.app.ui.home.game.video.PlayerVideoActivity;
import com.sj4399.gamehelper.hpjy.app.widget.web.JsCallbackHandler;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.UserEntity;
import com.sj4399.gamehelper.hpjy.data.model.honorgame.ShareEntity;
import com.sj4399.gamehelper.hpjy.event.TabSwitchEvent;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.DeviceIdHelper;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.ShareHelper;
import com.sj4399.gamehelper.hpjy.utils.TaskRewardHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p><b>Classname:</b> HonorWebJsInterface</p>
 * <p><b>Description:</b> 超级荣耀工具箱WebView交互</p>
 */
public class HonorWebJsInterface {
    private static final String TAG = "HonorWebJsInterface";

    /**
     * JsInterface传参字符串的key
     */
    private static final String PARAM_KEY_DATA = "data";

    private WeakReference<AppCompatActivity> activityWeakReference;
    /**
     * Owned by this bridge; it must see initDownload before its start, pause or install calls make
     * sense.
     */
    private AndroidDownloadJsInterface downloadJsInterface;

    public HonorWebJsInterface(AppCompatActivity activity) {
        this.activityWeakReference = new WeakReference<>(activity);
        downloadJsInterface = new AndroidDownloadJsInterface(activity);
    }

    /**
     * Ignores its argument and answers from UserManager.
     */
    @JavascriptInterface
    public boolean isLogin(JSONObject jsonObject) {
        return UserManager.getInstance().isLogin();
    }

    @JavascriptInterface
    public void login(JSONObject jsonObject) {
        if (activityWeakReference.get() != null) {
            UserManager.getInstance().login(activityWeakReference.get());
        }
    }

    @JavascriptInterface
    public void logout(JSONObject jsonObject) {
        // The user is cleared inside a Runnable handed to ThreadUtils.execute, not called
        // directly.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                UserManager.getInstance().clearUser();
            }
        });
    }

    @JavascriptInterface
    public void openVideo(JSONObject jsonObject) {
        // All three keys are required; if any is missing, the JSONException is printed and no
        // player opens.
        try {
            String videoPicUrl = jsonObject.getString("cover");
            String videoTitle = jsonObject.getString("title");
            String videoUrl = jsonObject.getString("url");
            Bundle bundle = new Bundle();
            bundle.putString("videoPicUrl", videoPicUrl);
            bundle.putString("title", videoTitle);
            bundle.putString("url", videoUrl);
            AppRouter.startActivityWithBundle(activityWeakReference.get(), PlayerVideoActivity.class, bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openActivity(JSONObject jsonObject) {
        String data = "";
        try {
            data = jsonObject.getString(PARAM_KEY_DATA);
        } catch (JSONException e) {
        }
        if (TextUtils.isEmpty(data)) {
            return;
        }
        if (activityWeakReference.get() != null) {
            Routers.open(activityWeakReference.get(), "hpjy4399://" + data);
        }
    }


    @JavascriptInterface
    public void openStrategyTab(JSONObject jsonObject) {
        // Posts tab index 0 (openVideoTab posts 1), then finishes every activity above the first.
        RxBus.getInstance().post(new TabSwitchEvent(0));
        ActivityStack.getInstance().finishAllExceptFirst();
    }

    @JavascriptInterface
    public void openVideoTab(JSONObject jsonObject) {
        RxBus.getInstance().post(new TabSwitchEvent(1));
        ActivityStack.getInstance().finishAllExceptFirst();
    }

    @JavascriptInterface
    public String getUserInfo(JSONObject jsonObject) {
        // Joins four fields with '|', as userId|userName|appToken|expiredTime; with no user it
        // returns an empty string.
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        StringBuilder builder = new StringBuilder();
        if (userEntity != null) {
            builder.append(userEntity.userId)
                .append('|')
                .append(userEntity.userName)
                .append('|')
                .append(userEntity.appToken)
                .append('|')
                .append(userEntity.expiredTime);
        }
        return builder.toString();
    }

    @JavascriptInterface
    public String getDeviceUuid(JSONObject jsonObject) {
        return DeviceIdHelper.getInstance().getDeviceId();
    }

    @JavascriptInterface
    public String getCurrentAppPackageName(JSONObject jsonObject) {
        return HpjyApplication.getAppContext().getPackageName();
    }

    @JavascriptInterface
    public boolean isAppInstalled(JSONObject jsonObject) {
        // Returns false when the "data" key is missing.
        try {
            String packageName = jsonObject.getString(PARAM_KEY_DATA);
            return PackageUtils.isInstalled(HpjyApplication.getAppContext(), packageName);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    @JavascriptInterface
    public void copyText(JSONObject jsonObject) {
        try {
            String data = jsonObject.getString(PARAM_KEY_DATA);
            // Copies the text as a plain-text clip with a null label, then shows a toast; a
            // missing key copies nothing and shows no toast.
            ClipboardManager clipboard = (ClipboardManager) HpjyApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(null, data);
            clipboard.setPrimaryClip(clip);
            ToastUtils.show(HpjyApplication.getAppContext(), R.string.copy_success);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void initDownload(JSONObject jsonObject, JsCallbackHandler jsCallbackHandler) {
        try {
            String downloadUrl = jsonObject.getString("downloadUrl");
            String packageName = jsonObject.getString("packageName");
            int versionCode = jsonObject.getInt("versionCode");
            downloadJsInterface.initDownload(downloadUrl, packageName, versionCode, jsCallbackHandler);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores the JSON argument; the download bridge uses the state set by initDownload.
     */
    @JavascriptInterface
    public void startDownload(JSONObject jsonObject, JsCallbackHandler jsCallbackHandler) {
        downloadJsInterface.startDownload(jsCallbackHandler);
    }

    @JavascriptInterface
    public void pauseDownload(JSONObject jsonObject, JsCallbackHandler jsCallbackHandler) {
        downloadJsInterface.pauseDownload(jsCallbackHandler);
    }

    @JavascriptInterface
    public void installApp(JSONObject jsonObject, JsCallbackHandler jsCallbackHandler) {
        downloadJsInterface.installApp(jsCallbackHandler);
    }

    @JavascriptInterface
    public void launchApp(JSONObject jsonObject) {
        // Any exception, whether from a missing key or from the launch itself, falls back to
        // launching the package stored by initDownload.
        try {
            String packageName = jsonObject.getString(PARAM_KEY_DATA);
            if (activityWeakReference.get() != null) {
                PackageUtils.launchApp(activityWeakReference.get(), packageName);
            }
        } catch (Exception e) {
            downloadJsInterface.openApp();
        }
    }

    @JavascriptInterface
    public void share(JSONObject jsonObject) {
        // Shares with a null handler; the listener's null checks then skip every reply.
        shareAsync(jsonObject, null);
    }

    /**
     * Optional share keys; a missing key leaves that field as an empty string.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_CONTENT = "desc";
    public static final String KEY_PIC = "icon";
    public static final String KEY_URL = "url";

    @JavascriptInterface
    public void shareAsync(JSONObject jsonObject, final JsCallbackHandler handler) {
        try {
            String title = "";
            if (jsonObject.has(KEY_TITLE)) {
                title = jsonObject.getString(KEY_TITLE);
            }
            String content = "";
            if (jsonObject.has(KEY_CONTENT)) {
                content = jsonObject.getString(KEY_CONTENT);
            }
            String pic = "";
            if (jsonObject.has(KEY_PIC)) {
                pic = jsonObject.getString(KEY_PIC);
            }
            String shareUrl = "";
            if (jsonObject.has(KEY_URL)) {
                shareUrl = jsonObject.getString(KEY_URL);
            }

            ShareEntity entity = new ShareEntity();
            entity.shareTitle = title;
            entity.shareContent = content;
            entity.sharePic = pic;
            entity.shareUrl = shareUrl;

            if (activityWeakReference.get() != null) {
                final AppCompatActivity activity = activityWeakReference.get();
                // The same value goes to the share dialog and, on success only, to
                // TaskRewardHelper.completeTask.
                final int shareType = 300;
                PlatformActionListener platformActionListener = new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        if (handler != null) {
                            // Only a completed share reports true and completes the task; errors
                            // and cancels report false.
                            handler.complete(shareCallback(true));
                        }
                        TaskRewardHelper.completeTask(shareType);
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        if (handler != null) {
                            handler.complete(shareCallback(false));
                        }
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        if (handler != null) {
                            handler.complete(shareCallback(false));
                        }
                    }
                };
                // The dialog opens only while the activity exists; otherwise nothing happens and
                // the handler is never called.
                ShareHelper.showShareDialog(activity.getSupportFragmentManager(), activity, entity, ResourceUtil.getString(R.string.web), shareType, platformActionListener);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * For a completed share this gives {"isShareSuccess":true}.
     */
    public String shareCallback(boolean isSuccess) {
        return "{\"isShareSuccess\":" + isSuccess + "}";
    }

    /**
     * Passes cleanup on to the download bridge so its listener and subscription are released.
     */
    public void onJsDestory() {
        if (downloadJsInterface != null) {
            downloadJsInterface.onJsDestory();
        }
    }
}
