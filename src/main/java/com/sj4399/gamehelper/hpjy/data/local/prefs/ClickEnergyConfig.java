/*
 * Remembers the first-click state of the in-game energy button as one Boolean in the
 * "click_energy_button" preferences. The singleton gives every caller the same accessor.
 */
package com.sj4399.gamehelper.hpjy.data.local.prefs;

import com.sj4399.android.sword.tools.prefs.BasePreferences;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;

/**
 * [ 游戏内点击能量按钮的配置]
 */
public class ClickEnergyConfig extends BasePreferences{

    public static ClickEnergyConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public Boolean isFirstClickEnergyButton() {
        // Defaults to false, so until setFirstClickEnergyButton runs this reports false.
        return (Boolean) get(HpjyApplication.getAppContext(), "is_first_click_energy_button", false);
    }

    public void setFirstClickEnergyButton(boolean isFirstClick) {
        put(HpjyApplication.getAppContext(), "is_first_click_energy_button", isFirstClick);
    }

    @Override
    protected String getPreferenceName() {
        return "click_energy_button";
    }


    private static final class SingletonHolder {
        public static final ClickEnergyConfig INSTANCE = new ClickEnergyConfig();
    }
}
