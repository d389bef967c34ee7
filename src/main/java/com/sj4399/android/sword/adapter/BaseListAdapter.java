/*
 * Backs an AdapterView list with its own ArrayList of items, filled by a constructor or by
 * setData, so later changes to the caller's list are not seen. getView inflates getLayoutId() once
 * for each new row, stores a ViewHolder in the row's tag and passes every row to the subclass's
 * bindView. The ViewHolder caches child views by id, so repeated binds skip findViewById.
 */
package com.sj4399.android.sword.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sj4399.android.sword.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> items;
    protected LayoutInflater inflater;

    public BaseListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        items = new ArrayList<>();
    }

    public BaseListAdapter(Context context, List<T> list) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        items = list == null ? new ArrayList<T>() : new ArrayList<>(list);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // A position at or past the end returns null instead of throwing; a negative position
        // still reaches ArrayList.get and throws.
        if (position >= items.size()) return null;
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public abstract View bindView(int position, View convertView, ViewGroup parent, BaseListAdapter<T>.ViewHolder holder);

    public abstract int getLayoutId();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(getLayoutId(), parent, false);
            holder = new ViewHolder(convertView);
            // The tag is how a recycled row finds its holder again, so any convertView handed back
            // must come from this adapter or the cast in the else branch fails.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return bindView(position, convertView, parent, holder);
    }

    public void setData(List<T> list) {
        // The same list object is cleared and refilled; a null list just empties the adapter
        // before the change is announced.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder {
        private SparseArray<View> views = new SparseArray<>();
        private View rootView;

        public ViewHolder(View view) {
            rootView = view;
        }

        /**
         * The first lookup of an id searches the row and caches the result. The cast is unchecked,
         * so asking for the wrong view type fails at the caller's assignment with
         * ClassCastException.
         */
        public <T extends View> T findView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = rootView.findViewById(id);
                views.put(id, view);
            }
            return (T) view;
        }

        public TextView setText(int id, String text) {
            // Text that StringUtils.isEmpty flags is shown as an empty string, which also clears
            // whatever a recycled row showed before.
            if (StringUtils.isEmpty(text)) {
                text = "";
            }
            TextView textView = findView(id);
            textView.setText(text);
            return textView;
        }
    }
}
