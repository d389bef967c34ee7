/*
 * Runs the screen for composing and publishing a post made of text, up to nine images, mentioned
 * contacts, topics and an optional share card. The emoji, picture and mention panels below the
 * editor behave as mutually exclusive toggles, and showing the soft keyboard collapses all of
 * them. The selected images and contacts live in two lists that the activity and its adapters
 * share. Those lists change through picker results in onActivityResult and through RxBus events
 * from the adapters and the contact screen. Sending hands the gathered data to the presenter, and
 * clearInput runs the post-publish steps and leaves the screen. Back press asks for confirmation
 * when a draft would be lost.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.edit;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.a4399.library_emoji.emotionkeyboardview.EmotionKeyboard;
import com.a4399.library_emoji.fragment.EmotionBoardFragment;
import com.a4399.library_emoji.helper.InputManagerHelper;
import com.a4399.library_emoji.utils.GlobalOnItemClickManagerUtils;
import com.a4399.library_emoji.utils.Util;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.uiframework.base.ActivityStack;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.MvpActivity;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.app.ui.contacts.ContactsListActivity;
import com.sj4399.gamehelper.hpjy.app.ui.topic.detail.TopicDetailActivity;
import com.sj4399.gamehelper.hpjy.app.ui.topic.list.TopicListActivity;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.edit.adapter.AtUserAdapter;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.edit.adapter.ImageAdapter;
import com.sj4399.gamehelper.hpjy.app.widget.RichEditText;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.hpjy.event.ContactActionEvent;
import com.sj4399.gamehelper.hpjy.event.ContactsEvent;
import com.sj4399.gamehelper.hpjy.event.DynamicPublishedEvent;
import com.sj4399.gamehelper.hpjy.event.ImageEvent;
import com.sj4399.gamehelper.hpjy.data.local.prefs.VideoGuideConfig;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.contact.ContactEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.ShareCardEntity;
import com.sj4399.gamehelper.hpjy.utils.ContactIdUtils;
import com.sj4399.gamehelper.hpjy.utils.MediaPickerHelper;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;
import com.sj4399.gamehelper.hpjy.utils.TaskRewardHelper;
import com.sj4399.gamehelper.hpjy.utils.TopicSpanHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class DynamicEditActivity extends MvpActivity
    implements DynamicEditContract.DynamicEditView {
    @BindView(R.id.edit_content_dynamic) RichEditText mDynamicContentEdit;
    @BindView(R.id.image_btn_emotion) ImageView mBtnEmotion;
    @BindView(R.id.image_btn_picture) ImageView mBtnPicture;
    @BindView(R.id.image_btn_at) ImageView mBtnAt;
    @BindView(R.id.text_dynamic_btn_send) TextView mSendBtn;
    @BindView(R.id.llayout_dynamic_content) LinearLayout mDynamicContentLLayout;
    @BindView(R.id.recycler_content_images) RecyclerView mImageContentRecycler;
    @BindView(R.id.flayout_emotion) FrameLayout mEmotionFLayout;
    @BindView(R.id.rlayout_dynamic_images) RelativeLayout mDynamicImageRLayout;
    @BindView(R.id.rlayout_dynamic_at_user) RelativeLayout mDynamicAtUserRLayout;
    @BindView(R.id.text_pic_num) TextView mPicNumText;
    @BindView(R.id.recycler_at_images) RecyclerView mAtUserGridRecycler;
    @BindView(R.id.text_at_num) TextView mAtNumText;
    @BindView(R.id.rlayout_card_content) RelativeLayout mFundContentRLayout;
    @BindView(R.id.sdv_dynamic_card_icon) SimpleDraweeView mCardIconSdv;
    @BindView(R.id.text_dynamic_card_name) TextView mCardNameText;
    @BindView(R.id.text_dynamic_card_invite) TextView mCardInviteText;

    @BindView(R.id.image_btn_topic) ImageView mBtnTopic;

    @BindView(R.id.text_remind_picture_tip) TextView mRemindPictureTip;
    @BindView(R.id.text_remind_at_tip) TextView mRemindAtTip;
    /**
     * Built over the same selectedMedia list instance, so the adapter and this activity see one
     * shared list; setItems is still called after each change to refresh the view.
     */
    private ImageAdapter mediaAdapter;
    /**
     * Built over the shared selectedContacts list, refreshed through setContacts after each
     * change.
     */
    private AtUserAdapter contactAdapter;
    private EmotionKeyboard emotionKeyboard;
    private String initialContent;
    /**
     * Share type passed to publishDynamic: "0" when there is no share card, otherwise the card's
     * own type.
     */
    private String shareType;
    private ShareCardEntity shareCard;
    private boolean isCreateTopic;
    /**
     * Selected images, capped at 9 both by the picker limit and by the copy loop in
     * onActivityResult.
     */
    private ArrayList<BaseMedia> selectedMedia = new ArrayList<>();
    private ArrayList<ContactEntity> selectedContacts = new ArrayList<>();
    private Handler handler = new Handler();

    /**
     * Fires when the soft keyboard changes visibility; on show it closes the emoji, picture and
     * mention panels and restores their idle icons so the keyboard is the only input area open.
     */
    private InputManagerHelper.OnInputListener inputListener = new InputManagerHelper.OnInputListener() {
        @Override
        public void onShow(boolean isKPShowing) {
            if (isKPShowing) {
                mEmotionFLayout.setVisibility(View.GONE);
                mBtnEmotion.setImageResource(R.drawable.icon_dynamic_expression);
                mDynamicImageRLayout.setVisibility(View.GONE);
                mBtnPicture.setImageResource(R.drawable.icon_dynamic_picture);
                mDynamicAtUserRLayout.setVisibility(View.GONE);
                mBtnAt.setImageResource(R.drawable.icon_dynamic_at);
            }
        }
    };

    /**
     * Delegates to the protected newPresenter so a subclass can supply another presenter without
     * overriding this hook.
     */
    @Override protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wires the emoji container, the content layout and the editor together so the keyboard
        // helper can swap the emoji panel and the soft keyboard and handle back presses.
        emotionKeyboard = EmotionKeyboard.with(this)
            .setEmotionView(findViewById(R.id.flayout_emotion))
            .bindToContent(mDynamicContentLLayout)
            .bindToEditText(mDynamicContentEdit)
            .build();
        initImageRecycler();
        initAtRecycler();
        initListeners();
        // bindShareCard runs before fillInitialContent because a share card overwrites
        // initialContent with its own text, and that text is what gets filled in.
        bindShareCard();
        initEmotionBoard();
        InputManagerHelper.attachToActivity(this)
            .bind((ViewGroup) findViewById(R.id.llayout_root), inputListener);
        // Filters are set before fillInitialContent, and Android's TextView applies input filters
        // inside setText, so the initial text also passes the emoji and topic filters.
        mDynamicContentEdit.setFilters(
            new InputFilter[] { Util.getEmojiFilter(), TopicSpanHelper.createTopicInputFilter(this) });
        fillInitialContent();
        refreshPicCount();
        refreshAtCount();
        Util.showInputMethod(this, mDynamicContentEdit);
    }

    /**
     * Empty or null initial content leaves the editor blank. In topic-creation mode the text is
     * inserted as a topic span; otherwise it is set as plain text with the cursor placed at the
     * end.
     */
    private void fillInitialContent() {
        if (!TextUtils.isEmpty(initialContent)) {
            if (isCreateTopic) {
                mDynamicContentEdit.addTopic(initialContent);
            } else {
                mDynamicContentEdit.setText(initialContent);
                mDynamicContentEdit.setSelection(initialContent.length());
            }
        }
    }

    private void initImageRecycler() {
        mediaAdapter = new ImageAdapter(this, selectedMedia);
        mImageContentRecycler.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mImageContentRecycler.setLayoutManager(manager);
        mImageContentRecycler.setAdapter(mediaAdapter);
    }

    /**
     * Panel buttons use a throttled click so a rapid double tap cannot toggle a panel twice. The
     * send button uses a plain listener.
     */
    private void initListeners() {
        mDynamicContentEdit.setOnKeyInputListener(new RichEditText.OnKeyInputListener() {
            @Override public void onKeyInput() {
            }
        });

        RxViewUtil.throttleClick(mBtnEmotion, new Action1() {
            @Override public void call(Object o) {
                toggleEmotionPanel();
            }
        });

        RxViewUtil.throttleClick(mBtnPicture, new Action1() {
            @Override public void call(Object o) {
                togglePicturePanel();
            }
        });

        RxViewUtil.throttleClick(mBtnAt, new Action1() {
            @Override public void call(Object o) {
                toggleAtPanel();
            }
        });

        RxViewUtil.throttleClick(mBtnTopic, new Action1() {
            @Override public void call(Object o) {
                // Records the topic-button tap for analytics before opening the topic list.
                EventTracker.getInstance()
                    .trackDynamicEditMessageButton(DynamicEditActivity.this, "点击#号");
                // Request code 10011 must match the check in onActivityResult, which reads the
                // chosen topic back from the result.
                AppRouter.openTopicList(DynamicEditActivity.this, "DynamicEditActivity", 10011);
            }
        });

        mSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                sendDynamic();
            }
        });
    }

    /**
     * The icon is picked from the state before showOrHideLayout flips it. If the panel is visible
     * now, it is about to close, so the emoji icon returns; otherwise the keyboard icon shows that
     * a second tap goes back to typing. The picture and mention panels are always closed.
     */
    private void toggleEmotionPanel() {
        if (mEmotionFLayout.isShown()) {
            mBtnEmotion.setImageResource(R.drawable.icon_dynamic_expression);
        } else {
            mBtnEmotion.setImageResource(R.drawable.icon_dynamic_keyboard);
        }
        emotionKeyboard.showOrHideLayout();
        mDynamicImageRLayout.setVisibility(View.GONE);
        mBtnPicture.setImageResource(R.drawable.icon_dynamic_picture);
        mDynamicAtUserRLayout.setVisibility(View.GONE);
        mBtnAt.setImageResource(R.drawable.icon_dynamic_at);
    }

    /**
     * Opening the panel hides the soft keyboard, and if no image is chosen yet it goes straight to
     * the picker with a limit of 9. Closing it brings the keyboard back. The mention and emoji
     * panels are closed in both cases.
     */
    private void togglePicturePanel() {
        if (mDynamicImageRLayout.getVisibility() == View.GONE) {
            mDynamicImageRLayout.setVisibility(View.VISIBLE);
            mBtnPicture.setImageResource(R.drawable.icon_dynamic_keyboard);
            Util.hideInputKeyboard(this);
            if (selectedMedia.size() == 0) {
                MediaPickerHelper.pickImages(DynamicEditActivity.this, selectedMedia, 9);
            }
        } else {
            Util.showInputMethodImmediately(this, mDynamicContentEdit);
            mDynamicImageRLayout.setVisibility(View.GONE);
            mBtnPicture.setImageResource(R.drawable.icon_dynamic_picture);
        }
        mDynamicAtUserRLayout.setVisibility(View.GONE);
        mBtnAt.setImageResource(R.drawable.icon_dynamic_at);
        mEmotionFLayout.setVisibility(View.GONE);
        mBtnEmotion.setImageResource(R.drawable.icon_dynamic_expression);

    }

    /**
     * Mirrors togglePicturePanel for contacts: opening with an empty selection launches the
     * contact picker directly, and closing restores the keyboard.
     */
    private void toggleAtPanel() {
        if (mDynamicAtUserRLayout.getVisibility() == View.GONE) {
            mDynamicAtUserRLayout.setVisibility(View.VISIBLE);
            mBtnAt.setImageResource(R.drawable.icon_dynamic_keyboard);
            Util.hideInputKeyboard(this);
            if (selectedContacts.size() == 0) {
                openContactPicker();
            }
        } else {
            Util.showInputMethodImmediately(this, mDynamicContentEdit);
            mDynamicAtUserRLayout.setVisibility(View.GONE);
            mBtnAt.setImageResource(R.drawable.icon_dynamic_at);
        }

        mDynamicImageRLayout.setVisibility(View.GONE);
        mBtnPicture.setImageResource(R.drawable.icon_dynamic_picture);
        mEmotionFLayout.setVisibility(View.GONE);
        mBtnEmotion.setImageResource(R.drawable.icon_dynamic_expression);
    }

    /**
     * With a card, this shows its icon, scaled to a 45dp square, along with its title and text. It
     * also takes over initialContent and shareType from the card. Without a card the card area is
     * hidden and shareType falls back to "0".
     */
    private void bindShareCard() {
        if (shareCard != null) {
            mFundContentRLayout.setVisibility(View.VISIBLE);
            int size = getResources().getDimensionPixelSize(R.dimen.space_dp_45);
            ImageLoader.load(mCardIconSdv, shareCard.cardIcon, size, size);
            mCardNameText.setText(shareCard.cardTitle);
            mCardInviteText.setText(shareCard.cardContent);
            initialContent = shareCard.content;
            shareType = shareCard.type;
        } else {
            mFundContentRLayout.setVisibility(View.GONE);
            shareType = "0";
        }
    }

    private void initAtRecycler() {
        contactAdapter = new AtUserAdapter(this, selectedContacts);
        mAtUserGridRecycler.setHasFixedSize(true);
        // Mentioned contacts are laid out five per row.
        mAtUserGridRecycler.setLayoutManager(new GridLayoutManager(this, 5));
        mAtUserGridRecycler.setAdapter(contactAdapter);

    }

    /**
     * Checks run in this order, and each failure stops the send: network available, user not
     * banned, non-blank text, text not made only of topics. For example, "   " trims to length 0
     * and shows the empty-message toast, and text that is only a topic span leaves getNotTopicText
     * empty.
     */
    private void sendDynamic() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, R.string.dynamic_edit_network_useless);
            return;
        }
        if (UserManager.getInstance().isBanned()) {
            DialogFactory.createUserBanDialog(this, UserManager.getInstance().getBanPost()).show();
            return;
        }

        String content = mDynamicContentEdit.getText().toString();

        if (TextUtils.isEmpty(content) || content.trim().length() == 0) {
            ToastUtils.show(this, ResourceUtil.getString(R.string.dynamic_edit_toast_null_message));
        } else {
            if (TextUtils.isEmpty(mDynamicContentEdit.getNotTopicText())) {
                ToastUtils.show(this, R.string.can_not_send_empty_topic);
                return;
            }

            // With no presenter attached, the send does nothing silently.
            if (presenter != null) {
                //正文
                String dynamicContent = StringUtils.normalize(content);
                //图片
                List<String> picturePath = new ArrayList<>();
                // Keeps only images that are non-null, report a non-zero size and still exist on
                // disk, so a file deleted after picking is dropped rather than uploaded.
                for (int index = 0, size = selectedMedia.size(); index < size; index++) {
                    BaseMedia media = selectedMedia.get(index);
                    if (media != null && media.getSize() != 0L) {
                        File mediaFile = new File(media.getPath());
                        if (mediaFile.exists()) {
                            picturePath.add(media.getPath());
                        }
                    }
                }
                // Only a card whose share type is "3" sends its cardId; every other case sends an
                // empty id. The contacts are joined into one id string by ContactIdUtils.
                String cardId = "";
                if (shareCard != null) {
                    if ("3".equals(shareType)) {
                        cardId = shareCard.cardId;
                    }
                }
                ((DynamicEditPresenterImpl) this.presenter).publishDynamic(dynamicContent, picturePath,
                    ContactIdUtils.joinIds(selectedContacts), shareType, "0", "", cardId);
            }
        }
    }

    /**
     * Passes the current selection under the key "data". New selections come back through the
     * ContactsEvent subscription in initData, not through onActivityResult.
     */
    private void openContactPicker() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", selectedContacts);
        AppRouter.startActivityWithBundle(this, ContactsListActivity.class, bundle);
    }

    /**
     * Binding the global click manager to the editor lets emoji taps on the board insert into this
     * field. The board fragment replaces whatever is in the emotion container.
     */
    private void initEmotionBoard() {
        GlobalOnItemClickManagerUtils globalOnItemClickManager = GlobalOnItemClickManagerUtils.getInstance();
        globalOnItemClickManager.attachToEditText(mDynamicContentEdit);
        Fragment emotionBoardFragment = EmotionBoardFragment.newInstance(EmotionBoardFragment.class,
            new Bundle());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.flayout_emotion, emotionBoardFragment);
        transaction.commit();
    }

    protected DynamicEditPresenterImpl newPresenter() {
        return new DynamicEditPresenterImpl(this);
    }

    /**
     * A null bundle leaves the defaults: not in topic mode, no initial text and no share card. The
     * share card arrives as a Serializable under the key "content".
     */
    @Override protected void initArguments(Bundle bundle) {
        if (bundle != null) {
            isCreateTopic = bundle.getBoolean("create_topic", false);
            initialContent = bundle.getString("team_team_dynamic_explain");
            shareCard = (ShareCardEntity) bundle.getSerializable("content");
        }
    }

    /**
     * Each subscription is bound until the DESTROY lifecycle event, so no handler runs against
     * this activity after it is destroyed.
     */
    @Override protected void initData() {
        RxBus.getInstance()
            .toObservable(ContactsEvent.class)
            .compose(RxLifecycle.bindUntilEvent(super.lifecycleSubject, RxLifeCycleEvent.DESTROY))
            .subscribe(new RxEventSubscriber() {
                @Override public void onSuccessEvent(Object event) {
                    onContactsEvent((ContactsEvent) event);
                }

                public void onContactsEvent(ContactsEvent event) {
                    // A null contact list is ignored and keeps the current selection. An empty
                    // list clears it. Otherwise the shared list is replaced wholesale and the grid
                    // and count are refreshed.
                    if (event.contacts != null) {
                        selectedContacts.clear();
                        selectedContacts.addAll(event.contacts);
                        refreshAtContacts();
                    }
                }
            });

        RxBus.getInstance()
            .toObservable(ImageEvent.class)
            .compose(RxLifecycle.bindUntilEvent(super.lifecycleSubject, RxLifeCycleEvent.DESTROY))
            .subscribe(new RxEventSubscriber() {
                @Override public void onSuccessEvent(Object event) {
                    onImageEvent((ImageEvent) event);
                }

                public void onImageEvent(ImageEvent event) {
                    // Action 1002 removes the item at the event's position and refreshes the list
                    // and count. Action 1001 reopens the picker with the current selection and the
                    // 9-image limit.
                    if (event.action == 1002) {
                        selectedMedia.remove(event.position);
                        mediaAdapter.setItems(selectedMedia);
                        refreshPicCount();
                    } else if (event.action == 1001) {
                        MediaPickerHelper.pickImages(DynamicEditActivity.this, selectedMedia, 9);
                    }
                }
            });

        RxBus.getInstance()
            .toObservable(ContactActionEvent.class)
            .compose(RxLifecycle.bindUntilEvent(super.lifecycleSubject, RxLifeCycleEvent.DESTROY))
            .subscribe(new RxEventSubscriber() {
                @Override public void onSuccessEvent(Object event) {
                    onContactActionEvent((ContactActionEvent) event);
                }

                public void onContactActionEvent(ContactActionEvent event) {
                    // Action 1002 removes the event's target contact from the shared list, matched
                    // through the list's remove. Action 1001 opens the contact picker again.
                    if (event.action == 1002) {
                        selectedContacts.remove(event.target);
                        contactAdapter.setContacts(selectedContacts);
                        refreshAtCount();
                    } else if (event.action == 1001) {
                        openContactPicker();
                    }
                }
            });
    }

    private void refreshAtContacts() {
        contactAdapter.setContacts(selectedContacts);
        refreshAtCount();
    }

    @Override protected boolean shouldInitData() {
        return true;
    }

    /**
     * Updates both the panel label and the badge on the picture button. For example, 3 images
     * gives a label formatted with 3 and a visible badge "3"; at 0 the badge is hidden.
     */
    public void refreshPicCount() {
        int picsCount = selectedMedia.size();
        mPicNumText.setText(ResourceUtil.getString(R.string.dynamic_pic_have_choice_num, picsCount));
        if (picsCount > 0) {
            mRemindPictureTip.setVisibility(View.VISIBLE);
            mRemindPictureTip.setText(String.valueOf(picsCount));
        } else {
            mRemindPictureTip.setVisibility(View.GONE);
        }
    }

    /**
     * Same scheme as refreshPicCount, applied to the number of mentioned contacts.
     */
    public void refreshAtCount() {
        int atCount = selectedContacts.size();
        mAtNumText.setText(ResourceUtil.getString(R.string.dynamic_at_have_choice_num, atCount));
        if (atCount > 0) {
            mRemindAtTip.setVisibility(View.VISIBLE);
            mRemindAtTip.setText(String.valueOf(atCount));
        } else {
            mRemindAtTip.setVisibility(View.GONE);
        }
    }

    @Override protected View getLoadingTargetView() {
        return null;
    }

    @Override protected int getLayoutId() {
        return R.layout.wzry_activity_dynamic_edit;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent bundle) {
        super.onActivityResult(requestCode, resultCode, bundle);
        // A successful picker result replaces the selection rather than adding to it, keeping only
        // the first 9 items. For example, 12 returned images leave 9, and a null result clears the
        // selection.
        if (resultCode == RESULT_OK && requestCode == MediaPickerHelper.REQUEST_CODE) {
            ArrayList<BaseMedia> medias = Boxing.getResult(bundle);
            selectedMedia.clear();
            if (medias != null) {
                // 最多取前 9 张
                for (int index = 0; index < medias.size() && index < 9; index++) {
                    selectedMedia.add(medias.get(index));
                }
            }

            mediaAdapter.setItems(selectedMedia);
            refreshPicCount();
        }
        // The topic list answers request 10011 with the custom result code 50000, and the chosen
        // topic text arrives under "content" to be inserted as a topic span.
        if (resultCode == 50000 && requestCode == 10011) {

            String result = bundle.getStringExtra("content");
            mDynamicContentEdit.addTopic(result);
        }
    }

    @Override public void onBackPressed() {
        // The emoji keyboard helper gets the first chance to consume back, for example to close
        // its panel, before any leave logic runs.
        if (emotionKeyboard.interceptBackPress()) {
            return;
        }
        // A non-empty draft needs confirmation, and only a non-zero button choice leaves. An empty
        // draft leaves at once, hiding the soft keyboard first and finishing if it was showing.
        if (!isContentEmpty()) {
            DialogFactory.showCommonConfirm(getSupportFragmentManager(),
                ResourceUtil.getString(R.string.dynamic_edit_attention_message),
                new ConfirmDialogFragment.OnConfirmListener() {
                    @Override public void onResult(DialogInterface dialog, int which) {
                        if (which != 0) {
                            DynamicEditActivity.super.onBackPressed();
                            dialog.dismiss();
                        }
                    }
                });
        } else {
            if (!emotionKeyboard.isSoftInputShown()) {
                super.onBackPressed();
            } else {
                Util.hideInputKeyboard(this);
                finish();
            }
        }
    }

    /**
     * The draft counts as empty only when the text, contacts, images and share card are all
     * absent, so an attached share card alone triggers the confirmation.
     */
    private boolean isContentEmpty() {
        return TextUtils.isEmpty(mDynamicContentEdit.getText().toString())
            && selectedContacts.isEmpty()
            && selectedMedia.isEmpty()
            && shareCard == null;
    }

    /**
     * View callback that ends a publish. It always completes reward task 202, and it completes
     * task 102 only the first time the first-play flag is unset, setting the flag so this happens
     * once. It then posts DynamicPublishedEvent so other screens can react.
     */
    @Override public void clearInput() {
        TaskRewardHelper.completeTask(202);
        if (!VideoGuideConfig.getInstance().isFirstPlayerVideo()) {
            VideoGuideConfig.getInstance().setFirstPlayerVideo(true);
            TaskRewardHelper.completeTask(102);
        }
        RxBus.getInstance().post(new DynamicPublishedEvent());


        // With TopicDetailActivity on the stack only this screen exits. With just
        // TopicListActivity present, every activity except the first is finished. Otherwise only
        // this screen exits.
        if (ActivityStack.getInstance().hasActivity(TopicDetailActivity.class)) {
            exitActivity();
        } else if (ActivityStack.getInstance().hasActivity(TopicListActivity.class)) {
            ActivityStack.getInstance().finishAllExceptFirst();
        } else {
            exitActivity();
        }
    }

    @Override public void showError(String message) {
        ToastUtils.show(this, message);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Drops any callbacks and messages still queued on the handler so none run after the
        // activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
