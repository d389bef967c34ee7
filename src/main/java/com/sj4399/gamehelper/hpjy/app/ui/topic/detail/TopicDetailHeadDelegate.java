/*
 * Binds the topic's detail head card in a RecyclerView list. matchesItem claims
 * TopicDetailHeadEntity rows, and onCreateViewHolder inflates the head layout through
 * inflateHolder with the context given to the constructor. convert then fills the icon, the title,
 * a combined author and heat line, and an optional description. The icon and title are set only
 * when non-empty, so an empty value leaves those views unchanged.
 */
package com.sj4399.gamehelper.hpjy.app.ui.topic.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.delegate.BaseAdapterDelegate;
import com.sj4399.android.sword.tools.DensityUtils;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.topic.TopicDetailHeadEntity;

import java.util.List;

public class TopicDetailHeadDelegate extends BaseAdapterDelegate<TopicDetailHeadEntity, DisplayItem, BaseViewHolder> {
    /**
     * Used both to inflate the layout and to convert the description padding from dp to pixels.
     */
    private Context activity;
    public TopicDetailHeadDelegate(Context activity) {
        this.activity = activity;
    }

    @Override
    protected boolean matchesItem(@NonNull DisplayItem item, @NonNull List<DisplayItem> items, int position) {
        return item instanceof TopicDetailHeadEntity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return inflateHolder(parent);
    }

    @NonNull
    public BaseViewHolder inflateHolder(@NonNull ViewGroup parent) {
        return new BaseViewHolder(LayoutInflater.from(activity).inflate(R.layout.wzry_listitem_topic_head_layout, parent, false));
    }


    @Override
    protected void convert(@NonNull TopicDetailHeadEntity item, @NonNull BaseViewHolder holder) {
        if (!TextUtils.isEmpty(item.mIcon)) {
            holder.setImageUrl(R.id.topic_head_icon, item.mIcon);
        }
        if (!TextUtils.isEmpty(item.mTitle)) {
            holder.setText(R.id.topic_title_tv, item.mTitle);
        }
        // The author/heat line is always written, even when both fields are empty. For example,
        // author "abc" with an empty heat gives "创建者: abc    参与热度 0", and an empty author leaves
        // nothing after the label.
        StringBuilder msgSb = new StringBuilder();
        msgSb.append("创建者: ");
        if (!TextUtils.isEmpty(item.mAuthor)) {
            msgSb.append(item.mAuthor);
        }
        msgSb.append("    ");
        msgSb.append("参与热度 ");
        if (!TextUtils.isEmpty(item.mRelatedNum)) {
            msgSb.append(item.mRelatedNum);
        } else {
            msgSb.append("0");
        }
        holder.setText(R.id.topic_author_tv, msgSb.toString());
        final TextView desView = (TextView) holder.findView(R.id.topic_des_tv);
        final ImageView desBackImg = (ImageView) holder.findView(R.id.topic_des_back_img);
        if (!TextUtils.isEmpty(item.mDes)) {
            desView.setVisibility(View.VISIBLE);
            desBackImg.setVisibility(View.VISIBLE);
            desView.setText(item.mDes);
            // The line count is read in a posted Runnable because TextView reports 0 lines until
            // it has been laid out with the new text.
            desView.post(new Runnable() {
                @Override
                public void run() {
                    int lines = desView.getLineCount();
                    // Only multi-line descriptions get 13dp of padding on the left, right and
                    // bottom, with the top set to 0. A single-line description keeps its existing
                    // padding.
                    if(lines > 1) {
                        int padding = DensityUtils.dpToPx(activity, 13.0F);
                        desView.setPadding(padding, 0, padding, padding);
                    }
                }
            });
        } else {
            // The description and its background image are hidden together, so no empty background
            // box remains.
            desView.setVisibility(View.GONE);
            desBackImg.setVisibility(View.GONE);
        }
    }
}
