/*
 * Tests the assistant tab under Robolectric. Each test starts HomeTesting in setUp and stops it in
 * tearDown, shows the fragment with showTab, then clicks its start button or flips a shielding
 * switch and checks the activities, services, toasts and saved settings that result. installGame
 * makes the game package launchable, while enableAssistantService and the notification-listener
 * setting make the system report those permissions as granted, so each shielding test takes either
 * the granted or the missing path. After showing the tab, tests clear what was already recorded as
 * started, so the checks read only what the click caused.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.accessibility;

import static com.sj4399.gamehelper.hpjy.app.ui.home.HomeTesting.await;
import static com.sj4399.gamehelper.hpjy.app.ui.home.HomeTesting.showTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.accessibility.AccessibilityManager;

import com.kyleduo.switchbutton.SwitchButton;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.service.NotificationGetService;
import com.sj4399.gamehelper.hpjy.app.ui.home.HomeTesting;
import com.sj4399.gamehelper.hpjy.app.ui.home.accessibility.permission.PermissionSettingActivity;
import com.sj4399.gamehelper.hpjy.data.local.prefs.AccessibilityConfig;

import java.util.Collections;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.BackendState;

/** J8: the game assistant tab starts the game and switches call, message and notice shielding. */
@RunWith(RobolectricTestRunner.class)
public class HomeAccessibilityFragmentTest {
    /**
     * Package the start button is expected to launch; installGame registers it and the first test
     * compares the launched component's package with it.
     */
    private static final String GAME = "com.tencent.tmgp.pubgmhd";

    /**
     * Started fresh for every test; it holds the backend state that the task checks read, and
     * tearDown must stop it.
     */
    private HomeTesting testing;
    private Application app;
    /**
     * Set by each test through showTab; switchOf reads its view, so it must be assigned before any
     * switch is looked up.
     */
    private HomeAccessibilityFragment tab;

    @Before
    public void setUp() throws Exception {
        testing = HomeTesting.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        testing.stop();
    }

    /**
     * Registers the package together with one activity that carries a MAIN/LAUNCHER intent filter,
     * so a lookup of the package's launcher activity finds something to start, not just an
     * installed package.
     */
    private void installGame() {
        PackageInfo game = new PackageInfo();
        game.packageName = GAME;
        shadowOf(app.getPackageManager()).installPackage(game);
        ComponentName launcher = new ComponentName(GAME, GAME + ".Launcher");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    /** The assistant's accessibility service switched on in the system settings. */
    private void enableAssistantService() {
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        // setComponentName is not public on AccessibilityServiceInfo, so it is called by
        // reflection; the component names the app's accessibility service class by its string
        // name.
        ReflectionHelpers.callInstanceMethod(info, "setComponentName", ReflectionHelpers.ClassParameter.from(
                ComponentName.class, new ComponentName(app, "com.sj4399.gamehelper.hpjy.app.service.MsgAccessibilityService")));
        // The shadow manager then reports exactly this one service as enabled, which is what the
        // tab checks before allowing shielding.
        shadowOf((AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE))
                .setEnabledAccessibilityServiceList(Collections.singletonList(info));
    }

    /**
     * Looks the switch up in the shown tab's view, so tab must already be set.
     */
    private SwitchButton switchOf(int id) {
        return tab.getView().findViewById(id);
    }

    @Test
    public void startGameLaunchesTheGameAndCompletesItsTasks() throws Exception {
        // Logging in ties the completed tasks and the hero score to user.uid, which the await
        // below reads.
        BackendState.User user = testing.login("205001", 0);
        installGame();
        tab = showTab((HomeAccessibilityFragment) HomeAccessibilityFragment.initPrepare());
        // Drops activities started while the tab was being shown, so the next started activity is
        // the one the click caused.
        shadowOf(app).clearNextStartedActivities();

        tab.getView().findViewById(R.id.text_game_start_btn).performClick();

        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals(GAME, launched.getComponent().getPackageName());
        // task 205 (start the game from the assistant) and the hero fund's game task 2000
        await(() -> {
            // The task set is read under testing.state's lock because it is filled in while the
            // test is waiting.
            synchronized (testing.state) {
                Set<Integer> done = testing.state.tasks.get(user.uid);
                // done stays null until the user has a first completed task, so the null check
                // keeps the poll from throwing.
                return done != null && done.contains(205) && done.contains(2000);
            }
        });
        assertEquals(10, user.heroScore);
    }

    @Test
    public void startGameWithoutTheGameOnlySaysSo() throws Exception {
        // No installGame here, so the package manager has no launchable package for the game.
        tab = showTab((HomeAccessibilityFragment) HomeAccessibilityFragment.initPrepare());
        shadowOf(app).clearNextStartedActivities();

        tab.getView().findViewById(R.id.text_game_start_btn).performClick();

        // Null means the click started no activity at all; the toast is the only reaction.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.game_not_install_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shieldingWithoutTheServiceOpensThePermissionSettings() throws Exception {
        // Contacts permission is granted, but no accessibility service is enabled in this test.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        tab = showTab((HomeAccessibilityFragment) HomeAccessibilityFragment.initPrepare());
        shadowOf(app).clearNextStartedActivities();

        // setChecked fires the switch's change listener at once, so the permission screen has
        // already been started when the next line reads it.
        switchOf(R.id.switch_shielding_call).setChecked(true);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionSettingActivity.class.getName(), opened.getComponent().getClassName());
        // count tells the permission screen which rows to show: 1 for call shielding here, 2 for
        // message shielding below (see PermissionSettingActivityTest).
        assertEquals(1, opened.getIntExtra("count", 0));
        // The tab turns the switch back off when the service is missing, instead of leaving it on.
        assertFalse(switchOf(R.id.switch_shielding_call).isChecked());

        switchOf(R.id.switch_shielding_message).setChecked(true);
        opened = shadowOf(app).getNextStartedActivity();
        assertEquals(2, opened.getIntExtra("count", 0));
        assertFalse(switchOf(R.id.switch_shielding_message).isChecked());
        // The refused message shielding is also not saved in AccessibilityConfig.
        assertFalse(AccessibilityConfig.getInstance().isMessageShielding());
    }

    @Test
    public void shieldingWithTheServiceListensForCallsAndStartsTheNotificationService() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        enableAssistantService();
        // enabled_notification_listeners is the secure setting where the platform lists the
        // components that have notification access; putting the listener here makes access read as
        // granted.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationGetService.class).flattenToString());
        tab = showTab((HomeAccessibilityFragment) HomeAccessibilityFragment.initPrepare());
        // Clears services started while the tab was shown, so the next started service is the one
        // the notice switch started.
        shadowOf(app).clearStartedServices();

        switchOf(R.id.switch_shielding_notice).setChecked(true);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(NotificationGetService.class.getName(), service.getComponent().getClassName());
        assertTrue(AccessibilityConfig.getInstance().isNoticeShielding());

        switchOf(R.id.switch_shielding_call).setChecked(true);
        assertTrue(switchOf(R.id.switch_shielding_call).isChecked());
        // A registered telephony listener shows that call shielding now watches incoming calls.
        assertNotNull(shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).getListener());
    }
}
