/*
 * Drop-down history panel inflated once into the container it is given and kept there, GONE until
 * shown. show slides the content in from above and fades a mask to half opacity. hide slides and
 * fades them out, and the panel becomes GONE only when the slide-out ends while visible is still
 * false. Tapping a keyword posts FillKeywordEvent so the activity runs the search; deleting a row
 * rewrites stored history, the clear button empties it, and tapping the mask only hides the panel.
 * isShowing reports the visible flag, which turns false as soon as hide starts.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.adapter.listener.OnItemClickListener;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.event.FillKeywordEvent;
import com.sj4399.gamehelper.hpjy.data.local.prefs.SearchHistoryConfig;
import com.sj4399.gamehelper.hpjy.utils.HistoryCache;

import java.util.List;

public class SearchHistoryPanel {
    private Context context;
    private LayoutInflater inflater;
    private ViewGroup container;
    private RecyclerView historyList;
    private LinearLayout contentLayout;
    private TextView clearButton;
    private View panelView;
    private View maskView;
    TranslateAnimation slideInAnimation;
    TranslateAnimation slideOutAnimation;
    AlphaAnimation fadeInAnimation;
    AlphaAnimation fadeOutAnimation;
    private List<String> keywords;
    /**
     * True from show until hide is called, whatever the animations are doing.
     */
    private boolean visible;

    private SearchHistoryAdapter adapter;

    public SearchHistoryPanel(Context context, ViewGroup container) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.container = container;

        initViews();
    }

    public boolean isShowing() {
        return visible;
    }

    private void initViews() {
        // Inflated without a parent, then attached through container.addView.
        panelView = inflater.inflate(R.layout.wzry_menu_dynamic_search_history, null);
        historyList = (RecyclerView) panelView.findViewById(R.id.recycleview);
        clearButton = (TextView) panelView.findViewById(R.id.text_clear_history);
        maskView = panelView.findViewById(R.id.history_search_view_bg);
        contentLayout = (LinearLayout) panelView.findViewById(R.id.llayout_root);
        // Starts with no rows; setKeywords fills it before each show.
        adapter = new SearchHistoryAdapter(context, null);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        historyList.setLayoutManager(manager);
        historyList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        historyList.setAdapter(adapter);

        bindListeners();

        // Added before hideImmediately, so it sits in the container as GONE until the first show.
        container.addView(panelView);

        createAnimations();
        hideImmediately();
    }

    private void bindListeners() {
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored history is cleared at once; the adapter's rows stay until the next
                // setKeywords.
                HistoryCache.getInstance().clearHistory("dynamic_search_history");
                hide();
            }
        });

        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                // The keyword is looked up by position; the activity's subscriber fills the box,
                // and its performSearch hides this panel.
                RxBus.getInstance().post(new FillKeywordEvent(keywords.get(position)));
            }
        });

        adapter.setOnItemDeleteListener(new SearchHistoryAdapter.OnItemDeleteListener() {
            @Override
            public void onDelete(int position) {
                // Removes the row, redraws every row so delete positions rebind, then saves the
                // rest with ";@" after each entry, so ["a", "b"] is stored as "a;@b;@". Removing
                // the last row hides the panel.
                adapter.getData().remove(position);
                adapter.notifyDataSetChanged();
                List<String> history = adapter.getData();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < history.size(); i++) {
                    sb.append(history.get(i) + ";" + "@");
                }
                SearchHistoryConfig.getInstance().saveHistory("dynamic_search_history", sb.toString());

                if (adapter.getData().size() == 0)
                    SearchHistoryPanel.this.hide();
            }
        });
    }

    private void hideImmediately() {
        visible = false;
        panelView.setVisibility(View.GONE);
    }

    private void createAnimations() {
        // Slides from one own height above (-1) down to its place; slide-out runs the reverse, and
        // each takes 500 ms.
        slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        slideInAnimation.setDuration(500);

        slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        slideOutAnimation.setDuration(500);
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Checking visible keeps a show called during the slide-out from being undone when
                // the old animation ends.
                if (!visible)
                    panelView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // The mask reaches only half opacity; fillAfter keeps the final alpha after each fade
        // ends.
        fadeInAnimation = new AlphaAnimation(0.0f, 0.5f);
        fadeInAnimation.setDuration(500);
        fadeInAnimation.setFillAfter(true);

        fadeOutAnimation = new AlphaAnimation(0.5f, 0.0f);
        fadeOutAnimation.setDuration(500);
        fadeOutAnimation.setFillAfter(true);
    }

    /**
     * Calling show again while visible restarts both animations.
     */
    public void show() {
        visible = true;
        contentLayout.startAnimation(slideInAnimation);
        maskView.startAnimation(fadeInAnimation);
        panelView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        visible = false;
        // panelView stays VISIBLE here; the slide-out listener sets it to GONE when the animation
        // ends.
        contentLayout.startAnimation(slideOutAnimation);
        maskView.startAnimation(fadeOutAnimation);
    }

    public void setKeywords(List<String> data) {
        keywords = data;
        if (adapter != null)
            adapter.replaceData(keywords);
    }
}
