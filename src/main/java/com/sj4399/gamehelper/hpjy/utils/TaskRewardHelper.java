/*
 * Reports a finished task to the server and announces success on the RxBus. completeTask sends ids
 * listed in Constants.CodeList.validCodes through the fetchTaskHistory call in claimReward, and
 * all other ids through fetchTasks; task 300 first triggers an extra claim. Both requests run
 * through RxLifecycle.applySchedulers, and a failure posts nothing.
 */
package com.sj4399.gamehelper.hpjy.utils;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxLifecycle;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.hpjy.data.model.CompleteTaskEntity;
import com.sj4399.gamehelper.hpjy.data.network.ResponseSubscriber;
import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.event.TaskCompleteEvent;
import com.sj4399.gamehelper.hpjy.navigation.Constants;

public class TaskRewardHelper {

    /**
     * Task 300 also claims the reward of the fourth id in validCodes, before 300 itself is
     * handled. Ids in validCodes have their reward claimed; all others are reported as
     * completed. Either path posts TaskCompleteEvent only on success.
     */
    public static void completeTask(final int taskId) {
        // Needs validCodes to hold at least four entries, since get(3) is read whenever the id is
        // 300.
        if (300 == taskId) {
            claimReward(Constants.CodeList.validCodes.get(3));
        }
        // For 300 this runs after the extra claim above, so two requests go out and two events can
        // be posted, one per id.
        if (Constants.CodeList.validCodes.contains(taskId)) {
            claimReward(taskId);
        } else {
            DataServiceLocator.getCompleteTaskApi().fetchTasks(taskId).compose(RxLifecycle.applySchedulers())
                    .subscribe(new ResponseSubscriber() {
                        @Override
                        public void onSuccess(Object data) {
                            ResponseData<CompleteTaskEntity> responseData = (ResponseData<CompleteTaskEntity>) data;
                            handleResponse(responseData);
                        }

                        public void handleResponse(ResponseData<CompleteTaskEntity> responseData) {
                            // The event is posted on any successful response, before the server
                            // message is logged.
                            RxBus.getInstance().post(new TaskCompleteEvent(taskId));
                            Logger.log("responseData", responseData.getMessage());
                        }

                        @Override
                        public void onError(int code, String msg) {
                            // Failures are only logged; no event reaches the bus.
                            Logger.log("responseData", "请求失败了");
                        }
                    });
        }
    }

    /**
     * Calls fetchTaskHistory for the id and posts TaskCompleteEvent with the same id when it
     * succeeds; errors are swallowed without a log.
     */
    public static void claimReward(final int taskId) {
        DataServiceLocator.getCompleteTaskApi().fetchTaskHistory(taskId).compose(RxLifecycle.applySchedulers())
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        ResponseData<CompleteTaskEntity> responseData = (ResponseData<CompleteTaskEntity>) data;
                        handleResponse(responseData);
                    }

                    public void handleResponse(ResponseData<CompleteTaskEntity> responseData) {
                        RxBus.getInstance().post(new TaskCompleteEvent(taskId));
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });

    }
}
