// Stand-in for a device's host (the launcher and `am start`), not part of the app: starts the backend
// stand-in, runs the app under Robolectric from its launcher activity (or from an intent URI), lets
// time pass, starts the activities the app asks for, and writes a PNG of each screen it shows.
// Run by scripts/start.sh (-Dtest=AppStart); surefire does not pick it up by itself.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private File screensDir;
    private String lastScreen = "";
    private File lastFile;
    private int shots;

    @Test
    public void start() throws Exception {
        String uri = System.getProperty("start.uri", "").trim();
        screensDir = new File(System.getProperty("start.screens", "target/start-screens"));
        long seconds = Long.getLong("start.seconds", 12L);
        screensDir.mkdirs();
        for (File old : screensDir.listFiles()) {
            old.delete();
        }
        StandInServer server = StandIns.start(0).useAsProxy();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // As on a device, the app has a folder for native libraries (Fresco's SoLoader reads it).
            File nativeDir = new File(app.getFilesDir().getParentFile(), "lib");
            nativeDir.mkdirs();
            app.getApplicationInfo().nativeLibraryDir = nativeDir.getAbsolutePath();
            Intent intent = uri.isEmpty()
                    ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                    : Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
            if (intent == null || !launch(intent)) {
                throw new IllegalArgumentException("No activity of the app answers " + (uri.isEmpty() ? "MAIN/LAUNCHER" : uri));
            }
            for (long step = 0; step < seconds * 10; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20); // real time for the network and other background threads
                settle();
            }
            snapshot(true); // the screen as the time let pass leaves it
        } finally {
            server.stop();
        }
        System.out.println("start: " + shots + " screen(s) in " + screensDir.getAbsolutePath());
    }

    /** Starts what the app asked for and drops finished activities, then records the screen. */
    private void settle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (!launch(next)) {
                System.out.println("start: nothing here answers " + next);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                stack.remove(i);
                // A finished activity is stopped and destroyed before the one below it resumes.
                // Android resumes the previous activity first and stops and destroys the finished
                // one afterwards.
                controller.pause().stop().destroy();
                if (i == stack.size() && i > 0) {
                    stack.get(i - 1).restart().resume();
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        snapshot(false);
    }

    /** As `am start` would: the activity of this app that answers the intent comes on top. */
    private boolean launch(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        String className;
        if (intent.getComponent() != null) {
            className = intent.getComponent().getClassName();
        } else {
            // Resolution looks only among this app's own activities; `am start` on a device
            // resolves an implicit intent against every installed package.
            intent.setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (info == null) {
                return false;
            }
            ActivityInfo activityInfo = info.activityInfo;
            className = activityInfo.name;
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(className).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            return false;
        }
        if (!stack.isEmpty()) {
            // The activity below is paused and stopped before the new one is created. On Android
            // it is paused first and stopped only after the new activity has resumed.
            stack.get(stack.size() - 1).pause().stop();
        }
        System.out.println("start: " + cls.getSimpleName() + " <- " + intent);
        // Each launch pushes a new instance on top. Intent flags and launch modes such as
        // singleTop or FLAG_ACTIVITY_CLEAR_TOP, which Android honours, are ignored here.
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume();
        stack.add(controller);
        try {
            controller.visible().topActivityResumed(true);
            snapshot(true); // the window as shown (redrawn in place while it shows the same)
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    /** A PNG of the top activity's window and the dialogs over it, when what it shows changed. */
    private void snapshot(boolean redraw) throws Exception {
        if (stack.isEmpty()) {
            return;
        }
        Activity top = stack.get(stack.size() - 1).get();
        StringBuilder state = new StringBuilder(top.getClass().getSimpleName());
        if (top instanceof FragmentActivity) {
            describe(((FragmentActivity) top).getSupportFragmentManager().getFragments(), state);
        }
        View decor = top.getWindow().getDecorView();
        List<View> windows = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root == decor || root.getWidth() == 0 || !root.isShown()
                    || !(root.getLayoutParams() instanceof WindowManager.LayoutParams)) {
                continue;
            }
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            if (params.token != null && params.token != top.getWindow().getAttributes().token) {
                continue; // a window of another activity
            }
            windows.add(root);
            state.append("+window");
        }
        boolean same = state.toString().equals(lastScreen);
        if (same && !redraw) {
            return;
        }
        lastScreen = state.toString();
        if (decor.getWidth() == 0) { // not laid out yet: as the window will be, full screen
            DisplayMetrics metrics = top.getResources().getDisplayMetrics();
            decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        }
        int width = decor.getWidth();
        int height = decor.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        List<View> animated = new ArrayList<>();
        collectAnimated(decor, animated);
        List<android.view.animation.Animation> animations = new ArrayList<>();
        for (View view : animated) {
            animations.add(view.getAnimation());
            view.setAnimation(null);
        }
        decor.draw(canvas);
        for (int i = 0; i < animated.size(); i++) {
            animated.get(i).setAnimation(animations.get(i));
        }
        for (View root : windows) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (255 * params.dimAmount), 0, 0, 0));
            }
            int save = canvas.save();
            // Each extra window is centred on the screen, whatever its gravity or x and y offsets,
            // which the window manager on a device applies.
            canvas.translate((width - root.getWidth()) / 2f, (height - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restoreToCount(save);
        }
        File file = lastFile;
        if (!same || file == null) {
            String name = String.format("%02d-%s.png", ++shots, lastScreen.replaceAll("[^A-Za-z0-9_+-]", "_"));
            file = new File(screensDir, name.length() > 120 ? name.substring(0, 116) + ".png" : name);
            lastFile = file;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: screen " + file.getName() + " at " + SystemClock.uptimeMillis() + " ms");
    }

    private static void collectAnimated(View view, List<View> out) {
        if (view.getAnimation() != null) {
            out.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectAnimated(group.getChildAt(i), out);
            }
        }
    }

    /** The visible fragments, nested ones in brackets. */
    private static void describe(List<Fragment> fragments, StringBuilder state) {
        for (Fragment fragment : fragments) {
            if (!fragment.isAdded() || fragment.isHidden()
                    || (fragment.getView() == null && !(fragment instanceof androidx.fragment.app.DialogFragment))) {
                continue;
            }
            if (!fragment.getUserVisibleHint()) {
                continue;
            }
            state.append('+').append(fragment.getClass().getSimpleName());
            List<Fragment> children = fragment.getChildFragmentManager().getFragments();
            if (!children.isEmpty()) {
                StringBuilder inner = new StringBuilder();
                describe(children, inner);
                if (inner.length() > 0) {
                    state.append('[').append(inner.substring(1)).append(']');
                }
            }
        }
    }
}
