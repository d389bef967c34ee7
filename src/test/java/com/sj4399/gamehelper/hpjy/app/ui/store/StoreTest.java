package com.sj4399.gamehelper.hpjy.app.ui.store;

import static com.sj4399.gamehelper.hpjy.app.ui.FundStoreTesting.await;
import static com.sj4399.gamehelper.hpjy.app.ui.FundStoreTesting.shows;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.R;
import com.sj4399.gamehelper.hpjy.app.ui.FundStoreTesting;
import com.sj4399.gamehelper.hpjy.app.ui.store.exchange.detail.ExchangeDetailActivity;
import com.sj4399.gamehelper.hpjy.app.ui.store.exchange.list.ExchangeCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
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
        ExchangeCenterActivity center = FundStoreTesting.start(ExchangeCenterActivity.class);
        await(() -> shows(center, "游戏周边徽章"));
        assert shows(center, "300助币") && shows(center, "剩余5件");

        RecyclerView list = center.findViewById(R.id.recyler_comm_list_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity detail = FundStoreTesting.startNext();
        assertEquals(ExchangeDetailActivity.class, detail.getClass());
        await(() -> shows(detail, "游戏周边纪念徽章一枚"));
    }
}
