/*
 * Shows one treasure item with its icon and title, and how many of the needed amount are filled,
 * as text and as a progress bar. Minus and plus buttons choose a quantity, and the price line
 * shows coin times that count. Confirm calls drawTreasure with the item id and the chosen
 * quantity. The chosen count exists only as the text of mChooseNumberTextView: the buttons and the
 * submit both read it back from that view. canSubmit is cleared when a request starts and set
 * again in both result callbacks, and while it is false Cancel does nothing.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.dialog;

import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.tools.SpannableBuilder;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.BaseDialogFragment;
import com.sj4399.gamehelper.hpjy.data.model.welfare.TicketNumsEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.TreasureGoodsEntity;
import com.sj4399.gamehelper.hpjy.data.network.DialogSubscriber;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.event.TreasureRefreshEvent;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

public class TreasureGoodsDialogFragment extends BaseDialogFragment {
    @BindView(R.id.sdv_dialog_treasure_icon)
    SimpleDraweeView mIconView;
    @BindView(R.id.text_dialog_treasure_title)
    TextView mTitleTextView;
    @BindView(R.id.text_dialog_treasure_quantity)
    TextView mQuantityView;
    @BindView(R.id.progressbar_dialog_treasure_quantity)
    ProgressBar mQuantityProgress;
    @BindView(R.id.img_dialog_treasure_minus)
    ImageButton mMinusBtn;
    @BindView(R.id.img_dialog_treasure_plus)
    ImageButton mPlusBtn;
    @BindView(R.id.text_dialog_treasure_choose_number)
    TextView mChooseNumberTextView;
    @BindView(R.id.text_dialog_treasure_price)
    TextView mPriceTextView;
    @BindView(R.id.btn_dialog_comm_cancel)
    Button mCancelButton;
    @BindView(R.id.btn_dialog_comm_sure)
    Button mSureButton;

    /**
     * Deserialized from the "data" argument in onViewCreated, so the fragment must be built
     * through newInstance.
     */
    private TreasureGoodsEntity entity;
    /**
     * False only while a drawTreasure request is in flight.
     */
    private boolean canSubmit = true;

    public static TreasureGoodsDialogFragment newInstance(TreasureGoodsEntity entity) {
        TreasureGoodsDialogFragment fragment = new TreasureGoodsDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", entity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.wzry_dialog_treasure_goods;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        entity = (TreasureGoodsEntity) getArguments().getSerializable("data");
        ImageLoader.load(mIconView, entity.icon);
        mTitleTextView.setText(entity.title);

        // Renders "current / need" with the current count in blue, e.g. 30 filled of 100 needed
        // shows "30 / 100"; the progress bar uses the same two numbers as progress and max.
        SpannableBuilder builder = new SpannableBuilder()
                .appendSpan(String.valueOf(entity.getCurrentQuantity()),
                        new ForegroundColorSpan(ResourceUtil.getColor(R.color
                                .font_color_blue)))
                .append(" / ")
                .append(String.valueOf(entity.need));
        mQuantityView.setText(builder);
        mQuantityProgress.setMax(entity.need);
        mQuantityProgress.setProgress(entity.getCurrentQuantity());

        updatePrice(1);
        setupQuantityButtons();
        setupActionButtons();
    }

    /**
     * Quantity chooser: starts at 0 when nothing is left, otherwise at 1, and stays within [1, left].
     */
    private void setupQuantityButtons() {
        if (entity.left == 0) {
            setChooseNumber(0);
        } else {
            setChooseNumber(1);
        }
        mMinusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = getChooseNumber() - 1;
                // Clamps at 1: showing 1, a tap gives 0, which is raised back to 1.
                count = count < 1 ? 1 : count;
                mChooseNumberTextView.setText(String.valueOf(count));
                updatePrice(count);
            }
        });
        mPlusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = getChooseNumber() + 1;
                // Clamps at left: with left = 3 and 3 showing, a tap gives 4, which is cut to 3;
                // with left = 0 the result stays 0.
                count = count >= entity.left ? entity.left : count;
                mChooseNumberTextView.setText(String.valueOf(count));
                updatePrice(count);
            }
        });
    }

    private void updatePrice(int count) {
        // Price is coin times count, e.g. coin 20 and count 3 gives "60", placed into the
        // need_coin_amount format string.
        mPriceTextView.setText(ResourceUtil.getString(R.string.need_coin_amount, String.valueOf
                (entity.coin * count)));
    }

    private void setChooseNumber(int count) {
        mChooseNumberTextView.setText(String.valueOf(count));
    }

    public int getChooseNumber() {
        // Throws NumberFormatException if the text is not an integer; only setChooseNumber and the
        // minus and plus handlers write this view.
        return Integer.parseInt(mChooseNumberTextView.getText().toString());
    }

    /**
     * Cancel is ignored while a request is running; confirm submits the chosen quantity.
     */
    private void setupActionButtons() {
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canSubmit) {
                    dismissDialog();
                }
            }
        });
        mSureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before the request so the Cancel handler ignores taps until a callback
                // sets it back.
                canSubmit = false;
                // The quantity goes to the API as the trimmed text of the view, not as an int.
                String quantity = mChooseNumberTextView.getText().toString().trim();
                DataServiceLocator.getWelfareApi().drawTreasure(entity.id, quantity)
                        .compose(RxLifecycle.applySchedulers())
                        .subscribe(new DialogSubscriber<ResponseData<TicketNumsEntity>>(getContext(),"\u6b63\u5728\u593a\u5b9d\u4e2d...") {
                            @Override
                            public void onSuccess(ResponseData<TicketNumsEntity> data) {
                                // Store info is refreshed on every response, successful or not,
                                // before the result is checked.
                                UserManager.getInstance().refreshStoreInfo();
                                if (data.isSuccess()) {
                                    // The application context is used because the dialog is
                                    // dismissed right after this toast; data.getData().nums fills
                                    // treasure_success_format.
                                    ToastUtils.show(HpjyApplication.getAppContext(), ResourceUtil
                                            .getString(R.string.treasure_success_format, data
                                                    .getData().nums));
                                    TreasureGoodsDialogFragment.this.dismissDialog();
                                } else {
                                    // An unsuccessful response goes through onError with code 0,
                                    // so it gets the failure toast, the canSubmit reset and the
                                    // dismissal; the two lines below still run after that.
                                    onError(0, data.getMessage());
                                }
                                canSubmit = true;
                                RxBus.getInstance().post(new TreasureRefreshEvent());
                            }

                            @Override
                            public void onError(int code, String message) {
                                // The base handling runs first; the server message is then
                                // appended to the failure toast, the flag is reset and the dialog
                                // closes.
                                super.onError(code, message);
                                ToastUtils.show(HpjyApplication.getAppContext(), "\u593a\u5b9d\u5931\u8d25," + message);
                                canSubmit = true;
                                TreasureGoodsDialogFragment.this.dismissDialog();
                            }

                        });
            }
        });
    }

}
