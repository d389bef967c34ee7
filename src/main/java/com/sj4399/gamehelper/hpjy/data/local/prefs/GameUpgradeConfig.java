/*
 * Tracks two Booleans for the upgrade popup: whether the dialog has been shown and whether home is
 * being entered for the first time. Both are kept in "gameupgradeconfig" and read through a shared
 * singleton.
 */
package com.sj4399.gamehelper.hpjy.data.local.prefs;

import com.sj4399.android.sword.tools.prefs.BasePreferences;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;

/**
 * 升级弹窗相关配置信息控制类
 * 提示弹窗显示和提示首次进入app
 *
 */
public class GameUpgradeConfig extends BasePreferences {

    public static GameUpgradeConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setDialogShow(boolean isdialogshow) {
        put(HpjyApplication.getAppContext(), "is_dialog_show", isdialogshow);
    }

    public Boolean isDialogShow() {
        // Defaults to false, so before any save the dialog is reported as not shown.
        return (Boolean) get(HpjyApplication.getAppContext(), "is_dialog_show", false);
    }

    public void setFirstEnterHome(boolean isFirstEnterHome) {
        put(HpjyApplication.getAppContext(), "is_first_enter_home", isFirstEnterHome);
    }

    public Boolean isFirstEnterHome() {
        // Unlike the other flags here, this one defaults to true, so it reads as a first entry
        // until setFirstEnterHome(false) is stored.
        return (Boolean) get(HpjyApplication.getAppContext(), "is_first_enter_home", true);
    }

    @Override
    protected String getPreferenceName() {
        return "gameupgradeconfig";
    }


    private static final class SingletonHolder {
        public static final GameUpgradeConfig INSTANCE = new GameUpgradeConfig();
    }
}
