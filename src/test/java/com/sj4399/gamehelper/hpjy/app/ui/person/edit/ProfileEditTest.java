/*
 * Drives the profile-editing screens against the backend that PeopleTestSupport starts, with user
 * 2001 logged in and user 2002 registered, so the nickname 小红 is already taken. Each test builds
 * one screen through Robolectric, then either fills in a value and taps the shown 保存 button, or
 * picks a picture from the avatar popup. It then waits with await until the screen finishes or a
 * toast appears. Finally it checks the change on the backend's user record, and for the nickname
 * also on the entity UserManager has saved. The avatar test answers the gallery picker by handing
 * a picked file back as its activity result.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.edit;

import static com.sj4399.gamehelper.hpjy.app.ui.person.PeopleTestSupport.await;
import static com.sj4399.gamehelper.hpjy.app.ui.person.PeopleTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.person.PeopleTestSupport;
import com.sj4399.gamehelper.hpjy.app.ui.person.info.PersonInfoActivity;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.welfare.UserStoreInfoEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import standin.BackendState;

/** J26: editing one's profile (nickname through the forum, QQ, sex, avatar upload). */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
    /**
     * Started anew in each setUp and stopped in tearDown, which also ends the screens, the polling
     * and the login, so nothing of one test's UI or session reaches the next.
     */
    private PeopleTestSupport backend;
    /**
     * The backend's record of the logged-in user; tests read its fields after a save to see what
     * actually reached the backend.
     */
    private BackendState.User me;

    @Before
    public void setUp() throws Exception {
        backend = PeopleTestSupport.start();
        // The login happens before any screen is built, so each screen finds a saved user.
        // Registering 2002 as 小红 is what makes that nickname taken in aTakenNicknameIsRefused.
        me = backend.login("2001", "小明");
        backend.user("2002", "小红");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    private static void save(Activity activity) {
        // The save control is found by its shown text rather than by an id; if no shown TextView
        // reads 保存, withText returns null and the click throws a NullPointerException.
        withText(activity.getWindow().getDecorView(), "保存").performClick();
    }

    @Test
    public void aNewNicknameIsSavedOnTheForumAndTheApp() throws Exception {
        ModifyNickNameActivity activity = Robolectric.buildActivity(ModifyNickNameActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_personinfo_text)).setText("大明");
        save(activity);
        // Finishing is the screen's sign of a successful save. await idles the main looper up to
        // 3000 times with 10 ms sleeps, about 30 s, and then fails the test if the screen never
        // finishes.
        await(activity::isFinishing);
        assertEquals("大明", me.name);
        assertEquals("大明", UserManager.getInstance().getUserEntity().userName);
    }

    @Test
    public void aTakenNicknameIsRefused() throws Exception {
        ModifyNickNameActivity activity = Robolectric.buildActivity(ModifyNickNameActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_personinfo_text)).setText("小红");
        save(activity);
        // The refusal arrives asynchronously as a toast, so the test waits for it before checking
        // that the screen stayed open and the backend name is unchanged.
        await(() -> "昵称已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("小明", me.name);
    }

    @Test
    public void aQqNumberIsSaved() throws Exception {
        ModifyPersonQQActivity activity = Robolectric.buildActivity(ModifyPersonQQActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_personinfo_text)).setText("123456789");
        save(activity);
        await(activity::isFinishing);
        assertEquals("123456789", me.qq);
    }

    @Test
    public void theChosenSexIsSaved() throws Exception {
        // An empty store-info entity is saved before the sex screen is built. Tapping the woman
        // row is then expected to reach the backend as sex 2.
        UserManager.getInstance().saveStoreInfo(new UserStoreInfoEntity());
        ModifySexActivity activity = Robolectric.buildActivity(ModifySexActivity.class).setup().get();
        activity.findViewById(R.id.rlayout_modify_sex_woman).performClick();
        save(activity);
        await(activity::isFinishing);
        assertEquals(2, me.sex);
    }

    @Test
    public void aPickedPictureIsUploadedAsTheAvatar() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonInfoActivity activity = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        activity.findViewById(R.id.rlayout_personinfo_avatar).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.picture_popup_gallery).performClick();
        // The gallery entry starts a picker for a result. Its intent is kept both to answer it
        // below and, at the end, to check that the picker is a BoxingActivity.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picked picture is a small file written into the activity's cache directory. Its path
        // and length go into the BaseMedia list that is handed back under Boxing.EXTRA_RESULT with
        // RESULT_OK.
        File picture = new File(activity.getCacheDir(), "cropped_1.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        ArrayList<BaseMedia> picked = new ArrayList<>();
        picked.add(new BaseMedia(picture.getPath(), picture.length()));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, picked));
        // The upload counts as done once the backend's avatar version reaches 2. The success toast
        // is awaited separately, because it can show only after the backend has already changed.
        await(() -> me.avatarVersion == 2);
        await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(picker.getComponent().getClassName().endsWith("BoxingActivity"));
    }
}
