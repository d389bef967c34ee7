/*
 * Creates and binds rows of the full contact list. Each row shows a checkbox taken from isCheck,
 * an avatar built from uid and the nickname, with part of the nickname colored when a search
 * substring is set. Rows are grouped by firstLetter, and the grouping works by comparing each row
 * with its neighbours. Equal letters must therefore be adjacent in the list for each letter to get
 * a single header.
 */
package com.sj4399.gamehelper.hpjy.app.ui.contacts.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.delegate.BaseAdapterDelegate;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.contact.ContactEntity;
import com.sj4399.gamehelper.hpjy.utils.AppUtils;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

public class ContactsDelegate extends BaseAdapterDelegate<ContactEntity, ContactEntity, BaseViewHolder> {
    private Context context;
    private LayoutInflater inflater;

    public ContactsDelegate(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean matchesItem(ContactEntity item, List<ContactEntity> items, int position) {
        // instanceof is false for null, so only non-null items match.
        return item instanceof ContactEntity;
    }

    public BaseViewHolder createViewHolder(ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.wzry_listitem_contact, parent, false);

        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(List<ContactEntity> items, int position, RecyclerView.ViewHolder holder) {
        // All row binding is done in bindContact; convert is left empty.
        super.onBindViewHolder(items, position, holder);
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        bindContact(items, viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    protected void convert(ContactEntity item, BaseViewHolder holder) {
    }

    protected void bindContact(List<ContactEntity> contactEntities, BaseViewHolder holder, int position) {

        TextView contactFirstLetter = (TextView) holder.findView(R.id.contact_item_firstletter);
        LinearLayout contactListItem = (LinearLayout) holder.findView(R.id.contact_list_item);
        View contactListDriver = holder.findView(R.id.contact_list_driver);
        TextView contactListUsername = (TextView) holder.findView(R.id.contact_item_username);
        ImageView contactSelect = (ImageView) holder.findView(R.id.contact_item_checkbox);

        // The checkbox state is set from the model on every bind, so a recycled row does not keep
        // the previous row's selection.
        contactSelect.setSelected(contactEntities.get(position).isCheck);

        // The letter header is shown only on the first contact of each letter group
        if (position > 0 && contactEntities.get(position).firstLetter.equals(contactEntities.get(position - 1).firstLetter)) {
            contactFirstLetter.setVisibility(View.GONE);
        } else {
            // Only rows that start a group get their position as the item view's tag.
            holder.itemView.setTag(position);

            contactFirstLetter.setVisibility(View.VISIBLE);
            contactFirstLetter.setText(contactEntities.get(position).firstLetter);
        }

        // The divider is hidden on the last contact of a letter group
        if (position + 1 < contactEntities.size() && !contactEntities.get(position).firstLetter.equals(contactEntities.get(position + 1).firstLetter)) {
            // Example with letters A, A, B: row 0 shows header A and its divider, row 1 shows no
            // header and hides its divider, and row 2 shows header B. The final row always keeps
            // its divider because there is no next item to compare.
            contactListDriver.setVisibility(View.GONE);
        } else {
            contactListDriver.setVisibility(View.VISIBLE);
        }

        if (contactEntities.get(position).identity != 0) {
            int identity = contactEntities.get(position).identity;
        }

        // The avatar URL is derived from the contact's uid through AppUtils.getImageUrl.
        holder.setImageUrl(R.id.sdv_mine_user_icon, AppUtils.getImageUrl(contactEntities.get(position).uid));

        // Highlights the matched part of the nickname
        if (!contactEntities.get(position).contains.equals("")) {
            // contains and firstLetter must be non-null, because equals is called on them.
            // Example: nick "alpha" with contains "ph" gives index 2 and length 2, so characters 2
            // to 4 (end exclusive) are colored.
            int substringLength = contactEntities.get(position).contains.length();
            int substringIndex = contactEntities.get(position).nick.indexOf(contactEntities.get(position).contains);

            SpannableStringBuilder stylepannableString = new SpannableStringBuilder(contactEntities.get(position).nick);
            // indexOf finds only the first occurrence, so a substring that appears twice in the
            // nick is highlighted once.
            stylepannableString.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_gift_status_coming)), substringIndex, substringIndex + substringLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contactListUsername.setText(stylepannableString);
        } else {
            contactListUsername.setText(contactEntities.get(position).nick);
        }
    }
}
