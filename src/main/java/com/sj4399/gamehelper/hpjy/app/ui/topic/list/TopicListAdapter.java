/*
 * Binds topic rows in a RecyclerView. The base adapter's untyped bindItem casts each holder and
 * item and forwards them to the typed overload, which fills the title, heat text and icon from a
 * TopicEntity. onCreateViewHolder builds each row through createItemViewHolder.
 */
package com.sj4399.gamehelper.hpjy.app.ui.topic.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.adapter2.BaseRecyclerAdapter;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.topic.TopicEntity;

import java.util.List;

public class TopicListAdapter extends BaseRecyclerAdapter {

    /**
     * The holder must be a BaseViewHolder and the item a TopicEntity; any other type fails here
     * with a ClassCastException.
     */
    @Override protected void bindItem(RecyclerView.ViewHolder holder, Object item, int position) {
        bindItem((BaseViewHolder) holder, (TopicEntity) item, position);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public TopicListAdapter(Context context, List<TopicEntity> items) {
        super(context, items);
    }

    protected void bindItem(BaseViewHolder holder, TopicEntity item, int position) {
        // An empty title or icon URL clears that view so a recycled row shows nothing stale.
        if (!TextUtils.isEmpty(item.title)) {
            holder.setText(R.id.topic_item_title_tv, item.title);
        } else {
            holder.setText(R.id.topic_item_title_tv, "");
        }
        // A missing joinCount is set to "0" on the entity itself, so the change outlives this
        // bind; the row text below shows hotValue, not joinCount.
        if (TextUtils.isEmpty(item.joinCount)) {
            item.joinCount = "0";
        }
        holder.setText(R.id.topic_item_join_tv, "参与热度 " + item.hotValue);
        if (!TextUtils.isEmpty(item.iconUrl)) {
            holder.setImageUrl(R.id.topic_item_icon_view, item.iconUrl);
        } else {
            holder.setImageUrl(R.id.topic_item_icon_view, "");
        }
    }

    /**
     * Inflating with attachToRoot false lets the RecyclerView attach the row itself, while the
     * parent's layout params still apply.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_item_topic_list, parent, false));
    }
}
