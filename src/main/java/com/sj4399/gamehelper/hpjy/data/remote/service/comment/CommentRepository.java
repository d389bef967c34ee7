/*
 * Posts comments and replies for a topic and loads its comment pages through the comment Retrofit
 * service built in the constructor. Posting needs a logged-in user: buildParams collects uid, a
 * seconds value, the device IP and the text, and signs them with generateSign. It then adds topic,
 * user and client fields plus the caller's own keys. Loading needs no login and derives a path
 * bucket from the numeric topic id.
 */
package com.sj4399.gamehelper.hpjy.data.remote.service.comment;

import android.os.Build;
import android.text.TextUtils;

import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.HashUtils;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.hpjy.app.HpjyApplication;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.network.RetrofitFactory;
import com.sj4399.gamehelper.hpjy.data.model.UserEntity;
import com.sj4399.gamehelper.hpjy.data.model.comment.CommentListEntity;
import com.sj4399.gamehelper.hpjy.data.model.comment.CommentResultEntity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class CommentRepository implements CommentDataSource {
    private CommentHttpService api;

    public CommentRepository() {
        api = RetrofitFactory.createCommentApi(CommentHttpService.class);
    }

    @Override
    public Observable<CommentResultEntity> sendComment(String topicId, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("ac", "comment");
        params.put("comment", content);
        return api.postComment(buildParams(params, topicId));
    }

    @Override
    public Observable<CommentResultEntity> sendReply(String topicId, String content, String commentId) {
        Map<String, String> params = new HashMap<>();
        params.put("ac", "reply");
        params.put("reply", content);
        params.put("cid", commentId);
        // The presence of a reply key in the map is what makes buildParams and generateSign use
        // the reply text instead of comment.
        return api.postReply(buildParams(params, topicId));
    }

    @Override
    public Observable<CommentListEntity> loadComments(String topicId, int page) {
        //id为空或为"null"时按0处理
        if (StringUtils.isEmpty(topicId) || topicId.equals("null")) {
            topicId = "0";
        }

        // The bucket is the id modulo 10000, so "123456" gives 3456. A non-numeric id makes
        // Long.parseLong throw NumberFormatException before any request is built.
        return api.loadCommentPage(Long.parseLong(topicId) % 10000L, topicId, page);
    }

    /**
     * 拼接ac、uid、time、fid、user_agent、url、ip、key
     */
    private Map<String, String> buildParams(Map<String, String> params, String fid) {
        Map<String, String> newParams = new HashMap<>();
        UserEntity userEntity = UserManager.getInstance().getUserEntity();
        if (userEntity == null) {
            // With no logged-in user the map is empty, so the POST carries none of the caller's
            // fields either.
            return newParams;
        }

        //通用参数
        newParams.put("uid", userEntity.userId);
        // Integer division drops the last three digits, so 1500999 becomes 1500. The value comes
        // from the stored application start time, not the clock at call time.
        long time = HpjyApplication.appStartTime / 1000;
        Logger.log("评论", time + "");
        newParams.put("time", String.valueOf(time));
        String ip = "unknown";
        // With no known address this request sends "unknown" and asks NetworkUtils to refresh,
        // which can only help later requests.
        if (!TextUtils.isEmpty(NetworkUtils.ipAddress)) {
            ip = NetworkUtils.ipAddress;
        } else {
            NetworkUtils.refreshIpAddress();
        }
        newParams.put("ip", ip);
        if (params.get("reply") == null) {
            newParams.put("comment", params.get("comment"));
        } else {
            newParams.put("reply", params.get("reply"));
        }
        String key = generateSign(newParams);
        // The fid, username, user_agent and url fields added below are not covered by the key.
        newParams.put("key", key);
        newParams.remove(params.get("reply") == null ? "comment" : "reply");
        newParams.put("fid", fid);
        newParams.put("pid", "YOUR_COMMENT_PID");
        newParams.put("username", userEntity.userName);
        newParams.put("user_agent", String.format("Mozilla/5.0 (Linux; U; %s; zh-cn; %s-%s Build/IMM76D) AppleWebKit/534.30 "
                        + "(KHTML, like Gecko) Version/4.0 Mobile Safari/534.30,com.sj4399.gamehelper.hpjy",
                Build.VERSION.RELEASE,
                Build.MODEL,
                Build.BRAND));
        newParams.put("url", "http://www.gameportal.example/");
        // Adds ac, cid and the text from the caller's map. None of those keys match the ones set
        // above, so nothing is overwritten.
        newParams.putAll(params);
        return newParams;
    }

    /**
     * Joins uid, time, ip, the text and a fixed salt with no separators and hashes the string. For
     * example, uid "42", time "1500", ip "unknown" and text "hi" hash "421500unknownhi" followed
     * by the salt. A missing value is appended as "null".
     */
    private String generateSign(Map<String, String> signParams) {
        StringBuffer sb = new StringBuffer();
        sb.append(signParams.get("uid"));
        sb.append(signParams.get("time"));
        sb.append(signParams.get("ip"));
        if (signParams.get("reply") == null) {
            sb.append(signParams.get("comment"));
        } else {
            sb.append(signParams.get("reply"));
        }
        sb.append("YOUR_COMMENT_SIGN_SALT");
        Logger.log("generatekey", HashUtils.Hasher.hash(sb.toString()));
        return HashUtils.Hasher.hash(sb.toString());
    }
}
