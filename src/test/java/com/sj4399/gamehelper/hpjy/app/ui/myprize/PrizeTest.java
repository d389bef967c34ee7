/*
 * Tests how skin prizes collect a QQ number, using FundStoreTesting's backend state and screen
 * starter. Each test puts a Draw or an Exchange for the user straight into state and starts
 * MyPrizeActivity or ExchangeRecordActivity. It opens the write-info dialog from the first row,
 * submits a QQ and waits for the row to read "发放中". It then checks that the QQ was written onto
 * the same record object it seeded.
 */
package com.sj4399.gamehelper.hpjy.app.ui.myprize;

import static com.sj4399.gamehelper.hpjy.app.ui.FundStoreTesting.await;
import static com.sj4399.gamehelper.hpjy.app.ui.FundStoreTesting.shows;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.FundStoreTesting;
import com.sj4399.gamehelper.hpjy.app.ui.record.ExchangeRecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendState;

@RunWith(RobolectricTestRunner.class)
public class PrizeTest {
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
     * An unlaid RecyclerView holds no view holders, so the list is measured and laid out at a
     * fixed size before position 0 is looked up. The list id comes from the sword library's R.
     */
    private static View firstRow(View root) {
        RecyclerView list = root.findViewById(com.sj4399.android.sword.R.id.recyler_comm_list_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** The dialog a fragment of the screen shows under the tag. */
    private static DialogFragment childDialog(FragmentActivity host, String tag) throws InterruptedException {
        // A one-slot array carries the result out of the lambda. Every top-level fragment's child
        // manager is searched, because the dialog is shown by whichever fragment owns the row; if
        // several match, the last one wins.
        DialogFragment[] found = new DialogFragment[1];
        await(() -> {
            for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
                Fragment dialog = fragment.getChildFragmentManager().findFragmentByTag(tag);
                if (dialog != null) {
                    found[0] = (DialogFragment) dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Types the QQ into the dialog's field and presses submit.
     */
    private static void submitQq(DialogFragment dialog, String qq) {
        ((EditText) dialog.getView().findViewById(R.id.edit_dialog_skin_winning_qq)).setText(qq);
        dialog.getView().findViewById(R.id.btn_dialog_skin_winning_submit).performClick();
    }

    /** J17: a skin prize waiting for a QQ takes one from the write-info dialog. */
    @Test
    public void skinPrizeTakesAQq() throws Exception {
        BackendState.User user = testing.loginWithStoreInfo("7301", 0);
        BackendState.Draw draw = new BackendState.Draw();
        draw.id = "41";
        draw.uid = user.uid;
        // With this treasure id and number, the test expects the row to be named 迷彩突击服.
        draw.treasureId = "skin-lottery";
        draw.numbers.add("701");
        draw.time = System.currentTimeMillis();
        testing.state.draws.add(draw);
        MyPrizeActivity prizes = FundStoreTesting.start(MyPrizeActivity.class);
        await(() -> shows(prizes, "迷彩突击服"));
        firstRow(prizes.getWindow().getDecorView()).findViewById(R.id.btn_listitem_myprize_write).performClick();
        submitQq(childDialog(prizes, "write_info"), "10086006");
        await(() -> shows(prizes, "发放中"));
        // The backend stored the QQ on the very Draw object added to state.
        assertEquals("10086006", draw.qq);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /** J18: a skin exchanged for coins takes its QQ from the exchange record. */
    @Test
    public void skinExchangeTakesAQq() throws Exception {
        // Logged in with store info saved.
        exchangeTakesAQq(testing.loginWithStoreInfo("7302", 0));
    }

    /** Before the user's store info is saved, the QQ dialog still opens and takes a QQ. */
    @Test
    public void skinExchangeTakesAQqBeforeStoreInfoIsSaved() throws Exception {
        // Logged in without saving store info, which covers the dialog path before that info
        // exists.
        exchangeTakesAQq(testing.login("7303", 0));
    }

    /**
     * Seeds a skin exchange; its record row is expected to read 雪地伪装服 and offer "填写信息". Tapping
     * status_text opens the dialog tagged coin_exchange_success_submit_dialog.
     */
    private void exchangeTakesAQq(BackendState.User user) throws Exception {
        BackendState.Exchange exchange = new BackendState.Exchange();
        exchange.id = "31";
        exchange.uid = user.uid;
        exchange.goodsId = "skin-coin:402";
        exchange.time = System.currentTimeMillis();
        testing.state.exchanges.add(exchange);
        ExchangeRecordActivity records = FundStoreTesting.start(ExchangeRecordActivity.class);
        await(() -> shows(records, "雪地伪装服") && shows(records, "填写信息"));
        firstRow(records.getWindow().getDecorView()).findViewById(R.id.status_text).performClick();
        submitQq(childDialog(records, "coin_exchange_success_submit_dialog"), "10086007");
        await(() -> shows(records, "发放中"));
        assertEquals("10086007", exchange.qq);
    }
}
