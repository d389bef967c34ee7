/*
 * Binds each MySkinPrizeEntity to a row of wzry_listitem_my_prize, choosing the status text,
 * expiry text and action button from the prize's result code. The row button does one of two
 * things. It posts a PrizeWriteEvent carrying a SkinLotteryEntity built from the prize and the row
 * position, which MyPrizeFragment turns into a dialog. Otherwise it opens a floating dialog.
 */
package com.sj4399.gamehelper.hpjy.app.ui.myprize;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.adapter2.BaseRecyclerAdapter;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.event.PrizeWriteEvent;
import com.sj4399.gamehelper.hpjy.data.model.MySkinPrizeEntity;
import com.sj4399.gamehelper.hpjy.data.model.SkinLotteryEntity;
import com.sj4399.gamehelper.hpjy.utils.DateFormatter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.ViewUtils;

/**
 * 我的奖励列表适配器
 */

public class PrizeListAdapter extends BaseRecyclerAdapter {
    public PrizeListAdapter(Context context) {
        super(context, null);
    }

    @Override
    protected void bindItem(final RecyclerView.ViewHolder viewHolder, Object item, int position) {
        final MySkinPrizeEntity prize = (MySkinPrizeEntity) item;
        // Items must be MySkinPrizeEntity and holders must be BaseViewHolder, or the casts throw
        // ClassCastException.
        fillPrizeItem((BaseViewHolder) viewHolder, prize, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row is built by createItemHolder from one layout.
        return createItemHolder(parent, viewType);
    }

    protected void fillPrizeItem(BaseViewHolder viewHolder, final MySkinPrizeEntity prize,
                                 final int position) {
        viewHolder.setText(R.id.text_listitem_myprize_name, prize.title);
        viewHolder.setText(R.id.text_listitem_myprize_time,
                ResourceUtil.getString(R.string.my_prize_get_time,
                        DateFormatter.format(String.valueOf(prize.getPrizeTime))));
        TextView tvStatus = (TextView) viewHolder.findView(R.id.text_listitem_myprize_status);
        Button btnWrite = (Button) viewHolder.findView(R.id.btn_listitem_myprize_write);
        TextView tvExpireTime = (TextView) viewHolder.findView(R.id.text_listitem_myprize_expire_time);
        // Each branch sets the visibility of all three views because holders are recycled and
        // would otherwise keep a previous prize's state. Result 1 shows the write-information
        // button with the time left. Result 2 shows blue 发放中 and result 3 shows grey 已发放. Any
        // other value shows a detail button with expired text.
        if (prize.result == 1) {
            ViewUtils.setViewVisible(tvStatus, false);
            ViewUtils.setViewVisible(tvExpireTime, true);
            ViewUtils.setViewVisible(btnWrite, true);
            btnWrite.setText(R.string.write_information);
            btnWrite.setBackgroundDrawable(
                    ResourceUtil.getDrawable(R.drawable.btn_orange_corner4_selector));
            // remainTime is shown exactly as received, followed by 后过期.
            tvExpireTime.setText((prize.remainTime + "后过期"));
        } else if(prize.result == 2){
            ViewUtils.setViewVisible(tvStatus, true);
            ViewUtils.setViewVisible(btnWrite, false);
            ViewUtils.setViewVisible(tvExpireTime, false);
            tvStatus.setText("发放中");
            tvStatus.setTextColor(ResourceUtil.getColor(R.color.font_color_blue));
        } else if (prize.result == 3){
            ViewUtils.setViewVisible(tvStatus, true);
            ViewUtils.setViewVisible(btnWrite, false);
            ViewUtils.setViewVisible(tvExpireTime, false);
            tvStatus.setText("已发放");
            tvStatus.setTextColor(ResourceUtil.getColor(R.color.font_color_gray_999));
        } else {
            ViewUtils.setViewVisible(btnWrite, true);
            ViewUtils.setViewVisible(tvExpireTime, true);
            ViewUtils.setViewVisible(tvStatus, false);
            btnWrite.setText(R.string.show_detail);
            btnWrite.setBackgroundDrawable(ResourceUtil.getDrawable(R.drawable.btn_blue_corner4_selector));
            tvExpireTime.setText(R.string.expired);
        }
        // The tag holds the result code this row was bound with.
        btnWrite.setTag(prize.result);
        btnWrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads prize.result at click time, so a row the fragment has switched to 2 opens
                // the floating dialog instead of posting another event.
                if (prize.result == 1) {
                    // Copies the prize into the entity the winning dialogs take. id and nums
                    // become strings, and type decides which dialog the fragment opens.
                    SkinLotteryEntity entity = new SkinLotteryEntity();
                    entity.id = String.valueOf(prize.id);
                    entity.prizeName = prize.title;
                    entity.prizeIcon = prize.icon;
                    entity.prizeExpire = prize.remainTime;
                    entity.nums = String.valueOf(prize.nums);
                    entity.type = prize.type;
                    // position is the adapter position at bind time; the fragment keeps it so it
                    // can update this row later.
                    RxBus.getInstance().post(new PrizeWriteEvent(entity, position));
                } else {
                    DialogFactory.createFloatingDialog(context).show();
                }
            }
        });
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout parameters are not resolved against
        // the RecyclerView.
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_my_prize, null));
    }
}
