/*
 * Shows a prize that needs no QQ entry, choosing the image, title and description from
 * lotteryData.type (3, 4, 5 or 6). The amount nums is highlighted in the title, and the button
 * only dismisses. On a fresh creation it also posts CoinAddEvent for type 4 or DebrisAddEvent for
 * type 3, carrying the parsed amount. The dialog stays cancelable, because newInstance does not
 * call setCancelable(false).
 */
package com.sj4399.gamehelper.hpjy.app.ui.lottery;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.android.sword.tools.SpannableBuilder;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.BaseDialogFragment;
import com.sj4399.gamehelper.hpjy.event.CoinAddEvent;
import com.sj4399.gamehelper.hpjy.event.DebrisAddEvent;
import com.sj4399.gamehelper.hpjy.data.model.SkinLotteryEntity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

public class SkinLotteryWinningDialog extends BaseDialogFragment {

    private SkinLotteryEntity lotteryData;
    private Context context;
    private Button submitButton;
    private TextView titleView;
    private SimpleDraweeView picView;
    private TextView descView;

    /**
     * Stores the entity and count under separate keys; onCreate reads both back.
     */
    public static androidx.fragment.app.DialogFragment newInstance(SkinLotteryEntity data, int count) {
        SkinLotteryWinningDialog fragment = new SkinLotteryWinningDialog();
        Bundle args = new Bundle();
        args.putSerializable("extra_lottery_data", data);
        args.putInt("extra_fragment_needs", count);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Read from the arguments; used only in the type 3 description string.
     */
    private int count;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for ImageLoader.loadResource in showWinningView.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        lotteryData = (SkinLotteryEntity) args.getSerializable("extra_lottery_data");
        count = args.getInt("extra_fragment_needs");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = (TextView) view.findViewById(R.id.skin_winning_title);
        picView = (SimpleDraweeView) view.findViewById(R.id.sdv_dialog_skin_winning_pic);
        descView = (TextView) view.findViewById(R.id.text_dialog_skin_winning_desc);
        submitButton = (Button) view.findViewById(R.id.btn_dialog_skin_winning_submit);
        bindPrize(lotteryData);
        // The savedInstanceState check posts the add event only on first creation, not when the
        // fragment is recreated with saved state. nums must parse as an int, e.g. "20" gives 20;
        // non-numeric text makes parseInt throw. This step also needs lotteryData to be non-null.
        if (savedInstanceState == null && lotteryData.type == 4) {
            RxBus.getInstance().post(new CoinAddEvent(Integer.parseInt(lotteryData.nums)));
        } else if (savedInstanceState == null && lotteryData.type == 3) // 碎片类型
            RxBus.getInstance().post(new DebrisAddEvent(Integer.parseInt(lotteryData.nums)));
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Any type other than 3, 4, 5 or 6 leaves all three views at their layout defaults.
     */
    public void bindPrize(SkinLotteryEntity lotteryData) {
        if (lotteryData != null) {
            if (lotteryData.type == 3) {
                // Only type 3 formats its description with count.
                showWinningView(R.drawable.bg_debris, R.string.debris_winning_title, ResourceUtil.getString(R.string.skin_winning_debris_description, count));
            } else if (lotteryData.type == 4) {
                showWinningView(R.drawable.bg_coin, R.string.coin_winning_title, ResourceUtil.getString(R.string.skin_winning_coin_description));
            } else if (lotteryData.type == 6) {
                showWinningView(R.drawable.bg_energy, R.string.winning_energy_title, ResourceUtil.getString(R.string.skin_winning_energy_description));
            } else if (lotteryData.type == 5) {
                showWinningView(R.drawable.bg_integral, R.string.winning_integral_title, ResourceUtil.getString(R.string.skin_winning_integral_description));
            }
        }
    }

    /**
     * Formats the title with nums from the lotteryData field rather than the bindPrize parameter.
     * nums is both the format argument and the text given the red span.
     */
    private void showWinningView(int imgRes, int titleRes, String desc) {
        ImageLoader.loadResource(context, picView, imgRes);
        SpannableBuilder builder = new SpannableBuilder(ResourceUtil.getString(titleRes, lotteryData.nums));
        builder.addSpan(lotteryData.nums, new SpannableBuilder.SpanFactory() {
            @Override
            public Object create() {
                return new ForegroundColorSpan(Color.parseColor("#d05a5a"));
            }
        });
        titleView.setText(builder);
        descView.setText(desc);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected int getLayoutRes() {
        // Shared layout for all four prize types handled here.
        return R.layout.wzry_dialog_coin_lottery_winning;
    }
}
