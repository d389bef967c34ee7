// Stand-in for the app's backend (not the real servers): what the news list, the strategy list, the
// article screen, the settings and the comments of articles ask for: the lists, view counts, favourites, the
// message-board switch, feedback, and the comment pages and posts of the comments host.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class NewswebEndpoints {
    static final int NEWS_PAGE_SIZE = 10;
    static final int COMMENT_PAGE_SIZE = 20;
    /** FavoriteGetById's answer for an item that is not among the user's favourites. */
    static final int NOT_FAVOURITE = 10001;
    static final int BAD_REQUEST = 10002;
    /** Comments host: the poster is not logged in, or the content is empty. */
    static final int COMMENT_REFUSED = 101;
    private static final Pattern COMMENT_PAGE = Pattern.compile("hpjyzs/(\\d+)/(\\d+)_(\\d+)_js\\.html");
    /** Seed lists by the app's content type: 1 news, 2 strategies, 3 videos. */
    private static final String[] CONTENT_LISTS = {null, "news", "strategies", "videos"};

    private NewswebEndpoints() {
    }

    static void addTo(RouteTable api, BackendState state) {
        api.add("service/news/newslist", (request, user) -> newsList(state, request));
        api.add("service/news/strategylist", (request, user) -> strategyList(state, request));
        api.add("service/vote/setvote", (request, user) -> view(state, request));
        api.add("service/user/favoriteset", (request, user) -> setFavourite(state, request, RouteTable.requireUser(user)));
        api.add("service/user/FavoriteGetById", (request, user) -> favourite(state, request, RouteTable.requireUser(user)));
        api.add("service/words/openset", (request, user) -> messageBoard(request, RouteTable.requireUser(user)));
        api.add("service/user/feedback", (request, user) -> feedback(state, request));
    }

    /** The comment pages and posts (host comments-api.example). */
    static void addCommentsTo(RouteTable comments, BackendState state) {
        comments.add("hpjyzs/*/*", (request, user) -> commentPage(state, request));
        comments.add("comment_ajax_app.php", (request, user) -> postComment(state, request, user));
    }

    static Object newsList(BackendState state, Request request) {
        List<JsonElement> news = new ArrayList<>();
        state.array("news").forEach(news::add);
        return RouteTable.page(news, request.intParam("page", 1), NEWS_PAGE_SIZE);
    }

    /** The strategies of the job and hero asked for (all when left out), with the hero jobs and their heroes. */
    static Object strategyList(BackendState state, Request request) {
        String job = request.param("jobId", "");
        String hero = request.param("heroId", "");
        List<JsonElement> strategies = new ArrayList<>();
        for (JsonElement s : state.array("strategies")) {
            JsonObject item = s.getAsJsonObject();
            if ((job.isEmpty() || job.equals(item.get("jobId").getAsString()))
                    && (hero.isEmpty() || hero.equals(item.get("heroId").getAsString()))) {
                strategies.add(item);
            }
        }
        List<Map<String, Object>> jobs = new ArrayList<>();
        for (JsonElement j : state.array("heroJobs")) {
            List<Map<String, String>> heroes = new ArrayList<>();
            for (JsonElement h : state.array("heroes")) {
                if (h.getAsJsonObject().get("job").equals(j.getAsJsonObject().get("id"))) {
                    Map<String, String> entry = new LinkedHashMap<>();
                    entry.put("heroId", h.getAsJsonObject().get("id").getAsString());
                    entry.put("heroName", h.getAsJsonObject().get("name").getAsString());
                    heroes.add(entry);
                }
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("id", j.getAsJsonObject().get("id").getAsString());
            entry.put("jobName", j.getAsJsonObject().get("jobName").getAsString());
            entry.put("heros", heroes);
            jobs.add(entry);
        }
        Map<String, Object> answer = RouteTable.page(strategies, request.intParam("page", 1), NEWS_PAGE_SIZE);
        answer.put("heroJob", jobs);
        return answer;
    }

    /** One more view of an article, strategy or video. */
    static Object view(BackendState state, Request request) {
        JsonObject item = content(state, request.intParam("type", 0), request.param("id", ""));
        String counter = item.has("reads") ? "reads" : "views";
        item.addProperty(counter, item.get(counter).getAsInt() + 1);
        return null;
    }

    /** act 1 collects, act 2 cancels the comma-separated ids of one type. */
    static Object setFavourite(BackendState state, Request request, BackendState.User user) {
        String type = request.param("type", "");
        String act = request.param("act", "");
        if (!act.equals("1") && !act.equals("2")) {
            throw new ApiError(BAD_REQUEST, "参数错误");
        }
        Set<String> favourites = state.favourites.computeIfAbsent(user.uid, k -> new LinkedHashSet<>());
        for (String id : request.param("id", "").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            if (act.equals("1")) {
                content(state, Integer.parseInt(type), id);
                favourites.add(type + ":" + id);
            } else {
                favourites.remove(type + ":" + id);
            }
        }
        return null;
    }

    static Object favourite(BackendState state, Request request, BackendState.User user) {
        Set<String> favourites = state.favourites.get(user.uid);
        if (favourites == null || !favourites.contains(request.param("type", "") + ":" + request.param("id", ""))) {
            throw new ApiError(NOT_FAVOURITE, "未收藏");
        }
        return null;
    }

    /** act 1 opens, act 2 closes the user's message board. */
    static Object messageBoard(Request request, BackendState.User user) {
        String act = request.param("act", "");
        if (!act.equals("1") && !act.equals("2")) {
            throw new ApiError(BAD_REQUEST, "参数错误");
        }
        user.wordsOpen = act.equals("1");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", AppApi.OK);
        answer.put("message", user.wordsOpen ? "留言板已开启" : "留言板已关闭");
        answer.put("data", null);
        return Response.json(answer);
    }

    static Object feedback(BackendState state, Request request) {
        String content = request.param("content", "").trim();
        String contact = request.param("contact", "").trim();
        if (content.isEmpty() || contact.isEmpty()) {
            throw new ApiError(BAD_REQUEST, "请填写反馈内容和联系方式");
        }
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("contact", contact);
        entry.put("content", content);
        state.feedbacks.add(entry);
        return null;
    }

    /** Page n of the comments under a fid, newest first, each with its replies, oldest first. */
    static Object commentPage(BackendState state, Request request) {
        Matcher matcher = COMMENT_PAGE.matcher(request.path.replaceAll("^/+", ""));
        if (!matcher.matches() || Long.parseLong(matcher.group(2)) % 10000 != Long.parseLong(matcher.group(1))) {
            return Response.notFound(request.path);
        }
        String thread = "fid:" + matcher.group(2);
        int page = Integer.parseInt(matcher.group(3));
        List<BackendState.Comment> top = new ArrayList<>();
        for (BackendState.Comment comment : state.comments) {
            if (comment.postId.equals(thread) && comment.replyTo == null) {
                top.add(0, comment);
            }
        }
        List<Object> content = new ArrayList<>();
        for (int i = (page - 1) * COMMENT_PAGE_SIZE; i >= 0 && i < Math.min(top.size(), page * COMMENT_PAGE_SIZE); i++) {
            BackendState.Comment comment = top.get(i);
            Map<String, Object> item = commentJson(state, comment, "comment");
            List<Object> replies = new ArrayList<>();
            for (BackendState.Comment reply : state.comments) {
                if (comment.id.equals(reply.replyTo)) {
                    replies.add(commentJson(state, reply, "reply"));
                }
            }
            item.put("reply", replies);
            content.add(item);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("num", top.size());
        answer.put("content", content);
        return answer;
    }

    /** ac=comment posts under fid; ac=reply answers the comment cid. The poster must be logged in. */
    static Object postComment(BackendState state, Request request, BackendState.User user) {
        if (user == null) {
            throw new ApiError(COMMENT_REFUSED, "请先登录");
        }
        boolean reply = "reply".equals(request.param("ac"));
        String text = request.param(reply ? "reply" : "comment", "").trim();
        if (text.isEmpty()) {
            throw new ApiError(COMMENT_REFUSED, "评论内容不能为空");
        }
        BackendState.Comment comment = new BackendState.Comment();
        comment.id = state.newId();
        comment.postId = "fid:" + request.param("fid", "0");
        comment.uid = user.uid;
        comment.content = text;
        comment.time = System.currentTimeMillis() / 1000;
        if (reply) {
            comment.replyTo = request.param("cid", "");
            if (!isComment(state, comment.replyTo, comment.postId)) {
                throw new ApiError(COMMENT_REFUSED, "评论不存在");
            }
        }
        state.comments.add(comment);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", CommentsApi.OK);
        answer.put("msg", reply ? "回复成功" : "评论成功");
        return answer;
    }

    private static boolean isComment(BackendState state, String id, String thread) {
        for (BackendState.Comment comment : state.comments) {
            if (comment.id.equals(id) && comment.postId.equals(thread)) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> commentJson(BackendState state, BackendState.Comment comment, String textKey) {
        BackendState.User author = state.users.get(comment.uid);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", comment.id);
        item.put("uid", comment.uid);
        item.put("username", author == null ? "" : author.name);
        item.put(textKey, comment.content);
        item.put("timeu", String.valueOf(comment.time));
        return item;
    }

    /** The seed item of a content type by id; an unknown one is refused. */
    private static JsonObject content(BackendState state, int type, String id) {
        if (type > 0 && type < CONTENT_LISTS.length) {
            for (JsonElement element : state.array(CONTENT_LISTS[type])) {
                if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return element.getAsJsonObject();
                }
            }
        }
        throw new ApiError(BAD_REQUEST, "内容不存在");
    }
}
