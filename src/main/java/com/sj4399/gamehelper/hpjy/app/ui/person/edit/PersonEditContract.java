/*
 * Defines the calls between the personal info edit screens and their presenter. The presenter
 * offers one update per field, and the screens implement the view callbacks for the saving dialog,
 * messages and success.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.edit;

import com.sj4399.android.sword.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.android.sword.uiframework.mvp.view.BaseView;

public interface PersonEditContract {

    /**
     * In the shown activities, showContent and hideSavingDialog show and dismiss the saving dialog.
     */
    interface PersonEditView extends BaseView {

        /**
         * In the shown activities, this shows a success toast and finishes the screen.
         */
        void onSaveSuccess();

        void showMessage(String message);

        void showContent();

        void hideSavingDialog();

    }

    /**
     * 修改个人资料
     */
    abstract class PersonEditPresenter extends BasePresenter<PersonEditView> {

        /**
         * ModifySexActivity passes 1 when the man image is visible and 2 when the woman image is
         * visible.
         */
        public abstract void updateSex(int sex);

        /**
         * ModifyNickNameActivity calls this only with non-blank, changed text that matches its
         * character pattern.
         */
        public abstract void updateNickname(String nickname);

        /**
         * ModifyPersonQQActivity calls this only with text of 5 to 12 characters that does not
         * start with 0.
         */
        public abstract void updateQq(String qq);

        public abstract void updateSignature(String signature);

    }
}
