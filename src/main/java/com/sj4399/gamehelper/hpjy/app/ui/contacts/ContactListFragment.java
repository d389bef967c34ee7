/*
 * Shows a pickable contact list with a letter sidebar, keyword search and a horizontal strip of
 * picked contacts, capped at maxSelectCount. Contacts from the presenter's loadContacts reach
 * appendData, which gives each a first letter from its pinyin, sorts them with "#" last, stamps
 * each with its position as index and re-applies the caller's initial picks. allContacts holds
 * every loaded contact and displayedContacts the current search result, and both hold the same
 * entity objects, so isCheck and contains set through one show through the other. Picks and
 * removals travel as RxBus events whose subscribers in initEventBus update the strip and the list.
 * onViewCreated must read the arguments and build the strip before contacts load.
 */
package com.sj4399.gamehelper.hpjy.app.ui.contacts;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sj4399.android.sword.adapter.listener.OnItemClickListener;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.RefreshRecyclerFragment;
import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.contacts.adapter.ContactsAdapter;
import com.sj4399.gamehelper.hpjy.app.ui.contacts.adapter.SelectedContactsAdapter;
import com.sj4399.gamehelper.hpjy.app.ui.contacts.pinyin.PinyinHelper;
import com.sj4399.gamehelper.hpjy.app.ui.contacts.contactsletter.OnStrSelectCallBack;
import com.sj4399.gamehelper.hpjy.app.ui.contacts.contactsletter.SideBar;
import com.sj4399.gamehelper.hpjy.event.CompleteButtonShowEvent;
import com.sj4399.gamehelper.hpjy.event.ContactAddedEvent;
import com.sj4399.gamehelper.hpjy.event.ContactRemovedEvent;
import com.sj4399.gamehelper.hpjy.event.ContactToggleEvent;
import com.sj4399.gamehelper.hpjy.event.LoginStateEvent;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.contact.ContactEntity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactListFragment extends RefreshRecyclerFragment implements ContactListContract.ContactsView {

    @BindView(R.id.contact_search_no_result_text)
    TextView noResultTextView;
    @BindView(R.id.contact_search_llayout)
    LinearLayout contactSearchLlayout;
    @BindView(R.id.contacts_sidebar)
    SideBar contactSideBar;
    @BindView(R.id.contact_selected_recyclerview)
    RecyclerView selectedRecyclerView;
    @BindView(R.id.contact_search_image)
    ImageView contactSearchImage;
    @BindView(R.id.contact_editText)
    EditText contactEditText;

    /**
     * Kept as a field so the sidebar callback can scroll a letter's first contact to the top.
     */
    private LinearLayoutManager layoutManager;
    private ContactsAdapter contactAdapter;
    /**
     * Every loaded contact in sorted order; a position here equals the entity's index field, which
     * the click handler and the ContactRemovedEvent subscriber use to find the entry.
     */
    private List<ContactEntity> allContacts = new ArrayList<>();
    /**
     * Last sidebar letter scrolled to; choosing the same letter again does nothing. It starts
     * empty so the first choice always scrolls.
     */
    private String currentLetter = "";

    //已经选中的好友
    private ArrayList<ContactEntity> selectedContacts = new ArrayList<>();

    //可以选中的最大好友数
    private int maxSelectCount = 10;

    //展示给用户的联系人列表
    private ArrayList<ContactEntity> displayedContacts = new ArrayList<>();

    //初始时已选中Entity
    private ArrayList<ContactEntity> initialSelectedContacts = new ArrayList<>();

    //已选中
    private SelectedContactsAdapter selectedAdapter;

    /**
     * The caller's current picks travel under "data". appendData matches them by their index
     * field against positions in the freshly sorted list, not by object identity.
     */
    public static Fragment newInstance(ArrayList<ContactEntity> existContactListData) {
        ContactListFragment fragment = new ContactListFragment();
        Bundle data = new Bundle();
        data.putSerializable("data", existContactListData);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected void initViewAndData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_fragment_contacts_list;
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected BasePresenter createPresenter() {
        return getContactsPresenter();
    }


    public void appendData(List<ContactEntity> contacts) {
        // A null or empty load returns with no change: initial picks are not applied and no
        // CompleteButtonShowEvent is posted.
        if (contacts == null || contacts.size() == 0) {
            return;
        }
        int size = contacts.size();
        //将联系人转成拼音
        for (int i = 0; i < size; i++) {
            String turnRes = PinyinHelper.getInstance().toPinyin(contacts.get(i).nick);
            // A pinyin result starting with "#" is grouped under "#". Otherwise its first
            // character is uppercased and kept only if it is A to Z, so "zhang" gives "Z" and
            // "3abc" gives "#".
            if (turnRes.startsWith("#")) {
                contacts.get(i).firstLetter = "#";
                continue;
            }
            String firstLetter = turnRes.substring(0, 1).toUpperCase();
            if (firstLetter.matches("[A-Z]")) {
                contacts.get(i).firstLetter = firstLetter;
            } else {
                contacts.get(i).firstLetter = "#";
            }
        }

        //将联系人列表根据首字母进行排序
        Collections.sort(contacts, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareEntities((ContactEntity) lhs, (ContactEntity) rhs);
            }

            public int compareEntities(ContactEntity lhs, ContactEntity rhs) {
                if (lhs.firstLetter.equals("#") && !rhs.firstLetter.equals("#")) {
                    return 1;
                } else if (!lhs.firstLetter.equals("#") && rhs.firstLetter.equals("#")) {
                    return -1;
                } else {
                    return lhs.firstLetter.compareTo(rhs.firstLetter);
                }
            }
        });
        //添加排序后的联系人到展示列表中
        //用allContacts保留一份数据是为了进行字母表对应的锁定
        allContacts.addAll(contacts);
        // Both lists receive the same objects, which is why later isCheck changes through either
        // list are seen through the other.
        displayedContacts.addAll(contacts);
        //找到displayedContacts中选中的项，进行selected相关的操作
        for (int i = 0; i < displayedContacts.size(); i++) {
            //直接顺便将index赋为和allContacts
            displayedContacts.get(i).index = i;
            // An initial pick whose index equals position i is checked in both lists, added to the
            // strip and broadcast; two picks with the same index add that contact to the strip
            // twice.
            for (int j = 0; j < initialSelectedContacts.size(); j++) {
                if (i == initialSelectedContacts.get(j).index) {
                    displayedContacts.get(i).isCheck = true;
                    allContacts.get(i).isCheck = true;
                    selectedContacts.add(displayedContacts.get(i));
                    //通知所有的页签选中这个Entity
                    RxBus.getInstance().post(new ContactAddedEvent(displayedContacts.get(i)));
                }
            }
        }
        // The strip is shown only when at least one initial pick matched; otherwise its visibility
        // is left unchanged.
        if (selectedContacts.size() > 0) {
            selectedAdapter.replaceData(selectedContacts);
            selectedRecyclerView.setVisibility(View.VISIBLE);
        }
        RxBus.getInstance().post(new CompleteButtonShowEvent());
        contactAdapter.replaceData(displayedContacts);
    }

    /**
     * Appends straight to the adapter, skipping letter assignment, sorting, index stamping and
     * both backing lists.
     */
    public void setData(List<ContactEntity> contacts) {
        contactAdapter.addItems(contacts);
    }

    /**
     * Creates ContactsPresenter once and then returns the same instance; the cast expects
     * presenter to be a BaseContactsPresenter.
     */
    protected ContactListContract.BaseContactsPresenter getContactsPresenter() {
        if (presenter == null) {
            presenter = new ContactsPresenter(1);
        }
        return (ContactListContract.BaseContactsPresenter) presenter;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Built once and reused if the base class asks again.
        if (contactAdapter == null)
            contactAdapter = new ContactsAdapter(getActivity());
        return contactAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    @Override
    protected void initEventBus() {

        // Each subscription here lasts until the fragment's DESTROY lifecycle event.
        RxBus.getInstance().toObservable(ContactToggleEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object t) {
                        handleToggleEvent((ContactToggleEvent) t);
                    }

                    public void handleToggleEvent(ContactToggleEvent event) {
                        // 1: 选中, 2: 取消选中
                        if (event.type == 1) {
                            if (selectedContacts.size() >= maxSelectCount) {
                                ToastUtils.show(getActivity(), ResourceUtil.getString(R.string.contact_selected_max_size));
                                return;
                            }
                            selectedRecyclerView.setVisibility(View.VISIBLE);
                            selectedContacts.add(event.entity);
                            selectedAdapter.addItem(event.entity);
                        } else if (event.type == 2) {
                            selectedAdapter.removeContact(event.entity);
                            selectedContacts.remove(event.entity);
                            if (selectedContacts.size() == 0) {
                                selectedRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    }
                });

        RxBus.getInstance().toObservable(ContactRemovedEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object t) {
                        handleRemovedEvent((ContactRemovedEvent) t);
                    }

                    public void handleRemovedEvent(ContactRemovedEvent event) {
                        // A null entity is ignored. The entity's index picks the allContacts entry
                        // to uncheck, and the whole adapter is refreshed so the row updates
                        // whether it is filtered in or not.
                        if (event.entity != null) {
                            int pos = event.entity.index;
                            allContacts.get(pos).isCheck = false;
                            contactAdapter.notifyDataSetChanged();
                        }
                    }
                });

        /**
         * 登录状态改变时重新获取联系人列表
         */
        RxBus.getInstance()
                .toObservable(LoginStateEvent.class)
                .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object t) {
                        handleLoginEvent((LoginStateEvent) t);
                    }

                    public void handleLoginEvent(LoginStateEvent event) {
                        // Only state 10 triggers a reload; every other state falls to default and
                        // does nothing.
                        switch (event.state) {
                            case 10:
                                //获取联系人列表
                                if (presenter != null) {
                                    ((ContactListContract.BaseContactsPresenter) presenter).loadContacts();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // "data" must have been set by newInstance. The initial picks are refilled and
        // initSelectedList runs before loadContacts, because appendData needs both
        // initialSelectedContacts and selectedAdapter.
        initialSelectedContacts.clear();
        // The cast expects an ArrayList under "data"; a null value makes addAll throw, so
        // newInstance must receive a list.
        initialSelectedContacts.addAll((ArrayList) getArguments().getSerializable("data"));
        initSelectedList();
        ((ContactListContract.BaseContactsPresenter) presenter).loadContacts();
        //禁止下拉刷新
        refreshLayout.setEnabled(false);
        // position is a displayedContacts position. While searching "li" leaves two rows, tapping
        // row 1 whose index is 7 updates displayedContacts[1] and allContacts[7], which are the
        // same object.
        contactAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object data, int position) {
                ImageView selectIv = (ImageView) v.findViewById(R.id.contact_item_checkbox);
                if (!displayedContacts.get(position).isCheck) {
                    // The first check counts isCheck across all loaded contacts and the second
                    // counts strip entries; either reaching maxSelectCount blocks the pick.
                    if (isSelectionFull(allContacts)) {
                        ToastUtils.show(getActivity(), ResourceUtil.getString(R.string.contact_selected_max_size));
                        return;
                    }
                    if (selectedContacts.size() >= maxSelectCount) {
                        ToastUtils.show(getActivity(), ResourceUtil.getString(R.string.contact_selected_max_size));
                        return;
                    }
                    if (displayedContacts.size() > 0) {
                        displayedContacts.get(position).isCheck = true;
                        position = displayedContacts.get(position).index;
                        allContacts.get(position).isCheck = true;
                    } else {
                        allContacts.get(position).isCheck = true;
                    }
                    // The strip is updated by the ContactToggleEvent subscriber, while the row's
                    // checkbox is set directly instead of rebinding the adapter.
                    RxBus.getInstance().post(new ContactToggleEvent(allContacts.get(position), 1));
                    selectIv.setSelected(allContacts.get(position).isCheck);
                } else {
                    if (displayedContacts.size() > 0) {
                        displayedContacts.get(position).isCheck = false;
                        position = displayedContacts.get(position).index;
                        allContacts.get(position).isCheck = false;
                    } else {
                        allContacts.get(position).isCheck = false;
                    }
                    RxBus.getInstance().post(new ContactToggleEvent(allContacts.get(position), 2));
                    selectIv.setSelected(allContacts.get(position).isCheck);
                }
            }
        });

        // Scrolls so the first displayed contact with the chosen letter sits at the top; a letter
        // with no contacts leaves the list and currentLetter unchanged.
        contactSideBar.setOnStrSelectCallBack(new OnStrSelectCallBack() {
            @Override
            public void onStrSelect(int length, String s) {
                if (allContacts == null || allContacts.size() == 0) {
                    return;
                }
                int position = findLetterPosition(s);
                if (position != -1 && !currentLetter.equals(s)) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                    currentLetter = s;
                }
            }
        });
        // Every text change refilters the list right away.
        contactEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String keyword = s.toString();
                filterBySearch(keyword);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //初始化已选择的联系人列表
    private void initSelectedList() {
        // The selected strip starts empty. appendData fills it from the initial picks once
        // contacts arrive.
        selectedContacts.clear();
        // The strip scrolls horizontally and is backed by selectedContacts.
        selectedAdapter = new SelectedContactsAdapter(getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectedRecyclerView.setLayoutManager(manager);
        selectedAdapter.replaceData(selectedContacts);
        selectedRecyclerView.setAdapter(selectedAdapter);
        // Tapping a strip item removes it and posts ContactRemovedEvent, whose subscriber unchecks
        // the same contact in allContacts through its index.
        selectedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object data, int position) {
                //点击删除选中某个好友
                ContactEntity entity = (ContactEntity) data;
                selectedContacts.remove(entity);
                selectedAdapter.removeContact(entity);
                RxBus.getInstance().post(new ContactRemovedEvent(entity));
                if (selectedContacts.size() == 0) {
                    selectedRecyclerView.setVisibility(View.GONE);
                }
            }

        });

    }

    /**
     * 当点击SideBar时，查找联系人列表中第一个首字母为letter的联系人位置
     */
    private int findLetterPosition(String letter) {
        // Returns the first displayedContacts position whose firstLetter equals letter exactly, so "a"
        // does not match "A". Returns -1 for an empty list or no match.
        if (allContacts == null || allContacts.isEmpty()) {
            return -1;
        }
        // Scans displayedContacts, so the returned position fits the current search result rather
        // than the full list.
        for (int i = 0, len = displayedContacts.size(); i < len; i++) {
            if (displayedContacts.get(i).firstLetter.equals(letter)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * An empty keyword restores every contact and clears contains on each. Otherwise
     * String.contains matches nick case-sensitively, so "Li" does not match "lily", and matches
     * record the keyword in contains.
     */
    private void filterBySearch(String keyword) {
        displayedContacts.clear();
        if (TextUtils.isEmpty(keyword)) {
            //displayedContacts中的元素和allContacts中是同一引用，所以要及时清掉之前的检索结果
            for (ContactEntity entity : allContacts) {
                entity.contains = "";
            }
            displayedContacts.addAll(allContacts);
        } else {
            displayedContacts.clear();
            for (ContactEntity entity : allContacts) {
                String nick = entity.nick;
                entity.contains = "";
                if (nick.contains(keyword)) {
                    entity.contains = keyword;
                    displayedContacts.add(entity);
                }
            }
        }
        // Re-sorted with the same rule as appendData, so search results keep letter order with
        // "#" last.
        Collections.sort(displayedContacts, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareEntities((ContactEntity) lhs, (ContactEntity) rhs);
            }

            public int compareEntities(ContactEntity lhs, ContactEntity rhs) {
                if (lhs.firstLetter.equals("#") && !rhs.firstLetter.equals("#")) {
                    return 1;
                } else if (!lhs.firstLetter.equals("#") && rhs.firstLetter.equals("#")) {
                    return -1;
                } else {
                    return lhs.firstLetter.compareTo(rhs.firstLetter);
                }
            }
        });
        // With no match, the list and sidebar are hidden and the message shows the keyword through
        // the contact_search_no_result format.
        if (displayedContacts.size() == 0) {
            refreshLayout.setVisibility(View.GONE);
            contactSideBar.setVisibility(View.GONE);
            noResultTextView.setVisibility(View.VISIBLE);
            String noResultHint = String.format(ResourceUtil.getString(R.string.contact_search_no_result), keyword);
            noResultTextView.setText(noResultHint);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            contactSideBar.setVisibility(View.VISIBLE);
            noResultTextView.setVisibility(View.GONE);
        }
        contactAdapter.replaceData(displayedContacts);
    }

    /**
     * Counts checked entries in the given list; with maxSelectCount 10, ten checked entries
     * already return true.
     */
    public boolean isSelectionFull(List<ContactEntity> contactEntities) {
        int selectCount = 0;
        for (int i = 0; i < contactEntities.size(); i++) {
            if (contactEntities.get(i).isCheck) {
                selectCount++;
            }
        }
        return selectCount >= maxSelectCount;
    }

    /**
     * The search bar and sidebar appear only after a load finishes.
     */
    @Override
    public void onLoadFinished() {
        super.onLoadFinished();
        contactSearchLlayout.setVisibility(View.VISIBLE);
        contactSideBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRetry() {
        // Without a login, retry starts the login flow; with one, it reloads contacts. The base
        // retry runs in both cases.
        if (!UserManager.getInstance().isLogin()) {
            UserManager.getInstance().login(getActivity());
        } else if (presenter != null) {
            ((ContactListContract.BaseContactsPresenter) presenter).loadContacts();
        }
        super.onRetry();
    }
}
