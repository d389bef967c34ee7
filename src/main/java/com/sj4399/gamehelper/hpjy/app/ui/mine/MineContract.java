/*
 * Presenter contract for the mine screen, adding user-data refresh and share loading to
 * SharePresenter.
 */
package com.sj4399.gamehelper.hpjy.app.ui.mine;

import com.sj4399.gamehelper.hpjy.app.uicomm.share.ShareContract;

public interface MineContract extends ShareContract {
    abstract class MinePresenter extends SharePresenter {
        abstract void refreshUserData();

        abstract void loadShareInfo();
    }
}
