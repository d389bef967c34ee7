/*
 * Binds a comment row: avatar, name, plain-text content and time, a reply button, and a nested
 * list of replies. A comment whose id is "-1" is shown as just posted, with the reply button
 * hidden and a tip shown. Otherwise, tapping reply posts a CommentReplyEvent on RxBus. The nested
 * ReplyAdapter draws each reply as a colored, clickable username followed by the reply text.
 */
package com.sj4399.gamehelper.hpjy.app.ui.comment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sj4399.android.sword.adapter.BaseListAdapter;
import com.sj4399.android.sword.delegate.LayoutAdapterDelegate;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.tools.SpannableBuilder;
import com.sj4399.android.sword.widget.LinearListView;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.span.ColoredClickableSpan;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.comment.CommentItemEntity;
import com.sj4399.gamehelper.hpjy.data.model.comment.ReplyItemEntity;
import com.sj4399.gamehelper.hpjy.event.CommentReplyEvent;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;
import com.sj4399.gamehelper.hpjy.utils.DateFormatter;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;
import com.sj4399.gamehelper.hpjy.utils.ViewUtils;

import java.util.List;

import rx.functions.Action1;

public class CommentItemDelegate extends LayoutAdapterDelegate<CommentItemEntity, DisplayItem> {
	public CommentItemDelegate(Context context) {
		super(context);
	}

	@Override
	protected boolean matchesItem(DisplayItem item, List<DisplayItem> items, int position) {
		return item instanceof CommentItemEntity;
	}

	@Override
	protected void convert(final CommentItemEntity entity, BaseViewHolder holder) {
		holder.setImageUrl(R.id.sdv_comment_item_avatar, AppUtils.getImageUrl(entity.uid));
		holder.setText(R.id.text_comment_item_user, entity.username);
		// Html.fromHtml followed by toString keeps only the text, dropping tags and turning
		// entities into characters.
		holder.setText(R.id.text_comment_item_content, Html.fromHtml(entity.comment).toString());
		holder.setText(R.id.text_comment_item_time, DateFormatter.format(entity.timeu));
		TextView text = (TextView) holder.findView(R.id.text_comment_item_tip);
		ImageButton img = (ImageButton) holder.findView(R.id.img_comment_item_reply);
		// id "-1" marks the locally added comment that was just posted
		if (entity.id.equals("-1")) {
			// Both branches set visibility and time explicitly because row views are reused;
			// leaving one unset would carry state over from a previously bound comment.
			img.setVisibility(View.GONE);
			holder.setText(R.id.text_comment_item_time, "刚刚");
			ViewUtils.setViewVisible(text, true);
		} else {
			img.setVisibility(View.VISIBLE);
			holder.setText(R.id.text_comment_item_time, DateFormatter.format(entity.timeu));
			ViewUtils.setViewVisible(text, false);
		}

		// throttleClick limits rapid repeat taps; the listener is set again on every bind, so it
		// always captures the entity currently bound.
		RxViewUtil.throttleClick(img, new Action1() {
			@Override
			public void call(Object o) {
				// The event carries the entity itself so that a reply can be added to its reply
				// list.
				RxBus.getInstance().post(new CommentReplyEvent(entity.id, entity.username, entity));
			}
		});

		bindReplies(entity, holder);
	}

	protected void bindReplies(CommentItemEntity entity, BaseViewHolder holder) {

		LinearListView listView = (LinearListView) holder.findView(R.id.list_comment_item_reply);
		if (entity.hasReply()) {
			listView.setVisibility(View.VISIBLE);
			// A new ReplyAdapter over entity.reply is created on every bind, so replies appended
			// to that list show on the next rebind.
			listView.setAdapter(new ReplyAdapter(context, entity.reply));
		} else {
			listView.setVisibility(View.GONE);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.wzry_listitem_comment_layout;
	}

	public static class ReplyAdapter extends BaseListAdapter<ReplyItemEntity> {

		public ReplyAdapter(Context context, List<ReplyItemEntity> items) {
			super(context, items);
		}

		@Override
		public View bindView(int position, View convertView, ViewGroup parent, BaseListAdapter<ReplyItemEntity>.ViewHolder holder) {
			TextView textView = (TextView) holder.findView(R.id.text_comment_reply_content);
			ReplyItemEntity item = items.get(position);
			SpannableBuilder sBuilder = new SpannableBuilder(item.username, new ColoredClickableSpan(Color
					.parseColor("#348ecf")) {
				@Override
				public void onClick(View widget) {
				}
			}).append(" : ").append(Html.fromHtml(item.reply));

			// LinkMovementMethod lets the TextView pass taps on to the clickable span; without it
			// the span would receive no clicks.
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			textView.setText(sBuilder);

			return convertView;
		}

		@Override
		public int getLayoutId() {
			return R.layout.wzry_listitem_comment_reply;
		}
	}
}
