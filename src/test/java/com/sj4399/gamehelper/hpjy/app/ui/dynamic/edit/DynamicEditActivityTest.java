/*
 * Drives the post editor. One test walks the picture picker through both the picker screen and the
 * platform's content request, adds an @ friend over the RxBus, sends the post, and checks the
 * stored post and the published event. The other tests check that text made only of a topic is
 * refused, and how deleting a single hash changes the text.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.edit;

import static com.sj4399.gamehelper.hpjy.app.ui.dynamic.FeedTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.FeedTestSupport;
import com.sj4399.gamehelper.hpjy.data.model.contact.ContactEntity;
import com.sj4399.gamehelper.hpjy.event.ContactsEvent;
import com.sj4399.gamehelper.hpjy.event.DynamicPublishedEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Subscription;

import standin.BackendState;

/** J8: writing and publishing a post with pictures and @ friends. */
@RunWith(RobolectricTestRunner.class)
public class DynamicEditActivityTest {
    private FeedTestSupport feed;

    @Before
    public void setUp() throws Exception {
        feed = FeedTestSupport.start();
    }

    @After
    public void tearDown() throws Exception {
        feed.stop();
    }

    private DynamicEditActivity open() {
        return feed.launch(DynamicEditActivity.class, new Intent(RuntimeEnvironment.getApplication(), DynamicEditActivity.class));
    }

    @Test
    public void aPostWithAPickedPictureIsPublished() throws Exception {
        feed.signIn("1001", "发帖人");
        AtomicBoolean published = new AtomicBoolean();
        // Subscribes before the editor opens so the published event cannot be missed. It
        // unsubscribes only after the event has arrived.
        Subscription subscription = RxBus.getInstance().toObservable(DynamicPublishedEvent.class)
                .subscribe(event -> published.set(true));
        DynamicEditActivity editor = open();

        editor.findViewById(R.id.image_btn_picture).performClick();
        // The editor asks for a result from the picker screen, and the test launches that intent
        // itself. The test then answers the picker's ACTION_GET_CONTENT request with a file URI
        // and passes the picker's result code and intent back to the editor.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        BoxingActivity picker = feed.launch(BoxingActivity.class, pick);
        Intent platformPick = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, platformPick.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        shadowOf(picker).receiveResult(platformPick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(picker.isFinishing());
        shadowOf(editor).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The picture tip shows how many pictures are picked, so 1 confirms the editor took in the
        // result before sending.
        assertEquals("1", ((TextView) editor.findViewById(R.id.text_remind_picture_tip)).getText().toString());

        ContactEntity friend = new ContactEntity();
        friend.uid = "9002";
        friend.nick = "Lily";
        // The friend list arrives as a ContactsEvent on the RxBus. Its uid 9002 is expected later
        // in the post's at list.
        RxBus.getInstance().post(new ContactsEvent(new ArrayList<>(Collections.singletonList(friend))));
        ((TextView) editor.findViewById(R.id.edit_content_dynamic)).setText("第一条动态");
        editor.findViewById(R.id.text_dynamic_btn_send).performClick();

        await(() -> feed.state.posts.stream().anyMatch(p -> p.uid.equals("1001")));
        BackendState.Post post = feed.state.posts.stream().filter(p -> p.uid.equals("1001")).findFirst().get();
        assertEquals("第一条动态", post.content);
        assertEquals(1, post.pics.size());
        assertEquals(Collections.singletonList("9002"), post.at);
        await(published::get);
        subscription.unsubscribe();
        // After a successful publish the editor finishes itself.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void textOfOnlyTopicsIsNotSent() throws Exception {
        feed.signIn("1002", "发帖人");
        // The extras fill the content with only the topic "#落地成盒#". Sending should therefore just
        // show a toast, and no post by 1002 should reach the backend.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicEditActivity.class)
                .putExtra("create_topic", true).putExtra("team_team_dynamic_explain", "#落地成盒#");
        DynamicEditActivity editor = feed.launch(DynamicEditActivity.class, intent);

        editor.findViewById(R.id.text_dynamic_btn_send).performClick();

        assertEquals("不能只发送话题", ShadowToast.getTextOfLatestToast());
        assertTrue(feed.state.posts.stream().noneMatch(p -> p.uid.equals("1002")));
    }

    @Test
    public void deletingAHashInPlainTextRemovesOnlyThatHash() {
        feed.signIn("1003", "发帖人");
        DynamicEditActivity editor = open();
        EditText content = editor.findViewById(R.id.edit_content_dynamic);

        content.setText("说#明#好");
        // In "说#明#好", index 3 is the second #. Deleting the range 3 to 4 leaves the first # and 明
        // alone, which gives "说#明好".
        content.getText().delete(3, 4);

        assertEquals("说#明好", content.getText().toString());
    }
}
