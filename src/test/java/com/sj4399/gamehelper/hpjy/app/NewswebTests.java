package com.sj4399.gamehelper.hpjy.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.UserEntity;

import java.util.function.BooleanSupplier;

import standin.BackendState;
import standin.StandInServer;
import standin.StandIns;

/** Test support of the newsweb area's screens: waiting for the stand-in's answers, a logged-in user. */
public final class NewswebTests {

    private NewswebTests() {
    }

    /** Runs main-thread tasks until the condition holds (answers arrive from io threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A user known to the stand-in, logged in on the app as after a sign-in. */
    public static BackendState.User login(StandInServer server, String uid, String name) {
        BackendState state = StandIns.state(server);
        BackendState.User user = state.register(uid, name);
        user.appToken = "token-" + uid;
        user.appExpires = System.currentTimeMillis() / 1000 + 3600;
        UserEntity entity = new UserEntity();
        entity.userId = uid;
        entity.userName = name;
        entity.appToken = user.appToken;
        entity.expiredTime = user.appExpires;
        entity.messageOpen = user.wordsOpen;
        UserManager.getInstance().saveUserEntity(entity);
        return user;
    }
}
