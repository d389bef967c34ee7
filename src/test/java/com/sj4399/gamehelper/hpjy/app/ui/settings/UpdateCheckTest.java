/*
 * Checks the version row of SettingsActivity against release data served by the server from
 * StandIns. The checkForUpdate helper opens settings, taps the current-version row and returns the
 * Dialog of the fragment tagged "update". One test confirms the offer and expects AppUpdateService
 * to be started. The other marks the first release as forced, taps the dialog's progress button
 * and expects DownloadTaskManager to track the release APK.
 */
package com.sj4399.gamehelper.hpjy.app.ui.settings;

import static com.sj4399.gamehelper.hpjy.app.NewswebTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.service.AppUpdateService;
import com.sj4399.gamehelper.hpjy.core.download.FileDownloadManager;
import com.sj4399.gamehelper.hpjy.core.download.DownloadTaskManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import standin.StandIns;

/** J17: the version row checks for an update; a newer release is offered and downloaded. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    /**
     * The forced-update test looks up this URL's download status in DownloadTaskManager.
     */
    private static final String APK = "http://download.example/hpjy-1.1.0.apk";
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIns.start(0).useAsProxy();
    }

    @After
    public void stopStandIn() throws Exception {
        server.stop();
    }

    private Dialog checkForUpdate() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.mmivSettingsCurrentVersion.performClick();
        // The update dialog arrives after the check's reply, so the test polls the fragment
        // manager for its tag.
        await(() -> settings.getSupportFragmentManager().findFragmentByTag("update") != null);
        return ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("update")).getDialog();
    }

    @Test
    public void aNewerReleaseIsOfferedAndDownloadedInTheBackground() throws Exception {
        Dialog offer = checkForUpdate();
        offer.findViewById(R.id.btn_dialog_update_sure).performClick();
        // getNextStartedService takes the oldest started-service intent not yet read, so the first
        // service started after the tap must be AppUpdateService.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AppUpdateService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void aForcedReleaseStartsItsDownloadWhenTheNetworkIsUp() throws Exception {
        // Setting "force" on the first release in the backend's "releases" array, before the
        // check, makes the offer a forced one.
        StandIns.state(server).array("releases").get(0).getAsJsonObject().addProperty("force", true);
        Dialog offer = checkForUpdate();
        offer.findViewById(R.id.progressbtn_dialog_update_download).performClick();
        // STATUS_INVALID means no task is known for the URL; any other status shows that a
        // download was registered.
        assertNotEquals(FileDownloadManager.STATUS_INVALID, DownloadTaskManager.getInstance().getStatus(APK));
    }
}
