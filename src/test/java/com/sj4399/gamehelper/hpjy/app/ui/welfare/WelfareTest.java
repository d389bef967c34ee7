/*
 * Tests the welfare screens: sign-in, task rewards, the coin bill, the activity centre and gift
 * codes. Each runs against a FundStoreTesting backend whose BackendState the test edits directly.
 * A test logs a user in (except the centre test), seeds the state it needs, starts the activity
 * and waits for text to appear. It then acts on a view and checks both the screen and the backend
 * user's coin field.
 */
package com.sj4399.gamehelper.hpjy.app.ui.welfare;

import static com.sj4399.gamehelper.hpjy.app.ui.FundStoreTesting.await;
import static com.sj4399.gamehelper.hpjy.app.ui.FundStoreTesting.shows;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.FundStoreTesting;
import com.sj4399.gamehelper.hpjy.app.ui.signin.SignInActivity;
import com.sj4399.gamehelper.hpjy.app.ui.task.TaskListActivity;
import com.sj4399.gamehelper.hpjy.app.ui.userbill.IncomeAndExpensesActivity;
import com.sj4399.gamehelper.hpjy.app.ui.userbill.income.IncomeFragment;
import com.sj4399.gamehelper.hpjy.app.ui.welfare.mine.MyGiftListActivity;

import java.time.LocalDate;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendState;

@RunWith(RobolectricTestRunner.class)
public class WelfareTest {
    /**
     * New per test, so backend state never carries over between tests.
     */
    private FundStoreTesting testing;

    @Before
    public void setUp() throws Exception {
        testing = new FundStoreTesting();
    }

    @After
    public void tearDown() throws Exception {
        testing.stop();
    }

    /**
     * Finds the shared list view and lays it out at 1080x5000. measure(0, 0) passes UNSPECIFIED
     * specs. RecyclerView only binds view holders during layout, so without this
     * findViewHolderForAdapterPosition would return null.
     */
    private static RecyclerView list(View root) {
        RecyclerView list = root.findViewById(com.sj4399.android.sword.R.id.recyler_comm_list_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /** J19: a sign-in pays the day's coins and shows the streak. */
    @Test
    public void signInPaysTheDaysCoins() throws Exception {
        // The user is created with 0 passed in. After one sign-in, coin must be exactly 5.
        BackendState.User user = testing.login("7201", 0);
        SignInActivity signIn = FundStoreTesting.start(SignInActivity.class);
        await(() -> shows(signIn, "签到领5助币"));
        TextView button = signIn.findViewById(R.id.sign_in_signin_btn_header);
        button.performClick();
        await(() -> shows(signIn, "明天再来领+5助币"));
        assertEquals(5, user.coin);
        assertEquals(false, button.isEnabled());
        assertEquals(true, shows(signIn, "已连续签到\u00a01\u00a0天"));
    }

    /** J19: a second sign-in the same day is refused, and the screen catches up. */
    @Test
    public void secondSignInIsRefused() throws Exception {
        BackendState.User user = testing.login("7202", 0);
        SignInActivity signIn = FundStoreTesting.start(SignInActivity.class);
        await(() -> shows(signIn, "签到领5助币"));
        // Today is recorded as signed in only after the screen has shown the sign-in button, so
        // the screen still offers the button and the server must refuse it. computeIfAbsent
        // creates the user's set on first use.
        testing.state.signIns.computeIfAbsent(user.uid, uid -> new HashSet<>()).add(LocalDate.now());
        signIn.findViewById(R.id.sign_in_signin_btn_header).performClick();
        // The refusal arrives as a toast, after which the header text must switch to the signed-in
        // state. The coin must stay 0.
        await(() -> "今天已经签到过了，明天再来吧".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> shows(signIn, "明天再来领+5助币"));
        assertEquals(0, user.coin);
    }

    /** J20: a done task's coins are claimed once. */
    @Test
    public void taskRewardIsClaimedOnce() throws Exception {
        BackendState.User user = testing.loginWithStoreInfo("7203", 0);
        // Puts 100 into the user's set in tasks before the list loads, so a reward shows as
        // claimable.
        testing.state.tasks.computeIfAbsent(user.uid, uid -> new HashSet<>()).add(100);
        TaskListActivity tasks = FundStoreTesting.start(TaskListActivity.class);
        await(() -> shows(tasks, "打开游戏") && shows(tasks, "领取"));
        View openGame = null;
        // Scans the touchable views under the content frame and keeps the last one whose texts
        // include the task name. If none matches, openGame stays null and the click below throws.
        for (View row : tasks.getWindow().getDecorView().findViewById(R.id.flayout_content).getTouchables()) {
            if (FundStoreTesting.texts(row).contains("打开游戏")) {
                openGame = row;
            }
        }
        openGame.performClick();
        await(() -> shows(tasks, "已领取"));
        // One claim pays 10 coins.
        assertEquals(10, user.coin);
        // The row is looked up again rather than reused, so the second click goes to the view now
        // in the layout.
        openGame = null;
        for (View row : tasks.getWindow().getDecorView().findViewById(R.id.flayout_content).getTouchables()) {
            if (FundStoreTesting.texts(row).contains("打开游戏")) {
                openGame = row;
            }
        }
        openGame.performClick();
        // A second claim only shows a toast, and coin stays 10.
        assertEquals("奖励已领取", ShadowToast.getTextOfLatestToast());
        assertEquals(10, user.coin);
    }

    /** J21: the bill lists coin income page after page. */
    @Test
    public void billListsIncomePageAfterPage() throws Exception {
        BackendState.User user = testing.login("7204", 0);
        // Twelve records paying 1 to 12 coins, each with a later time than the one before.
        for (int day = 1; day <= 12; day++) {
            BackendState.CoinRecord record = new BackendState.CoinRecord();
            record.uid = user.uid;
            record.title = "签到第" + day + "天";
            record.coin = day;
            record.time = 1700000000L + day;
            testing.state.coinRecords.add(record);
        }
        IncomeAndExpensesActivity bill = FundStoreTesting.start(IncomeAndExpensesActivity.class);
        // The test waits for the last record, day 12, to appear.
        await(() -> shows(bill, "签到第12天"));
        IncomeFragment income = null;
        // Picks the IncomeFragment out of the activity's fragments; if several match, the last one
        // is kept.
        for (Fragment fragment : bill.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IncomeFragment) {
                income = (IncomeFragment) fragment;
            }
        }
        RecyclerView list = list(income.getView());
        // The first load gives 11 adapter items for 12 records. onLoadMore(true) must bring the
        // count to 12.
        assertEquals(11, list.getAdapter().getItemCount());
        income.onLoadMore(true);
        await(() -> list.getAdapter().getItemCount() == 12);
    }

    /** J22: the activity centre lists activities; one is opened as a web page. */
    @Test
    public void activityCentreOpensAnActivity() throws Exception {
        WelfareCenterActivity centre = FundStoreTesting.start(WelfareCenterActivity.class);
        await(() -> shows(centre, "周末登录送助币"));
        RecyclerView list = list(centre.getWindow().getDecorView());
        // The centre lists both running and ended activities.
        assertEquals(true, shows(centre, "进行中") && shows(centre, "已结束"));
        // The first row opens the "web" route, with the activity's page passed as the "url" extra.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("web", opened.getData().getHost());
        assertEquals("http://app.example/activity/1.html", opened.getStringExtra("url"));
    }

    /** J23: my gift codes, copied to the clipboard. */
    @Test
    public void giftCodeIsCopied() throws Exception {
        testing.login("7205", 0);
        Activity gifts = FundStoreTesting.start(MyGiftListActivity.class);
        await(() -> shows(gifts, "周年庆礼包"));
        list(gifts.getWindow().getDecorView()).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.btn_mygift_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) gifts.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied code must be exactly this string, which ends with the uid 7205.
        assertEquals("HPJY8017205", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
