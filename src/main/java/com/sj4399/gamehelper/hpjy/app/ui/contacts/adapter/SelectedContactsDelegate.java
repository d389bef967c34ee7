package com.sj4399.gamehelper.hpjy.app.ui.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.adapter.holder.ItemViewHolder;
import com.sj4399.android.sword.delegate.BaseAdapterDelegate;
import com.sj4399.android.sword.tools.image.FrescoImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.contact.ContactEntity;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;

import java.util.List;

/**
 * Draws one avatar in the row of picked contacts. Only uid is read from the entity.
 */
public class SelectedContactsDelegate extends BaseAdapterDelegate<ContactEntity, ContactEntity, ItemViewHolder> {

    private LayoutInflater inflater;

    public SelectedContactsDelegate(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean matchesItem(ContactEntity item, List<ContactEntity> items, int position) {
        return item instanceof ContactEntity;
    }

    public ItemViewHolder createViewHolder(ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.wzry_listitem_selected_contacts, parent, false);
        return new ItemViewHolder(itemView);
    }

    /**
     * This delegate binds in convert, while ContactsDelegate binds in onBindViewHolder and leaves
     * convert empty.
     */
    @Override
    protected void convert(ContactEntity item, ItemViewHolder holder) {
        SimpleDraweeView iv = (SimpleDraweeView) holder.findView(R.id.contact_selected_item_sdv);
        FrescoImageLoader.display(iv, AppUtils.getImageUrl(item.uid));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }
}
