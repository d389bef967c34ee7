/*
 * A clickable list adapter for system messages that hands all row creation and binding to the one
 * SystemMessageItemDelegate it registers when constructed.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message.systemmessage;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.message.system.SystemMessageEntity;

public class SystemMessageAdapter extends ClickableRecyclerAdapter<SystemMessageEntity> {

    public SystemMessageAdapter(Context context) {
        super(context);
        listHolder.addDelegate(new SystemMessageItemDelegate(context));
    }
}
