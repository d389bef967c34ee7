/*
 * Persists one Boolean that turns the in-game alarm clock reminder popup on or off, read and
 * written through a lazily created singleton, with false as the fallback.
 */
package com.sj4399.gamehelper.hpjy.data.local.prefs;

import com.sj4399.android.sword.tools.prefs.BasePreferences;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;

/**
 * Description:游戏内闹钟弹窗通知开启
 */
public class AlarmClockRemindConfig extends BasePreferences {

    public static AlarmClockRemindConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public Boolean isStartAlarmClockRemind() {
        // Returns a boxed Boolean; the cast only succeeds if the stored value is a Boolean.
        return (Boolean) get(HpjyApplication.getAppContext(), "is_start_alarm_clock_remind", false);
    }

    public void setStartAlarmClockRemind(boolean opened) {
        put(HpjyApplication.getAppContext(), "is_start_alarm_clock_remind", opened);
    }

    @Override
    protected String getPreferenceName() {
        return "alarmClockRemind";
    }

    private static final class SingletonHolder {
        /**
         * Built once, when getInstance first touches the holder class.
         */
        public static final AlarmClockRemindConfig INSTANCE = new AlarmClockRemindConfig();
    }
}
