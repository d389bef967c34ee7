/*
 * Inflates and binds rows for picked contacts, each of which shows only the contact's avatar.
 * Unlike ContactsDelegate, binding is done in convert, which loads the image for the item's uid
 * into the row's SimpleDraweeView.
 */
package com.sj4399.gamehelper.hpjy.app.ui.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.delegate.BaseAdapterDelegate;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.contact.ContactEntity;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;

import java.util.List;

public class SelectedContactsDelegate extends BaseAdapterDelegate<ContactEntity, ContactEntity, BaseViewHolder> {

    private LayoutInflater inflater;

    public SelectedContactsDelegate(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean matchesItem(ContactEntity item, List<ContactEntity> items, int position) {
        // Matches every non-null ContactEntity.
        return item instanceof ContactEntity;
    }

    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row view itself.
        View itemView = inflater.inflate(R.layout.wzry_listitem_selected_contacts, parent, false);
        return new BaseViewHolder(itemView);
    }

    @Override
    protected void convert(ContactEntity item, BaseViewHolder holder) {
        SimpleDraweeView iv = (SimpleDraweeView) holder.findView(R.id.contact_selected_item_sdv);
        // The avatar URL is built from uid the same way as in the full contact list.
        ImageLoader.load(iv, AppUtils.getImageUrl(item.uid));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }
}
