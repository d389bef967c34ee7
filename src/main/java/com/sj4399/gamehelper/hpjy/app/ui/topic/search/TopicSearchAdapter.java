/*
 * Binds search-result rows and marks the current keyword inside each topic title in the app's blue
 * font color. The fragment calls setKeyword before each refresh, so rows bound after that use the
 * new keyword. The untyped bindItem casts each holder and item and forwards them to the typed
 * overload.
 */
package com.sj4399.gamehelper.hpjy.app.ui.topic.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.adapter2.BaseRecyclerAdapter;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.topic.TopicEntity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

public class TopicSearchAdapter extends BaseRecyclerAdapter {

    private String keyword = "";

    @Override protected void bindItem(RecyclerView.ViewHolder holder, Object item, int position) {
        bindItem((BaseViewHolder) holder, (TopicEntity) item, position);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public TopicSearchAdapter(Context context, List<TopicEntity> items) {
        super(context, items);
    }

    /**
     * Rows already on screen keep their old highlighting until they are bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    protected void bindItem(BaseViewHolder holder, TopicEntity item, int position) {
        TextView topicTitle =
            (TextView) holder.findView(R.id.topic_item_search_title_tv);
        // With an empty title the row's text is cleared, so a recycled view shows no old title.
        if (!TextUtils.isEmpty(item.title)) {
            topicTitle.setText(StringUtils.highlight(keyword,item.title,ResourceUtil.getColor(R.color.font_color_blue)));
        } else {
            topicTitle.setText("");
        }
        // A missing joinCount is set to "0" on the entity itself; the row text below uses hotValue
        // instead.
        if (TextUtils.isEmpty(item.joinCount)){
            item.joinCount = "0";
        }
        holder.setText(R.id.topic_item_search_join_tv, "参与热度 " + item.hotValue);
    }

    /**
     * Inflating with attachToRoot false lets the RecyclerView attach the row itself, while the
     * parent's layout params still apply.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_item_topic_search_list, parent, false));
    }
}
