/*
 * Pairs the video group screen's view and presenter types. The view receives the group's videos as
 * a list through the DataView methods and the group's header details through showGroupDetail,
 * while the presenter is a list presenter bound to that view.
 */
package com.sj4399.gamehelper.hpjy.app.ui.videogroup;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.videogroup.VideoGroupDetailEntity;
import com.sj4399.gamehelper.hpjy.data.model.videogroup.VideoGroupVideoEntity;

import java.util.List;

public interface VideoGroupContract {
    interface VideoGroupView extends DataView<List<VideoGroupVideoEntity>> {
        /**
         * Called with the group detail from the first page's response; the detail may be null.
         */
        void showGroupDetail(VideoGroupDetailEntity detail);
    }
    abstract class VideoGroupPresenter extends BaseListPresenter<VideoGroupView> {

    }
}
