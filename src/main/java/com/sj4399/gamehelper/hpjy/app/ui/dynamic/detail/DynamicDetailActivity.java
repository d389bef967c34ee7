/*
 * Runs the detail screen for one dynamic: a refreshable list filled by DynamicDetailPresenter, a
 * bottom bar with praise and comment buttons, and a comment input with an emoji or picture board.
 * Button presses and list item clicks are mostly posted as RxBus events, which this activity
 * subscribes to in initData. Each handler checks login or ban state and then forwards to the
 * presenter. The presenter answers through the view methods such as setData, showDynamicDetail and
 * onCommentSent. The handlers share state: the loaded content, the reply target in replyCommentId,
 * and the selectedMedia list, which the picker result, the remove-image event, sendComment and
 * onCommentSent all read or rewrite.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a4399.library_emoji.emotionkeyboardview.EmotionKeyboard;
import com.a4399.library_emoji.fragment.EmotionBoardFragment;
import com.a4399.library_emoji.helper.InputManagerHelper;
import com.a4399.library_emoji.utils.GlobalOnItemClickManagerUtils;
import com.a4399.library_emoji.utils.Util;
import com.a4399.library_emoji.widget.EmojiEditText;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.sj4399.android.sword.adapter.FooterRecyclerAdapter;
import com.sj4399.android.sword.adapter.listener.OnItemClickListener;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxActivitySubscriber;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecylcerActivity;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.DynamicFollowCache;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.detail.comment.DynamicDetailAdapter;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.hpjy.event.DynamicDeleteEvent;
import com.sj4399.gamehelper.hpjy.event.DynamicDeleteSuccessEvent;
import com.sj4399.gamehelper.hpjy.event.DynamicInfoPraiseEvent;
import com.sj4399.gamehelper.hpjy.event.DynamicRefreshEvent;
import com.sj4399.gamehelper.hpjy.event.DynamicPraiseEvent;
import com.sj4399.gamehelper.hpjy.event.FollowChangedEvent;
import com.sj4399.gamehelper.hpjy.event.FollowEvent;
import com.sj4399.gamehelper.hpjy.event.ImageEvent;
import com.sj4399.gamehelper.hpjy.event.PictureListEvent;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicCommentEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicContentEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicHeaderEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicPraiseEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.MediaPickerHelper;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the MVP view for DynamicDetailPresenter and overrides the RefreshRecylcerActivity hooks
 * for the presenter, adapter, arguments, data setup and layout.
 */
public class DynamicDetailActivity extends RefreshRecylcerActivity implements FooterRecyclerAdapter.OnLoadMoreListener, DynamicDetailContract.DynamicDetailView {

    /**
     * Stays "" until initArguments runs, and becomes "-1" when the bundle lacks "id".
     * createDetailPresenter hands the presenter the value held at that moment, so arguments must be
     * read before the presenter is created.
     */
    private String dynamicId = "";
    /**
     * The single list adapter, created on first call to createAdapter. It holds header, comment
     * and praise items as DisplayItem. Event handlers look items up in it by event position, so
     * those positions must match its current contents.
     */
    private DynamicDetailAdapter adapter2;
    private static final String logTag = "DynamicDetailActivity";

    @BindView(R.id.edit_comment_input)
    EmojiEditText mDynamicCommentEdit;
    @BindView(R.id.image_dynamic_btn_praise)
    ImageView mPraiseBtnImage;
    @BindView(R.id.text_dynamic_btn_praise)
    TextView mPraiseBtnText;
    @BindView(R.id.text_dynamic_btn_comment)
    TextView mCommentBtnText;
    @BindView(R.id.wzry_dynamic_detail_bottom_layout)
    View mBottomLayout;
    @BindView(R.id.rlayout_dynamic_comment_input)
    RelativeLayout mCommentInputRLayout;
    @BindView(R.id.llayout_dynamic_btn_praise)
    LinearLayout mPraiseBtnLLayout;
    @BindView(R.id.llayout_dynamic_btn_comment)
    LinearLayout mCommentBtnLLayout;
    @BindView(R.id.text_dynamic_comment_send)
    TextView mSendBtnText;
    @BindView(R.id.image_dynamic_emotion)
    ImageView mEmotionBtn;
    @BindView(R.id.image_dynamic_picture)
    ImageView mPictureBtn;
    @BindView(R.id.flayout_emotion)
    FrameLayout mEmotionBoard;
    @BindView(R.id.llayout_container)
    LinearLayout mContainerLlayout;
    @BindView(R.id.layout_error)
    View mErrorLayout;
    @BindView(R.id.text_remind_picture_tip)
    TextView mRemindPicTip;

    /**
     * Built in initEmotionKeyboard and bound to the board frame, the content container and the
     * edit text. Back handling and onCommentSent both go through its interceptBackPress.
     */
    private EmotionKeyboard emotionKeyboard;

    /**
     * Index 0 is the emoji board and index 1 the picture board. switchFragment uses the same index
     * to pick from this list and to build the tag "fragment" + index.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    private Fragment currentFragment;
    /**
     * -1 means no board fragment has been shown yet, so the first switchFragment(0) in onCreate is
     * never skipped by the same-tab check.
     */
    private int currentTab = -1;
    /**
     * Comes from the "is_comment" argument and is false when it is absent. Only showReplyInput
     * reads it.
     */
    private boolean isComment;
    /**
     * The last entity passed to showDynamicDetail, and null until the first one arrives.
     * handlePraiseRequest ignores praise requests while it is null and uses its praise flag to
     * choose between a toast and a presenter call.
     */
    private DynamicContentEntity content;
    /**
     * "0" means a top-level comment on the dynamic; any other value is the id of the comment being
     * replied to. It is sent as is by sendComment, reset to "0" by the comment button, and checked
     * in showReplyInput.
     */
    private String replyCommentId = "0";
    /**
     * Comes from the "nick" argument. showReplyInput uses it for the reply hint only when
     * replyCommentId is not "0".
     */
    private String replyNick = "";
    /**
     * Pictures chosen for the next comment. onActivityResult replaces the whole list, an
     * ImageEvent with action 1002 removes one entry, and onCommentSent clears it. This same
     * instance is passed to the picker and posted in PictureListEvent.
     */
    private ArrayList<BaseMedia> selectedMedia = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to the protected createDetailPresenter, which a subclass can override to
        // return a different DynamicDetailPresenter.
        return createDetailPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initListeners dereferences adapter2 and the bound views, so createAdapter and view
        // binding must already have happened in super.onCreate. initFragments must run before
        // switchFragment, which indexes into the fragments list.
        initListeners();
        initEmotionKeyboard();
        initFragments();
        // Adds the emoji board fragment to flayout_emotion and sets currentTab to 0 before the
        // board is ever shown.
        switchFragment(0);
        InputManagerHelper.attachToActivity(this).bind((ViewGroup) findViewById(R.id.llayout_root));
        ((DynamicDetailPresenter) presenter).refresh();

        Util.setFilters(mDynamicCommentEdit);
    }

    /**
     * 初始化各种监听事件
     */
    private void initListeners() {

        // Both the scroll and the touch listener are registered only when the base class supplied
        // a RecyclerView.
        if (mRecyclerView != null) {
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);


                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // dy is the pixel distance scrolled since the last callback. For example, dy =
                    // -20 gives 20 > 15 and hides the input, while dy = 10 leaves it open. Small
                    // layout-driven scrolls therefore do not close the keyboard.
                    if (Math.abs(dy) > 15) {
                        hideCommentInput();
                    }
                }
            });

            if (mRecyclerView != null) {
                mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        hideCommentInput();
                        // Returning false leaves the touch unconsumed, so the list still scrolls
                        // and delivers item clicks. Every touch event on the list also runs
                        // hideCommentInput.
                        return false;
                    }
                });
            }
        }

        // A tap on a comment written by someone else starts a reply to it, and taps on your own
        // comments do nothing. A tap on a praise item is tracked and then opens the praise list
        // for that item's id. Other item types are ignored.
        adapter2.setOnItemClickListener(new OnItemClickListener<DisplayItem>() {
            @Override
            public void onItemClick(View view, DisplayItem data, int position) {
                if (data instanceof DynamicCommentEntity) {
                    DynamicCommentEntity item = (DynamicCommentEntity) data;
                    if (!UserManager.getInstance().isCurrentUser(item.uid)) {
                        replyToComment(item);
                    }
                } else if (data instanceof DynamicPraiseEntity) {
                    EventTracker.getInstance().trackDynamicPraiseListClick(DynamicDetailActivity.this, ResourceUtil.getString(R.string.dynamic_detail));
                    DynamicPraiseEntity item = (DynamicPraiseEntity) data;
                    AppRouter.openPraiseList(DynamicDetailActivity.this, item.id);
                }
            }
        });

        mDynamicCommentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger.log(logTag, "beforeTextChanged--" + count);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.log(logTag, "onTextChanged--" + s);
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Keeps the send button enabled only while StringUtils.isBlank rejects the text,
                // so the button follows every edit, including text set in code by onCommentSent.
                if (StringUtils.isBlank(s.toString())) {
                    mSendBtnText.setEnabled(false);
                } else {
                    mSendBtnText.setEnabled(true);
                }

                Logger.log(logTag, "afterTextChanged--" + s);
            }
        });

        mSendBtnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });


    }

    /**
     * 发送评论
     */
    private void sendComment() {
        // The checks run in a fixed order: network, login, ban, then empty text. The first one
        // that fails shows its toast, prompt or dialog and stops the send, so without a network
        // the user is never sent to login.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, R.string.dynamic_edit_network_useless);
            return;
        }


        // 如果没有登录
        if (UserManager.getInstance().loginIfNeeded(this)) {
            // A true result from loginIfNeeded means the user is not logged in, so nothing is
            // sent.
            return;
        }

        //如果用户已被禁言
        if (UserManager.getInstance().isBanned()) {
            DialogFactory.createUserBanDialog(this, UserManager.getInstance().getBanPost()).show();
            return;
        }

        // Rejects both empty text and text that is only whitespace. For example, "   " trims to
        // length 0 and shows the empty-message toast.
        if (TextUtils.isEmpty(mDynamicCommentEdit.getText().toString()) || mDynamicCommentEdit.getText().toString().trim().length() == 0) {
            ToastUtils.show(this, ResourceUtil.getString(R.string.dynamic_edit_toast_null_message));
            return;
        }

        if (presenter != null) {
            List<String> paths = new ArrayList<>();
            for (int i = 0, size = selectedMedia.size(); i < size; i++) {
                // Only media whose size is not 0L contribute their path; the others are left
                // out of the upload.
                if (selectedMedia.get(i).getSize() != 0L) {
                    paths.add(selectedMedia.get(i).getPath());
                }
            }
            // The normalized text goes to the presenter along with dynamicId, the current
            // replyCommentId ("0" for a top-level comment), the upload paths, and the fixed values
            // "0" and "".
            String content = StringUtils.normalize(mDynamicCommentEdit.getText().toString());
            ((DynamicDetailPresenter) presenter).loadDynamicDetail(dynamicId, replyCommentId, content, paths, "0", "");
        }
    }

    /**
     * Board show/hide is driven through the returned EmotionKeyboard. The global item-click
     * manager singleton is also pointed at this edit text.
     */
    private void initEmotionKeyboard() {
        //主要是获取到键盘和组件的引用
        emotionKeyboard = EmotionKeyboard.with(this)
                .setEmotionView(findViewById(R.id.flayout_emotion))//绑定表情面板
                .bindToContent(findViewById(R.id.llayout_container))//绑定内容view
                .bindToEditText(mDynamicCommentEdit)//绑定输入框
                .build();


        GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance();
        globalOnItemClickManager.attachToEditText(mDynamicCommentEdit);
    }

    /**
     * 回复评论
     *
     * @param item
     */
    private void replyToComment(DynamicCommentEntity item) {

        // A reply needs a logged-in user, so the reply target and hint are set only after the
        // login check passes.
        if (UserManager.getInstance().loginIfNeeded(this)) {
            return;
        }

        replyCommentId = item.id;
        String nickName = item.nick;
        setReplyHint(nickName);
        showCommentInput();

    }

    /**
     * 设置回复时候的hint
     *
     * @param userName
     */
    private void setReplyHint(String userName) {
        // Substitutes the nickname into the reply hint resource through String.format.
        String hint = String.format(getResources().getString(R.string.dynamic_comment_reply_hint), userName);
        mDynamicCommentEdit.setHint(hint);
    }

    /**
     * Appends to the list on every call, so a second call would add duplicate boards at indexes 2
     * and 3. onCreate calls it once.
     */
    public List<Fragment> initFragments() {
        fragments.add(new EmotionBoardFragment());
        fragments.add(new PictureBoardFragment());
        return fragments;
    }

    /**
     * 用fragmentTransction动态添加fragment
     * 优化了fragment,不会叠加
     */
    private void switchFragment(int position) {
        // Switching to the tab already shown does nothing, so no empty transaction is committed.
        if (position == currentTab) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        String tag = "fragment" + position;//添加tag
        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment);//将上次添加的隐藏掉
        }
        // Looks up the fragment manager by tag first, so a fragment already added is shown again
        // instead of being added a second time.
        currentFragment = fragmentManager.findFragmentByTag(tag);//获取当前的fragment
        if (currentFragment == null) {
            currentFragment = fragments.get(position);//通过下标获取fragmnet
            fragmentTransaction.add(R.id.flayout_emotion, currentFragment, tag);//动态添加tag
        } else {
            fragmentTransaction.show(currentFragment);//重新显示上次的fragment
        }
        // commit schedules the transaction rather than running it at once, and currentTab is
        // updated right away.
        fragmentTransaction.commit();//提交更改
        currentTab = position;//确定当前的tab
    }


    @OnClick({R.id.image_dynamic_emotion, R.id.image_dynamic_picture})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_dynamic_emotion:
                // If the emoji board is already the current tab, the button toggles the board.
                // Otherwise it switches to the emoji board and only opens the frame if it is
                // hidden, so going from pictures to emoji never closes the board.
                if (currentTab == 0) {
                    emotionKeyboard.showOrHideLayout();
                } else {
                    switchFragment(0);
                    //如果表情布局没显示直接显示
                    if (!mEmotionBoard.isShown()) {
                        emotionKeyboard.showOrHideLayout();
                    }
                }
                break;

            case R.id.image_dynamic_picture:
                //如果表情布局没显示直接显示
                if (!mEmotionBoard.isShown()) {
                    emotionKeyboard.showOrHideLayout();
                }
                switchFragment(1);
                MediaPickerHelper.pickImages(this, selectedMedia, 3);
                break;
            default:
                break;
        }
    }

    /**
     * 展示评论输入框
     */
    private void showCommentInput() {
        // Swaps the bottom bar for the input row, focuses it and raises the soft keyboard.
        // hideCommentInput reverses these steps.
        mBottomLayout.setVisibility(View.GONE);
        mCommentInputRLayout.setVisibility(View.VISIBLE);
        mCommentInputRLayout.requestFocus();
        Util.showInputMethod(this, mDynamicCommentEdit);

    }

    /**
     * 隐藏评论输入框
     */
    private void hideCommentInput() {
        // Null checks are needed because this runs from the list's scroll and touch listeners as
        // well as from UI code.
        if (mBottomLayout != null)
            mBottomLayout.setVisibility(View.VISIBLE);

        if (mCommentInputRLayout != null)
            mCommentInputRLayout.setVisibility(View.GONE);

        if (mEmotionBoard != null)
            mEmotionBoard.setVisibility(View.GONE);

        Util.hideInputKeyboard(this);

        // Posts a PictureListEvent with code 1 and a new empty list on every call, which includes
        // every touch on the list.
        RxBus.getInstance().post(new PictureListEvent(1, new ArrayList<BaseMedia>()));

    }

    protected DynamicDetailPresenter createDetailPresenter() {
        return new DynamicDetailPresenter(this, dynamicId);
    }


    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Lazy creation keeps one adapter even if createAdapter is called again. Every handler and
        // setData/appendData use adapter2.
        if(adapter2 == null){
            adapter2 = new DynamicDetailAdapter(this);
        }

        return adapter2;
    }

    @Override
    protected void initData() {
        // Each subscription is composed with bindUntilEvent on DESTROY, so it stops delivering
        // once the activity is destroyed.
        RxBus.getInstance().toObservable(ImageEvent.class).compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new RxEventSubscriber() {
            @Override
            public void onSuccessEvent(Object event) {
                handleImageEvent((ImageEvent)event);
            }

            public void handleImageEvent(ImageEvent event) {
                // 1002: a picture was removed from the selection
                if (event.action == 1002) {
                    // event.position must be a valid index into selectedMedia at the time the
                    // event arrives.
                    selectedMedia.remove(event.position);
                    updatePictureTip();
                }
            }
        });
        subscribeFollowEvents();
        subscribePraiseEvents();
        subscribeDeleteEvents();
    }

    /**
     * Shows the number of selected pictures as the badge text. For example, two selected pictures
     * show "2", and an empty list hides the badge.
     */
    public void updatePictureTip() {
        int size = selectedMedia.size();
        if (size <= 0) {
            mRemindPicTip.setVisibility(View.GONE);

        } else {
            mRemindPicTip.setVisibility(View.VISIBLE);
            mRemindPicTip.setText(String.valueOf(size));
        }
    }

    /**
     * A FollowEvent needs a logged-in user. Type 1 goes straight to the presenter, and any other
     * type first asks for confirmation. In that dialog, result code 0 only dismisses, and any
     * other code dismisses and applies the change.
     */
    private void subscribeFollowEvents() {
        RxBus.getInstance().toObservable(FollowEvent.class).compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new RxActivitySubscriber<FollowEvent>(this) {
            @Override
            public void onEvent(final FollowEvent event) {
                // 如果没有登录
                if (UserManager.getInstance().loginIfNeeded(DynamicDetailActivity.this)) {
                    return;
                }
                if (event.type == 1) {
                    ((DynamicDetailPresenter) presenter).onCountChanged(event.uid, event.type, event.position);
                } else {
                    DialogFactory.showCommonConfirm(getSupportFragmentManager(), ResourceUtil.getString(R.string.confirm_cancel_attention), new ConfirmDialogFragment.OnConfirmListener() {
                        @Override
                        public void onResult(DialogInterface dialog, int resultCode) {
                            if (resultCode == 0) {
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                                ((DynamicDetailPresenter) presenter).onCountChanged(event.uid, event.type, event.position);
                            }
                        }
                    });
                }
            }
        });

        RxBus.getInstance().toObservable(FollowChangedEvent.class).compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new RxActivitySubscriber<FollowChangedEvent>(this) {
            @Override
            public void onEvent(FollowChangedEvent event) {
                handleFollowChanged(event);
            }

            public void handleFollowChanged(FollowChangedEvent event) {
                // The item at event.position is cast to DynamicHeaderEntity, so this event must
                // point at the header row.
                DynamicHeaderEntity data = (DynamicHeaderEntity) adapter2.getItem(event.position);
                // The cache update follows the old flag before it is flipped. For example, follow
                // == false calls addFollow(uid) and then sets follow to true. The whole list is
                // then redrawn.
                if (!data.follow) {
                    DynamicFollowCache.getInstance().addFollow(event.uid);
                } else {
                    DynamicFollowCache.getInstance().removeFollow(event.uid);
                }
                UserManager.getInstance().refreshStoreInfo();
                data.follow = !data.follow;

                adapter2.notifyDataSetChanged();
            }
        });
    }

    /**
     * Praise requests come from the bottom praise button or from other posters. They are ignored
     * until content has loaded. An already-praised dynamic only shows a toast, and otherwise login
     * is required before the presenter is called and the click is tracked.
     */
    private void subscribePraiseEvents() {
        RxBus.getInstance().toObservable(DynamicPraiseEvent.Request.class).compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new RxEventSubscriber() {
            @Override
            public void onSuccessEvent(Object event) {
                handlePraiseRequest((DynamicPraiseEvent.Request) event);
            }

            public void handlePraiseRequest(DynamicPraiseEvent.Request event) {
                if (content == null) {
                    return;
                }
                if (content.praise) {// 如果已经点过赞
                    ToastUtils.show(DynamicDetailActivity.this, R.string.dynamic_praise_toast_again);
                } else {
                    if (presenter != null) {
                        // 如果没有登录
                        if (UserManager.getInstance().loginIfNeeded(DynamicDetailActivity.this)) {
                            return;
                        }
                        ((DynamicDetailPresenter) presenter).onPraiseChanged(event.dynamicId, event.position);
                        EventTracker.getInstance().trackDynamicPraiseButton(HpjyApplication.getAppContext(), ResourceUtil.getString(R.string.detail) + ResourceUtil.getString(R.string.dynamic_action_praise));
                    }
                }
            }
        });
        // A successful praise reloads the whole detail, so the bottom bar and list are rebound
        // from fresh data, and then shows the success toast.
        RxBus.getInstance().toObservable(DynamicInfoPraiseEvent.Info.class).compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new RxEventSubscriber() {
            @Override
            public void onSuccessEvent(Object event) {
                handleInfoPraiseSuccess((DynamicInfoPraiseEvent.Info) event);
            }

            public void handleInfoPraiseSuccess(DynamicInfoPraiseEvent.Info event) {
                if (presenter != null) {
                    ((DynamicDetailPresenter) presenter).refresh();
                    ToastUtils.show(DynamicDetailActivity.this, R.string.dynamic_praise_toast_success);
                }
            }
        });

        // Comment praise requires login. The click is tracked before the presenter null check, so
        // it is tracked even when no presenter exists.
        RxBus.getInstance().toObservable(DynamicPraiseEvent.CommentPraise.class).compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new RxEventSubscriber() {
            @Override
            public void onSuccessEvent(Object event) {
                handleCommentPraise((DynamicPraiseEvent.CommentPraise) event);
            }

            public void handleCommentPraise(DynamicPraiseEvent.CommentPraise event) {
                // 如果没有登录
                if (UserManager.getInstance().loginIfNeeded(DynamicDetailActivity.this)) {
                    return;
                }
                EventTracker.getInstance().trackDynamicCommentPraiseButton(HpjyApplication.getAppContext(), ResourceUtil.getString(R.string.dynamic_action_comment)+ResourceUtil.getString(R.string.dynamic_action_praise));
                if (presenter != null) {
                    ((DynamicDetailPresenter) presenter).praiseDynamic(event.dynamicId, event.position);
                }
            }
        });

        RxBus.getInstance().toObservable(DynamicInfoPraiseEvent.Refresh.class).compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new RxEventSubscriber() {
            @Override
            public void onSuccessEvent(Object event) {
                handleInfoPraiseRefresh((DynamicInfoPraiseEvent.Refresh) event);
            }

            public void handleInfoPraiseRefresh(DynamicInfoPraiseEvent.Refresh event) {
                if (presenter != null) {
                    ((DynamicDetailPresenter) presenter).refresh();
                }
            }
        });
    }

    /**
     * The delete click is tracked as soon as the confirm dialog opens, before the user answers.
     * Result code 0 only dismisses, and any other code dismisses and passes the dynamicId and
     * position to the presenter's onCommentChanged.
     */
    private void subscribeDeleteEvents() {
        RxBus.getInstance().toObservable(DynamicDeleteEvent.Confirm.class).compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new RxActivitySubscriber<DynamicDeleteEvent.Confirm>(this) {
            @Override
            public void onEvent(final DynamicDeleteEvent.Confirm event) {
                EventTracker.getInstance().trackDynamicDynamicDeleteButton(HpjyApplication.getAppContext(), ResourceUtil.getString(R.string.dynamic_action_delete));
                DialogFactory.showCommonConfirm(getSupportFragmentManager(), ResourceUtil.getString(R.string.dynamic_confirm_cancel_delete), new ConfirmDialogFragment.OnConfirmListener() {
                    @Override
                    public void onResult(DialogInterface dialog, int resultCode) {
                        if (resultCode == 0) {
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                            ((DynamicDetailPresenter) presenter).onCommentChanged(event.dynamicId, event.position);
                        }
                    }
                });
            }
        });
        // After the dynamic is deleted, other screens are told to refresh through
        // DynamicRefreshEvent, and this screen closes because its subject no longer exists.
        RxBus.getInstance().toObservable(DynamicDeleteSuccessEvent.Success.class).compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new RxEventSubscriber() {
            @Override
            public void onSuccessEvent(Object event) {
                handleDeleteSuccess((DynamicDeleteSuccessEvent.Success) event);
            }

            public void handleDeleteSuccess(DynamicDeleteSuccessEvent.Success event) {
                ToastUtils.show(DynamicDetailActivity.this, R.string.dynamic_delete_success);
                RxBus.getInstance().post(new DynamicRefreshEvent());
                finish();
            }
        });
        // Passes the comment deletion to the presenter's commentDynamic, and then tracks it.
        RxBus.getInstance().toObservable(DynamicDeleteEvent.CommentDelete.class).compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new RxEventSubscriber() {
            @Override
            public void onSuccessEvent(Object event) {
                handleCommentDelete((DynamicDeleteEvent.CommentDelete) event);
            }

            public void handleCommentDelete(DynamicDeleteEvent.CommentDelete event) {
                ((DynamicDetailPresenter) presenter).commentDynamic(event.dynamicId, event.position);
                EventTracker.getInstance().trackDynamicCommentDeleteButton(HpjyApplication.getAppContext(), ResourceUtil.getString(R.string.dynamic_action_delete));
            }
        });
        // Reloads the detail after a comment deletion so the list and counts match the server.
        RxBus.getInstance().toObservable(DynamicDeleteSuccessEvent.Refresh.class).compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new RxEventSubscriber() {
            @Override
            public void onSuccessEvent(Object event) {
                handleDeleteRefresh((DynamicDeleteSuccessEvent.Refresh) event);
            }

            public void handleDeleteRefresh(DynamicDeleteSuccessEvent.Refresh event) {
                if (presenter != null) {
                    ((DynamicDetailPresenter) presenter).refresh();
                }
            }
        });
    }

    @Override
    protected boolean shouldInitData() {
        return true;
    }


    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Replaces every item, which is used for a full refresh. appendData adds items at the end for
     * the next page.
     */
    public void setData(List<DisplayItem> displayItems) {
        adapter2.replaceData(displayItems);
    }

    public void appendData(List<DisplayItem> displayItems) {
        adapter2.addItems(displayItems);
    }

    /**
     * Stores the entity first, because the praise handler reads content.praise, and then repaints
     * the bottom bar.
     */
    @Override
    public void showDynamicDetail(DynamicContentEntity content){
        this.content = content;
        bindContent(content);
    }


    @Override
    public void showReplyInput() {
        // Opens the input only when the screen was started with is_comment. When a comment_id
        // argument was given, the hint names replyNick, and otherwise the current hint is kept.
        if (isComment) {
            showCommentInput();
            if (!"0".equals(replyCommentId)) {
                setReplyHint(replyNick);
            }
        }
    }

    private void bindContent(DynamicContentEntity content) {

        // A praised dynamic gets the alternate thumb icon and blue text, and an unpraised one gets
        // the plain icon and gray text.
        if (content.praise) {
            mPraiseBtnImage.setImageResource(R.drawable.icon_thumb_up_big2);
            mPraiseBtnText.setTextColor(ResourceUtil.getColor(R.color.color_btn_blue));
        } else {
            mPraiseBtnImage.setImageResource(R.drawable.icon_thumb_up_big);
            mPraiseBtnText.setTextColor(ResourceUtil.getColor(R.color.font_color_gray_999));
        }

        mCommentBtnText.setText(content.commentNum);
        mPraiseBtnText.setText(content.praiseNum);

    }

    @Override
    public void onCommentSent() {
        // Empties the input, which also disables send through the text watcher. It then gives the
        // board to interceptBackPress, clears the media and badge, posts the now-empty list with
        // code 2, and reloads the detail so the new comment appears.
        ToastUtils.show(this, getString(R.string.dynamic_comment_success));
        mDynamicCommentEdit.setText("");
        emotionKeyboard.interceptBackPress();
        selectedMedia.clear();
        updatePictureTip();
        RxBus.getInstance().post(new PictureListEvent(2, selectedMedia));

        ((DynamicDetailPresenter) presenter).refresh();

    }

    @Override
    public void showPraiseResult(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showCommentResult(String msg) {
        // Shows the error layout with the presenter's message and hides its retry button, so this
        // error cannot be retried from the layout.
        mErrorLayout.setVisibility(View.VISIBLE);
        TextView tvError = (TextView) mErrorLayout.findViewById(R.id.text_lce_error_text);
        TextView retryView = (TextView) mErrorLayout.findViewById(R.id.text_lce_error_retry);
        tvError.setText(msg);
        retryView.setVisibility(View.GONE);
    }

    @Override
    protected void initArguments(Bundle arguments) {
        // With a null bundle, all fields keep their defaults: dynamicId stays "", replyCommentId
        // "0", replyNick "" and isComment false.
        if (arguments != null) {
            dynamicId = arguments.getString("id", "-1");
            isComment = arguments.getBoolean("is_comment");
            replyCommentId = arguments.getString("comment_id", "0");
            replyNick = arguments.getString("nick", "");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_dynamic_detail;
    }

    /**
     * This button checks only the ban state, and login is checked later in sendComment. It resets
     * any earlier reply target, so the next send is a top-level comment.
     */
    @OnClick(R.id.llayout_dynamic_btn_comment)
    public void onDynamicCommentClick(View view) {
        // 如果用户已被禁言
        if (UserManager.getInstance().isBanned()) {
            DialogFactory.createUserBanDialog(this, UserManager.getInstance().getBanPost()).show();
            return;
        }

        replyCommentId = "0";
        mDynamicCommentEdit.setHint(R.string.dynamic_comment_input_hint);
        showCommentInput();
    }

    @OnClick(R.id.llayout_dynamic_btn_praise)
    public void onPraiseClick(View view) {
        // Posts a Request with position 0 instead of calling the presenter, so the click passes
        // through handlePraiseRequest's loaded, already-praised and login checks.
        RxBus.getInstance().post(new DynamicPraiseEvent.Request(dynamicId, 0));

    }

    @Override
    protected View getLoadingTargetView() {
        return mContainerLlayout;
    }


    @Override
    public void onBackPressed() {
        // The emotion keyboard gets back presses first, and the activity handles back only when
        // interceptBackPress returns false.
        if (!emotionKeyboard.interceptBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // result of the picture picker
        if (resultCode == Activity.RESULT_OK && requestCode == MediaPickerHelper.REQUEST_CODE) {
            // The picker result replaces the whole selection instead of being appended. The list
            // is then posted with code 2 and the badge count is updated.
            ArrayList<BaseMedia> medias = com.bilibili.boxing.Boxing.getResult(data);
            selectedMedia.clear();
            selectedMedia.addAll(medias);
            RxBus.getInstance().post(new PictureListEvent(2, selectedMedia));
            updatePictureTip();
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();

        // The title bar's back arrow hides the soft keyboard and then takes the same path as the
        // hardware back key, including the emotion keyboard check.
        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.hideInputKeyboard(DynamicDetailActivity.this);
                onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Clears the shared DynamicFollowCache singleton, so follow entries added or removed by
        // handleFollowChanged are dropped when this screen is destroyed.
        DynamicFollowCache.getInstance().clear();
        super.onDestroy();
    }
}
