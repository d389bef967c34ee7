/*
 * Screen listing the user's received gifts in a refreshable recycler. onCreate sets the title and
 * asks the presenter for the first page; the presenter then pushes results back through setData
 * for a first page and appendData for later pages, both writing into one MyGiftAdapter. initData
 * ties account-offline handling to the screen's lifecycle.
 */
package com.sj4399.gamehelper.hpjy.app.ui.welfare.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.uiframework.mvp.RefreshRecylcerActivity;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.welfare.MyGiftEntity;
import com.sj4399.gamehelper.hpjy.utils.OfflineHelper;

import java.util.List;

/**
 * 我的礼包
 */
public class MyGiftListActivity extends RefreshRecylcerActivity implements MyGiftContract.View {
    /**
     * The single adapter that setData and appendData write into.
     */
    MyGiftAdapter giftAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_refresh_recycler_layout;
    }

    @Override
    protected boolean shouldInitData() {
        return true;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After super.onCreate, the title is set and a refresh is requested; the cast relies on
        // createPresenter returning newPresenter(), which yields a MyGiftContract.Presenter.
        setTitle(R.string.mine_personal_gift_bag);
        ((MyGiftContract.Presenter) presenter).refresh();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Created on first call only, so every later call returns the same adapter the data
        // methods update.
        if (giftAdapter == null) {
            giftAdapter = new MyGiftAdapter(this);
        }
        return giftAdapter;
    }

    @Override
    protected void initData() {
        // Ties account-offline handling to this activity's lifecycle events.
        OfflineHelper.observeAccountOffline(lifecycleSubject, this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void setData(List<MyGiftEntity> gifts) {
        // A first page replaces whatever the adapter held.
        giftAdapter.replaceData(gifts);
    }

    @Override
    public void appendData(List<MyGiftEntity> gifts) {
        // Later pages are added after the existing rows.
        giftAdapter.addItems(gifts);
    }

    /**
     * Hook that lets a subclass supply a different gift-list presenter.
     */
    protected MyGiftContract.Presenter newPresenter() {
        return new MyGiftPresenterImpl();
    }
}
