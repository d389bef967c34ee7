/*
 * Binds one system-message entity to a list row and wires up its view-detail link. It accepts
 * every item, inflates the row layout, then fills the title, icon, date, optional picture and body
 * text from the entity. The detail link is shown only when the entity has a URL. Its click either
 * opens FeedBackDetailActivity with the reply, content and date for type 2, or hands the URL to
 * the router for any other type.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message.systemmessage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mzule.activityrouter.router.Routers;
import com.sj4399.android.sword.delegate.BaseAdapterDelegate;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.message.systemmessage.detail.FeedBackDetailActivity;
import com.sj4399.gamehelper.hpjy.data.model.message.system.SystemMessageEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.DateFormatter;

import java.util.List;

public class SystemMessageItemDelegate extends BaseAdapterDelegate<SystemMessageEntity, SystemMessageEntity, BaseViewHolder> {
    private Context context;
    private LayoutInflater inflater;


    public SystemMessageItemDelegate(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Always true, so this delegate handles every item in the adapter.
     */
    @Override
    protected boolean matchesItem(SystemMessageEntity item, List<SystemMessageEntity> items, int position) {
        return true;
    }

    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_system_message, parent, false));
    }

    @Override
    protected void convert(final SystemMessageEntity entity, BaseViewHolder holder) {
        holder.setText(R.id.text_system_message_title, entity.title);

        SimpleDraweeView imageView = (SimpleDraweeView) holder.findView(R.id.image_system_message_icon);
        // A non-empty icon URL is loaded from the network. With no icon, the built-in
        // opened-message drawable is used only when level1 equals "0"; in every other case the
        // image view is not touched here.
        if (StringUtils.isNotEmpty((CharSequence) entity.icon)) {
            ImageLoader.load(imageView, entity.icon);
        } else if (!StringUtils.isNotEmpty((CharSequence) entity.icon)&&entity.level1!=null&&entity.level1.equals("0")) {
            ImageLoader.loadResource(context,imageView, R.drawable.icon_system_opened);
        }

        // entity.date is turned into its decimal string form before DateFormatter receives it.
        holder.setText(R.id.text_system_message_date, DateFormatter.format(String.valueOf(entity.date)));
        final TextView contentText = (TextView) holder.findView(R.id.text_system_message_content);
        SimpleDraweeView sdvIcon = (SimpleDraweeView) holder.findView(R.id.sdv_system_message_icon);
        final TextView tvViewDetail = (TextView) holder.findView(R.id.text_system_message_view_detail);

        // The extra picture is shown only for a non-null, non-empty img. GONE removes it from the
        // layout, so it takes no space.
        if (entity.img != null && !entity.img.equals("")) {
            ImageLoader.load(sdvIcon, entity.img);
            sdvIcon.setVisibility(View.VISIBLE);
        } else {
            sdvIcon.setVisibility(View.GONE);
        }

        // Body text follows type: 2 shows the reply and 1 shows the content. Any other type leaves
        // whatever text the view already held.
        if (entity.type == 2) {
            contentText.setText(entity.reply);
        } else if (entity.type == 1) {
            contentText.setText(entity.content);
        }


        // The detail link is visible only for a non-null, non-empty url, so the click listener
        // below can be reached only in that case.
        if (entity.url != null && !entity.url.equals("")) {
            tvViewDetail.setVisibility(View.VISIBLE);
        } else {
            tvViewDetail.setVisibility(View.GONE);
        }

        tvViewDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 2 opens the feedback detail screen, passing reply, content and date under
                // the keys FeedBackDetailActivity.initArguments reads. Every other type opens
                // entity.url through Routers. The cast of context to Activity requires the adapter
                // to have been built with an Activity, as the fragment does with getActivity.
                if (entity.type == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("reply", entity.reply);
                    bundle.putString("content", entity.content);
                    bundle.putLong("date", entity.date);
                    AppRouter.startActivityWithBundle((Activity) context, FeedBackDetailActivity.class, bundle);
                } else {
                    Routers.open(context, entity.url);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

}
