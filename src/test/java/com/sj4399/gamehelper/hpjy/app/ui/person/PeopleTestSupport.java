package com.sj4399.gamehelper.hpjy.app.ui.person;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.android.sword.uiframework.base.ActivityStack;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.UserEntity;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.utils.PollingManager;

import java.util.function.BooleanSupplier;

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
        return new PeopleTestSupport(StandIns.start(0).useAsProxy());
    }

    /** Ends the screens, the polling and the login of a test, and stops the stand-in. */
    public void stop() throws Exception {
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
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Whether a shown TextView under root reads text. */
    public static boolean shows(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
