/*
 * Loads a user's personal home page one page at a time and turns it into rows for a list view, and
 * separately loads the user's energy counts. loadPage fetches a page through the personal data
 * source. On page 1 its subscriber pushes the header sections (broadcast, corps, visitors, detail)
 * to the view, and on every page it converts the dynamics into display rows through
 * buildDynamicItems. Page 1 resets the shared items, displayItems and sectionCount state, while
 * later pages build a fresh row list and append it. Both requests are bound to the lifecycle
 * subject and dropped at DESTROY.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage;

import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.DynamicPraiseManager;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.DynamicCommentManager;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.EmptyItemEntity;
import com.sj4399.gamehelper.hpjy.data.model.ListIntervalEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicAtEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicBottomEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicFundEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicHeaderEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicImageEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicInfoEntity;
import com.sj4399.gamehelper.hpjy.data.model.personal.EnergyEntity;
import com.sj4399.gamehelper.hpjy.data.model.personal.PersonalHomePageDynamicEntity;
import com.sj4399.gamehelper.hpjy.data.model.personal.PersonalHomePageIndexEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.rx.ApiResultTransformer;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.utils.ErrorUtils;

import java.util.ArrayList;
import java.util.List;

public class HomePagePresenter extends PersonalHomePageContract.Presenter {

  /**
   * User id sent with every home page request; set once by the constructor.
   */
  private String uid = "";
  /**
   * 记录header条目数量
   */
  private int sectionCount = 0;

  /**
   * Rows for page 1 only; cleared and rebuilt on each page-1 load, while later pages go to a
   * separate list that is appended.
   */
  private List<DisplayItem> displayItems = new ArrayList<>();

  public HomePagePresenter(String uid) {
    this.uid = uid;
  }

  @Override
  public void loadPage(final int page) {
    // The loading state appears only when nothing is loaded yet, so paging over existing content
    // keeps that content on screen.
    if (items.isEmpty()) {
      view.showLoading();
    }
    DataServiceLocator.getPersonalSource().loadPersonalHomePage(uid, page)
            .compose(ApiResultTransformer.apiResultTransformer())
            .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
            .subscribe(new ResponseSubscriber() {
              @Override
              public void onSuccess(Object obj) {
                handleResult((PersonalHomePageIndexEntity) obj);
              }

              @Override
              public void onError(int code, String msg) {
                view.onLoadFinished();
                // Passing whether items is empty lets the failure handling tell a failed first
                // load from a failed later page.
                onLoadFailed(items.isEmpty(), code, msg);
              }

              private void handleResult(PersonalHomePageIndexEntity entity) {
                view.onLoadFinished();
                if (entity != null) {
                  // Page 1 is a full rebuild, so the counter and both lists are cleared before any
                  // section is shown.
                  if (page == 1) {// 第一页
                    // Counts the header sections shown above the dynamics. For example, broadcasts
                    // present, corps present and no visitors gives 2, which showFollowCount
                    // receives.
                    sectionCount = 0;
                    items.clear();
                    displayItems.clear();
                    view.showEmptyView();

                    //广播列表不为空时显示滚动广播
                    if (null != entity.broadCastEntity && null != entity.broadCastEntity.broadCastList
                            && entity.broadCastEntity.broadCastList.size() > 0) {
                      view.showPictures(entity.broadCastEntity.broadCastList);
                      sectionCount++;
                    }

                    if (entity.corpsEntity != null) {
                      view.showCorps(entity.corpsEntity);
                      sectionCount++;
                    }

                    //加一个判空,如果没有访客，不显示访客section
                    if(entity.visit != null && entity.visit.list.size() != 0){
                      view.showVisitIndex(entity.visit);
                      sectionCount++;
                    }

                    // With no dynamics, an EmptyItemEntity row shows the empty message and a
                    // placeholder entity goes into items. This keeps items non-empty after a
                    // successful page 1, so later loads skip showLoading.
                    if (entity.dynamic.list == null || entity.dynamic.list.size() == 0) {
                      displayItems.add(new EmptyItemEntity());
                      items.add(new PersonalHomePageDynamicEntity());
                    }

                    if (entity.dynamic.list != null) {
                      items.addAll(entity.dynamic.list);
                    }

                    view.showDetail(entity.detail);
                    view.showFollowCount(sectionCount);

                    // Passing page 1 means the first dynamic gets no leading interval row.
                    buildDynamicItems(entity.dynamic.list, displayItems, page);
                    view.showDisplayItems(displayItems, entity.dynamic.hasNext);
                  } else {
                    // Later pages are converted into a new list and appended, so displayItems
                    // keeps only the page-1 rows.
                    List<DisplayItem> moreItems = new ArrayList<>();
                    //把数据从原始数据转成用户界面数据
                    buildDynamicItems(entity.dynamic.list, moreItems, page);
                    view.appendDisplayItems(moreItems);
                  }

                  // Checked on every page, so hasNext alone decides whether the view gets
                  // showLoadMoreFooter or hideFooter.
                  if (entity.dynamic.hasNext) {//检查是否有下一页
                    view.showLoadMoreFooter();
                  } else {
                    view.hideFooter();
                  }
                }
              }
            });
  }

  /**
   * Converts each dynamic into a run of rows in fixed order: an interval separator, the header, an
   * image row when media exist, a card row when cardEntity is set, an at row when atEntities is
   * non-empty, and a bottom row with praise and comment counts. A null list adds nothing. Example:
   * page 1 with two dynamics, the first with media and the second plain, yields header, image,
   * bottom, interval, header, bottom.
   */
  private void buildDynamicItems(List<DynamicInfoEntity> dynamicList, List<DisplayItem>
          displayItems, int page) {
    if (dynamicList == null) {
      return;
    }

    int itemCount = dynamicList.size();
    for (int i = 0; i < itemCount; i++) {
      DynamicInfoEntity dynamicEntity = dynamicList.get(i);
      // The separator is skipped only before the first dynamic of page 1. On later pages the first
      // dynamic still needs one, because it follows the last row of the previous page.
      if (i != 0 || page != 1) {
        displayItems.add(new ListIntervalEntity());
      }

      displayItems.add(new DynamicHeaderEntity(dynamicEntity.id,
              dynamicEntity.uid,
              dynamicEntity.nick,
              dynamicEntity.sex,
              dynamicEntity.identity,
              dynamicEntity.recommend,
              dynamicEntity.follow,
              dynamicEntity.content,
              dynamicEntity.date,
              dynamicEntity.levelShow,
              dynamicEntity.level,
              dynamicEntity.topicEntities));
      if (dynamicEntity.mediaEntities != null && dynamicEntity.mediaEntities.size() > 0) {
        displayItems.add(new DynamicImageEntity(dynamicEntity.id,
                dynamicEntity.imgList,
                dynamicEntity.mediaEntities));
      }
      if (dynamicEntity.cardEntity != null) {
        displayItems.add(new DynamicFundEntity(dynamicEntity.id,
                dynamicEntity.cardEntity.cardId,
                dynamicEntity.cardEntity.type,
                dynamicEntity.cardEntity.icon,
                dynamicEntity.cardEntity.title,
                dynamicEntity.cardEntity.content,
                dynamicEntity.cardEntity.status));
      }
      if (dynamicEntity.atEntities.size() > 0) {
        displayItems.add(new DynamicAtEntity(dynamicEntity.id,
                dynamicEntity.atEntities));
      }

      displayItems.add(new DynamicBottomEntity(dynamicEntity.id,
              dynamicEntity.praiseNum,
              dynamicEntity.commentNum,
              dynamicEntity.praise));
    }
  }

  @Override
  public void loadList(String userId, int page, int time) {
    ErrorUtils.changeFollowState(userId, page, time);
  }

  @Override
  public void onCountChanged(String dynamicId, int num, int evaluateId) {
    ErrorUtils.changeFollowState(dynamicId, num, evaluateId);
  }

  @Override
  public void onPraiseChanged(String dynamicId, int status) {
    DynamicPraiseManager.praisePost(dynamicId, status);
  }

  @Override
  public void onCommentChanged(String dynamicId, int commentNum) {
    DynamicCommentManager.updateComment(dynamicId, commentNum);
  }

  @Override
  void loadDetail(String uid) {

    // On success handleEnergy decides what the view shows; on error the server message is shown.
    DataServiceLocator.getPersonalSource().loadEnergy(uid)
            .compose(ApiResultTransformer.apiResultTransformer())
            .compose(RxLifecycle.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
            .subscribe(new ResponseSubscriber<EnergyEntity>() {
              @Override
              public void onSuccess(EnergyEntity data) {
                handleEnergy(data);
              }

              @Override
              public void onError(int code, String msg) {
                view.showError(msg);
              }
            });
  }

  private void handleEnergy(EnergyEntity data) {
    // The title is shown only when both counts are present; if the data or either count is
    // missing, a fixed failure message is shown instead.
    if (data != null && data.nums != null && data.nums_now != null) {
      view.showTitle(data.nums, data.nums_now);
    } else {
      view.showError("偷取失败，请重新偷取");
    }
  }
}
