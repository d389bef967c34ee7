package com.sj4399.gamehelper.hpjy.app.ui.person;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.android.sword.uiframework.base.ActivityStack;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.UserEntity;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.utils.PollingManager;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import standin.BackendState;
import standin.StandInServer;
import standin.StandIns;

/** Test support for the notices and people screens: the stand-in backend and a logged-in user. */
public final class PeopleTestSupport {
    public final StandInServer server;
    public final BackendState state;

    private PeopleTestSupport(StandInServer server) {
        this.server = server;
        this.state = StandIns.state(server);
    }

    public static PeopleTestSupport start() throws Exception {
        // As on a device, the app has a folder for native libraries (Fresco's SoLoader reads it).
        Application app = RuntimeEnvironment.getApplication();
        File nativeDir = new File(app.getFilesDir().getParentFile(), "lib");
        nativeDir.mkdirs();
        app.getApplicationInfo().nativeLibraryDir = nativeDir.getAbsolutePath();
        // A connected Wi-Fi network with its type name, as a device reports it (the user agent names it).
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        // The set-up the app does once the privacy agreement was accepted (images, emoji, login).
        HpjyApplication.initFramework();
        return new PeopleTestSupport(StandIns.start(0).useAsProxy());
    }

    /** Ends the screens, the polling and the login of a test, and stops the stand-in. */
    public void stop() throws Exception {
        // Runs what the test left queued (e.g. the bound-click listeners' re-enabling, which is static).
        shadowOf(Looper.getMainLooper()).idle();
        ActivityStack.getInstance().finishAllActivities();
        PollingManager.getInstance().stop();
        UserManager.getInstance().clearUser();
        server.stop();
    }

    public BackendState.User user(String uid, String name) {
        return state.register(uid, name);
    }

    /**
     * The app logged in as this user, as the login leaves it: the app session (its cookies) and
     * the forum session (fetched through the app's forum API, as the login does).
     */
    public BackendState.User login(String uid, String name) {
        BackendState.User user = user(uid, name);
        user.appToken = "token-" + uid;
        user.appExpires = System.currentTimeMillis() / 1000 + 3600;
        user.accessToken = "access-" + uid;
        UserEntity entity = new UserEntity();
        entity.userId = uid;
        entity.userName = name;
        entity.appToken = user.appToken;
        entity.expiredTime = user.appExpires;
        entity.accessToken = user.accessToken;
        entity.qq = "";
        UserManager.getInstance().saveUserEntity(entity);
        DataServiceLocator.getForumApi().getAvatar(uid, user.accessToken).toBlocking().first();
        return user;
    }

    /** A message of the backend (a notice, board message, visit...), as the endpoints keep them. */
    public BackendState.Message message(int type, String fromUid, String toUid, String targetId, String refId,
                                        String content) {
        BackendState.Message message = new BackendState.Message();
        message.id = state.newId();
        message.type = type;
        message.fromUid = fromUid;
        message.toUid = toUid;
        message.targetId = targetId;
        message.refId = refId;
        message.content = content;
        message.time = System.currentTimeMillis() / 1000;
        synchronized (state) {
            state.messages.add(message);
        }
        return message;
    }

    public BackendState.Post post(String uid, String content) {
        BackendState.Post post = new BackendState.Post();
        post.id = state.newId();
        post.uid = uid;
        post.content = content;
        post.time = System.currentTimeMillis() / 1000;
        synchronized (state) {
            state.posts.add(post);
        }
        return post;
    }

    public void follow(String uid, String followedUid) {
        synchronized (state) {
            state.follows.computeIfAbsent(uid, k -> new java.util.LinkedHashSet<>()).add(followedUid);
        }
    }

    /** Runs main-thread tasks (results of requests land there) until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Whether a shown TextView under root reads text. */
    public static boolean shows(View root, String text) {
        return withText(root, text) != null;
    }

    /** The shown TextView under root that reads text, or null. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
