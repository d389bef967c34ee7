/*
 * Stores int values under caller-chosen keys plus one red-dot Boolean, all in the "fund_lottery"
 * preferences. Callers therefore share a single key space through the singleton.
 */
package com.sj4399.gamehelper.hpjy.data.local.prefs;

import com.sj4399.android.sword.tools.prefs.BasePreferences;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;

/**
 * 赏金抽奖配置信息控制类
 * 按key存取整数值及红点标记
 */
public class LotteryConfig extends BasePreferences {

    public static LotteryConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setIntValue(String key, int value) {
        put(HpjyApplication.getAppContext(), key, value);
    }

    public int getIntValue(String key) {
        // Any key never set reads as 0; a key holding a non-Integer value would fail the cast.
        return (int) get(HpjyApplication.getAppContext(), key, 0);
    }
    public void setRedCircle(boolean show) {
        // A caller key of "redcircle" passed to setIntValue would land in this same slot.
        put(HpjyApplication.getAppContext(), "redcircle", show);
    }

    public boolean isRedCircle() {
        return (boolean) get(HpjyApplication.getAppContext(), "redcircle", false);
    }

    @Override
    protected String getPreferenceName() {
        return "fund_lottery";
    }

    private static final class SingletonHolder {
        public static final LotteryConfig INSTANCE = new LotteryConfig();
    }
}
