/*
 * Tests SettingsActivity against the server from StandIns, with the user logged in through
 * NewswebTests.login where a test needs it. The message-board switch is checked twice: it must
 * exist only for a logged-in user, and changing it must update both the local user entity and the
 * backend's record of that user. Logout is driven through the confirm dialog tagged "setting".
 * Teardown clears the UserManager user before it stops the server.
 */
package com.sj4399.gamehelper.hpjy.app.ui.settings;

import static com.sj4399.gamehelper.hpjy.app.NewswebTests.await;
import static com.sj4399.gamehelper.hpjy.app.NewswebTests.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BackendState;
import standin.StandInServer;
import standin.StandIns;

/** J16: the settings of a logged-in user: the message-board switch, logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIns.start(0).useAsProxy();
    }

    @After
    public void stopStandIn() throws Exception {
        // UserManager is a singleton that outlives the activity, so a login left here would carry
        // into the next test.
        UserManager.getInstance().clearUser();
        server.stop();
    }

    @Test
    public void theMessageBoardSwitchClosesTheBoardAndTheChoiceIsKept() throws Exception {
        BackendState.User user = login(server, "7301", "玩家");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // A logged-in user sees the message-board row, and the switch starts checked.
        assertEquals(View.VISIBLE, activity.rLayoutSettingMessage.getVisibility());
        assertTrue(activity.switchButton.isChecked());

        // Unchecking the switch starts the change. The test first waits for the local entity's
        // messageOpen to turn false, then checks that the backend user's wordsOpen flag is false
        // too.
        activity.switchButton.setChecked(false);
        await(() -> !UserManager.getInstance().getUserEntity().messageOpen);
        assertFalse(user.wordsOpen);
    }

    @Test
    public void aLoggedOutUserHasNoMessageBoardSwitch() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // With no login the whole row is GONE, not just the switch.
        assertEquals(View.GONE, activity.rLayoutSettingMessage.getVisibility());
    }

    @Test
    public void loggingOutAfterConfirmingClearsTheUserAndClosesSettings() throws Exception {
        login(server, "7302", "玩家");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.textSettingsLogin.performClick();
        // The confirm dialog is not there at once, so the test polls its tag before using it.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("setting") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("setting");
        dialog.getDialog().findViewById(R.id.btn_dialog_comm_sure).performClick();
        // Confirming finishes the activity; once it is finishing, UserManager must report no
        // login.
        await(activity::isFinishing);
        assertFalse(UserManager.getInstance().isLogin());
    }
}
