// Stand-in for the app's backend (not the real servers): the community feed. Posts, comments,
// praises, follows, @ mentions and topics are kept in BackendState; every list is computed from it
// for the user who asks (praised, followed). A topic is sent as "#name#" (title and name), as a
// post's text holds it. seed.json's "topics", "feedUsers" and "feedPosts" give
// the feed its first content.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the community feed routes from the in-memory BackendState: addTo seeds it unless it
 * already holds topics or posts, then registers one handler per route, and the handlers read or
 * change the shared posts, comments, praises, follows, topics and messages. Replies are built per
 * request as nested maps, with the praise and follow flags worked out for the viewer. Praises are
 * kept as "uid:targetId" strings, so counts and praiser lists come from scanning that set. A
 * missing id given to post, comment or topic raises ApiError. Mentions, comments, praises and new
 * follows add notification messages, never to the acting user.
 */
final class FeedEndpoints {
    static final int PAGE_SIZE = 10;
    static final int POST_GONE = 10053;
    static final int REFUSED = 20001;
    static final int TOPIC_GONE = 20007;
    static final int MAX_AT = 10;
    static final int MAX_TOPIC_NAME = 20;
    /** Message types of the notification lists. */
    static final int NOTICE_PRAISE = 1, NOTICE_FAN = 2, NOTICE_COMMENT = 3, NOTICE_MENTION = 4;

    private static final Pattern TOPIC = Pattern.compile("#([^#]+)#");
    private static final Pattern TOPIC_NAME = Pattern.compile("[\\u4e00-\\u9fa5A-Za-z0-9]+");

    private FeedEndpoints() {
    }

    static void addTo(RouteTable api, BackendState state) {
        seed(state);
        api.add("service/dynamic/Index", (request, user) -> index(state, request, user));
        api.add("service/dynamic/detail", (request, user) -> detail(state, request, user));
        api.add("service/dynamic/Send", (request, user) -> send(state, request, RouteTable.requireUser(user)));
        api.add("service/dynamic/CommentSend", (request, user) -> comment(state, request, RouteTable.requireUser(user)));
        api.add("service/dynamic/PraiseContent", (request, user) -> praisePost(state, request, RouteTable.requireUser(user)));
        api.add("service/dynamic/PraiseComment", (request, user) -> praiseComment(state, request, RouteTable.requireUser(user)));
        api.add("service/dynamic/PraiseContentList", (request, user) -> praisers(state, request, user));
        api.add("service/dynamic/DynamicDelete", (request, user) -> deletePost(state, request, RouteTable.requireUser(user)));
        api.add("service/dynamic/CommentDelete", (request, user) -> deleteComment(state, request, RouteTable.requireUser(user)));
        api.add("service/dynamic/Follow", (request, user) -> follow(state, request, RouteTable.requireUser(user)));
        api.add("service/dynamic/At", (request, user) -> contacts(state, RouteTable.requireUser(user)));
        api.add("service/dynamictopic/index", (request, user) -> RouteTable.page(topicsJson(state, hotTopics(state)),
                request.intParam("page", 1), PAGE_SIZE));
        api.add("service/dynamictopic/search", (request, user) -> searchTopics(state, request));
        api.add("service/dynamictopic/filter", (request, user) -> filterTopicName(state, request));
        api.add("service/dynamictopic/detail", (request, user) -> topicDetail(state, request, user));
        api.add("service/search/UserRecommend", (request, user) -> recommendUsers(state, user));
        api.add("service/search/UserList", (request, user) -> searchUsers(state, request, user));
    }

    /** The feed's first content from seed.json, once per state. */
    static void seed(BackendState state) {
        if (!state.topics.isEmpty() || !state.posts.isEmpty()) {
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement element : state.array("feedUsers")) {
            JsonObject seedUser = element.getAsJsonObject();
            BackendState.User user = state.register(seedUser.get("uid").getAsString(), seedUser.get("name").getAsString());
            user.sex = seedUser.has("sex") ? seedUser.get("sex").getAsInt() : 0;
            user.level = seedUser.has("level") ? seedUser.get("level").getAsInt() : 1;
        }
        for (JsonElement element : state.array("topics")) {
            JsonObject seedTopic = element.getAsJsonObject();
            BackendState.Topic topic = newTopic(state, seedTopic.get("title").getAsString(),
                    seedTopic.get("uid").getAsString(), now);
            topic.description = seedTopic.get("description").getAsString();
            topic.icon = seedTopic.get("icon").getAsString();
        }
        for (JsonElement element : state.array("feedPosts")) {
            JsonObject seedPost = element.getAsJsonObject();
            BackendState.Post post = new BackendState.Post();
            post.id = state.newId();
            post.uid = seedPost.get("uid").getAsString();
            post.content = seedPost.get("content").getAsString();
            post.time = now - seedPost.get("minutesAgo").getAsLong() * 60;
            if (seedPost.has("pics")) {
                for (JsonElement pic : seedPost.getAsJsonArray("pics")) {
                    post.pics.add(pic.getAsString());
                }
            }
            state.posts.add(post);
        }
    }

    // ---- the feed and one post

    static Object index(BackendState state, Request request, BackendState.User viewer) {
        List<Object> posts = new ArrayList<>();
        for (BackendState.Post post : newestFirst(state.posts)) {
            posts.add(postJson(state, post, viewer));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        List<BackendState.Topic> hot = hotTopics(state);
        answer.put("topic", topicsJson(state, hot.subList(0, Math.min(3, hot.size()))));
        answer.put("dynamic", RouteTable.page(posts, request.intParam("page", 1), PAGE_SIZE));
        return answer;
    }

    static Object detail(BackendState state, Request request, BackendState.User viewer) {
        BackendState.Post post = post(state, request.param("id"));
        int page = request.intParam("page", 1);
        Map<String, Object> content = postJson(state, post, viewer);
        List<Object> praisers = new ArrayList<>();
        for (String uid : praisersOf(state, post.id)) {
            praisers.add(userJson(state, uid));
        }
        content.put("praiseList", praisers);
        List<BackendState.Comment> comments = new ArrayList<>();
        for (BackendState.Comment comment : state.comments) {
            if (comment.postId.equals(post.id)) {
                comments.add(comment);
            }
        }
        List<Object> hot = new ArrayList<>();
        if (page == 1) {
            List<BackendState.Comment> praised = new ArrayList<>();
            for (BackendState.Comment comment : comments) {
                if (praiseCount(state, comment.id) > 0) {
                    praised.add(comment);
                }
            }
            praised.sort(Comparator.comparingInt((BackendState.Comment c) -> praiseCount(state, c.id)).reversed());
            for (BackendState.Comment comment : praised.subList(0, Math.min(3, praised.size()))) {
                hot.add(commentJson(state, comment, viewer));
            }
        }
        List<Object> newest = new ArrayList<>();
        for (BackendState.Comment comment : newestFirstComments(comments)) {
            newest.add(commentJson(state, comment, viewer));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("content", content);
        answer.put("commentHot", hot);
        answer.put("commentNew", RouteTable.page(newest, page, PAGE_SIZE));
        return answer;
    }

    /** Publishes a post: content, at (uids), flag ("3" with topic_id shares that topic), pic[] files. */
    static Object send(BackendState state, Request request, BackendState.User user) {
        String content = request.param("content", "").trim();
        if (content.isEmpty()) {
            throw new ApiError(REFUSED, "内容不能为空");
        }
        BackendState.Post post = new BackendState.Post();
        post.id = state.newId();
        post.uid = user.uid;
        post.content = content;
        post.time = System.currentTimeMillis() / 1000;
        for (String uid : request.param("at", "").split(",")) {
            if (!uid.trim().isEmpty() && post.at.size() < MAX_AT && !post.at.contains(uid.trim())) {
                post.at.add(uid.trim());
            }
        }
        post.flag = request.param("flag", "0");
        if ("3".equals(post.flag)) {
            post.topicId = topic(state, request.param("topic_id")).id;
        }
        post.pics.addAll(uploads(state, request));
        Matcher names = TOPIC.matcher(content);
        for (int made = 0; names.find() && made < 3; made++) {
            if (topicNamed(state, names.group(1)) == null && TOPIC_NAME.matcher(names.group(1)).matches()
                    && names.group(1).length() <= MAX_TOPIC_NAME) {
                newTopic(state, names.group(1), user.uid, post.time);
            }
        }
        state.posts.add(post);
        for (String uid : post.at) {
            notice(state, uid, user.uid, NOTICE_MENTION, content, post.id, null);
        }
        return null;
    }

    /** A comment on post dynamic_id, or a reply to its comment comment_id ("0" for none). */
    static Object comment(BackendState state, Request request, BackendState.User user) {
        BackendState.Post post = post(state, request.param("dynamic_id"));
        String content = request.param("content", "").trim();
        if (content.isEmpty()) {
            throw new ApiError(REFUSED, "评论内容不能为空");
        }
        BackendState.Comment comment = new BackendState.Comment();
        comment.id = state.newId();
        comment.postId = post.id;
        comment.uid = user.uid;
        comment.content = content;
        comment.time = System.currentTimeMillis() / 1000;
        String replyTo = request.param("comment_id", "0");
        if (!"0".equals(replyTo)) {
            BackendState.Comment target = comment(state, replyTo);
            comment.replyTo = target.id;
            notice(state, target.uid, user.uid, NOTICE_COMMENT, content, post.id, comment.id);
        }
        comment.pics.addAll(uploads(state, request));
        state.comments.add(comment);
        notice(state, post.uid, user.uid, NOTICE_COMMENT, content, post.id, comment.id);
        return null;
    }

    static Object praisePost(BackendState state, Request request, BackendState.User user) {
        BackendState.Post post = post(state, request.param("id"));
        praise(state, user, post.id);
        notice(state, post.uid, user.uid, NOTICE_PRAISE, post.content, post.id, null);
        return null;
    }

    static Object praiseComment(BackendState state, Request request, BackendState.User user) {
        BackendState.Comment comment = comment(state, request.param("id"));
        praise(state, user, comment.id);
        notice(state, comment.uid, user.uid, NOTICE_PRAISE, comment.content, comment.postId, comment.id);
        return null;
    }

    private static void praise(BackendState state, BackendState.User user, String targetId) {
        if (!state.praises.add(user.uid + ":" + targetId)) {
            throw new ApiError(REFUSED, "你已经赞过了");
        }
    }

    static Object praisers(BackendState state, Request request, BackendState.User viewer) {
        BackendState.Post post = post(state, request.param("id"));
        List<Object> list = new ArrayList<>();
        for (String uid : praisersOf(state, post.id)) {
            Map<String, Object> praiser = userJson(state, uid);
            praiser.put("date", String.valueOf(post.time));
            praiser.put("follow", viewer != null && follows(state, viewer.uid, uid));
            praiser.put("levelShow", "Lv" + levelOf(state, uid));
            list.add(praiser);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("praise", RouteTable.page(list, request.intParam("page", 1), PAGE_SIZE));
        return answer;
    }

    static Object deletePost(BackendState state, Request request, BackendState.User user) {
        BackendState.Post post = post(state, request.param("id"));
        if (!post.uid.equals(user.uid)) {
            throw new ApiError(REFUSED, "只能删除自己的动态");
        }
        state.posts.remove(post);
        state.comments.removeIf(comment -> comment.postId.equals(post.id));
        return null;
    }

    static Object deleteComment(BackendState state, Request request, BackendState.User user) {
        BackendState.Comment comment = comment(state, request.param("id"));
        if (!comment.uid.equals(user.uid)) {
            throw new ApiError(REFUSED, "只能删除自己的评论");
        }
        state.comments.remove(comment);
        return null;
    }

    // ---- users

    /** type 1 follows uid, type 2 unfollows. */
    static Object follow(BackendState state, Request request, BackendState.User user) {
        String uid = request.param("uid", "");
        if (!state.users.containsKey(uid)) {
            throw new ApiError(REFUSED, "用户不存在");
        }
        if (uid.equals(user.uid)) {
            throw new ApiError(REFUSED, "不能关注自己");
        }
        Set<String> followed = state.follows.computeIfAbsent(user.uid, k -> new java.util.LinkedHashSet<>());
        if (request.intParam("type", 1) == 1) {
            if (followed.add(uid)) {
                notice(state, uid, user.uid, NOTICE_FAN, "", null, null);
            }
        } else {
            followed.remove(uid);
        }
        return new LinkedHashMap<String, Object>();
    }

    /** Who the user can @: the users they follow and their fans, each once. */
    static Object contacts(BackendState state, BackendState.User user) {
        List<String> uids = new ArrayList<>(state.follows.getOrDefault(user.uid, Collections.emptySet()));
        for (Map.Entry<String, Set<String>> entry : state.follows.entrySet()) {
            if (entry.getValue().contains(user.uid) && !uids.contains(entry.getKey())) {
                uids.add(entry.getKey());
            }
        }
        List<Object> list = new ArrayList<>();
        for (String uid : uids) {
            Map<String, Object> contact = userJson(state, uid);
            contact.put("id", user.uid + "-" + uid);
            String nick = (String) contact.get("nick");
            char first = nick.isEmpty() ? '#' : Character.toUpperCase(nick.charAt(0));
            contact.put("firstLetter", first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
            list.add(contact);
        }
        return RouteTable.page(list, 1, Math.max(1, list.size()));
    }

    /** Up to 18 users the asker does not follow yet, those with most fans first. */
    static Object recommendUsers(BackendState state, BackendState.User viewer) {
        List<String> uids = new ArrayList<>();
        for (String uid : state.users.keySet()) {
            if (viewer == null || (!uid.equals(viewer.uid) && !follows(state, viewer.uid, uid))) {
                uids.add(uid);
            }
        }
        uids.sort(Comparator.comparingInt((String uid) -> AccountEndpoints.fans(state, uid)).reversed());
        List<Object> list = new ArrayList<>();
        for (String uid : uids.subList(0, Math.min(18, uids.size()))) {
            list.add(fanJson(state, uid, viewer, ""));
        }
        return RouteTable.page(list, 1, Math.max(1, list.size()));
    }

    static Object searchUsers(BackendState state, Request request, BackendState.User viewer) {
        String keyword = request.param("keyword", "");
        List<Object> list = new ArrayList<>();
        for (BackendState.User user : state.users.values()) {
            if (!keyword.isEmpty() && user.name.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) {
                list.add(fanJson(state, user.uid, viewer, keyword));
            }
        }
        return RouteTable.page(list, request.intParam("page", 1), PAGE_SIZE);
    }

    // ---- topics

    static Object searchTopics(BackendState state, Request request) {
        String keyword = request.param("keyword", "").toLowerCase(Locale.ROOT);
        List<BackendState.Topic> found = new ArrayList<>();
        for (BackendState.Topic topic : hotTopics(state)) {
            if (!keyword.isEmpty() && topic.title.toLowerCase(Locale.ROOT).contains(keyword)) {
                found.add(topic);
            }
        }
        return RouteTable.page(topicsJson(state, found), request.intParam("page", 1), PAGE_SIZE);
    }

    /** Whether name can be a new topic: letters, digits or Chinese, at most 20, not taken. */
    static Object filterTopicName(BackendState state, Request request) {
        String name = request.param("name", "").replace("#", "").trim();
        if (name.isEmpty() || name.length() > MAX_TOPIC_NAME || !TOPIC_NAME.matcher(name).matches()) {
            throw new ApiError(REFUSED, "话题名称不合法");
        }
        if (topicNamed(state, name) != null) {
            throw new ApiError(REFUSED, "话题已存在");
        }
        return new LinkedHashMap<String, Object>();
    }

    static Object topicDetail(BackendState state, Request request, BackendState.User viewer) {
        BackendState.Topic topic = topic(state, request.param("id"));
        int page = request.intParam("page", 1);
        List<BackendState.Post> posts = postsOf(state, topic);
        List<Object> newest = new ArrayList<>();
        for (BackendState.Post post : newestFirst(posts)) {
            newest.add(postJson(state, post, viewer));
        }
        Map<String, Object> dynamic = RouteTable.page(newest, page, PAGE_SIZE);
        List<Object> hot = new ArrayList<>();
        if (page == 1) {
            List<BackendState.Post> praised = new ArrayList<>();
            for (BackendState.Post post : posts) {
                if (praiseCount(state, post.id) > 0) {
                    praised.add(post);
                }
            }
            praised.sort(Comparator.comparingInt((BackendState.Post p) -> praiseCount(state, p.id)).reversed());
            for (BackendState.Post post : praised.subList(0, Math.min(3, praised.size()))) {
                hot.add(postJson(state, post, viewer));
            }
            Map<String, Object> head = new LinkedHashMap<>();
            head.put("id", topic.id);
            head.put("title", "#" + topic.title + "#");
            head.put("description", topic.description);
            head.put("icon", topic.icon);
            head.put("author", nameOf(state, topic.uid));
            head.put("relatedNum", String.valueOf(posts.size()));
            dynamic.put("detail", head);
        }
        dynamic.put("hot_list", hot);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("topic", new ArrayList<>());
        answer.put("dynamic", dynamic);
        return answer;
    }

    // ---- shared pieces

    static Map<String, Object> postJson(BackendState state, BackendState.Post post, BackendState.User viewer) {
        Map<String, Object> json = userJson(state, post.uid);
        json.put("id", post.id);
        json.put("date", String.valueOf(post.time));
        json.put("content", post.content);
        json.put("praiseNum", String.valueOf(praiseCount(state, post.id)));
        int comments = 0;
        for (BackendState.Comment comment : state.comments) {
            if (comment.postId.equals(post.id)) {
                comments++;
            }
        }
        json.put("commentNum", String.valueOf(comments));
        json.put("praise", viewer != null && state.praises.contains(viewer.uid + ":" + post.id));
        json.put("recommend", false);
        json.put("follow", viewer != null && follows(state, viewer.uid, post.uid));
        json.put("levelShow", "Lv" + levelOf(state, post.uid));
        json.put("level", String.valueOf(levelOf(state, post.uid)));
        json.put("img", post.pics);
        json.put("imgNew", mediaJson(post.pics));
        Object card = null;
        if ("3".equals(post.flag) && post.topicId != null) {
            BackendState.Topic topic = topicById(state, post.topicId);
            Map<String, Object> topicCard = new LinkedHashMap<>();
            topicCard.put("id", post.topicId);
            topicCard.put("type", 3);
            topicCard.put("icon", topic != null ? topic.icon : "");
            topicCard.put("title", topic != null ? "#" + topic.title + "#" : "");
            topicCard.put("content", topic != null ? topic.description : "");
            topicCard.put("status", topic != null ? "0" : "1");
            card = topicCard;
        }
        json.put("card", card);
        List<Object> at = new ArrayList<>();
        for (String uid : post.at) {
            at.add(userJson(state, uid));
        }
        json.put("at", at);
        List<BackendState.Topic> topics = new ArrayList<>();
        Matcher names = TOPIC.matcher(post.content);
        while (names.find()) {
            BackendState.Topic topic = topicNamed(state, names.group(1));
            if (topic != null && !topics.contains(topic)) {
                topics.add(topic);
            }
        }
        json.put("topic_info", topicsJson(state, topics));
        return json;
    }

    static Map<String, Object> commentJson(BackendState state, BackendState.Comment comment, BackendState.User viewer) {
        Map<String, Object> json = userJson(state, comment.uid);
        json.put("id", comment.id);
        json.put("date", String.valueOf(comment.time));
        json.put("content", comment.content);
        BackendState.Comment target = null;
        for (BackendState.Comment other : state.comments) {
            if (other.id.equals(comment.replyTo)) {
                target = other;
            }
        }
        json.put("uidTo", target != null ? target.uid : "");
        json.put("nickTo", target != null ? nameOf(state, target.uid) : "");
        json.put("levelShow", "Lv" + levelOf(state, comment.uid));
        json.put("praiseNum", String.valueOf(praiseCount(state, comment.id)));
        json.put("praise", viewer != null && state.praises.contains(viewer.uid + ":" + comment.id));
        json.put("img", comment.pics);
        json.put("imgNew", mediaJson(comment.pics));
        json.put("self", viewer != null && viewer.uid.equals(comment.uid));
        return json;
    }

    static Map<String, Object> userJson(BackendState state, String uid) {
        BackendState.User user = state.users.get(uid);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("uid", uid);
        json.put("nick", nameOf(state, uid));
        json.put("identity", user != null ? user.identity : 0);
        json.put("sex", user != null ? user.sex : 0);
        return json;
    }

    static Map<String, Object> fanJson(BackendState state, String uid, BackendState.User viewer, String keyword) {
        Map<String, Object> json = userJson(state, uid);
        json.put("id", uid);
        json.put("levelShow", "Lv" + levelOf(state, uid));
        json.put("follow", viewer != null && follows(state, viewer.uid, uid));
        json.put("contains", keyword);
        return json;
    }

    static List<Object> topicsJson(BackendState state, List<BackendState.Topic> topics) {
        List<Object> list = new ArrayList<>();
        for (BackendState.Topic topic : topics) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("id", topic.id);
            json.put("title", "#" + topic.title + "#");
            json.put("name", "#" + topic.title + "#");
            json.put("icon", topic.icon);
            int posts = postsOf(state, topic).size();
            json.put("joinCount", String.valueOf(posts));
            json.put("hotValue", String.valueOf(hotness(state, topic)));
            list.add(json);
        }
        return list;
    }

    private static List<Object> mediaJson(List<String> pics) {
        List<Object> media = new ArrayList<>();
        for (String pic : pics) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("type", 1);
            json.put("url", pic);
            json.put("icon", pic);
            json.put("title", "");
            media.add(json);
        }
        return media;
    }

    /** Topics by posts plus praises of their posts, most first; newer first among equals. */
    static List<BackendState.Topic> hotTopics(BackendState state) {
        List<BackendState.Topic> topics = new ArrayList<>(state.topics);
        Collections.reverse(topics);
        topics.sort(Comparator.comparingInt((BackendState.Topic t) -> hotness(state, t)).reversed());
        return topics;
    }

    private static int hotness(BackendState state, BackendState.Topic topic) {
        int hot = 0;
        for (BackendState.Post post : postsOf(state, topic)) {
            hot += 1 + praiseCount(state, post.id);
        }
        return hot;
    }

    /** Posts naming the topic in their text or sharing it as their card. */
    static List<BackendState.Post> postsOf(BackendState state, BackendState.Topic topic) {
        List<BackendState.Post> posts = new ArrayList<>();
        for (BackendState.Post post : state.posts) {
            if (post.content.contains("#" + topic.title + "#") || topic.id.equals(post.topicId)) {
                posts.add(post);
            }
        }
        return posts;
    }

    private static BackendState.Topic newTopic(BackendState state, String title, String uid, long time) {
        BackendState.Topic topic = new BackendState.Topic();
        topic.id = state.newId();
        topic.title = title;
        topic.uid = uid;
        topic.time = time;
        state.topics.add(topic);
        return topic;
    }

    static BackendState.Topic topicNamed(BackendState state, String title) {
        for (BackendState.Topic topic : state.topics) {
            if (topic.title.equals(title)) {
                return topic;
            }
        }
        return null;
    }

    private static BackendState.Topic topicById(BackendState state, String id) {
        for (BackendState.Topic topic : state.topics) {
            if (topic.id.equals(id)) {
                return topic;
            }
        }
        return null;
    }

    private static BackendState.Topic topic(BackendState state, String id) {
        BackendState.Topic topic = topicById(state, id);
        if (topic == null) {
            throw new ApiError(TOPIC_GONE, "该话题不存在或已被删除");
        }
        return topic;
    }

    static BackendState.Post post(BackendState state, String id) {
        for (BackendState.Post post : state.posts) {
            if (post.id.equals(id)) {
                return post;
            }
        }
        throw new ApiError(POST_GONE, "该动态已被删除");
    }

    private static BackendState.Comment comment(BackendState state, String id) {
        for (BackendState.Comment comment : state.comments) {
            if (comment.id.equals(id)) {
                return comment;
            }
        }
        throw new ApiError(REFUSED, "该评论已被删除");
    }

    /** Uids that praised target, the latest first. */
    static List<String> praisersOf(BackendState state, String targetId) {
        List<String> uids = new ArrayList<>();
        for (String praise : state.praises) {
            if (praise.endsWith(":" + targetId)) {
                uids.add(0, praise.substring(0, praise.length() - targetId.length() - 1));
            }
        }
        return uids;
    }

    static int praiseCount(BackendState state, String targetId) {
        return praisersOf(state, targetId).size();
    }

    static boolean follows(BackendState state, String uid, String other) {
        return state.follows.getOrDefault(uid, Collections.emptySet()).contains(other);
    }

    private static String nameOf(BackendState state, String uid) {
        BackendState.User user = state.users.get(uid);
        return user != null ? user.name : "用户" + uid;
    }

    private static int levelOf(BackendState state, String uid) {
        BackendState.User user = state.users.get(uid);
        return user != null ? user.level : 1;
    }

    /** Each uploaded pic[] file becomes a picture URL of the stand-in's image host. */
    private static List<String> uploads(BackendState state, Request request) {
        List<String> urls = new ArrayList<>();
        for (byte[] ignored : request.files.getOrDefault("pic[]", Collections.emptyList())) {
            urls.add("http://img.example/upload/" + state.newId() + ".jpg");
        }
        return urls;
    }

    private static List<BackendState.Post> newestFirst(List<BackendState.Post> posts) {
        List<BackendState.Post> sorted = new ArrayList<>(posts);
        Collections.reverse(sorted);
        sorted.sort(Comparator.comparingLong((BackendState.Post p) -> p.time).reversed());
        return sorted;
    }

    private static List<BackendState.Comment> newestFirstComments(List<BackendState.Comment> comments) {
        List<BackendState.Comment> sorted = new ArrayList<>(comments);
        Collections.reverse(sorted);
        return sorted;
    }

    /** A notice for the notification lists (about post targetId, comment refId); none to oneself. */
    private static void notice(BackendState state, String toUid, String fromUid, int type, String content,
                               String targetId, String refId) {
        if (toUid == null || toUid.equals(fromUid)) {
            return;
        }
        BackendState.Message message = new BackendState.Message();
        message.id = state.newId();
        message.toUid = toUid;
        message.fromUid = fromUid;
        message.type = type;
        message.content = content;
        message.targetId = targetId;
        message.refId = refId;
        message.time = System.currentTimeMillis() / 1000;
        state.messages.add(message);
    }
}
