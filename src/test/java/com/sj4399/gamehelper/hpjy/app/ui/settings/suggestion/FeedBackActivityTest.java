/*
 * Fills in FeedBackActivity's content and contact fields, taps commit and checks what the StandIns
 * backend recorded in its feedbacks list. A valid pair must arrive there with both values and the
 * content field must then be cleared. Content that is too short, or a contact the form refuses,
 * must only raise the matching hint toast and send nothing.
 */
package com.sj4399.gamehelper.hpjy.app.ui.settings.suggestion;

import static com.sj4399.gamehelper.hpjy.app.NewswebTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sj4399.gamehelper.hpjy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendState;
import standin.StandInServer;
import standin.StandIns;

/** J19: feedback with a contact reaches the backend; a form that breaks a rule is not sent. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    private StandInServer server;
    private BackendState state;
    private FeedBackActivity activity;

    @Before
    public void open() throws Exception {
        server = StandIns.start(0).useAsProxy();
        state = StandIns.state(server);
        activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
    }

    @After
    public void stopStandIn() throws Exception {
        server.stop();
    }

    /**
     * Each call fills both fields, taps commit and then pauses 900 ms before any check, including
     * the toast checks that follow it.
     */
    private void submit(String content, String contact) throws InterruptedException {
        activity.editFeedbackSuggestion.setText(content);
        activity.editFeedbackContact.setText(contact);
        activity.btnCommitSuggestion.performClick();
        Thread.sleep(900);
    }

    @Test
    public void feedbackWithAContactIsSentAndTheFormCleared() throws Exception {
        submit("视频页偶尔黑屏", "12345678");
        // The backend adds one entry per feedback it receives, so a size of 1 means exactly one
        // submission arrived.
        await(() -> state.feedbacks.size() == 1);
        assertEquals("视频页偶尔黑屏", state.feedbacks.get(0).get("content"));
        assertEquals("12345678", state.feedbacks.get(0).get("contact"));
        // The form is cleared only after the backend has the entry, so this is awaited separately.
        await(() -> activity.editFeedbackSuggestion.getText().length() == 0);
    }

    @Test
    public void tooShortContentOrAnUnknownContactIsNotSent() throws Exception {
        // Content of two characters is refused with the suggestion hint, even with a valid
        // contact.
        submit("太短", "12345678");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.suggestion_edittext_hint),
                ShadowToast.getTextOfLatestToast());
        // Valid content with the contact "not a contact" is refused with the contact hint instead.
        submit("视频页偶尔黑屏", "not a contact");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.contact_content_hint),
                ShadowToast.getTextOfLatestToast());
        // The extra wait gives any request sent in spite of the toasts time to arrive before the
        // empty check.
        Thread.sleep(200);
        assertTrue(state.feedbacks.isEmpty());
    }
}
