/*
 * Runs the contact-picking screen. A single fragment shows the contacts passed in the "data"
 * extra, while the activity keeps the running selection and its title. Selection changes arrive as
 * bus events (toggle, add, remove), and each one updates selectedCount, selectedContacts, the
 * title text and the color of the complete button. A separate event makes that button visible.
 * Tapping complete posts the selected list as a ContactsEvent and closes the screen. Touch
 * dispatch is also intercepted so that a tap outside a focused EditText hides the soft keyboard.
 */
package com.sj4399.gamehelper.hpjy.app.ui.contacts;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.uicomm.SingleFragmentActivity;
import com.sj4399.gamehelper.hpjy.event.CompleteButtonShowEvent;
import com.sj4399.gamehelper.hpjy.event.ContactAddedEvent;
import com.sj4399.gamehelper.hpjy.event.ContactRemovedEvent;
import com.sj4399.gamehelper.hpjy.event.ContactToggleEvent;
import com.sj4399.gamehelper.hpjy.event.ContactsEvent;
import com.sj4399.gamehelper.hpjy.data.model.contact.ContactEntity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.ArrayList;

public class ContactsListActivity extends SingleFragmentActivity {
    @BindView(R.id.contact_title)
    TextView titleText;
    @BindView(R.id.contact_complete_text)
    TextView completedTextView;
    /**
     * Count shown in the title; the event handlers keep it in step with selectedContacts by
     * changing both together.
     */
    private int selectedCount = 0;
    /**
     * Upper bound for the type 1 toggle path, where selections beyond it are dropped; it is also
     * the second number written into the title.
     */
    private int maxSelectCount = 10;
    /**
     * Contacts picked so far, in pick order; this list is posted when complete is tapped.
     */
    private ArrayList<ContactEntity> selectedContacts = new ArrayList<>();
    /**
     * Full list read from the "data" extra and handed to the fragment.
     */
    private ArrayList<ContactEntity> contacts = new ArrayList<>();

    @Override
    protected boolean shouldInitData() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_activity_contacts_layout;
    }

    @Override
    protected Fragment createFragment() {
        // Passes the contacts list instance that initArguments fills from the "data" extra.
        return ContactListFragment.newInstance(contacts);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Draws the initial title before any event arrives. titleText and completedTextView are
        // used here, so they must already be bound when super.onCreate returns.
        updateSelectedCount(selectedCount);
        completedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the selectedContacts list itself rather than a copy and then closes, so
                // subscribers see the selection as it stands at tap time.
                RxBus.getInstance().post(new ContactsEvent(selectedContacts));
                finish();
            }
        });
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // Without the "data" key, contacts stays empty and the fragment gets an empty list.
        if (bundle.containsKey("data")) {
            contacts.addAll((ArrayList<ContactEntity>) bundle.getSerializable("data"));
            // selectedContacts holds nothing at this point, so this leaves selectedCount at 0.
            selectedCount = selectedContacts.size();
        }
    }

    @Override
    protected void initData() {
        // Each subscription is bound to the DESTROY lifecycle event, so its handler stops
        // receiving events once the activity is destroyed and no longer touches its views.
        RxBus.getInstance().toObservable(ContactToggleEvent.class).compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onContactToggled((ContactToggleEvent) event);
                    }

                    public void onContactToggled(ContactToggleEvent event) {
                        // action 1 selects a contact, action 2 deselects it
                        if (event.type == 1) {
                            // Example: with 10 already picked, an 11th select returns here and
                            // leaves the count, the list and the title unchanged.
                            if (selectedCount >= maxSelectCount) {
                                return;
                            }
                            selectedCount++;
                            updateSelectedCount(selectedCount);
                            selectedContacts.add(event.entity);
                            // Always true after the increment, so the complete button turns blue
                            // as soon as something is picked.
                            if (selectedCount > 0) {
                                completedTextView.setTextColor(ResourceUtil.getColor(R.color.color_btn_blue));
                            }
                        } else if (event.type == 2) {
                            selectedCount--;
                            updateSelectedCount(selectedCount);
                            selectedContacts.remove(event.entity);
                            // Only the step back to zero restores the dark color; going from 3 to
                            // 2 keeps it blue.
                            if (selectedCount == 0) {
                                completedTextView.setTextColor(ResourceUtil.getColor(R.color.font_color_dark));
                            }
                        }
                    }
                });
        RxBus.getInstance().toObservable(ContactRemovedEvent.class).compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onContactRemoved((ContactRemovedEvent) event);
                    }

                    // Has the same effect as a type 2 toggle: it decrements the count, redraws the
                    // title and drops the contact, and the button turns dark at zero.
                    public void onContactRemoved(ContactRemovedEvent event) {
                        selectedCount--;
                        updateSelectedCount(selectedCount);
                        selectedContacts.remove(event.entity);
                        if (selectedCount == 0) {
                            completedTextView.setTextColor(ResourceUtil.getColor(R.color.font_color_dark));
                        }
                    }
                });
        RxBus.getInstance().toObservable(ContactAddedEvent.class).compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onContactAdded((ContactAddedEvent) event);
                    }

                    // Mirrors a type 1 toggle but does not check maxSelectCount before
                    // incrementing.
                    public void onContactAdded(ContactAddedEvent event) {
                        selectedCount++;
                        updateSelectedCount(selectedCount);
                        selectedContacts.add(event.contact);
                        if (selectedCount > 0) {
                            completedTextView.setTextColor(ResourceUtil.getColor(R.color.color_btn_blue));
                        }
                    }
                });
        RxBus.getInstance().toObservable(CompleteButtonShowEvent.class).compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber() {
                    @Override
                    public void onSuccessEvent(Object event) {
                        onCompleteButtonShow((CompleteButtonShowEvent) event);
                    }

                    // Within this class, the button's visibility is only ever set to VISIBLE, and
                    // only here.
                    public void onCompleteButtonShow(CompleteButtonShowEvent event) {
                        completedTextView.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Builds the title from the contact_selected_num format string with the count and
     * maxSelectCount as arguments, for example 3 and 10.
     */
    private void updateSelectedCount(int selectedNum) {
        String contactSelectedNum = ResourceUtil.getString(R.string.contact_selected_num);
        String title = String.format(contactSelectedNum, selectedNum, maxSelectCount);
        SpannableString styledText = new SpannableString(title);
        // The first two characters get the contact_selected_text_style appearance and the rest get
        // contact_selected_text_size. The formatted title must be at least two characters long,
        // because setSpan rejects an end beyond the text length.
        styledText.setSpan(new TextAppearanceSpan(this, R.style.contact_selected_text_style), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new TextAppearanceSpan(this, R.style.contact_selected_text_size), 2, styledText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleText.setText(styledText);
    }

    // Hides the soft keyboard when a touch lands outside the focused EditText
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN checks whether to dismiss the keyboard and then uses the normal
        // activity dispatch. Every other action goes to the window first and falls back to
        // onTouchEvent when no view consumes it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // isTouchOutsideView returns false for a null focus, so v is non-null whenever
            // getWindowToken is called.
            if (isTouchOutsideView(v, ev)) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null)
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public boolean isTouchOutsideView(View v, MotionEvent event) {
        // Returns false unless the focused view is an EditText, so a touch while another view has
        // focus never hides the keyboard.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            // Window coordinates of the view's top-left corner; the event's X and Y are compared
            // against these.
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // Bounds are strict. For an EditText at (100, 200) sized 300 by 50, a touch counts as
            // inside only when 100 < x < 400 and 200 < y < 250, so a touch at x = 100 is outside.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}
