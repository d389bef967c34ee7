/*
 * Shows one exchangeable goods item. initArguments reads the goods id from the launch bundle, the
 * presenter built with that id loads the detail, and showGoodsDetail fills the icon, name, price,
 * remainder, description and rule views and hands the goods to an ExchangeClickListener on the
 * exchange button. The bottom exchange bar is hidden while a loading message shows and shown again
 * in hideLoading. Loads start from onCreate, from retry and from every AccountChangedEvent
 * received before DESTROY, all through presenter.refresh.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.exchange.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.MvpActivity;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.store.goods.ExchangeClickListener;
import com.sj4399.gamehelper.hpjy.data.model.welfare.GoodsDetailWrapperEntity;
import com.sj4399.gamehelper.hpjy.event.AccountChangedEvent;
import com.sj4399.gamehelper.hpjy.utils.OfflineHelper;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.ViewUtils;

/**
 * 类名：ExchangeDetailActivity<br>
 */

public class ExchangeDetailActivity extends MvpActivity<ExchangeDetailContract.Presenter> implements ExchangeDetailContract.ExchangeDetailView {
    /**
     * Bottom bar that holds the exchange button; the loading overrides below show and hide it.
     */
    @BindView(R.id.view_goods_detail_bottom)
    View mBottomExchangeView;
    @BindView(R.id.sdv_exchange_detail_icon)
    SimpleDraweeView mIconView;
    @BindView(R.id.text_exchange_detail_name)
    TextView mGoodsNameTextView;
    @BindView(R.id.text_exchange_detail_money)
    TextView mGoodsPriceTextView;
    @BindView(R.id.text_exchange_detail_remainder)
    TextView mGoodsRemainderTextView;
    @BindView(R.id.text_exchange_detail_goods_desc)
    TextView mGoodsDescTextView;
    @BindView(R.id.text_exchange_detail_goods_remark)
    TextView mGoodsRuleTextView;
    @BindView(R.id.btn_exchange_detail_goods_convert)
    Button mExchangeButton;

    /**
     * Replaced on each showGoodsDetail, so it always holds the listener for the most recently
     * loaded goods.
     */
    private ExchangeClickListener exchangeButtonController;
    /**
     * Set from the launch bundle's "id" entry and captured by the presenter when it is built; it
     * is null if the bundle has no such key.
     */
    private String goodsId;

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_exchange_detail;
    }

    @Override
    protected boolean shouldInitData() {
        return true;
    }

    @Override
    protected ExchangeDetailContract.Presenter createPresenter() {
        // The presenter keeps the id it gets here, so initArguments must have run first; otherwise
        // the presenter is built with a null id and every refresh requests that null id.
        return new ExchangeDetailPresenter(goodsId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mExchangeButton and presenter stay null until view binding and createPresenter set them,
        // so these lines must come after whatever step does that; here they follow super.onCreate.
        setTitle(R.string.exchange_detail);
        mExchangeButton.setText(R.string.exchange_immediately);

        // First load; its result arrives later in showGoodsDetail, or as a toast on error.
        presenter.refresh();
    }

    @Override
    protected void initArguments(Bundle bundle) {
        this.goodsId = bundle.getString("id");
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.sv_exchange_detail_root);
    }

    @Override
    protected void initData() {
        // Each AccountChangedEvent reloads the detail so it matches the signed-in account; the
        // subscription ends at DESTROY, so no reload reaches the presenter after the activity is
        // destroyed.
        RxBus.getInstance().toObservable(AccountChangedEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        // The subscriber receives Object, so this cast relies on the observable
                        // above being filtered to AccountChangedEvent.
                        onAccountChanged((AccountChangedEvent) event);
                    }

                    public void onAccountChanged(AccountChangedEvent event) {
                        presenter.refresh();
                    }
                });

        OfflineHelper.observeAccountOffline(lifecycleSubject, this);

    }

    @Override
    public void showGoodsDetail(GoodsDetailWrapperEntity goodsDetail) {
        // goodsDetail itself must be non-null, which the presenter checks; a null inner detail
        // leaves every view and the button listener as they were.
        GoodsDetailWrapperEntity.GoodsDetail detail = goodsDetail.detail;
        if (detail == null) {
            return;
        }

        ImageLoader.load(mIconView, detail.icon);
        mGoodsNameTextView.setText(detail.title);
        mGoodsPriceTextView.setText(ResourceUtil.getString(R.string.goods_price_format, detail.need));
        mGoodsRemainderTextView.setText(ResourceUtil.getString(R.string.goods_remainder_format, detail.left));
        mGoodsDescTextView.setText(detail.content);
        mGoodsRuleTextView.setText(detail.rule);

        // A new listener is made on every load and bound to the button, labelled with a fixed
        // prefix plus the title; setGoods then gives it the id, the cost in need and the count in
        // left.
        exchangeButtonController = new ExchangeClickListener(this, mExchangeButton, "兑换中心的兑换" + detail.title);
        exchangeButtonController.setGoods(detail.id, detail.need, detail.left);
    }

    @Override
    protected void showLoadingMessage(String message) {
        super.showLoadingMessage(message);
        // Hides the exchange bar while loading, so it does not appear before showGoodsDetail has
        // configured the button.
        ViewUtils.setViewVisible(mBottomExchangeView, false);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Shows the bar again when the presenter reports the load finished, which happens just
        // before it calls showGoodsDetail.
        ViewUtils.setViewVisible(mBottomExchangeView, true);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Retry repeats the same load with the goods id fixed at presenter creation.
        presenter.refresh();
    }

}
