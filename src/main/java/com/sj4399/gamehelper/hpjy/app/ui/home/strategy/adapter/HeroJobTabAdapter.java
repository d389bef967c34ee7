/*
 * Renders hero-job tabs, each a name with an optional arrow, and tracks one selected position. A
 * click on a tab's layout goes to the item click listener with that tab's data and position.
 * selectTab and updateItem change state and then redraw every row. A tab whose job has no heroes
 * shows no arrow, and the selected tab uses an arrow given at selection time.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.strategy.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.adapter2.BaseRecyclerAdapter;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.SimpleHeroJobEntity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

public class HeroJobTabAdapter extends BaseRecyclerAdapter {


    /**
     * Defaults to the first tab, but selectedArrow stays null until selectTab runs, so before then
     * the first tab's arrow is hidden.
     */
    private int selectedPosition = 0;

    private Drawable normalArrow;

    private Drawable selectedArrow;


    public HeroJobTabAdapter(Context context) {
        super(context, null);
        normalArrow = ResourceUtil.getDrawable(R.drawable.icon_gonglue_xiala1);
    }

    @Override
    protected void onBindPlaceholder(RecyclerView.ViewHolder holder, Object data, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        SimpleHeroJobEntity simpleItemData = (SimpleHeroJobEntity) data;
        bindPlaceholder(viewHolder, simpleItemData, position);
    }

    /**
     * Placeholder rows get no binding here.
     */
    protected void bindPlaceholder(BaseViewHolder holder, SimpleHeroJobEntity data, int position) {
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, Object data, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        SimpleHeroJobEntity simpleItemData = (SimpleHeroJobEntity) data;
        bindTabItem(viewHolder, simpleItemData, position);
    }

    protected void bindTabItem(BaseViewHolder holder, final SimpleHeroJobEntity data, final int position) {
        final LinearLayout layout = (LinearLayout) holder.findView(R.id.llayout_strategy_herojob_name);
        final ImageView arrow = (ImageView) holder.findView(R.id.img_strategy_herojob_arrow);
        TextView name = (TextView) holder.findView(R.id.text_strategy_herojob_name);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The clicked view is passed as null, so listeners have to rely on the data
                    // and position.
                    onItemClickListener.onItemClick(null, data, position);
                }
            }
        });
        // heros must be non-null; an empty list hides the arrow whatever the selection.
        boolean emptyDrawable = data.heros.isEmpty();
        Drawable drawable;
        if (selectedPosition == position) {
            layout.setSelected(true);
            drawable = selectedArrow;
        } else {
            layout.setSelected(false);
            drawable = normalArrow;
        }
        if (emptyDrawable) {
            setArrowDrawable(arrow, null);
        } else {
            setArrowDrawable(arrow, drawable);
        }
        // extraLabel, when set, replaces jobName as the tab text.
        name.setText(data.extraLabel != null ? data.extraLabel : data.jobName);
    }

    private void setArrowDrawable(ImageView arrow, Drawable drawable) {
        // A null drawable sets the arrow to GONE, so it takes no space.
        if (drawable == null) {
            arrow.setVisibility(View.GONE);
        } else {
            arrow.setVisibility(View.VISIBLE);
        }
        arrow.setImageDrawable(drawable);
    }

    public void updateItem(SimpleHeroJobEntity simple, int index) {
        // Replaces one tab in place; the full redraw also rebinds the selection arrows.
        data.set(index, simple);
        notifyDataSetChanged();
    }

    public void selectTab(int position, int arrowResId) {
        // The arrow resource is loaded again on each call and applies only to the selected
        // position.
        selectedArrow = ResourceUtil.getDrawable(arrowResId);
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_strategy_top_tab, parent, false));
    }
}
