/*
 * Runs SkinDetailActivity, opened by the deep link for skin 402, against the backend that
 * ContentTesting serves, with a user logged in at a set coin balance. openOfferedSkinWith first
 * waits for UserManager to fetch the store info, then waits until the page shows the skin, its
 * coin view and a price containing "500". The coin tests follow the user's balance and the
 * backend's exchanges list to check three cases: one exchange is charged, a second one on the same
 * day is refused, and too few coins never reach the server. The draw test taps a wheel cell and
 * advances the main looper until the winning dialog names a prize.
 */
package com.sj4399.gamehelper.hpjy.app.ui.skin;

import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.await;
import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.layout;
import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.open;
import static com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.content.ContentTesting;
import com.sj4399.gamehelper.hpjy.app.ui.content.Dialogs;
import com.sj4399.gamehelper.hpjy.app.ui.lottery.SkinWinningDialog;
import com.sj4399.gamehelper.hpjy.app.ui.skin.detail.SkinDetailActivity;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.BackendState;

@RunWith(RobolectricTestRunner.class)
public class SkinDetailActivityTest {
    private ContentTesting testing;

    @Before
    public void start() throws Exception {
        testing = ContentTesting.start();
    }

    @After
    public void stop() throws Exception {
        testing.stop();
    }

    /** A logged-in user with these coins whose store info the app has fetched, on the offered skin's page. */
    private SkinDetailActivity openOfferedSkinWith(BackendState.User user) throws Exception {
        // Store info is fetched in the background; waiting until it is not null ensures the page's
        // coin checks use it.
        UserManager.getInstance().refreshStoreInfo();
        await(() -> UserManager.getInstance().getUserStoreInfo() != null);
        SkinDetailActivity activity = open(SkinDetailActivity.class, "hpjy4399://skin_detail?id=402&title=雪地伪装服&position=0");
        // Polling with layout until the price text holds "500" ensures the exchange button acts on
        // loaded data.
        await(() -> {
            layout(activity);
            return shows(activity, "雪地伪装服") && activity.findViewById(R.id.hav_hero_skin_coin) != null
                    && String.valueOf(((android.widget.TextView) activity.findViewById(R.id.text_coin_detail_content)).getText()).contains("500");
        });
        return activity;
    }

    @Test
    public void exchangesTheOfferedSkinForCoins() throws Exception {
        // 600 coins cover the 500 price once, and 100 are left.
        BackendState.User user = testing.login("9201", 600);
        SkinDetailActivity activity = openOfferedSkinWith(user);

        activity.findViewById(R.id.text_skin_coin_exchange).performClick();
        await(() -> Dialogs.shown(activity, ConfirmDialogFragment.class) != null);
        Dialogs.tap(Dialogs.shown(activity, ConfirmDialogFragment.class), R.id.btn_dialog_comm_sure);

        // 600 − 500 = 100, so this balance shows that exactly one exchange was charged.
        await(() -> user.coin == 100);
        synchronized (testing.state) {
            assertEquals(1, testing.state.exchanges.size());
            // The backend records the coin exchange for skin 402 under the goods id
            // "skin-coin:402".
            assertEquals("skin-coin:402", testing.state.exchanges.get(0).goodsId);
        }
    }

    @Test
    public void secondCoinExchangeOfTheDayIsRefused() throws Exception {
        // 1200 coins would pay for two exchanges at 500, so only the per-day limit can stop the
        // second.
        BackendState.User user = testing.login("9203", 1200);
        SkinDetailActivity activity = openOfferedSkinWith(user);
        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.text_skin_coin_exchange).performClick();
            await(() -> Dialogs.shown(activity, ConfirmDialogFragment.class) != null);
            Dialogs.tap(Dialogs.shown(activity, ConfirmDialogFragment.class), R.id.btn_dialog_comm_sure);
            // After the first round the balance is 1200 − 500 = 700. In the second round this wait
            // is already met at once, so the refusal is awaited after the loop.
            await(() -> user.coin == 700);
            // the button takes one tap a second
            Thread.sleep(1100);
        }
        await(() -> "该帐号今天已经助币兑换一次了".equals(ShadowToast.getTextOfLatestToast()));
        // A balance still at 700 and a single recorded exchange show that the second request
        // charged nothing.
        assertEquals(700, user.coin);
        assertEquals(1, testing.state.exchanges.size());
    }

    @Test
    public void aDrawOnTheWheelShowsItsPrize() throws Exception {
        SkinDetailActivity activity = openOfferedSkinWith(testing.login("9204", 0));
        // the wheel is built with the skin's detail, which shows the skin section
        await(() -> activity.findViewById(R.id.llayout_hero_skin_detail).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.btn_hero_skin_detail_skin_lottery).performClick();
        // The wheel is in the latest dialog shown after the lottery button is tapped.
        ViewGroup wheel = ShadowDialog.getLatestDialog().findViewById(R.id.lottery_dialog_gridlayout);
        wheel.getChildAt(4).performClick();
        // the wheel turns on the main looper's clock
        for (int i = 0; i < 300 && Dialogs.shown(activity, SkinWinningDialog.class) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // If the loop ran out without the dialog, shown returns null here and the test fails on
        // the dereference.
        TextView prize = Dialogs.shown(activity, SkinWinningDialog.class).getView().findViewById(R.id.text_dialog_skin_winning_name);
        assertEquals("迷彩突击服", prize.getText().toString());
    }

    @Test
    public void tooFewCoinsAsksNothingOfTheServer() throws Exception {
        // 100 coins are below the 500 price.
        BackendState.User user = testing.login("9202", 100);
        SkinDetailActivity activity = openOfferedSkinWith(user);

        activity.findViewById(R.id.text_skin_coin_exchange).performClick();
        // The toast is read right after the click with no wait, so the check must happen during
        // the click itself.
        assertEquals(activity.getString(R.string.coin_not_enough), ShadowToast.getTextOfLatestToast());
        // No confirm dialog appeared and the balance is unchanged, so no exchange request was
        // made.
        assertTrue(Dialogs.shown(activity, ConfirmDialogFragment.class) == null);
        assertEquals(100, user.coin);
    }
}
