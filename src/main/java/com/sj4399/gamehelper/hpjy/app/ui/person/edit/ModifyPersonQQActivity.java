/*
 * QQ number editor built on PersonInfoEditActivity. It switches the shared field to number input
 * with a length watcher set to 12, and prefills the stored QQ value. When the stored value equals
 * the info_blank text, it shows an empty field with a hint instead. Save checks the value and
 * calls the presenter's updateQq only for non-empty input that does not start with 0 and is 5 to
 * 12 characters long.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.edit;

import android.os.Bundle;
import android.text.InputType;

import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.textlimit.MaxLengthWatcher;
import com.sj4399.gamehelper.hpjy.data.model.UserEntity;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

public class ModifyPersonQQActivity extends PersonInfoEditActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_person_modify_qq);
        mClearEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The watcher's limit of 12 matches the upper bound checked in submit.
        mClearEditText.addTextChangedListener(new MaxLengthWatcher(12, mClearEditText));
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        if (userEntity == null) return;
        String qq = userEntity.qq;
        // The placeholder text stored for an unset QQ is not shown as a value; the field is
        // cleared so the user types a fresh number.
        if (qq.equals(ResourceUtil.getString(R.string.info_blank))) {
            mClearEditText.setText("");
            mClearEditText.setHint("请输入qq号码");
        } else {
            mClearEditText.setText(qq);
        }
        mClearEditText.setSelection(mClearEditText.getText().length());
    }

    @Override
    protected void submit() {
        if (mClearEditText == null) return;
        // Tracking runs before validation, so every tap on save is recorded, even when the input
        // is then rejected.
        EventTracker.getInstance().trackUserQqSave(this);
        String qq = mClearEditText.getText().toString();
        if (StringUtils.isEmpty(qq.trim())) {
            ToastUtils.show(this, R.string.error_qq_not_empty);
            return;
        }
        // A leading zero is rejected, so "01234" fails although it has five characters.
        if (qq.startsWith("0")) {
            ToastUtils.show(this, R.string.validator_qq);
            return;
        }
        // The bounds are inclusive: "1234" fails, while "12345" and a 12-digit value pass.
        if (qq.length() < 5 || qq.length() > 12) {
            ToastUtils.show(this, R.string.validator_qq);
            return;
        }
        if (presenter != null) {
            presenter.updateQq(qq);
        }
    }
}
