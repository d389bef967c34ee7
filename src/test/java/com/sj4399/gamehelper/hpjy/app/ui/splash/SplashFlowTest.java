/*
 * Tests SplashActivity's launch paths against the server from StandIns. The paths are the
 * first-launch chain (privacy agreement, permission dialog, platform permission request, guide,
 * then MainActivity), a later launch that goes straight to MainActivity, a cached promo shown on
 * the next launch, and the ways the chain stops early. Every step is followed by idling the main
 * looper, so dialogs and fragment changes posted there take effect before the checks.
 * FirstLaunchConfig holds the first-launch marker and the promo file path; later-launch tests seed
 * the marker and grant PERMISSIONS up front. Teardown finishes every activity in ActivityStack and
 * stops the server.
 */
package com.sj4399.gamehelper.hpjy.app.ui.splash;

import static com.sj4399.gamehelper.hpjy.app.ui.home.HomeTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.sj4399.android.sword.uiframework.base.ActivityStack;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.main.MainActivity;
import com.sj4399.gamehelper.hpjy.data.local.prefs.FirstLaunchConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import standin.ImageHost;
import standin.StandInServer;
import standin.StandIns;

/**
 * The launch flow: agreement, permissions, guide, promo splash or MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SplashFlowTest {
    /**
     * Granting these three up front lets later-launch tests skip the permission request.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandIns.start(0).useAsProxy();
        app = RuntimeEnvironment.getApplication();
        // The "lib" folder beside the files folder is created, and nativeLibraryDir points at it,
        // so code that reads that path finds a directory that exists.
        File nativeDir = new File(app.getFilesDir().getParentFile(), "lib");
        nativeDir.mkdirs();
        app.getApplicationInfo().nativeLibraryDir = nativeDir.getAbsolutePath();
    }

    @After
    public void tearDown() throws Exception {
        // Finishing every registered activity keeps a launch in one test from lingering in the
        // next.
        ActivityStack.getInstance().finishAllActivities();
        server.stop();
    }

    @Test
    public void firstLaunchGoesThroughAgreementPermissionsAndGuideToMain() {
        SplashActivity splash = launch();
        click(dialog(splash, "privacyAgreementDialog"), R.id.agreenment_dialog_agreed_btn);
        click(dialog(splash, "permissionDialog"), R.id.permission_dialog_next_btn);
        answerPermissions(splash, true);

        Fragment guide = splash.getSupportFragmentManager().findFragmentById(R.id.flayout_splash_root);
        assertTrue(guide instanceof WelcomeGuideFragment);
        // Reaching the guide writes the first-launch marker 1090, the same value the later-launch
        // tests seed to skip this path.
        assertEquals(1090, FirstLaunchConfig.getInstance().getFirstLaunchApp());
        guide.getView().findViewById(R.id.welcome_guide_skip_button).performClick();

        assertTrue(started(MainActivity.class));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchGoesStraightToMain() {
        // With no promo scheduled, the launch has nothing to show before MainActivity.
        StandIns.state(server).seed.remove("splashes"); // no promo scheduled
        FirstLaunchConfig.getInstance().setFirstLaunchApp(1090);
        shadowOf(app).grantPermissions(PERMISSIONS);

        SplashActivity splash = launch();

        assertTrue(started(MainActivity.class));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aLaunchCachesThePromoThatTheNextLaunchShows() throws Exception {
        FirstLaunchConfig.getInstance().setFirstLaunchApp(1090);
        shadowOf(app).grantPermissions(PERMISSIONS);
        launch();
        // The first launch stores the promo in the background, so the test waits until the stored
        // file path is no longer empty.
        await(() -> !FirstLaunchConfig.getInstance().getSplashFileDir().isEmpty());

        SplashActivity splash = launch();

        Fragment shown = splash.getSupportFragmentManager().findFragmentById(R.id.flayout_splash_root);
        assertTrue(shown instanceof AppointSplashFragment);
        View image = shown.getView().findViewById(R.id.framelayout_appiont_splash_img);
        // A bitmap as wide as ImageHost.WIDTH shows that the cached image was decoded and used as
        // the background.
        assertEquals(ImageHost.WIDTH, ((BitmapDrawable) image.getBackground()).getBitmap().getWidth());
        // While the promo shows, the splash stays open.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void decliningTheAgreementStaysOnTheSplash() {
        SplashActivity splash = launch();
        click(dialog(splash, "privacyAgreementDialog"), R.id.agreenment_dialog_no_btn);

        assertFalse(splash.isFinishing());
        assertFalse(started(MainActivity.class));
        // Declining shows no guide or promo and no permission dialog.
        assertNull(splash.getSupportFragmentManager().findFragmentById(R.id.flayout_splash_root));
        assertNull(splash.getSupportFragmentManager().findFragmentByTag("permissionDialog"));
        // The first-launch marker stays at 0, so the next launch starts the agreement again.
        assertEquals(0, FirstLaunchConfig.getInstance().getFirstLaunchApp());
    }

    @Test
    public void deniedPermissionShowsTheFailTips() {
        SplashActivity splash = launch();
        click(dialog(splash, "privacyAgreementDialog"), R.id.agreenment_dialog_agreed_btn);
        click(dialog(splash, "permissionDialog"), R.id.permission_dialog_next_btn);
        answerPermissions(splash, false);

        // A denial ends in the fail dialog, with no guide and no MainActivity.
        assertNotNull(dialog(splash, "permissionFailDialog"));
        assertNull(splash.getSupportFragmentManager().findFragmentById(R.id.flayout_splash_root));
        assertFalse(started(MainActivity.class));
    }

    @Test
    public void cancelledPermissionRequestShowsTheFailTips() {
        SplashActivity splash = launch();
        click(dialog(splash, "privacyAgreementDialog"), R.id.agreenment_dialog_agreed_btn);
        click(dialog(splash, "permissionDialog"), R.id.permission_dialog_next_btn);
        // a cancelled request comes back with no permissions and no results
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        // The cancelled result is handed in by hand, so the looper must be idled before looking
        // for the dialog.
        idle();

        assertNotNull(dialog(splash, "permissionFailDialog"));
        assertFalse(started(MainActivity.class));
    }

    /** The splash with its 2 s fade played out. */
    private SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling runs what the main looper has pending, so dialogs or navigation posted during
        // setup happen before the caller checks.
        idle();
        return splash;
    }

    /**
     * Idling first commits pending fragment transactions; a missing tag fails the test with "<tag>
     * shown".
     */
    private static DialogFragment dialog(SplashActivity splash, String tag) {
        idle();
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " shown", dialog);
        return dialog;
    }

    private static void click(DialogFragment dialog, int id) {
        // The buttons are looked up in the fragment's view, then the click's follow-up work is
        // idled.
        View button = dialog.getView().findViewById(id);
        button.performClick();
        idle();
    }

    /** The user's answer to the platform's permission request. */
    private void answerPermissions(SplashActivity splash, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertNotNull("permissions requested", request);
        // One result is made per requested permission, all granted or all denied alike.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (grant) {
            // Granting in the shadow application as well makes later permission checks agree with
            // the results handed in.
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    /** Whether the app asked for one of its activities of this class (the platform's own are skipped). */
    private boolean started(Class<?> activity) {
        Intent intent;
        // Each call removes one intent from the application's queue, so intents read here are gone
        // for any later started call.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            // Intents with no component are skipped, as are those for other classes.
            if (intent.getComponent() != null && activity.getName().equals(intent.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    private static void idle() {
        // Runs every task the main looper has pending now.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
