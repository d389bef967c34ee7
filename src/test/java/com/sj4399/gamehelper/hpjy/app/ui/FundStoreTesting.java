package com.sj4399.gamehelper.hpjy.app.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.android.sword.uiframework.base.ActivityStack;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.UserEntity;
import com.sj4399.gamehelper.hpjy.utils.PollingManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.BackendState;
import standin.StandInServer;
import standin.StandIns;

/** Test support of the fund, store and welfare screens: the stand-in, a logged-in user, waiting. */
public final class FundStoreTesting {
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();
    public final StandInServer server;
    public final BackendState state;

    public FundStoreTesting() throws Exception {
        server = StandIns.start(0).useAsProxy();
        state = StandIns.state(server);
    }

    /** A user known to the backend with the given coins, logged in on the app. */
    public BackendState.User login(String uid, int coins) {
        BackendState.User user;
        synchronized (state) {
            user = state.register(uid, "玩家" + uid);
            user.coin = coins;
            user.appToken = "token" + uid;
            user.appExpires = System.currentTimeMillis() / 1000 + 3600;
        }
        UserEntity entity = new UserEntity();
        entity.userId = uid;
        entity.userName = user.name;
        entity.appToken = user.appToken;
        entity.expiredTime = user.appExpires;
        entity.coin = String.valueOf(coins);
        entity.qq = UserEntity.DEFAULT_QQ_VALUE;
        UserManager.getInstance().saveUserEntity(entity);
        return user;
    }

    /** Logs in and loads the store info (coins, delivery details) as the app does after a login. */
    public BackendState.User loginWithStoreInfo(String uid, int coins) throws InterruptedException {
        BackendState.User user = login(uid, coins);
        UserManager.getInstance().refreshStoreInfo();
        await(() -> UserManager.getInstance().getUserStoreInfo() != null
                && UserManager.getInstance().getUserStoreInfo().coin == coins);
        return user;
    }

    /** A prize the user won (kind as in BackendState.Prize). */
    public BackendState.Prize prize(BackendState.User user, String kind, String title, int nums) {
        BackendState.Prize prize = new BackendState.Prize();
        prize.id = state.newId();
        prize.uid = user.uid;
        prize.kind = kind;
        prize.title = title;
        prize.nums = nums;
        prize.time = System.currentTimeMillis() / 1000;
        state.prizes.add(prize);
        return prize;
    }

    public void stop() throws Exception {
        // Screens end as on a device, so their bus subscriptions end with them.
        for (ActivityController<?> controller : STARTED) {
            controller.pause().stop().destroy();
        }
        STARTED.clear();
        ActivityStack.getInstance().finishAllActivities();
        // The stand-in goes first: a request still on its way then fails as offline instead of
        // being refused as logged out (which would log out whoever the next test logs in).
        server.stop();
        PollingManager.getInstance().stop();
        UserManager.getInstance().clearUser();
    }

    /** Runs main-looper tasks until the condition holds (requests answer on other threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Taps a view again after the app's click throttle (800 ms) has let the last tap pass. */
    public static void tapAgain(View view) throws InterruptedException {
        Thread.sleep(850);
        view.performClick();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        STARTED.add(controller);
        return controller.setup().get();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Starts the activity the app asked for last (an explicit intent or a route), as Android would. */
    @SuppressWarnings("unchecked")
    public static Activity startNext() throws ClassNotFoundException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        return start((Class<Activity>) Class.forName(name), intent);
    }

    /** The texts of the shown text views under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static boolean shows(Activity activity, String text) {
        for (String shown : texts(activity.getWindow().getDecorView())) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
