/*
 * Remembers whether the skin lottery tip has been shown, as one boolean in "skin_config", accessed
 * through a singleton.
 */
package com.sj4399.gamehelper.hpjy.data.local.prefs;

import com.sj4399.android.sword.tools.prefs.BasePreferences;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;

/**
 * Description:皮肤抽奖Tip设置
 *
 */
public class SkinConfig extends BasePreferences {

    public static SkinConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public boolean isSkinLotteryTipShow() {
        // Unboxed to a primitive boolean; reads false until setSkinLotteryTipShow stores a value.
        return (boolean) get(HpjyApplication.getAppContext(), "skin_lottery_tip_show", false);
    }

    public void setSkinLotteryTipShow(boolean tipShow) {
        put(HpjyApplication.getAppContext(), "skin_lottery_tip_show", tipShow);
    }

    @Override
    protected String getPreferenceName() {
        return "skin_config";
    }

    private static final class SingletonHolder {
        public static final SkinConfig INSTANCE = new SkinConfig();
    }
}
