/*
 * Builds the emoji board from the EmojiManager: onCreateView inflates the layout, adds one tab per
 * category and opens the first, and each tab tap calls showCategory, which marks that tab selected
 * and gives the grid a new adapter for the category. The grid's clicks go to the shared listener,
 * which reads the adapter's item at the tapped position, so an Emoji item inserts and the trailing
 * null item deletes. The manager must be built before the view is created.
 */
package com.a4399.library_emoji.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.a4399.library_emoji.R;
import com.a4399.library_emoji.provider.EmojiManager;
import com.a4399.library_emoji.provider.emoji.Emoji;
import com.a4399.library_emoji.provider.emoji.EmojiCategory;
import com.a4399.library_emoji.utils.DisplayUtils;
import com.a4399.library_emoji.utils.GlobalOnItemClickManagerUtils;

/**
 * The emoji board: a grid with the emoji of one category plus a delete cell, and a bar with one
 * tab per category of the EmojiManager. Taps go to GlobalOnItemClickManagerUtils.
 */
public class EmotionBoardFragment extends Fragment {
    private GridView grid;
    private LinearLayout categoryBar;

    /**
     * Creates the fragment through the class's no-argument constructor, so a subclass needs a
     * public one; any reflection failure is rethrown as IllegalArgumentException with the cause
     * kept.
     */
    public static <T extends EmotionBoardFragment> T newInstance(Class<T> type, Bundle args) {
        try {
            T fragment = type.newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + type, e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.emoji_fragment_board, container, false);
        grid = view.findViewById(R.id.emoji_grid);
        grid.setOnItemClickListener(GlobalOnItemClickManagerUtils.getInstance().getOnItemClickListener());
        categoryBar = view.findViewById(R.id.emoji_category_bar);
        EmojiCategory[] categories = EmojiManager.getInstance().getCategories();
        for (int i = 0; i < categories.length; i++) {
            // Width 0 with weight 1 shares the bar equally, e.g. five categories get a fifth of
            // its width each.
            categoryBar.addView(createTab(i, categories[i]),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // Selects the first tab and fills the grid before the view is returned.
        showCategory(0, categories[0]);
        return view;
    }

    private View createTab(final int index, final EmojiCategory category) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setBackgroundResource(R.drawable.emoji_tab_background);
        if (category.getIcon() != 0) {
            tab.setCompoundDrawablesWithIntrinsicBounds(category.getIcon(), 0, 0, 0);
        }
        tab.setText(category.getCategoryName());
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCategory(index, category);
            }
        });
        return tab;
    }

    private void showCategory(int index, EmojiCategory category) {
        // Only the tapped index is set selected, so exactly one tab is in the selected state.
        for (int i = 0; i < categoryBar.getChildCount(); i++) {
            categoryBar.getChildAt(i).setSelected(i == index);
        }
        // A new adapter per tap replaces the whole grid content with that category's emoji.
        grid.setAdapter(new EmojiAdapter(EmojiManager.getInstance().getCategoryEmoji(category.getCategoryName())));
    }

    /** The category's emoji, then the delete cell (item null). */
    private static class EmojiAdapter extends BaseAdapter {
        private final Emoji[] emojis;

        EmojiAdapter(Emoji[] emojis) {
            this.emojis = emojis;
        }

        @Override
        public int getCount() {
            // One extra cell for delete, e.g. 80 emoji give 81 cells with the delete cell at
            // position 80.
            return emojis.length + 1;
        }

        @Override
        public Emoji getItem(int position) {
            return position < emojis.length ? emojis[position] : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A reused cell already carries the 36dp square layout and scale type, so only its
            // image and description are set below.
            ImageView cell = (ImageView) convertView;
            if (cell == null) {
                cell = new ImageView(parent.getContext());
                int size = DisplayUtils.dp2px(parent.getContext(), 36);
                cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
                cell.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            Emoji emoji = getItem(position);
            if (emoji == null) {
                cell.setImageResource(R.drawable.emoji_delete);
                cell.setContentDescription(parent.getContext().getString(R.string.emoji_board_delete));
            } else {
                // Only the first code point keys the image, e.g. "0x1f600" decodes to 128512;
                // Integer.decode reads the 0x prefix as hex.
                Integer codePoint = Integer.decode(emoji.getUnified().split(" ")[0]);
                cell.setImageBitmap(EmojiManager.getInstance().getEmojisDataByUnicode(codePoint).getBitmap());
                // The code text also serves as the cell's accessibility label.
                cell.setContentDescription(emoji.getUnified());
            }
            return cell;
        }
    }
}
