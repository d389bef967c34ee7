package com.sj4399.gamehelper.hpjy.app.ui.dynamic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.a4399.library_emoji.provider.EmojiManager;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.UserEntity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import standin.BackendState;
import standin.StandInServer;
import standin.StandIns;

/** Test support of the feed screens: the stand-in backend, a signed-in user, waiting for the screen. */
public final class FeedTestSupport {
    public final StandInServer server;
    public final BackendState state;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    private FeedTestSupport(StandInServer server) {
        this.server = server;
        this.state = StandIns.state(server);
    }

    /** Starts the stand-in backend as the app's proxy, with nobody signed in. */
    public static FeedTestSupport start() throws Exception {
        // The emoji as the app builds them at its start (once a run), their images loaded again here.
        HpjyApplication.initFramework();
        EmojiManager.Builder.create().build(RuntimeEnvironment.getApplication());
        // As on a device, the app has a folder for native libraries (Fresco's SoLoader reads it).
        java.io.File nativeDir = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir().getParentFile(), "lib");
        nativeDir.mkdirs();
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = nativeDir.getAbsolutePath();
        ImageLoader.init(RuntimeEnvironment.getApplication());
        UserManager.getInstance().clearUser();
        return new FeedTestSupport(StandIns.start(0).useAsProxy());
    }

    /** Starts the screen as the app would with this intent; stop() destroys it. */
    public <T extends Activity> T launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Starts the screen that the last startActivity asked for. */
    public <T extends Activity> T launchStarted(Class<T> screen) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(started != null && screen.getName().equals(started.getComponent().getClassName()));
        return launch(screen, started);
    }

    public void stop() throws Exception {
        for (ActivityController<?> controller : controllers) {
            controller.get().finish();
            controller.pause().stop().destroy();
        }
        UserManager.getInstance().clearUser();
        server.stop();
    }

    /** A user of the backend, signed in on the app. */
    public BackendState.User signIn(String uid, String name) {
        BackendState.User user;
        synchronized (state) {
            user = state.register(uid, name);
            user.appToken = UUID.randomUUID().toString();
            user.appExpires = System.currentTimeMillis() / 1000 + 3600;
        }
        UserEntity entity = new UserEntity();
        entity.userId = uid;
        entity.userName = name;
        entity.appToken = user.appToken;
        entity.expiredTime = user.appExpires;
        UserManager.getInstance().saveUserEntity(entity);
        return user;
    }

    /** A post of the backend, as if uid had published it. */
    public BackendState.Post post(String uid, String content) {
        synchronized (state) {
            BackendState.Post post = new BackendState.Post();
            post.id = state.newId();
            post.uid = uid;
            post.content = content;
            post.time = System.currentTimeMillis() / 1000;
            state.posts.add(post);
            return post;
        }
    }

    /** Presses the sure button of the confirm dialog that manager shows. */
    public static void confirm(androidx.fragment.app.FragmentManager manager) throws InterruptedException {
        await(() -> manager.findFragmentByTag("common_confirm") != null
                && manager.findFragmentByTag("common_confirm").getView() != null);
        manager.findFragmentByTag("common_confirm").getView()
                .findViewById(com.sj4399.gamehelper.hpjy.R.id.btn_dialog_comm_sure).performClick();
    }

    /** Runs the main looper until the condition holds (answers come from other threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Lays out the list so that its rows are bound, and returns the rows' views. */
    public static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        if (list == null) {
            return rows; // not in the window while the screen shows its loading state
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The first row whose text view textId shows text, or null. */
    public static View rowWithText(List<View> rows, int textId, String text) {
        for (View row : rows) {
            View textView = row.findViewById(textId);
            if (textView instanceof android.widget.TextView
                    && ((android.widget.TextView) textView).getText().toString().contains(text)) {
                return row;
            }
        }
        return null;
    }

    /** The first view with the id among the rows whose text view textId shows text, or null. */
    public static View inRowWithText(List<View> rows, int textId, String text, int id) {
        for (View row : rows) {
            View textView = row.findViewById(textId);
            if (textView instanceof android.widget.TextView
                    && ((android.widget.TextView) textView).getText().toString().contains(text)) {
                return row.findViewById(id);
            }
        }
        return null;
    }

}
