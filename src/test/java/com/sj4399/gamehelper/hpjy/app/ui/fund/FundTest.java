/*
 * Exercises the fund screens, one journey per test, under Robolectric. FundStoreTesting supplies
 * the backend state, the login helpers and activity launching. Each test shapes the backend user
 * first (score, energy, coins, prizes, tasks) and then starts a screen. It waits for a rendered
 * text that proves the data arrived, then asserts on both the UI and the backend objects that the
 * server changes in place. Dialogs are reached through their fragment tags and toasts through
 * ShadowToast's latest text, so each toast is read right after the action that should raise it.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund;

import static com.sj4399.gamehelper.hpjy.app.ui.FundStoreTesting.await;
import static com.sj4399.gamehelper.hpjy.app.ui.FundStoreTesting.shows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.widget.GridLayout;

import androidx.fragment.app.DialogFragment;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.FundStoreTesting;
import com.sj4399.gamehelper.hpjy.data.local.prefs.LotteryConfig;
import com.sj4399.gamehelper.hpjy.app.ui.fund.lastprize.LastPrizeActivity;
import com.sj4399.gamehelper.hpjy.app.ui.fund.ranking.FundRankingActivity;
import com.sj4399.gamehelper.hpjy.app.ui.fund.skinfund.record.PrizeRecordActivity;
import com.sj4399.gamehelper.hpjy.app.ui.fund.skinfund.record.PrizeRecordFragment;
import com.sj4399.gamehelper.hpjy.app.ui.fund.wuzetian.detailslist.DetailsListActivity;
import com.sj4399.gamehelper.hpjy.app.ui.fund.wuzetian.exchangecoins.QCoinsExchangeActivity;
import com.sj4399.gamehelper.hpjy.app.ui.fund.wuzetian.taskgetintegral.TaskGetIntegralActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendState;
import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
public class FundTest {
    private FundStoreTesting testing;

    @Before
    public void setUp() throws Exception {
        // A fresh support object is made for each test, so no backend state carries over.
        testing = new FundStoreTesting();
    }

    @After
    public void tearDown() throws Exception {
        testing.stop();
    }

    /** J1: the hero fund shows my fund money, my rank and the top three. */
    @Test
    public void heroFundShowsMoneyRankAndTopThree() throws Exception {
        BackendState.User user = testing.login("7001", 0);
        // With a score of 700 the user lands at rank 2 among the seeded players, as asserted
        // below.
        user.heroScore = 700;
        // A hero fund prize of 30, which the screen shows as the user's fund money.
        testing.prize(user, "hero_fund", "上期基金奖励", 30);
        FundActivity fund = FundStoreTesting.start(FundActivity.class);
        await(() -> shows(fund, "30元"));
        assertEquals(true, shows(fund, "我的排名 : 2") && shows(fund, "空投快递员") && shows(fund, "当前积分: 700"));
    }

    /** J1: a new period asks to look at the last one's winners and marks the entry. */
    @Test
    public void newPeriodPointsToLastWinners() throws Exception {
        // Stores 11 as the period last seen. The screen shows period 12, so it treats this visit
        // as a new period.
        LotteryConfig.getInstance().setIntValue("wuzetianperiod", 11);
        FundActivity fund = FundStoreTesting.start(FundActivity.class);
        await(() -> shows(fund, "第12期吃鸡基金"));
        DialogFragment prompt = null;
        // The prompt lives in a tab's child fragment manager, so every top-level fragment is
        // searched and the last match found is kept.
        for (Fragment tab : fund.getSupportFragmentManager().getFragments()) {
            Fragment found = tab.getChildFragmentManager().findFragmentByTag("confirm_dialog");
            prompt = found != null ? (DialogFragment) found : prompt;
        }
        assertEquals(true, FundStoreTesting.texts(prompt.getView()).contains("新一期基金已开始，上期中奖名单已公布，快去看看吧"));
        assertEquals(View.VISIBLE, fund.findViewById(R.id.fund_red_circle_remind).getVisibility());
        // Confirming opens the last-winners screen, hides the red dot and stores 12 as the seen
        // period.
        prompt.getView().findViewById(R.id.btn_dialog_comm_sure).performClick();
        assertEquals(LastPrizeActivity.class, FundStoreTesting.startNext().getClass());
        assertEquals(View.INVISIBLE, fund.findViewById(R.id.fund_red_circle_remind).getVisibility());
        assertEquals(12, LotteryConfig.getInstance().getIntValue("wuzetianperiod"));
    }

    /**
     * Type extra 1 opens the fund screen on its skin fund page, while the hero fund tests start it
     * without this extra.
     */
    private FundActivity openSkinFund() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FundActivity.class);
        intent.putExtra("type", 1);
        return FundStoreTesting.start(FundActivity.class, intent);
    }

    /** J2: a draw spends 5 coins on energy, and the result dialog names what was won. */
    @Test
    public void skinFundDrawSpendsCoinsOnEnergy() throws Exception {
        // The user starts with 12 coins and a draw costs 5, so 12 - 5 = 7 coins remain afterwards.
        BackendState.User user = testing.loginWithStoreInfo("7002", 12);
        user.skinEnergy = 150;
        FundActivity fund = openSkinFund();
        await(() -> shows(fund, "我的能量 150 / 3000"));
        ProgressBar bar = (ProgressBar) fund.findViewById(R.id.fund_skin_index_loading)
                .findViewById(R.id.fund_wuzetian_progressbar);
        // The bar's progress equals the energy, 150, which is the same figure the label shows.
        assertEquals(150, bar.getProgress());
        fund.findViewById(R.id.fund_skin_luck_draw_text).performClick();
        // The draw goes through the backend, so the result dialog appears later under the luckDraw
        // tag.
        await(() -> fund.getSupportFragmentManager().findFragmentByTag("luckDraw") != null);
        DialogFragment result = (DialogFragment) fund.getSupportFragmentManager().findFragmentByTag("luckDraw");
        assertEquals(true, FundStoreTesting.texts(result.getView()).contains("恭喜获得10能量，是否继续抽取?"));
        assertEquals(7, user.coin);
        // The draw added 10 energy, so 150 + 10 = 160, matching the dialog text; the label then
        // refreshes to 160.
        assertEquals(160, user.skinEnergy);
        await(() -> shows(fund, "我的能量 160 / 3000"));
    }

    /** J2: with fewer than 5 coins no draw is asked for. */
    @Test
    public void skinFundDrawNeedsFiveCoins() throws Exception {
        BackendState.User user = testing.loginWithStoreInfo("7003", 4);
        FundActivity fund = openSkinFund();
        await(() -> shows(fund, "我的能量 0 / 3000"));
        // With 4 coins, below the 5 a draw costs, the click is refused with a toast.
        fund.findViewById(R.id.fund_skin_luck_draw_text).performClick();
        assertEquals("助币不足无法抽取能量", ShadowToast.getTextOfLatestToast());
        // The coin count stays at 4, so nothing was spent.
        assertEquals(4, user.coin);
    }

    /**
     * Polls for the award dialog by its tag, since it is added after the click is handled.
     */
    private DialogFragment awardQqDialog(FragmentActivity host) throws InterruptedException {
        await(() -> host.getSupportFragmentManager().findFragmentByTag("AwardQq") != null);
        return (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("AwardQq");
    }

    /**
     * Fills the dialog's number field and submits it. Callers look the dialog up again before each
     * submit.
     */
    private void submitQq(DialogFragment dialog, String qq) throws InterruptedException {
        ((EditText) dialog.getView().findViewById(R.id.award_qq_edit_text)).setText(qq);
        FundStoreTesting.tapAgain(dialog.getView().findViewById(R.id.award_qq_submit_text));
    }

    /** J3: the QQ given in the award dialog is where skin fund prizes go. */
    @Test
    public void awardQqIsKept() throws Exception {
        BackendState.User user = testing.loginWithStoreInfo("7004", 0);
        FundActivity fund = openSkinFund();
        await(() -> shows(fund, "我的能量 0 / 3000"));
        fund.findViewById(R.id.fund_skin_qq_llayout).performClick();
        submitQq(awardQqDialog(fund), "1234");
        // Four digits are refused with a toast saying at least five are needed, and the dialog is
        // still found for the retry below.
        assertEquals("qq号码不能少于5位数", ShadowToast.getTextOfLatestToast());
        submitQq(awardQqDialog(fund), "10086001");
        // The backend user's field changes only once the submit round trip has completed.
        await(() -> "10086001".equals(user.fundQq));
        await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** J4: a prize waiting for a QQ takes one from its record row. */
    @Test
    public void prizeRecordTakesAQq() throws Exception {
        BackendState.User user = testing.loginWithStoreInfo("7005", 0);
        // A skin fund prize with no number submitted yet, so its record row shows it as not
        // submitted.
        BackendState.Prize prize = testing.prize(user, "skin_fund", "迷彩突击服", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrizeRecordActivity.class);
        PrizeRecordActivity records = FundStoreTesting.start(PrizeRecordActivity.class, intent);
        await(() -> shows(records, "迷彩突击服") && shows(records, "未提交QQ"));
        RecyclerView list = records.findViewById(com.sj4399.android.sword.R.id.recyler_comm_list_view);
        // Measuring and laying out the list creates the view holders that
        // findViewHolderForAdapterPosition needs.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        submitQq(awardQqDialog(records), "10086002");
        // After the submit the row's status changes, and the backend prize holds the submitted
        // number.
        await(() -> shows(records, "发放中"));
        assertEquals("10086002", prize.qq);
    }

    /** J4: a failed pull on the prize records stops its spinner, and the next pull loads them again. */
    @Test
    public void prizeRecordPullsAgainAfterAFailedPull() throws Exception {
        BackendState.User user = testing.loginWithStoreInfo("7011", 0);
        testing.prize(user, "skin_fund", "迷彩突击服", 1);
        PrizeRecordActivity records = FundStoreTesting.start(PrizeRecordActivity.class);
        await(() -> shows(records, "迷彩突击服"));
        PrizeRecordFragment screen = (PrizeRecordFragment) records.getSupportFragmentManager().getFragments().get(0);
        // From here on, calls to the prize list endpoint fail until the returned flag is cleared.
        AtomicBoolean failing = StandIns.failing(testing.server, "service/SkinFund/MyPrize");
        screen.refreshLayout.setRefreshing(true); // a pull: the spinner shows and the list is asked again
        // onRefresh is called directly, as a pull gesture would call it after showing the spinner.
        screen.onRefresh();
        // The failed pull must still stop the spinner, or this wait times out.
        await(() -> !screen.refreshLayout.isRefreshing());
        failing.set(false);
        // The second prize is added only after the flag is cleared, so seeing it proves the next
        // pull loaded the list afresh.
        testing.prize(user, "skin_fund", "荒野猎人套装", 1);
        screen.refreshLayout.setRefreshing(true);
        screen.onRefresh();
        await(() -> shows(records, "荒野猎人套装"));
    }

    /** J5: the skin fund ranking lists players by energy under my own row; a player is followed from it. */
    @Test
    public void rankingListsPlayersByEnergy() throws Exception {
        BackendState.User user = testing.login("7006", 0);
        // 200 energy puts the user at rank 3 behind the seeded players, the top one having 510.
        user.skinEnergy = 200;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FundRankingActivity.class);
        // Id 2 selects the skin fund ranking, whose title is the first text on the screen.
        intent.putExtra("id", "2");
        FundRankingActivity ranking = FundStoreTesting.start(FundRankingActivity.class, intent);
        await(() -> shows(ranking, "伏地魔小姐姐"));
        List<String> texts = FundStoreTesting.texts(ranking.getWindow().getDecorView());
        // Texts are compared in view order. The empty string is a shown text view with no text,
        // sitting between the total-rank header and the first entry.
        assertEquals(Arrays.asList("皮肤基金排行榜", "我的排名", "3", "玩家7006", "能量: 200", "总排名", "", "伏地魔小姐姐",
                "能量: 510"), texts.subList(0, 9));
        RecyclerView list = ranking.findViewById(com.sj4399.android.sword.R.id.recyler_comm_list_view);
        // The row at adapter position 3 is the one whose follow is checked against uid 90002
        // below.
        TextView follow = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.fund_ranking_follow_view);
        follow.performClick();
        await(() -> "已关注".contentEquals(follow.getText()));
        // The tap is recorded in the backend's follow set for this user.
        assertEquals(true, testing.state.follows.get(user.uid).contains("90002"));
    }

    /** J6: last period's winners, and what I won. */
    @Test
    public void lastPrizeShowsWinnersAndMine() throws Exception {
        BackendState.User user = testing.login("7007", 0);
        testing.prize(user, "hero_fund", "上期基金奖励", 30);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LastPrizeActivity.class);
        // tab_id 0 opens the hero fund tab of the last winners.
        intent.putExtra("tab_id", 0);
        LastPrizeActivity last = FundStoreTesting.start(LastPrizeActivity.class, intent);
        // Score and prize share one text in a winner line. The next assertion looks for a bare 30
        // as a text of its own.
        await(() -> shows(last, "积分: 820   奖品: 30元"));
        assertEquals(true, FundStoreTesting.texts(last.getWindow().getDecorView()).contains("30"));
    }

    /** J7: the fund's lines: money won and Q coins exchanged. */
    @Test
    public void detailsListFundLines() throws Exception {
        BackendState.User user = testing.login("7008", 0);
        testing.prize(user, "hero_fund", "上期基金奖励", 30);
        DetailsListActivity details = FundStoreTesting.start(DetailsListActivity.class);
        await(() -> shows(details, "上期基金奖励"));
        // Prize money is listed with a plus sign.
        assertEquals(true, shows(details, "+30元"));
    }

    /** J8: fund money is exchanged for Q coins sent to the QQ given twice. */
    @Test
    public void qCoinsExchangeSpendsFundMoney() throws Exception {
        BackendState.User user = testing.login("7009", 0);
        testing.prize(user, "hero_fund", "上期基金奖励", 30);
        QCoinsExchangeActivity exchange = FundStoreTesting.start(QCoinsExchangeActivity.class);
        // Waits for the denomination grid. Its third cell is the 50 option chosen below.
        await(() -> shows(exchange, "50Q币"));
        GridLayout grid = exchange.findViewById(R.id.fund_exchange_q_gridlayout);
        TextView submit = exchange.findViewById(R.id.fund_exchange_q_btn_tv);
        grid.getChildAt(2).performClick();
        // With 30 of fund money, choosing 50 disables submit, and the button text says the fund is
        // short of 50.
        assertEquals("基金不足50元", submit.getText().toString());
        assertEquals(false, submit.isEnabled());
        // The first cell is the 10 option, which 30 can afford, as the success toast confirms.
        grid.getChildAt(0).performClick();
        ((EditText) exchange.findViewById(R.id.fund_exchange_q_input_qq_edt)).setText("10086003");
        ((EditText) exchange.findViewById(R.id.fund_exchange_q_input_qq_edt_again)).setText("10086004");
        submit.performClick();
        // Mismatched numbers are refused with a toast, and the second field is then corrected.
        assertEquals("两次输入的QQ号码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) exchange.findViewById(R.id.fund_exchange_q_input_qq_edt_again)).setText("10086003");
        FundStoreTesting.tapAgain(submit);
        await(() -> "成功兑换10元Q币，请留意QQ账户".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one exchange is recorded, carrying the number entered in both fields.
        assertEquals(1, testing.state.exchanges.size());
        assertEquals("10086003", testing.state.exchanges.get(0).qq);
    }

    /** J9: the fund's tasks, the done ones with their points. */
    @Test
    public void fundTasksShowTheirState() throws Exception {
        BackendState.User user = testing.login("7010", 0);
        // Marks task 2000 as done for this user, creating the user's set on first use. The screen
        // then shows a done task with its +10 points.
        testing.state.tasks.computeIfAbsent(user.uid, uid -> new HashSet<>()).add(2000);
        TaskGetIntegralActivity tasks = FundStoreTesting.start(TaskGetIntegralActivity.class);
        await(() -> shows(tasks, "分享游戏包"));
        assertEquals(true, shows(tasks, "+10 积分"));
    }
}
