/*
 * Keeps video-guide state in "videoGuide": a first-playback Boolean, the viewer's user id, a
 * watched-video count for a task, and a first-dynamic task flag. Each has its own key, and all are
 * shared through one singleton instance.
 */
package com.sj4399.gamehelper.hpjy.data.local.prefs;

import com.sj4399.android.sword.tools.prefs.BasePreferences;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;

/**
 * 视频播放指导信息管理类
 *
 */
public class VideoGuideConfig extends BasePreferences {

    public static VideoGuideConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 是否已首次播放视频
     * @return
     */
    public Boolean isFirstPlayerVideo() {
        // Reads false until setFirstPlayerVideo stores a value.
        return (Boolean) get(HpjyApplication.getAppContext(), "is_first_player_video", false);
    }

    /**
     * 保存是否已首次播放视频
     * @param tTimes
     */
    public void setFirstPlayerVideo(boolean tTimes) {
        put(HpjyApplication.getAppContext(), "is_first_player_video", tTimes);
    }
    /**
     * 记录观看视频的userId
     */
    public void setUserId(String userId) {
        put(HpjyApplication.getAppContext(), "user_id", userId);
    }

    /**
     * 记录观看视频的userId
     */
    public String getUserId() {
        // Returns the string "0" when no user id has been recorded.
        return (String)get(HpjyApplication.getAppContext(), "user_id", "0");
    }

    /**
     * 任务观看视频次数
     */
    public void setTaskWatchVideoTimes(int tTimes) {
        // Overwrites the stored count rather than adding to it, so callers read the current value
        // first if they need to increment.
        put(HpjyApplication.getAppContext(), "task_watch_video_times", tTimes);
    }

    /**
     * 任务观看视频次数
     */
    public int getTaskWatchVideoTimes() {
        // Reads 0 before the first save.
        return (int)get(HpjyApplication.getAppContext(), "task_watch_video_times", 0);
    }


    public void setTaskSendFirstDynamic(boolean show) {
        // The key is written as "task_send_first_dymaic", and any reader must use that exact
        // spelling.
        put(HpjyApplication.getAppContext(), "task_send_first_dymaic", show);
    }

    @Override
    protected String getPreferenceName() {
        return "videoGuide";
    }

    private static final class SingletonHolder {
        public static final VideoGuideConfig INSTANCE = new VideoGuideConfig();
    }
}
