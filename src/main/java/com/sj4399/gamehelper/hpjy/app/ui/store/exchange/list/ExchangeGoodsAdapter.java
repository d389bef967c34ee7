/*
 * Binds each exchangeable goods to a grid cell: icon, title, price and remainder text, plus an
 * ExchangeClickListener on the cell's exchange text view that gets the goods id, cost and stock.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.exchange.list;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.adapter2.BaseRecyclerAdapter;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.store.goods.ExchangeClickListener;
import com.sj4399.gamehelper.hpjy.data.model.welfare.ExchangeGoodsEntity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

/**
 * 类名：ExchangeGoodsAdapter<br>
 */

public class ExchangeGoodsAdapter extends BaseRecyclerAdapter<ExchangeGoodsEntity, BaseViewHolder> {

    public ExchangeGoodsAdapter(Context context) {
        // Items are supplied later by the activity's replaceData and addItems calls.
        super(context, null);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the cell itself.
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_griditem_exchange_layout, parent, false));
    }

    @Override
    protected void bindItem(BaseViewHolder holder, ExchangeGoodsEntity data, int position) {
        bindGoodsItem(holder, data, position);
    }

    protected void bindGoodsItem(BaseViewHolder holder, ExchangeGoodsEntity goods, int position) {
        // Views are looked up by id inside this cell on every bind.
        SimpleDraweeView iconView = (SimpleDraweeView) holder.findView(R.id.sdv_exchangelist_item_icon);
        ImageLoader.load(iconView, goods.icon);
        holder.setText(R.id.text_exchangelist_item_name, goods.title);
        holder.setText(R.id.text_exchangelist_item_price, ResourceUtil.getString(R.string.goods_price_format, goods.need));
        holder.setText(R.id.text_exchangelist_item_remainder, ResourceUtil.getString(R.string.goods_remainder_format, goods.left));
        TextView exchangeView = (TextView) holder.findView(R.id.text_exchangelist_item_exhange);
        // The adapter's context must be an AppCompatActivity, or this cast throws
        // ClassCastException; a new listener is made on every bind, so a recycled cell gets the
        // goods it now shows, labelled with a fixed prefix plus the title.
        ExchangeClickListener exchangeClickListener = new ExchangeClickListener((AppCompatActivity) context, exchangeView, "助币夺宝的兑换" + goods.title);
        exchangeClickListener.setGoods(goods.id, goods.need, goods.left);
    }

}
