/*
 * Exercises the emoji library under Robolectric against the shared EmojiManager singleton, which
 * setup rebuilds before every test and waits on until its images are decoded. The tests drive the
 * board fragment's category tabs and grid, which insert and delete emoji as spans in an
 * EmojiEditText. They also cover the conversion between emoji characters and their hex code text,
 * and the input filters. The last test checks InputManagerHelper resizing a content view when the
 * visible window shrinks. Every test reaches the manager through getInstance, so each depends on
 * setup having run first.
 */
package com.a4399.library_emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.a4399.library_emoji.emotionkeyboardview.EmotionKeyboard;
import com.a4399.library_emoji.fragment.EmotionBoardFragment;
import com.a4399.library_emoji.helper.InputManagerHelper;
import com.a4399.library_emoji.provider.EmojiManager;
import com.a4399.library_emoji.provider.emoji.EmojiCategory;
import com.a4399.library_emoji.provider.local.LocalEmojiProvider;
import com.a4399.library_emoji.utils.GlobalOnItemClickManagerUtils;
import com.a4399.library_emoji.utils.Util;
import com.a4399.library_emoji.widget.EmojiEditText;
import com.a4399.library_emoji.widget.EmojiSpan;
import com.a4399.library_emoji.widget.EmojiTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EmojiKeyboardTest {

    /** Builds the manager on the local provider (images from the placeholder drawables) and waits for them. */
    @Before
    public void buildManager() throws InterruptedException {
        // Because this runs before each test, every test starts from a freshly built manager with
        // the local provider's categories, whatever order the tests run in.
        EmojiManager.Builder.create().setConfig(2).setEmojiProvider(new LocalEmojiProvider())
                .build(RuntimeEnvironment.getApplication());
        // The bitmap can still be null right after build, so this polls one emoji up to 500 times,
        // 10 ms apart, capping the wait at about five seconds plus looper work. This single code
        // point serves as the readiness check for the whole provider.
        for (int i = 0; i < 500 && EmojiManager.getInstance().getEmojisDataByUnicode(0x1f611).getBitmap() == null; i++) {
            // Idling the main looper lets work posted back to the main thread run, which sleeping
            // alone would leave queued.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails in setup rather than letting later span assertions fail on a null bitmap.
        assertNotNull(EmojiManager.getInstance().getEmojisDataByUnicode(0x1f611).getBitmap());
    }

    @Test
    public void boardShowsEachCategoryAndTapsInsertAndDeleteWholeEmoji() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        EmojiEditText input = new EmojiEditText(activity, null);
        // The board fragment is added into this frame by id, so the frame needs a generated one.
        FrameLayout boardFrame = new FrameLayout(activity);
        boardFrame.setId(View.generateViewId());
        root.addView(input);
        root.addView(boardFrame);
        activity.setContentView(root);
        // Item clicks in the board grid insert into, or delete from, the field attached here.
        GlobalOnItemClickManagerUtils.getInstance().attachToEditText(input);
        // commitNow builds the fragment's view synchronously, so the grid and tab bar can be
        // looked up on the next line.
        activity.getSupportFragmentManager().beginTransaction()
                .add(boardFrame.getId(), EmotionBoardFragment.newInstance(EmotionBoardFragment.class, new Bundle()))
                .commitNow();

        GridView grid = activity.findViewById(R.id.emoji_grid);
        LinearLayout tabs = activity.findViewById(R.id.emoji_category_bar);
        EmojiCategory[] categories = EmojiManager.getInstance().getCategories();
        // One tab per category, in the manager's order; the loop below relies on tab i matching
        // categories[i].
        assertEquals(categories.length, tabs.getChildCount());
        List<String> tabNames = new ArrayList<>();
        for (int i = 0; i < categories.length; i++) {
            tabNames.add(((TextView) tabs.getChildAt(i)).getText().toString());
            tabs.getChildAt(i).performClick();
            // Each page holds the category's emoji plus one trailing cell that the delete step
            // below uses. For example, a category of 20 emoji gives 21 adapter items.
            assertEquals(categories[i].getEmojis().length + 1, grid.getAdapter().getCount());
            for (int j = 0; j < categories[i].getEmojis().length; j++) {
                assertEquals(categories[i].getEmojis()[j], grid.getAdapter().getItem(j));
            }
        }

        // each category of the local provider has one tab
        assertEquals(Arrays.asList("default", "nature", "life", "city"), tabNames);

        // Back to the first category so grid positions 0 and 1 map to known emoji.
        tabs.getChildAt(0).performClick();
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        Editable text = input.getText();
        // The editable stores each emoji as its code text, here two codes with no separator, while
        // spans draw the images over them.
        assertEquals("0x1f6000x1f603", text.toString());
        EmojiSpan[] spans = text.getSpans(0, text.length(), EmojiSpan.class);
        assertEquals(2, spans.length);
        // The span's drawable carries the bitmap loaded in setup, which is why setup waits for it.
        assertNotNull(((BitmapDrawable) spans[0].getDrawable()).getBitmap());

        // The last adapter position is the delete cell; one tap removes the whole last code, seven
        // characters, not a single character.
        int delete = grid.getAdapter().getCount() - 1;
        grid.performItemClick(null, delete, delete);
        assertEquals("0x1f600", text.toString());
    }

    @Test
    public void emojiTurnIntoCodesAndCodesShowAsImages() {
        // toString replaces each emoji with its code text and keeps other characters, giving one
        // CJK character followed by one code.
        String coded = EmojiManager.getInstance().toString("好😀");
        assertEquals("好0x1f600", coded);

        EmojiTextView view = new EmojiTextView(RuntimeEnvironment.getApplication(), null);
        // setText on an EmojiTextView turns code text back into an EmojiSpan.
        view.setText(coded);
        Spanned shown = (Spanned) view.getText();
        EmojiSpan[] spans = shown.getSpans(0, shown.length(), EmojiSpan.class);
        assertEquals(1, spans.length);
        // The span covers exactly the code text: it starts at 1, after the one-character prefix,
        // and ends at 8, the full length (1 + 7).
        assertEquals(1, shown.getSpanStart(spans[0]));
        assertEquals(coded.length(), shown.getSpanEnd(spans[0]));
    }

    @Test
    public void aRepeatedEmojiAndTheOneAfterItAllTurnIntoCodes() {
        // Guards runs of emoji: both copies of the repeated emoji and the one after them are each
        // converted, giving three consecutive codes.
        assertEquals("0x1f6000x1f6000x1f603", EmojiManager.getInstance().toString("😀😀😃"));
    }

    @Test
    public void filtersDropUnknownEmojiAndCountWideCharactersTwice() {
        Context context = RuntimeEnvironment.getApplication();
        // canInputEmoji keeps letters and emoji the manager knows and drops the middle emoji.
        assertEquals("a😀", EmojiManager.getInstance().canInputEmoji("a🙂😀"));
        EditText input = new EditText(context);
        // The emoji filter applies the same rule at input time, so the second append adds nothing
        // and the text stays as after the first.
        input.setFilters(new InputFilter[]{Util.getEmojiFilter()});
        input.append("好😀");
        input.append("🙂");
        assertEquals("好😀", input.getText().toString());

        EditText nick = new EditText(context);
        // The nick filter counts wide characters twice. 'a' and 'b' give 2 and the first CJK
        // character brings the count to 4. The next CJK character would make 6, over the limit of
        // 5, so input is cut before it and 'c' never arrives.
        nick.setFilters(new InputFilter[]{Util.getNickLengthFilter(5)});
        nick.setText("ab中文c");
        assertEquals("ab中", nick.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void inputBarStaysAboveKeyboardAndItsHeightIsRemembered() {
        // The qualifiers on this test fix screen size and density, so the screen height and status
        // bar size are deterministic.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int screen = InputManagerHelper.getScreenHeight(activity);
        // A one-element array, so the anonymous subclass below can read a value the test changes
        // later.
        final int[] visibleBottom = {screen};
        // The visible frame's bottom is read from visibleBottom, so changing that element
        // simulates the keyboard opening and closing.
        FrameLayout root = new FrameLayout(activity) {
            @Override
            public void getWindowVisibleDisplayFrame(Rect frame) {
                frame.set(0, 0, getWidth(), visibleBottom[0]);
            }
        };
        FrameLayout board = new FrameLayout(activity);
        board.setVisibility(View.GONE);
        // The board starts hidden with zero height; the emotion keyboard sets its real height at
        // the end.
        root.addView(board, new FrameLayout.LayoutParams(-1, 0));
        activity.setContentView(root);
        // The helper's expected root height excludes the status bar, so its size is read from the
        // platform's status_bar_height dimension.
        int statusBar = activity.getResources().getDimensionPixelOffset(
                activity.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        final List<Boolean> shown = new ArrayList<>();
        // The listener appends each shown or hidden change to the list, in order.
        InputManagerHelper.attachToActivity(activity).bind(root, shown::add);

        // Shrinks the visible area by 800 px, which the helper reads as an 800 px keyboard.
        visibleBottom[0] = screen - 800;
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        // Advances the main looper 10 ms so work the helper posts can run before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        // Root height equals the visible bottom minus the status bar: screen - 800 - statusBar.
        assertEquals(screen - 800 - statusBar, root.getLayoutParams().height);
        // The keyboard height is saved in the EmotionKeyboard preferences file, which the board
        // step at the end reads back.
        assertEquals(800, activity.getSharedPreferences("EmotionKeyboard", Context.MODE_PRIVATE)
                .getInt("soft_input_height", 0));

        visibleBottom[0] = screen;
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals(screen - statusBar, root.getLayoutParams().height);
        // Exactly two callbacks: true when the keyboard appeared, false when it closed.
        assertEquals(2, shown.size());
        assertTrue(shown.get(0) && !shown.get(1));

        // the emoji board opens at the keyboard's remembered height
        EmotionKeyboard.with(activity).setEmotionView(board).bindToContent(root).build().showOrHideLayout();
        // showOrHideLayout made the hidden board visible, and its height comes from the saved
        // preference, not from the zero set earlier.
        assertEquals(View.VISIBLE, board.getVisibility());
        assertEquals(800, board.getLayoutParams().height);
    }
}
