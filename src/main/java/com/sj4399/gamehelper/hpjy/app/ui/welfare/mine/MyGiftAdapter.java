/*
 * Recycler adapter for the user's received gift list. Each row shows the gift title, its content
 * and a formatted receive time, and has a copy button that puts the gift code on the clipboard.
 * Row binding goes through bindGiftItem and holder creation through createItemHolder, so both can
 * be overridden.
 */
package com.sj4399.gamehelper.hpjy.app.ui.welfare.mine;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;

import com.sj4399.android.sword.adapter2.BaseRecyclerAdapter;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.welfare.MyGiftEntity;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;
import com.sj4399.gamehelper.hpjy.utils.NumberFormatter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import rx.functions.Action1;

/**
 * 我的礼包
 */
public class MyGiftAdapter extends BaseRecyclerAdapter<MyGiftEntity, BaseViewHolder> {
    public MyGiftAdapter(Context context) {
        // Starts with no data list; rows arrive later through replaceData and addItems called by
        // MyGiftListActivity.
        super(context, null);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final MyGiftEntity item, int position) {
        // Delegates to bindGiftItem so that subclasses can replace row binding without touching
        // bindItem.
        bindGiftItem(holder, item, position);
    }

    protected void bindGiftItem(BaseViewHolder holder, final MyGiftEntity gift, int position) {
        holder.setText(R.id.text_mygift_name, gift.title);
        holder.setText(R.id.text_mygift_content, gift.content);
        // gift.time must hold a whole number as text: it is parsed as a long, formatted, then
        // placed into the receive-time string resource; non-numeric text makes Long.parseLong
        // throw.
        holder.setText(R.id.text_mygift_time, ResourceUtil.getString(R.string.gift_receive_time_format,
                NumberFormatter.formatTime(Long.parseLong(gift.time)))
        );
        // Clicks are throttled, and the handler captures this row's gift, so it copies the code of
        // the item bound here.
        RxViewUtil.throttleClick((Button) holder.findView(R.id.btn_mygift_copy), new Action1() {
            @Override
            public void call(Object o) {
                AppUtils.copyToClipboard(gift.code);
            }
        });
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup vg, int viewType) {
        return createItemHolder(vg, viewType);
    }

    public BaseViewHolder createItemHolder(ViewGroup vg, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView adds the row itself.
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_lisitem_mygift_layout, vg, false));
    }
}
