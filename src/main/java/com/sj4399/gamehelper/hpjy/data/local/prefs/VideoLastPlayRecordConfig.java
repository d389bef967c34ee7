/*
 * Stores an int play record per caller-supplied key in "video_last_play_record", so separate keys
 * keep separate records, each defaulting to 0.
 */
package com.sj4399.gamehelper.hpjy.data.local.prefs;

import com.sj4399.android.sword.tools.prefs.BasePreferences;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;

/**
 *   存储上次播放的记录的管理类
 *
 */
public class VideoLastPlayRecordConfig extends BasePreferences {

    public static VideoLastPlayRecordConfig getInstance() {
        return VideoLastPlayRecordConfig.SingletonHolder.INSTANCE;
    }

    public void setPlayRecord(String key, int recordPlayer) {
        // Overwrites any earlier record under the same key.
        put(HpjyApplication.getAppContext(), key, recordPlayer);
    }

    public int getPlayRecord(String key) {
        // Returns 0 when no record exists for the key.
        return (int)get(HpjyApplication.getAppContext(), key, 0);
    }

    @Override
    protected String getPreferenceName() {
        return "video_last_play_record";
    }

    private static final class SingletonHolder {
        public static final VideoLastPlayRecordConfig INSTANCE = new VideoLastPlayRecordConfig();
    }
}
