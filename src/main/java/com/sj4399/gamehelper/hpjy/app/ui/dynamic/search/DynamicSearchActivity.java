/*
 * Hosts a friend search screen with a text box, a drop-down history panel and two fragments
 * stacked in one container, showing the recommendation list until a search runs. Searches start
 * from the search button or from a history tap, which comes back as a FillKeywordEvent on RxBus.
 * Both paths end in performSearch, which hides the panel, switches to the results fragment and
 * posts a SearchEvent that SearchFansFragment subscribes to. Button searches are stored in the
 * shared history cache under "dynamic_search_history", which the panel also reads and edits. A
 * press outside the focused text box hides the keyboard, and leaving can refresh store info when
 * the launch bundle asks for it.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.search.recommend.RecommendFriendsFragment;
import com.sj4399.gamehelper.hpjy.event.FillKeywordEvent;
import com.sj4399.gamehelper.hpjy.event.SearchEvent;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.utils.HistoryCache;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

/**
 * 类描述：动态搜索
 */
public class DynamicSearchActivity extends BaseAppCompatActivity{
    /**
     * Indices into tabFragments; showTab treats any index other than TAB_RECOMMEND as the search
     * tab.
     */
    private static int TAB_RECOMMEND = 0;//推荐
    private static int TAB_SEARCH = 1;   //搜索
    /**
     * Read from the launch bundle; when true, onBackPressed asks UserManager to refresh store info
     * before the screen closes.
     */
    private boolean needRefresh = false;

    @BindView(R.id.image_search_back)
    ImageView imageSearchBack;
    @BindView(R.id.edit_search_input)
    EditText editSearchInput;
    @BindView(R.id.image_search_delete)
    ImageView imageSearchDelete;
    @BindView(R.id.image_search_searching)
    ImageView imageSearchSearching;
    @BindView(R.id.flayout_content)
    FrameLayout frameLayout;
    @BindView(R.id.llayout_root)
    LinearLayout llayoutRoot;
    @BindView(R.id.history_flayout_content)
    FrameLayout historyContent;

    /**
     * Both fragments go into the same container once and are then toggled with hide/show rather
     * than replaced, so each stays attached between switches.
     */
    private Fragment[] tabFragments;

    private SearchHistoryPanel historyPanel;

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_dynamic_search;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // The bundle may be null when the activity starts without extras; the flag then stays
        // false.
        if (bundle != null) {
            needRefresh = bundle.getBoolean("team_create_need_refresh", false);
        }
    }

    @Override
    protected boolean shouldInitData() {
        return true;
    }

    @Override
    protected void initData() {
        // Lives until the DESTROY lifecycle event. History item taps in the panel post
        // FillKeywordEvent, which arrives here.
        RxBus.getInstance().toObservable(FillKeywordEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override public void onSuccessEvent(Object t) {
                        handleKeyword((FillKeywordEvent) t);
                    }
                    public void handleKeyword(FillKeywordEvent event) {
                        // A null keyword is ignored. The box is filled, the caret moves to the end
                        // and the search runs without being added to history, because only the
                        // search button writes history.
                        if (event.keyword != null) {
                            editSearchInput.setText(event.keyword);
                            editSearchInput.setSelection(editSearchInput.getText().length());
                            performSearch(event.keyword);
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both slots must be filled before showTab, which reads both of them.
        tabFragments = new Fragment[2];

        initHistoryPanel();
        bindListeners();

        tabFragments[TAB_RECOMMEND] = RecommendFriendsFragment.newInstance();
        tabFragments[TAB_SEARCH] = SearchFansFragment.newInstance();
        showTab(TAB_RECOMMEND);

        // No editor-action listener is set here, so the keyboard's action key does not start a
        // search.
        editSearchInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    private void initHistoryPanel() {
        historyPanel = new SearchHistoryPanel(this, historyContent);
    }

    /**
     * Adds any fragment not yet added to the shared container in the same transaction, then hides
     * one and shows the other. The isAdded guards make repeated calls harmless: the first call
     * from onCreate adds both and shows the recommendation tab, and later calls only toggle
     * visibility.
     */
    private void showTab(int tabIndex) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!tabFragments[TAB_RECOMMEND].isAdded()) {
            transaction.add(R.id.flayout_content, tabFragments[TAB_RECOMMEND]);
        }
        if (!tabFragments[TAB_SEARCH].isAdded()) {
            transaction.add(R.id.flayout_content, tabFragments[TAB_SEARCH]);
        }

        if (tabIndex == TAB_RECOMMEND) {
            transaction.hide(tabFragments[TAB_SEARCH]);
            transaction.show(tabFragments[TAB_RECOMMEND]).commit();
        } else {
            transaction.hide(tabFragments[TAB_RECOMMEND]);
            transaction.show(tabFragments[TAB_SEARCH]).commit();
        }
    }

    private void bindListeners() {
        imageSearchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Clearing the box also returns to the recommendation tab.
        imageSearchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editSearchInput.setText("");
                imageSearchDelete.setVisibility(View.GONE);
                showTab(TAB_RECOMMEND);
            }
        });

        imageSearchSearching.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty. The tracking call runs
                // before validation, so rejected taps are counted too.
                String keyword = editSearchInput.getText().toString().trim();
                EventTracker.getInstance().trackDynamicFriendSearchButton(DynamicSearchActivity.this, ResourceUtil.getString(R.string.recommend_friends_button));
                if (keyword.equals("")) {
                    ToastUtils.show(DynamicSearchActivity.this, R.string.search_content_empty);
                    return;
                }

                // Keywords of 20 or more characters are rejected: 19 characters pass, and 20 shows
                // the limit toast.
                if (keyword.length() >= 20) {
                    ToastUtils.show(DynamicSearchActivity.this, R.string.edittext_limit);
                    return;
                }

                // Saved before searching; history-tap searches skip this step and go straight to
                // performSearch.
                HistoryCache.getInstance().addHistory("dynamic_search_history", keyword);

                performSearch(keyword);
            }
        });

        editSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon is visible exactly when the box holds text.
                if (TextUtils.isEmpty(s)) {
                    imageSearchDelete.setVisibility(View.GONE);
                } else {
                    imageSearchDelete.setVisibility(View.VISIBLE);
                }
                // 将段落类型的 span 改为 SPAN_INCLUSIVE_EXCLUSIVE
                Object[] spans = s.getSpans(0, s.length(), Object.class);
                // Android requires a SPAN_PARAGRAPH span to start and end on a paragraph boundary.
                // Each such span is removed and set again over the same range as
                // SPAN_INCLUSIVE_EXCLUSIVE so that edits can move its ends freely.
                for (Object span : spans) {
                    int flags = s.getSpanFlags(span);
                    if ((flags & Spanned.SPAN_POINT_MARK_MASK) == Spanned.SPAN_PARAGRAPH) {
                        int start = s.getSpanStart(span);
                        int end = s.getSpanEnd(span);
                        s.removeSpan(span);
                        s.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        });

        // Tapping the box opens the panel with up to five recent keywords unless it is already
        // open; an empty history leaves it shut.
        editSearchInput.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (historyPanel.isShowing()) return;

                List<String> keywords = HistoryCache.getInstance().getHistory("dynamic_search_history", 5);
                if (keywords.size() != 0 && !keywords.toString().trim().equals("")) {
                    historyPanel.setKeywords(keywords);
                    historyPanel.show();
                }
            }
        });
    }

    /**
     * Shared end point of the button and history paths. The panel is hidden first so it does not
     * cover the results, then the results tab is shown, then the keyword is broadcast for the
     * results fragment to refresh with.
     */
    private void performSearch(String keyword) {
        if (historyPanel.isShowing()) {
            historyPanel.hide();
        }
        showTab(TAB_SEARCH);
        RxBus.getInstance().post(new SearchEvent(keyword));
    }

    /**
     * 按下位置在输入框之外时收起软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, hides the keyboard when the focused view is an EditText and the press lands
        // outside it, then dispatches through super. Later events of the gesture go straight to
        // the window and fall back to onTouchEvent when the window does not consume them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideView(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public boolean isTouchOutsideView(View v, MotionEvent ev) {
        // Bounds come from getLocationInWindow and the edges are exclusive. For a box at left 40
        // with width 600, x = 40 counts as outside and x = 41 as inside. A null or non-EditText
        // focus returns false and leaves the keyboard alone.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // The refresh is requested before super, which finishes the activity.
        if (needRefresh) {
            UserManager.getInstance().refreshStoreInfo();
        }
        super.onBackPressed();
    }
}
