/*
 * Shows the contacts picked for mention as a grid, with a trailing add cell while fewer than ten
 * are picked. Taps do not change the list here. They post a ContactActionEvent on RxBus with code
 * 1001 for the add cell or 1002 for removing a contact, plus the cell position. The list is
 * replaced only through setContacts, which rebinds every cell. getItemCount also sets
 * showAddButton, which bindItem reads, so the flag is recomputed each time bindItem asks for the
 * count.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.edit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.event.ContactActionEvent;
import com.sj4399.gamehelper.hpjy.data.model.contact.ContactEntity;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class AtUserAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Set as a side effect of getItemCount, and true when the last cell is the add button.
     */
    private boolean showAddButton;
    private List<ContactEntity> contacts;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseHolder = (BaseViewHolder) holder;
        bindItem(baseHolder, position);
    }

    public AtUserAdapter(Context context, List<ContactEntity> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Copies the given list, so later changes to the caller's list reach the adapter only
        // through setContacts.
        this.contacts = items != null ? new ArrayList<>(items) : new ArrayList<ContactEntity>();
    }

    public void bindItem(BaseViewHolder holder, final int position) {
        final SimpleDraweeView mediaView = (SimpleDraweeView) holder.findView(R.id.sdv_dynamic_item_content_image);
        final ImageView cancelBtn = (ImageView) holder.findView(R.id.image_cancel);
        // The last position is the add cell only when the flag is set; with 3 contacts the count
        // is 4 and position 3 shows the add icon.
        if (position == getItemCount() - 1 && showAddButton) {
            ImageLoader.loadResource(context, mediaView, R.drawable.icon_at_add);
            cancelBtn.setVisibility(View.GONE);
            RxViewUtil.throttleClick(mediaView, new Action1() {
                @Override
                public void call(Object o) {
                    EventTracker.getInstance().trackDynamicEditImageAdd(context, ResourceUtil.getString(R.string.dynamic_comment_add_image_button));
                    RxBus.getInstance().post(new ContactActionEvent(1001, position));
                }
            });
        } else {
            // Avatars are requested at a 50dp square converted to pixels.
            int size = context.getResources().getDimensionPixelOffset(R.dimen.space_dp_50);
            ImageLoader.load(mediaView, AppUtils.getImageUrl(contacts.get(position).uid),
                    size, size);
            cancelBtn.setVisibility(View.VISIBLE);
            RxViewUtil.throttleClick(mediaView, new Action1() {
                @Override
                public void call(Object o) {
                }
            });
            RxViewUtil.throttleClick(cancelBtn, new Action1() {
                @Override
                public void call(Object o) {
                    EventTracker.getInstance().trackDynamicEditImageDelete(context, ResourceUtil.getString(R.string.dynamic_comment_delete_image_button));
                    // The position is captured at bind time, and setContacts rebinds all cells so
                    // it matches the list after each replacement.
                    RxBus.getInstance().post(new ContactActionEvent(1002, position));
                }
            });
        }
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_griditem_dynamic_user_images, parent, false));
    }

    @Override
    public int getItemCount() {
        int count;
        showAddButton = false;
        // Below the limit, one extra cell holds the add button
        if (getContactCount() < 10) {
            showAddButton = true;
            count = getContactCount() + 1;
        } else {
            count = 10;
        }
        return count;
    }

    public int getContactCount() {
        return contacts == null ? 0 : contacts.size();
    }

    public void setContacts(List<ContactEntity> items) {
        this.contacts.clear();
        if (items != null) {
            this.contacts.addAll(items);
        }
        this.notifyDataSetChanged();
    }
}
