/*
 * A topic list screen with a search box. One container holds a list fragment and a search
 * fragment, and the screen switches between them as the search text becomes empty or non-empty.
 * The create-topic button is hidden for good when an "id" argument is given, and hidden while
 * searching when the input helper is attached. returnResult sends the chosen text back to the
 * caller and exits. TopicCreateActivity extends this class and is handled specially by the
 * instanceof checks.
 */
package com.sj4399.gamehelper.hpjy.app.ui.topic.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.a4399.library_emoji.helper.InputManagerHelper;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.tools.HandlerUtils;
import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.topic.create.TopicCreateActivity;
import com.sj4399.gamehelper.hpjy.app.ui.topic.search.TopicListSearchFragment;
import com.sj4399.gamehelper.hpjy.app.widget.DrawableCenterTextView;
import com.sj4399.gamehelper.hpjy.app.widget.DrawableClickEditText;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import rx.functions.Action1;

public class TopicListActivity extends BaseAppCompatActivity {

    @BindView(R.id.topic_list_back_btn)
    ImageView topicListBackBtn;
    @BindView(R.id.topic_list_create_tv)
    protected DrawableCenterTextView topicListCreateTv;
    @BindView(R.id.topic_list_create_tv_divider)
    protected View topicListCreateDivider;
    @BindView(R.id.topic_list_search_edtv)
    protected DrawableClickEditText topicListSearchEdtv;

    private TopicListFragment listFragment;
    private TopicListSearchFragment searchFragment;
    private Fragment currentFragment;
    /**
     * Set from the "id" argument in initArguments. When true, the create button stays hidden and
     * search tracking uses the edit-message event.
     */
    private boolean topicIdGiven;
    //是否已绑定输入法辅助
    private boolean inputHelperAttached;

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_topic_list;
    }

    @Override
    protected boolean shouldInitData() {
        return false;
    }

    @Override
    protected boolean shouldHideKeyboard() {
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * 判断用户是否点击了输入框之外的地方
     */
    @Override
    protected boolean isTouchOutsideView(View v, MotionEvent event) {
        //切到搜素的时候
        if (currentFragment == searchFragment) {
            //点击的是搜索的item
            if (v.getTag() != null && v.getTag().equals(searchFragment.itemTag)) {
                // A tap on a search result, recognised by the fragment's item tag, is reported as
                // outside the input box.
                return true;
            }
        }

        // Any DrawableCenterTextView, such as the create button, counts as outside the input box.
        if (v instanceof DrawableCenterTextView) {
            return true;
        }

        // The touch point is compared with the box's rectangle from getLocationInWindow, using
        // strict bounds. For a box at left 0 with width 100, x = 50 is inside and returns false,
        // while x = 100 counts as outside and returns true.
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // Null views and any other view type are never reported as outside.
        return false;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        // A missing "id" defaults to "", so only a non-empty id sets the flag. onCreate reads this
        // flag right after super.onCreate, so it must already be set by then.
        topicIdGiven = !TextUtils.isEmpty(arguments.getString("id", ""));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The list fragment is added and shown first. The search fragment is added only on the
        // first switch to it.
        listFragment = TopicListFragment.newInstance();
        searchFragment = TopicListSearchFragment.newInstance();
        currentFragment = listFragment;
        FragmentTransaction ts = getSupportFragmentManager().beginTransaction();
        ts.add(R.id.flayout_content, listFragment);
        ts.show(listFragment).commit();

        // When an id is given, the create button is hidden from the start, and the text watcher
        // never makes it visible again.
        if (topicIdGiven) {
            hideCreateButton();
        }

        //inject one instance handle keyboard stuff
        if (!(this instanceof TopicCreateActivity)) {
            inputHelperAttached = true;
            InputManagerHelper.attachToActivity(this)
                    .bind((ViewGroup) findViewById(R.id.llayout_root));
        }

        // Taps are throttled, and each accepted tap is tracked before the create-topic screen
        // opens.
        RxViewUtil.throttleClick(topicListCreateTv, new Action1() {
            @Override
            public void call(Object o) {
                EventTracker.getInstance().trackTopicMorePage(TopicListActivity.this, "创建动态话题按钮");
                //创建话题
                AppRouter.openTopicCreate(TopicListActivity.this);
            }
        });

        topicListBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitActivity();
            }
        });

        setupSearch();
    }

    private void setupSearch() {
        // The filter drops an inserted "/" typed on its own and trims whitespace around any other
        // inserted text. A single space therefore becomes "", and a pasted " ab " becomes "ab". A
        // pasted "a/b" is kept because only an exact "/" is dropped.
        topicListSearchEdtv.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if ("/".equals(source.toString())) {
                    return "";
                }
                return source.toString().trim();
            }
        }});
        topicListSearchEdtv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                //如果为空 则切到话题列表
                if (TextUtils.isEmpty(topicListSearchEdtv.getText().toString()) && currentFragment != listFragment) {
                    topicListSearchEdtv.setCompoundDrawablesWithIntrinsicBounds(null,
                            null,
                            null,
                            null);
                    switchFragment(listFragment);
                    //恢复动态添加话题的按钮隐藏
                    if (inputHelperAttached && !topicIdGiven) {
                        topicListCreateTv.setVisibility(View.VISIBLE);
                        topicListCreateDivider.setVisibility(View.VISIBLE);
                    }
                } else if (currentFragment != searchFragment && !TextUtils.isEmpty(topicListSearchEdtv.getText().toString())) {
                    topicListSearchEdtv.setCompoundDrawablesWithIntrinsicBounds(null,
                            null,
                            getResources().getDrawable(R.drawable.icon_search_delete_default),
                            null);
                    switchFragment(searchFragment);
                    if (topicIdGiven) {
                        EventTracker.getInstance().trackDynamicEditMessageButton(TopicListActivity.this,"搜索输入创建话题");
                    } else if (TopicListActivity.this instanceof TopicCreateActivity) {
                        EventTracker.getInstance().trackTopicCreatePage(TopicListActivity.this, "搜索输入创建话题");
                    } else {
                        EventTracker.getInstance().trackTopicMorePage(TopicListActivity.this, "搜索输入创建话题");
                    }
                    //搜索的时候,隐藏创建按钮
                    if (inputHelperAttached) {
                        hideCreateButton();
                    }
                    // The first query is delivered 100 ms after the switch. s.toString() is read
                    // at that moment, so anything typed in the meantime is included.
                    HandlerUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            searchFragment.onQueryChanged(s.toString());
                        }
                    }, 100L);
                } else if (!TextUtils.isEmpty(topicListSearchEdtv.getText().toString()) && currentFragment == searchFragment) {
                    searchFragment.onQueryChanged(s.toString());
                }
            }
        });
        topicListSearchEdtv.setDrawableRightListener(new DrawableClickEditText.OnDrawableRightClickListener() {
            @Override
            public void onDrawableRightClick(View view) {
                // Clearing the text fires afterTextChanged, which switches back to the list
                // fragment.
                topicListSearchEdtv.setText("");
                topicListSearchEdtv.setCompoundDrawablesWithIntrinsicBounds(null,
                        null,
                        null,
                        null);
            }
        });
    }

    /**
     * Hides the create button and its divider together.
     */
    protected void hideCreateButton() {
        topicListCreateTv.setVisibility(View.GONE);
        topicListCreateDivider.setVisibility(View.GONE);
    }


    /**
     * 获取当前输入框的文字
     *
     * @return 返回当前输入框的文字
     */
    public String getSearchText() {
        // Returns the box text trimmed of surrounding whitespace.
        return topicListSearchEdtv.getText().toString().trim();
    }

    /**
     * 参数中是否带有id
     */
    public boolean isTopicIdGiven() {
        return topicIdGiven;
    }

    /**
     * 切换当前的fragment
     *
     * @param targetFragment fragment
     */
    private void switchFragment(Fragment targetFragment) {
        // Fragments are hidden and shown rather than replaced, so each keeps its state between
        // switches. The target is added only once.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null && currentFragment.isAdded()) {
            transaction.hide(currentFragment);
        }
        if (!targetFragment.isAdded()) {
            transaction.add(R.id.flayout_content, targetFragment);
        }
        // The commit is asynchronous, but currentFragment is updated at once, so later checks
        // already see the target.
        transaction.show(targetFragment).commit();
        currentFragment = targetFragment;
    }

    /**
     * 结束当前activty，并且携带话题数据返回
     *
     * @param data 数据
     */
    public void returnResult(String data) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("content", data);
        // The caller receives result code 50000, not RESULT_OK, with the chosen text in the
        // "content" extra.
        setResult(50000, returnIntent);
        exitActivity();
    }
}
