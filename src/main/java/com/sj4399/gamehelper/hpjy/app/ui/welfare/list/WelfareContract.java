/*
 * Defines the list contract for the welfare screen: the view gets List<DisplayItem> pages through
 * DataView and can also be given slider items. The presenter is a list presenter bound to that
 * view type.
 */
package com.sj4399.gamehelper.hpjy.app.ui.welfare.list;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.SliderItemEntity;

import java.util.List;

public interface WelfareContract {
    interface WelfareView extends DataView<List<DisplayItem>> {

        void showSliders(List<SliderItemEntity> sliderItems);
    }

    abstract class Presenter extends BaseListPresenter<WelfareView> {
    }
}
