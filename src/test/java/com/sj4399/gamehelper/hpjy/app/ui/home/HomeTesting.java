package com.sj4399.gamehelper.hpjy.app.ui.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.sj4399.android.sword.uiframework.base.ActivityStack;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.UserEntity;
import com.sj4399.gamehelper.hpjy.utils.PollingManager;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import standin.BackendState;
import standin.StandInServer;
import standin.StandIns;

/** Test support of the home area's screens: the stand-in backend, a logged-in user, a tab host. */
public final class HomeTesting {
    public final StandInServer server;
    public final BackendState state;

    private HomeTesting(StandInServer server) {
        this.server = server;
        this.state = StandIns.state(server);
    }

    public static HomeTesting start() throws Exception {
        StandInServer server = StandIns.start(0).useAsProxy();
        HpjyApplication.initFramework(); // as at a start after the privacy agreement
        UserManager.getInstance().clearUser();
        return new HomeTesting(server);
    }

    public void stop() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        ActivityStack.getInstance().finishAllActivities();
        PollingManager.getInstance().stop();
        UserManager.getInstance().clearUser();
        server.stop();
    }

    /** A backend user with these coins, logged in on the app as the app login leaves it. */
    public BackendState.User login(String uid, int coin) {
        BackendState.User user;
        synchronized (state) {
            user = state.register(uid, "玩家" + uid);
            user.coin = coin;
            user.appToken = "token-" + uid;
            user.appExpires = System.currentTimeMillis() / 1000 + 3600;
            user.accessToken = "access-" + uid;
        }
        UserEntity entity = new UserEntity();
        entity.userId = uid;
        entity.userName = user.name;
        entity.appToken = user.appToken;
        entity.expiredTime = user.appExpires;
        entity.accessToken = user.accessToken;
        entity.coin = String.valueOf(coin);
        UserManager.getInstance().saveUserEntity(entity);
        return user;
    }

    /** The fragment shown in a plain activity, as a tab: its pager has just made it the visible page. */
    public static <F extends Fragment> F showTab(F fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        fragment.setUserVisibleHint(true);
        return fragment;
    }

    /** Runs main-thread tasks (answers arrive there from io threads) until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Lays the window out at a phone's size (lists bind their rows) and tells whether it shows the text. */
    public static boolean shows(Activity activity, String text) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return find(decor, text) != null;
    }

    /** The shown text view under root whose text is exactly this, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
