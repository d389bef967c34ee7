/*
 * Pairs the visitor list view, which receives lists of VisitorEntity, with a list presenter. The
 * presenter also exposes showMessage, which forwards a follow request by uid, type and list
 * position.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.visitor;

import com.sj4399.android.sword.uiframework.mvp.presenter.BaseListPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.DataView;
import com.sj4399.gamehelper.hpjy.data.model.visitor.VisitorEntity;

import java.util.List;

public interface VisitorContract {

    interface VisitorView extends DataView<List<VisitorEntity>> {

    }

    abstract class VisitorPresenter extends BaseListPresenter<VisitorView> {

        abstract void showMessage(String uid, int type, int position);
    }
}
