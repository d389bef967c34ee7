// Stand-in for the app's backend (not the real servers): notices and people. The notification
// centre (service/dynamic/MessageTotal, MessageList, MessageDelete), a user's homepage
// (service/dynamic/home) with its energy (service/user/EnergyReap, EnergyReapList), visitors
// (VisitList), follow and fan lists (FollowList, FanList), the message board (service/words/*) and
// the profile fields (service/user/SetUser).
//
// Everything lives in BackendState.messages, by type: 1 praise, 2 new fan, 3 comment, 4 mention,
// 5 system, 6 board notice (notices, for toUid from fromUid; "read" once their list was opened);
// 7 energy taken (fromUid took content from toUid's energy), 8 visit (fromUid visited toUid),
// 9 report (fromUid reported board message targetId, reason refId), 10 board message (on the board
// of targetId, to toUid, answering board message refId). Times are Unix seconds.
package standin;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class PeopleEndpoints {
    static final int PAGE_SIZE = 10;
    static final int REFUSED = 20001;
    /** Energy a user makes: per post of theirs and per fan. */
    static final int ENERGY_PER_POST = 10;
    static final int ENERGY_PER_FAN = 5;
    /** Seconds until the homepage asks again for the energy. */
    static final int ENERGY_REFRESH_SECONDS = 300;
    /** Visitors shown on the homepage strip. */
    static final int VISITORS_SHOWN = 6;

    private PeopleEndpoints() {
    }

    static void addTo(RouteTable api, BackendState state) {
        api.add("service/dynamic/MessageTotal", (request, user) -> messageTotal(state, RouteTable.requireUser(user)));
        api.add("service/dynamic/MessageList", (request, user) -> messageList(state, request, RouteTable.requireUser(user)));
        api.add("service/dynamic/MessageDelete", (request, user) -> messageDelete(state, request, RouteTable.requireUser(user)));
        api.add("service/dynamic/home", (request, user) -> home(state, request, user));
        api.add("service/user/EnergyReap", (request, user) -> energyReap(state, request, RouteTable.requireUser(user)));
        api.add("service/user/EnergyReapList", (request, user) -> energyRecords(state, request, user));
        api.add("service/dynamic/VisitList", (request, user) -> visitors(state, request, user));
        api.add("service/dynamic/FollowList", (request, user) -> followList(state, request, user));
        api.add("service/dynamic/FanList", (request, user) -> fanList(state, request, user));
        api.add("service/words/index", (request, user) -> words(state, request, user));
        api.add("service/words/Send", (request, user) -> sendWords(state, request, RouteTable.requireUser(user)));
        api.add("service/words/reply", (request, user) -> replyWords(state, request, RouteTable.requireUser(user)));
        api.add("service/words/delete", (request, user) -> deleteWords(state, request, RouteTable.requireUser(user)));
        api.add("service/words/report", (request, user) -> reportWords(state, request, RouteTable.requireUser(user)));
        api.add("service/user/SetUser", (request, user) -> setUser(state, request, RouteTable.requireUser(user)));
    }

    /**
     * Adds a notice for toUid (types 1 to 6; none for what users do to themselves). For other
     * endpoint groups: a praise (1, targetId the post), a follow (2), a comment (3, targetId the
     * post, refId the comment, content its text), a mention (4, targetId the post).
     */
    static BackendState.Message notice(BackendState state, int type, String fromUid, String toUid,
                                       String targetId, String refId, String content) {
        if (toUid == null || toUid.equals(fromUid)) {
            return null;
        }
        return add(state, type, fromUid, toUid, targetId, refId, content);
    }

    private static BackendState.Message add(BackendState state, int type, String fromUid, String toUid,
                                            String targetId, String refId, String content) {
        BackendState.Message message = new BackendState.Message();
        message.id = state.newId();
        message.type = type;
        message.fromUid = fromUid;
        message.toUid = toUid;
        message.targetId = targetId;
        message.refId = refId;
        message.content = content;
        message.time = now();
        state.messages.add(message);
        return message;
    }

    // ---- notification centre

    static Object messageTotal(BackendState state, BackendState.User user) {
        int[] counts = new int[7];
        for (BackendState.Message message : state.messages) {
            if (user.uid.equals(message.toUid) && message.type >= 1 && message.type <= 6 && !message.read) {
                counts[message.type]++;
            }
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("praise", counts[1]);
        detail.put("fans", counts[2]);
        detail.put("comments", counts[3]);
        detail.put("mentions", counts[4]);
        detail.put("system", counts[5]);
        detail.put("leave", counts[6]);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("total", counts[1] + counts[2] + counts[3] + counts[4] + counts[5] + counts[6]);
        answer.put("detail", detail);
        return answer;
    }

    /** The user's notices of one type, newest first; asking for page 1 marks them all read. */
    static Object messageList(BackendState state, Request request, BackendState.User user) {
        int type = request.intParam("type", 0);
        int page = request.intParam("page", 1);
        List<BackendState.Message> notices = new ArrayList<>();
        for (BackendState.Message message : state.messages) {
            if (user.uid.equals(message.toUid) && message.type == type && type >= 1 && type <= 6) {
                notices.add(0, message);
            }
        }
        List<Object> items = new ArrayList<>();
        for (BackendState.Message message : notices) {
            items.add(noticeItem(state, user, message));
        }
        if (page == 1) {
            for (BackendState.Message message : notices) {
                message.read = true;
            }
        }
        return RouteTable.page(items, page, PAGE_SIZE);
    }

    private static Map<String, Object> noticeItem(BackendState state, BackendState.User user, BackendState.Message message) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", message.id);
        if (message.type == 5) {
            item.put("type", 1);
            item.put("title", "系统通知");
            item.put("date", message.time);
            item.put("content", message.content);
            item.put("url", message.targetId == null ? "" : message.targetId);
            return item;
        }
        BackendState.User from = state.users.get(message.fromUid);
        item.putAll(person(from, message.fromUid));
        item.put("date", message.time);
        BackendState.Post post = post(state, message.targetId);
        switch (message.type) {
            case 1:
                item.put("title", "赞了你的动态");
                item.put("content", about(message, post));
                item.put("dynamicId", message.targetId);
                break;
            case 2:
                item.put("levelShow", from == null ? "" : "Lv" + from.level);
                item.put("follow", follows(state, user.uid, message.fromUid));
                break;
            case 3:
                boolean reply = false;
                for (BackendState.Comment comment : state.comments) {
                    if (comment.id.equals(message.refId)) {
                        reply = comment.replyTo != null && !comment.replyTo.isEmpty();
                    }
                }
                item.put("title", post == null ? "" : post.content);
                item.put("content", message.content);
                item.put("reply", reply);
                item.put("dynamicId", message.targetId);
                item.put("commentId", message.refId);
                break;
            case 4:
                item.put("title", "在动态中@了你");
                item.put("content", about(message, post));
                item.put("dynamicId", message.targetId);
                break;
            default:
                BackendState.Message words = find(state, message.refId, 10);
                BackendState.Message answered = words == null ? null : find(state, words.refId, 10);
                item.put("reply", answered != null);
                item.put("title", answered == null ? "" : answered.content);
                item.put("content", message.content);
                item.put("masterUid", message.targetId);
                break;
        }
        return item;
    }

    /** The text a praise or mention notice shows: its own, else the post's. */
    private static String about(BackendState.Message message, BackendState.Post post) {
        if (message.content != null && !message.content.isEmpty()) {
            return message.content;
        }
        return post == null ? "" : post.content;
    }

    static Object messageDelete(BackendState state, Request request, BackendState.User user) {
        BackendState.Message message = find(state, request.param("id"), request.intParam("type", 0));
        if (message == null || !user.uid.equals(message.toUid)) {
            throw new ApiError(REFUSED, "消息不存在");
        }
        state.messages.remove(message);
        return null;
    }

    // ---- homepage

    /** The owner's profile, energy, broadcast of energy taken, visitors and posts; page 1 counts as a visit. */
    static Object home(BackendState state, Request request, BackendState.User viewer) {
        BackendState.User owner = state.users.get(request.param("uid", ""));
        if (owner == null) {
            throw new ApiError(REFUSED, "用户不存在");
        }
        int page = request.intParam("page", 1);
        if (page == 1 && viewer != null && !viewer.uid.equals(owner.uid)) {
            state.messages.removeIf(m -> m.type == 8 && viewer.uid.equals(m.fromUid) && owner.uid.equals(m.toUid));
            add(state, 8, viewer.uid, owner.uid, null, null, null);
        }
        boolean self = viewer != null && viewer.uid.equals(owner.uid);
        int energy = energy(state, owner.uid);
        boolean takenToday = viewer != null && !self && takenToday(state, viewer.uid, owner.uid);
        Map<String, Object> detail = new LinkedHashMap<>(person(owner, owner.uid));
        detail.put("self", self);
        detail.put("follow", viewer != null && follows(state, viewer.uid, owner.uid));
        detail.put("followNum", AccountEndpoints.follows(state, owner.uid));
        detail.put("fanNum", AccountEndpoints.fans(state, owner.uid));
        detail.put("levelShow", "Lv" + owner.level);
        detail.put("energy", self ? energy : share(energy));
        detail.put("energyTime", ENERGY_REFRESH_SECONDS);
        detail.put("energyFlag", viewer != null && energy > 0 && !takenToday);
        detail.put("leftTime", takenToday ? secondsToTomorrow() : 0);

        List<String> lines = new ArrayList<>();
        for (BackendState.Message taken : records(state, owner.uid)) {
            lines.add(name(state, taken.fromUid) + (taken.fromUid.equals(owner.uid) ? "收取了" : "偷取了")
                    + taken.content + "能量");
        }
        List<BackendState.Message> visits = visits(state, owner.uid);
        List<Object> visitors = new ArrayList<>();
        for (BackendState.Message visit : visits.subList(0, Math.min(VISITORS_SHOWN, visits.size()))) {
            visitors.add(person(state.users.get(visit.fromUid), visit.fromUid));
        }
        Map<String, Object> visit = new LinkedHashMap<>();
        visit.put("num", String.valueOf(visits.size()));
        visit.put("list", visitors);
        List<Object> posts = new ArrayList<>();
        for (int i = state.posts.size() - 1; i >= 0; i--) {
            BackendState.Post post = state.posts.get(i);
            if (owner.uid.equals(post.uid)) {
                posts.add(postItem(state, viewer, post));
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("detail", detail);
        answer.put("broadcast", lines.isEmpty() ? null : one("list", lines));
        answer.put("visit", visits.isEmpty() ? null : visit);
        answer.put("dynamic", RouteTable.page(posts, page, PAGE_SIZE));
        return answer;
    }

    private static Map<String, Object> postItem(BackendState state, BackendState.User viewer, BackendState.Post post) {
        Map<String, Object> item = new LinkedHashMap<>(person(state.users.get(post.uid), post.uid));
        int praises = 0;
        for (String praise : state.praises) {
            if (praise.endsWith(":" + post.id)) {
                praises++;
            }
        }
        int comments = 0;
        for (BackendState.Comment comment : state.comments) {
            if (post.id.equals(comment.postId)) {
                comments++;
            }
        }
        List<Object> media = new ArrayList<>();
        for (String pic : post.pics) {
            Map<String, Object> picture = new LinkedHashMap<>();
            picture.put("type", 1);
            picture.put("url", pic);
            picture.put("icon", pic);
            media.add(picture);
        }
        item.put("id", post.id);
        item.put("date", String.valueOf(post.time));
        item.put("content", post.content);
        item.put("praiseNum", String.valueOf(praises));
        item.put("commentNum", String.valueOf(comments));
        item.put("praise", viewer != null && state.praises.contains(viewer.uid + ":" + post.id));
        item.put("recommend", false);
        item.put("follow", viewer != null && follows(state, viewer.uid, post.uid));
        item.put("img", post.pics);
        item.put("imgNew", media);
        item.put("at", new ArrayList<>());
        item.put("topic_info", new ArrayList<>());
        return item;
    }

    // ---- energy

    /**
     * The owner collects all their energy; anyone else takes a fifth of it (at least 1), once a day
     * per owner. Answers what was taken (nums) and what is left (nums_now).
     */
    static Object energyReap(BackendState state, Request request, BackendState.User user) {
        BackendState.User owner = state.users.get(request.param("uid", ""));
        if (owner == null) {
            throw new ApiError(REFUSED, "用户不存在");
        }
        boolean self = user.uid.equals(owner.uid);
        if (!self && takenToday(state, user.uid, owner.uid)) {
            throw new ApiError(REFUSED, "今天已经偷过了");
        }
        int energy = energy(state, owner.uid);
        if (energy <= 0) {
            throw new ApiError(REFUSED, "能量还没有产生");
        }
        int taken = self ? energy : share(energy);
        add(state, 7, user.uid, owner.uid, null, null, String.valueOf(taken));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("nums", String.valueOf(taken));
        answer.put("nums_now", String.valueOf(energy - taken));
        return answer;
    }

    /** Who took the user's energy, newest first. */
    static Object energyRecords(BackendState state, Request request, BackendState.User viewer) {
        List<Object> items = new ArrayList<>();
        for (BackendState.Message taken : records(state, request.param("uid", ""))) {
            Map<String, Object> item = new LinkedHashMap<>(person(state.users.get(taken.fromUid), taken.fromUid));
            item.put("date", String.valueOf(taken.time));
            item.put("content", (taken.fromUid.equals(taken.toUid) ? "收取了" : "偷取了") + taken.content + "能量");
            item.put("follow", viewer != null && follows(state, viewer.uid, taken.fromUid));
            item.put("energy", false);
            items.add(item);
        }
        return RouteTable.page(items, request.intParam("page", 1), PAGE_SIZE);
    }

    /** Energy made (per post and per fan) less all that was taken. */
    static int energy(BackendState state, String uid) {
        int made = ENERGY_PER_FAN * AccountEndpoints.fans(state, uid);
        for (BackendState.Post post : state.posts) {
            if (uid.equals(post.uid)) {
                made += ENERGY_PER_POST;
            }
        }
        for (BackendState.Message taken : records(state, uid)) {
            made -= Integer.parseInt(taken.content);
        }
        return made;
    }

    private static int share(int energy) {
        return energy <= 0 ? 0 : Math.max(1, energy / 5);
    }

    private static List<BackendState.Message> records(BackendState state, String uid) {
        List<BackendState.Message> records = new ArrayList<>();
        for (BackendState.Message message : state.messages) {
            if (message.type == 7 && uid.equals(message.toUid)) {
                records.add(0, message);
            }
        }
        return records;
    }

    private static boolean takenToday(BackendState state, String uid, String ownerUid) {
        long dayStart = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        for (BackendState.Message message : records(state, ownerUid)) {
            if (uid.equals(message.fromUid) && message.time >= dayStart) {
                return true;
            }
        }
        return false;
    }

    private static int secondsToTomorrow() {
        return (int) (LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond() - now());
    }

    // ---- visitors, follows, fans

    private static List<BackendState.Message> visits(BackendState state, String uid) {
        List<BackendState.Message> visits = new ArrayList<>();
        for (BackendState.Message message : state.messages) {
            if (message.type == 8 && uid.equals(message.toUid)) {
                visits.add(0, message);
            }
        }
        return visits;
    }

    static Object visitors(BackendState state, Request request, BackendState.User viewer) {
        List<Object> items = new ArrayList<>();
        for (BackendState.Message visit : visits(state, request.param("uid", ""))) {
            Map<String, Object> item = new LinkedHashMap<>(person(state.users.get(visit.fromUid), visit.fromUid));
            item.put("date", visit.time);
            item.put("follow", viewer != null && follows(state, viewer.uid, visit.fromUid));
            items.add(item);
        }
        return RouteTable.page(items, request.intParam("page", 1), PAGE_SIZE);
    }

    /** The users uid follows; follow tells whether the viewer follows each of them. */
    static Object followList(BackendState state, Request request, BackendState.User viewer) {
        Set<String> followed = state.follows.get(request.param("uid", ""));
        List<Object> items = new ArrayList<>();
        for (String uid : followed == null ? new LinkedHashSet<String>() : new LinkedHashSet<>(followed)) {
            Map<String, Object> item = new LinkedHashMap<>(person(state.users.get(uid), uid));
            item.put("follow", viewer != null && follows(state, viewer.uid, uid));
            item.put("energy", energy(state, uid) > 0);
            items.add(item);
        }
        return RouteTable.page(items, request.intParam("page", 1), PAGE_SIZE);
    }

    /** The users who follow uid. */
    static Object fanList(BackendState state, Request request, BackendState.User viewer) {
        String uid = request.param("uid", "");
        List<Object> items = new ArrayList<>();
        for (Map.Entry<String, Set<String>> entry : state.follows.entrySet()) {
            if (entry.getValue().contains(uid)) {
                Map<String, Object> item = new LinkedHashMap<>(person(state.users.get(entry.getKey()), entry.getKey()));
                item.put("id", entry.getKey());
                item.put("follow", viewer != null && follows(state, viewer.uid, entry.getKey()));
                items.add(item);
            }
        }
        return RouteTable.page(items, request.intParam("page", 1), PAGE_SIZE);
    }

    // ---- message board

    /** The board of uid, newest first, and whether it takes messages. */
    static Object words(BackendState state, Request request, BackendState.User viewer) {
        BackendState.User owner = state.users.get(request.param("uid", ""));
        if (owner == null) {
            throw new ApiError(REFUSED, "用户不存在");
        }
        List<Object> items = new ArrayList<>();
        for (int i = state.messages.size() - 1; i >= 0; i--) {
            BackendState.Message message = state.messages.get(i);
            if (message.type == 10 && owner.uid.equals(message.targetId)) {
                Map<String, Object> item = new LinkedHashMap<>(person(state.users.get(message.fromUid), message.fromUid));
                item.put("id", message.id);
                item.put("date", String.valueOf(message.time));
                item.put("content", message.content);
                item.put("levelShow", "");
                if (message.refId != null) {
                    item.put("uidTo", message.toUid);
                    item.put("nickTo", name(state, message.toUid));
                }
                items.add(item);
            }
        }
        Map<String, Object> words = RouteTable.page(items, request.intParam("page", 1), PAGE_SIZE);
        words.put("words_open", owner.wordsOpen);
        return one("words", words);
    }

    static Object sendWords(BackendState state, Request request, BackendState.User user) {
        BackendState.User owner = state.users.get(request.param("uid", ""));
        String content = request.param("content", "").trim();
        if (owner == null) {
            throw new ApiError(REFUSED, "用户不存在");
        }
        if (!owner.wordsOpen) {
            throw new ApiError(REFUSED, "留言板已关闭");
        }
        if (content.isEmpty()) {
            throw new ApiError(REFUSED, "内容不能为空");
        }
        BackendState.Message words = add(state, 10, user.uid, owner.uid, owner.uid, null, content);
        notice(state, 6, user.uid, owner.uid, owner.uid, words.id, content);
        return said("留言成功");
    }

    static Object replyWords(BackendState state, Request request, BackendState.User user) {
        BackendState.Message answered = find(state, request.param("id"), 10);
        String content = request.param("content", "").trim();
        if (answered == null) {
            throw new ApiError(REFUSED, "留言不存在");
        }
        BackendState.User owner = state.users.get(answered.targetId);
        if (owner != null && !owner.wordsOpen) {
            throw new ApiError(REFUSED, "留言板已关闭");
        }
        if (content.isEmpty()) {
            throw new ApiError(REFUSED, "内容不能为空");
        }
        BackendState.Message words = add(state, 10, user.uid, answered.fromUid, answered.targetId, answered.id, content);
        notice(state, 6, user.uid, answered.fromUid, answered.targetId, words.id, content);
        return said("回复成功");
    }

    /** The board's owner or the message's author deletes it (and its notice). */
    static Object deleteWords(BackendState state, Request request, BackendState.User user) {
        BackendState.Message words = find(state, request.param("id"), 10);
        if (words == null) {
            throw new ApiError(REFUSED, "留言不存在");
        }
        if (!user.uid.equals(words.targetId) && !user.uid.equals(words.fromUid)) {
            throw new ApiError(REFUSED, "只能删除自己的留言");
        }
        state.messages.remove(words);
        state.messages.removeIf(m -> m.type == 6 && words.id.equals(m.refId));
        return said("删除成功");
    }

    /** A report of a board message: reason type 1 to 4 and an optional text. */
    static Object reportWords(BackendState state, Request request, BackendState.User user) {
        BackendState.Message words = find(state, request.param("id"), 10);
        int reason = request.intParam("type", 0);
        if (words == null) {
            throw new ApiError(REFUSED, "留言不存在");
        }
        if (reason < 1 || reason > 4) {
            throw new ApiError(REFUSED, "请选择举报原因");
        }
        add(state, 9, user.uid, words.fromUid, words.id, String.valueOf(reason), request.param("content", ""));
        return said("举报成功");
    }

    // ---- profile

    /** type 1 nick, 2 qq, 3 sex (0 unknown, 1 man, 2 woman). */
    static Object setUser(BackendState state, Request request, BackendState.User user) {
        switch (request.intParam("type", 0)) {
            case 1:
                String nick = request.param("nick", "").trim();
                if (nick.isEmpty() || nick.length() > 20) {
                    throw new ApiError(REFUSED, "昵称长度不对");
                }
                for (BackendState.User other : state.users.values()) {
                    if (other != user && nick.equals(other.name)) {
                        throw new ApiError(REFUSED, "昵称已被使用");
                    }
                }
                user.name = nick;
                break;
            case 2:
                String qq = request.param("qq", "");
                if (!qq.matches("[1-9][0-9]{4,11}")) {
                    throw new ApiError(REFUSED, "请输入正确的QQ号");
                }
                user.qq = qq;
                break;
            case 3:
                int sex = request.intParam("sex", -1);
                if (sex < 0 || sex > 2) {
                    throw new ApiError(REFUSED, "性别不对");
                }
                user.sex = sex;
                break;
            default:
                throw new ApiError(REFUSED, "参数错误");
        }
        return said("修改成功");
    }

    // ---- helpers

    /** A success whose envelope message is this text (the app shows it). */
    static Response said(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", AppApi.OK);
        answer.put("message", message);
        answer.put("data", null);
        return Response.json(answer);
    }

    /** A map of one entry (Gson writes only plain maps and lists here). */
    static Map<String, Object> one(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    private static Map<String, Object> person(BackendState.User user, String uid) {
        Map<String, Object> person = new LinkedHashMap<>();
        person.put("uid", uid);
        person.put("nick", user == null ? "" : user.name);
        person.put("identity", user == null ? 0 : user.identity);
        person.put("sex", user == null ? 0 : user.sex);
        return person;
    }

    private static String name(BackendState state, String uid) {
        BackendState.User user = state.users.get(uid);
        return user == null ? "" : user.name;
    }

    private static boolean follows(BackendState state, String uid, String followedUid) {
        Set<String> followed = state.follows.get(uid);
        return followed != null && followed.contains(followedUid);
    }

    private static BackendState.Post post(BackendState state, String id) {
        for (BackendState.Post post : state.posts) {
            if (post.id.equals(id)) {
                return post;
            }
        }
        return null;
    }

    private static BackendState.Message find(BackendState state, String id, int type) {
        for (BackendState.Message message : state.messages) {
            if (message.id.equals(id) && message.type == type) {
                return message;
            }
        }
        return null;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
