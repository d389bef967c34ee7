/*
 * Robolectric tests for the store screens: the exchange goods list and detail, exchanges and their
 * refusals, the user's exchanges and delivery address, and the coin draws with their past results
 * and tickets. Each test gets a fresh FundStoreTesting in setUp, which tearDown stops, and its
 * backend state is read or seeded directly through testing.state. Tests that need a signed-in user
 * go through customer, which logs in with a coin balance and waits until UserManager's cached
 * store info agrees before any screen opens. The list, row and dialog helpers force a layout and
 * poll for fragments, so tests can click rows and dialog buttons without a real frame loop.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store;

import static com.sj4399.gamehelper.hpjy.app.ui.FundStoreTesting.await;
import static com.sj4399.gamehelper.hpjy.app.ui.FundStoreTesting.shows;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.sj4399.android.sword.R;
import com.sj4399.gamehelper.hpjy.app.ui.FundStoreTesting;
import com.sj4399.gamehelper.hpjy.app.ui.store.exchange.detail.ExchangeDetailActivity;
import com.sj4399.gamehelper.hpjy.app.ui.store.exchange.list.ExchangeCenterActivity;
import com.sj4399.gamehelper.hpjy.app.ui.store.exchange.mine.MyExchangeActivity;
import com.sj4399.gamehelper.hpjy.app.ui.store.treasure.detail.PastTreasureDetailActivity;
import com.sj4399.gamehelper.hpjy.app.ui.store.treasure.detail.TreasureDetailActivity;
import com.sj4399.gamehelper.hpjy.app.ui.store.treasure.list.CoinTreasureActivity;
import com.sj4399.gamehelper.hpjy.app.ui.store.treasure.mine.MyTreasureActivity;
import com.sj4399.gamehelper.hpjy.app.ui.store.treasure.past.PastTreasureActivity;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.AppApi;
import standin.BackendState;
import standin.Response;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * Owns the backend state and server for one test; recreated before each test and stopped after
     * it, so no user, exchange or draw leaks between tests.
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

    /** J10: the goods list shows each item's price and stock; a tap opens its detail. */
    @Test
    public void goodsListAndDetail() throws Exception {
        // No user is signed in, so this only checks what the list and detail show to anyone.
        ExchangeCenterActivity center = FundStoreTesting.start(ExchangeCenterActivity.class);
        await(() -> shows(center, "游戏周边徽章"));
        assert shows(center, "300助币") && shows(center, "剩余5件");

        // Position 1 is tapped rather than 0, so the badge row is taken to sit one place after the
        // list's first adapter item.
        row(center, 1).performClick();
        Activity detail = FundStoreTesting.startNext();
        assertEquals(ExchangeDetailActivity.class, detail.getClass());
        await(() -> shows(detail, "游戏周边纪念徽章一枚"));
    }

    /**
     * Robolectric does not lay out views by itself, so the list is measured and then laid out 5000
     * pixels tall. Without this, findViewHolderForAdapterPosition returns null for rows that were
     * never bound. The height keeps every seeded row on screen at once.
     */
    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyler_comm_list_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /**
     * Throws NullPointerException if the position has no bound holder, for example when the data
     * has not arrived yet. Callers therefore await visible text before asking for a row.
     */
    private static View row(Activity activity, int position) {
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Polls until a fragment with this tag is added, then casts it. Dialogs are shown
     * asynchronously, so reading the tag right after the click could give null. The empty tag used
     * by the draw sheet works the same way.
     */
    private static DialogFragment dialog(FragmentActivity host, String tag) throws InterruptedException {
        await(() -> host.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Sets up the backend user first, then makes UserManager fetch store info and waits until the
     * cached coin count equals the seeded one. For example, customer("7101", 500, "10086") returns
     * only once the app sees 500 coins. A null qq leaves the address without that entry, which is
     * what the refusal and address tests need.
     */
    private BackendState.User customer(String uid, int coins, String qq) throws InterruptedException {
        BackendState.User user = testing.login(uid, coins);
        if (qq != null) {
            user.address.put("qq", qq);
        }
        UserManager.getInstance().refreshStoreInfo();
        await(() -> UserManager.getInstance().getUserStoreInfo() != null
                && UserManager.getInstance().getUserStoreInfo().coin == coins);
        return user;
    }

    /**
     * Both detail screens read the item to show from the "id" extra.
     */
    private static Intent withId(Class<?> screen, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("id", id);
        return intent;
    }

    /** J11: an exchange, confirmed, spends the item's coins and takes one from its stock. */
    @Test
    public void exchangeSpendsCoinsAndStock() throws Exception {
        // 500 coins minus the 300 the exchange costs should leave 200, and the item's stock should
        // go from 5 to 4.
        BackendState.User user = customer("7101", 500, "10086");
        ExchangeDetailActivity detail = FundStoreTesting.start(ExchangeDetailActivity.class,
                withId(ExchangeDetailActivity.class, "502"));
        await(() -> shows(detail, "剩余5件"));
        detail.findViewById(com.sj4399.gamehelper.hpjy.R.id.btn_exchange_detail_goods_convert).performClick();
        // The convert button only opens a confirmation; the exchange is requested when the
        // dialog's sure button is clicked.
        dialog(detail, "common_confirm").getView().findViewById(com.sj4399.gamehelper.hpjy.R.id.btn_dialog_comm_sure)
                .performClick();
        // The stock text on screen changing is the signal that the request finished. The balance
        // and the recorded exchange are checked only after it.
        await(() -> shows(detail, "剩余4件"));
        assertEquals(200, user.coin);
        // The exchange carries the qq entry the customer was seeded with.
        assertEquals("10086", testing.state.exchanges.get(0).qq);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
    }

    /** J11: sold out, no QQ to send to, too few coins: each stops the exchange before it is asked for. */
    @Test
    public void exchangeRefusals() throws Exception {
        // With 100 coins and no qq entry, the row-1 item cannot be bought, first for the missing
        // address and then for the balance.
        BackendState.User user = customer("7102", 100, null);
        ExchangeCenterActivity center = FundStoreTesting.start(ExchangeCenterActivity.class);
        await(() -> shows(center, "限定头像框"));
        // Row 2 is the sold-out item, and it is refused locally with a toast and no dialog.
        row(center, 2).findViewById(com.sj4399.gamehelper.hpjy.R.id.text_exchangelist_item_exhange).performClick();
        assertEquals("商品已兑完", ShadowToast.getTextOfLatestToast());
        // With no qq entry on file, the first tap opens the address dialog instead of a
        // confirmation. It is dismissed unfilled.
        row(center, 1).findViewById(com.sj4399.gamehelper.hpjy.R.id.text_exchangelist_item_exhange).performClick();
        dialog(center, "address").dismiss();
        user.address.put("qq", "10086");
        // The qq entry is added on the backend and then pulled into UserManager. Until the cached
        // address shows it, the next tap would open the address dialog again.
        UserManager.getInstance().refreshStoreInfo();
        await(() -> "10086".equals(UserManager.getInstance().getUserStoreInfo().address.qq));
        row(center, 1).findViewById(com.sj4399.gamehelper.hpjy.R.id.text_exchangelist_item_exhange).performClick();
        // Waiting for the single-button dialog, with no exchange recorded and 100 coins left,
        // shows the balance check stopped the request.
        dialog(center, "single_confirm");
        assertEquals(0, testing.state.exchanges.size());
        assertEquals(100, user.coin);
    }

    /** J12: my exchanges, each with its state. */
    @Test
    public void myExchangesListed() throws Exception {
        BackendState.User user = customer("7103", 0, "10086");
        BackendState.Exchange exchange = new BackendState.Exchange();
        exchange.id = "9";
        exchange.uid = user.uid;
        exchange.goodsId = "502";
        exchange.amount = 300;
        // The backend keeps exchange times in seconds, so milliseconds are divided by 1000.
        exchange.time = System.currentTimeMillis() / 1000;
        testing.state.exchanges.add(exchange);
        MyExchangeActivity mine = FundStoreTesting.start(MyExchangeActivity.class);
        await(() -> shows(mine, "游戏周边徽章"));
        assertEquals(true, shows(mine, "价格:300 助币") && shows(mine, "待填写"));
    }

    /** J13: the delivery QQ is kept, and exchanges waiting for one are sent to it. */
    @Test
    public void receiptQqIsKept() throws Exception {
        // No qq entry, so the address dialog opens empty.
        BackendState.User user = customer("7104", 0, null);
        MyExchangeActivity mine = FundStoreTesting.start(MyExchangeActivity.class);
        mine.findViewById(com.sj4399.gamehelper.hpjy.R.id.text_titlebar_right_address).performClick();
        View form = dialog(mine, "address").getView();
        EditText qq = form.findViewById(com.sj4399.gamehelper.hpjy.R.id.edit_dialog_receipt_qq);
        qq.setText("0123");
        form.findViewById(com.sj4399.gamehelper.hpjy.R.id.btn_dialog_receipt_submit).performClick();
        // "0123" is rejected by the form itself, and the rejection shows as the field's error. The
        // assertion reads that error as a string.
        assertEquals("请输入正确的QQ号", String.valueOf(qq.getError()));
        qq.setText("10086005");
        // The second submit of the same button goes through tapAgain instead of performClick.
        FundStoreTesting.tapAgain(form.findViewById(com.sj4399.gamehelper.hpjy.R.id.btn_dialog_receipt_submit));
        // The new entry must reach both the backend address map and UserManager's cached store
        // info.
        await(() -> "10086005".equals(user.address.get("qq")));
        await(() -> "10086005".equals(UserManager.getInstance().getUserStoreInfo().address.qq));
    }

    /** J14: a page of past draws that failed to load is asked for again at the next scroll to the end, then shown. */
    @Test
    public void failedNextPageIsAskedForAgain() throws Exception {
        // The past-draw seed is padded to twelve entries by copying its first one, so the list
        // needs a second page.
        JsonArray seeded = testing.state.array("treasures_past");
        while (seeded.size() < 12) {
            seeded.add(seeded.get(0).deepCopy());
        }
        AppApi api = new AppApi(testing.state);
        AtomicInteger pageTwoAsks = new AtomicInteger();
        // Only TreasurePast requests for page 2 answer 500, and only the first time. Because &&
        // stops early, the counter counts just page-two requests: page 1, which is also the
        // default when no page is sent, never moves it. The first page-two ask fails, and every
        // later one is served by the normal AppApi.
        testing.server.host("app-api.example", request -> request.path.endsWith("TreasurePast")
                && request.intParam("page", 1) == 2 && pageTwoAsks.incrementAndGet() == 1
                ? Response.text(500, "text/plain", "busy") : api.handle(request));
        PastTreasureActivity past = FundStoreTesting.start(PastTreasureActivity.class);
        await(() -> shows(past, "游戏手柄"));
        RecyclerView list = past.findViewById(R.id.recyler_comm_list_view);
        // Twelve seeded entries leave the adapter at 11 items after the first page and at 12 once
        // page two arrives.
        assertEquals(11, list.getAdapter().getItemCount());
        dragUp(list);
        await(() -> pageTwoAsks.get() == 1);
        // A single drag after the failure is not assumed to be enough. The loop keeps dragging
        // until a second page-two request is seen.
        await(() -> {
            dragUp(list);
            return pageTwoAsks.get() == 2;
        });
        await(() -> list.getAdapter().getItemCount() == 12);
    }

    /** A finger drags the list up in small steps to past its end, rests, and lets go. */
    private static void dragUp(View list) {
        // All events share one down time. A finger goes down at y=300 and then moves 50 px every
        // 20 ms for 40 steps, reaching -1700 at 800 ms. A final move repeats that spot at 2000 ms,
        // so the finger rests before it lifts.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        for (int step = 1; step <= 40; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * step, MotionEvent.ACTION_MOVE, 10, 300 - 50 * step, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 10, -1700, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, -1700, 0));
    }

    /** J14: draws with their tickets sold, and past draws with their winner. */
    @Test
    public void treasureDrawsAndPastDraws() throws Exception {
        // No user is signed in, so the draw list shows tickets sold against the total, "0 / 3".
        CoinTreasureActivity treasures = FundStoreTesting.start(CoinTreasureActivity.class);
        await(() -> shows(treasures, "定制鼠标垫"));
        assertEquals(true, shows(treasures, "0 / 3"));
        // Row 2's first past-winner image opens that past draw's detail.
        row(treasures, 2).findViewById(com.sj4399.gamehelper.hpjy.R.id.sdv_treasure_past_1).performClick();
        Activity past = FundStoreTesting.startNext();
        assertEquals(PastTreasureDetailActivity.class, past.getClass());
        await(() -> shows(past, "幸运号码 : 10000088"));
    }

    /** The past draws lift their loading cover and list their rows. */
    @Test
    public void pastDrawsListed() throws Exception {
        // Checks only that the first page's rows appear, with no server failure injected.
        Activity past = FundStoreTesting.start(PastTreasureActivity.class);
        await(() -> shows(past, "游戏手柄"));
    }

    /** J15: N tickets of a draw cost coin x N and give N numbers. */
    @Test
    public void joiningADrawBuysTickets() throws Exception {
        BackendState.User user = customer("7105", 100, "10086");
        TreasureDetailActivity detail = FundStoreTesting.start(TreasureDetailActivity.class,
                withId(TreasureDetailActivity.class, "602"));
        // This message shows when the user holds no tickets in draw 602, so buying starts from
        // none.
        await(() -> shows(detail, "您还没有参与本期夺宝"));
        detail.findViewById(com.sj4399.gamehelper.hpjy.R.id.btn_exchange_detail_goods_convert).performClick();
        // The ticket sheet is shown with an empty fragment tag.
        View sheet = dialog(detail, "").getView();
        // The totals asserted here fit 5 coins a ticket. Three plus taps reach 15 coins, one minus
        // leaves 2 tickets, 100 coins drop to 90, and the toast reports two numbers.
        for (int i = 0; i < 3; i++) {
            sheet.findViewById(com.sj4399.gamehelper.hpjy.R.id.img_dialog_treasure_plus).performClick();
        }
        assertEquals(true, FundStoreTesting.texts(sheet).contains("需要15助币"));
        sheet.findViewById(com.sj4399.gamehelper.hpjy.R.id.img_dialog_treasure_minus).performClick();
        sheet.findViewById(com.sj4399.gamehelper.hpjy.R.id.btn_dialog_comm_sure).performClick();
        // One of the new ticket numbers appearing on the detail marks the purchase as done.
        await(() -> shows(detail, "10000002"));
        assertEquals(90, user.coin);
        assertEquals("夺宝成功，获得2个夺宝号码", ShadowToast.getTextOfLatestToast());
    }

    /** J16: the draws I joined, with how many numbers I hold. */
    @Test
    public void myTreasureTickets() throws Exception {
        BackendState.User user = customer("7106", 0, "10086");
        BackendState.Draw draw = new BackendState.Draw();
        draw.id = "9";
        draw.uid = user.uid;
        draw.treasureId = "601";
        // Three numbers in the seeded draw, which the list reports as its count.
        draw.numbers.addAll(Arrays.asList("10000001", "10000002", "10000003"));
        testing.state.draws.add(draw);
        MyTreasureActivity mine = FundStoreTesting.start(MyTreasureActivity.class);
        await(() -> shows(mine, "Q币50元"));
        assertEquals(true, shows(mine, "夺宝号码: 3个") && shows(mine, "待揭晓"));
    }
}
