/*
 * Nickname editor built on PersonInfoEditActivity. On open it fills the shared text field with the
 * stored user name. On save it rejects, in this order, a blank value, an unchanged value, and a
 * value failing the pattern, and only then calls the presenter's updateNickname.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.edit;

import android.os.Bundle;

import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.UserEntity;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.utils.RegexUtil;

public class ModifyNickNameActivity extends PersonInfoEditActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_person_modify_nick);
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        // With no stored user, the field stays empty.
        if (userEntity == null) return;
        mClearEditText.setText(userEntity.userName);
        // Places the cursor after the last character of the prefilled name.
        mClearEditText.setSelection(mClearEditText.getText().length());
    }

    @Override
    protected void submit() {
        if (mClearEditText == null) return;
        String nickName = mClearEditText.getText().toString();
        // trim is used only for this check, so "  " is rejected while " a" moves on to the later
        // checks.
        if (StringUtils.isEmpty(nickName.trim())) {
            ToastUtils.show(this, R.string.error_nickname_not_empty);
            return;
        }

        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        // The comparison uses the untrimmed text, and it is skipped when no user is stored.
        if (userEntity != null && nickName.equals(userEntity.userName)) {
            ToastUtils.show(this, R.string.error_nickname_not_change);
            return;
        }

        if (!RegexUtil.matches(nickName, "^(?!_)(?!.*?_$)[a-zA-Z0-9_\\u4e00-\\u9fa5]+$")) {
            ToastUtils.show(this, R.string.error_nickname_illegal);
            return;
        }
        if (presenter != null) {
            presenter.updateNickname(nickName);
        }
    }
}
