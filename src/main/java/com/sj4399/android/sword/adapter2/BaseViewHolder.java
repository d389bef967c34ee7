package com.sj4399.android.sword.adapter2;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.tools.image.ImageLoader;

/**
 * ViewHolder that looks its child views up by id once and keeps them.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The cast to T is unchecked: a wrong type fails where the result is used.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public TextView setText(int id, CharSequence text) {
        TextView textView = findView(id);
        textView.setText(text);
        return textView;
    }

    public SimpleDraweeView setImageUrl(int id, String url) {
        SimpleDraweeView view = findView(id);
        ImageLoader.load(view, url);
        return view;
    }
}
