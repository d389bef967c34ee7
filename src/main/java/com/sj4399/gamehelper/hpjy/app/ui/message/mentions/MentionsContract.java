/*
 * Defines the two sides of the mentions screen: a list presenter base whose view is given lists of
 * MentionsEntity, so MentionsFragment and MentionsPresenterImpl meet only through these types.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message.mentions;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.message.mentions.MentionsEntity;

import java.util.List;

public interface MentionsContract {
    abstract class MentionsPresenter extends BaseListPresenter<MentionsView> {

    }

    interface MentionsView extends DataView<List<MentionsEntity>> {

    }
}
