package com.sj4399.gamehelper.hpjy.app.ui.content;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.android.sword.uiframework.base.ActivityStack;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.UserEntity;
import com.sj4399.gamehelper.hpjy.utils.PollingManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.BackendState;
import standin.StandInServer;
import standin.StandIns;

/** Test support for the content screens: the stand-in backend, a logged-in user, finding texts. */
public final class ContentTesting {
    public final StandInServer server;
    public final BackendState state;

    private ContentTesting(StandInServer server) {
        this.server = server;
        this.state = StandIns.state(server);
    }

    public static ContentTesting start() throws Exception {
        // As on a device, the app has a folder for native libraries (Fresco's SoLoader reads it).
        Application app = RuntimeEnvironment.getApplication();
        File nativeDir = new File(app.getFilesDir().getParentFile(), "lib");
        nativeDir.mkdirs();
        app.getApplicationInfo().nativeLibraryDir = nativeDir.getAbsolutePath();
        UserManager.getInstance().clearUser();
        // The app's activities set up the image loader as they start; a fragment host may not.
        ImageLoader.init(app);
        return new ContentTesting(StandIns.start(0).useAsProxy());
    }

    public void stop() throws Exception {
        ActivityStack.getInstance().finishAllActivities();
        PollingManager.getInstance().stop();
        UserManager.getInstance().clearUser();
        server.stop();
    }

    /** The app logged in as a new backend user with these coins, as the app login leaves it. */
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
        entity.qq = "";
        UserManager.getInstance().saveUserEntity(entity);
        return user;
    }

    /** Opens an hpjy4399:// route as the app does and returns the activity it starts, shown. */
    public static <A extends Activity> A open(Class<A> type, String url) {
        com.github.mzule.activityrouter.router.Routers.open(RuntimeEnvironment.getApplication(), url);
        return started(type);
    }

    /** The activity the app started last (of the given type, by class or by route), created and shown. */
    public static <A extends Activity> A started(Class<A> type) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("nothing started", started != null);
        android.content.pm.ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0);
        String name = started.getComponent() != null ? started.getComponent().getClassName()
                : target == null ? null : target.activityInfo.name;
        assertTrue(name, type.getName().equals(name));
        A activity = Robolectric.buildActivity(type, started).setup().get();
        // As on a device, the first frame is laid out before any answer comes back.
        layout(activity);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs main-thread tasks (results of requests land there) until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** The shown text views under root whose text is exactly this. */
    public static List<TextView> texts(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    public static boolean shows(View root, String text) {
        return !texts(root, text).isEmpty();
    }

    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static void collect(View root, String text, List<TextView> found) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            found.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text, found);
            }
        }
    }

    /** Lays the window out at a phone's size, so lists bind their rows. */
    public static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }
}
