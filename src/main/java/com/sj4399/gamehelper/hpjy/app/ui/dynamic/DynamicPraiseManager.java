package com.sj4399.gamehelper.hpjy.app.ui.dynamic;

import com.sj4399.gamehelper.hpjy.data.service.DataServiceLocator;
import com.sj4399.gamehelper.hpjy.event.DynamicInfoPraiseEvent;

/**
 * Sends praises: of a dynamic (the result names the row that asked) and of a comment (the detail
 * reloads). A refused praise shows the server's message.
 */
public class DynamicPraiseManager {

    /** Praises the dynamic dynamicId shown at position. */
    public static void praisePost(String dynamicId, final int position) {
        DynamicCommentManager.send(DataServiceLocator.getPraiseApi().praisePost(dynamicId), new DynamicInfoPraiseEvent.Info(position));
    }

    /** Praises the comment commentId. */
    public static void praiseComment(String commentId, int position) {
        DynamicCommentManager.send(DataServiceLocator.getPraiseApi().praiseComment(commentId), new DynamicInfoPraiseEvent.Refresh());
    }
}
