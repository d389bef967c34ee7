// Stand-in for the app's backend (not the real servers): daily sign-in (one a day, a streak of up
// to 7 days with the coins of seed "sign"), the task centre (tasks reported done, their coins
// claimed once), the coin bill, the activity centre, gift codes, the app's share card, and the
// user's skin lottery prizes and skin exchanges (made by ContentEndpoints) waiting for a QQ number.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class WelfareEndpoints {
    static final int PAGE_SIZE = 10;
    static final int ALREADY_SIGNED = 10014;
    static final int TASK_NOT_READY = 10019;
    static final int PRIZE_EXPIRED = 10013;
    /** Days a prize waits for its QQ. */
    static final int PRIZE_DAYS = 7;

    private WelfareEndpoints() {
    }

    static void addTo(RouteTable api, BackendState state) {
        api.add("service/activity/SignList", (request, user) -> signIndex(state, user));
        api.add("service/user/sign", (request, user) -> signIn(state, RouteTable.requireUser(user)));
        api.add("service/activity/TaskList", (request, user) -> taskList(state, RouteTable.requireUser(user)));
        api.add("service/activity/SetTask", (request, user) -> doTask(state, request, RouteTable.requireUser(user)));
        api.add("service/activity/GetTask", (request, user) -> claimTask(state, request, RouteTable.requireUser(user)));
        api.add("service/index/AppShare", (request, user) -> state.seed.get("app_share"));
        api.add("service/user/MyCoinLog", (request, user) -> coinLog(state, request, RouteTable.requireUser(user)));
        api.add("service/activity/ActivityList", (request, user) -> activities(state, request));
        api.add("service/user/MyLibaoList", (request, user) -> giftCodes(state, request, RouteTable.requireUser(user)));
        api.add("service/user/MySkinPrize", (request, user) -> skinPrizes(state, request, RouteTable.requireUser(user)));
        api.add("service/user/SetSkinAddress", (request, user) -> setSkinPrizeQq(state, request, RouteTable.requireUser(user)));
        api.add("service/user/MySkinExchangeList", (request, user) -> skinExchanges(state, request, RouteTable.requireUser(user)));
        api.add("service/user/MySkinExchangeAddress", (request, user) -> setSkinExchangeQq(state, request, RouteTable.requireUser(user)));
    }

    /** Days signed in a row up to today (or up to yesterday when today is not signed yet). */
    static int streak(BackendState state, BackendState.User user) {
        Set<LocalDate> days = state.signIns.getOrDefault(user.uid, new HashSet<>());
        LocalDate day = LocalDate.now();
        if (!days.contains(day)) {
            day = day.minusDays(1);
        }
        int streak = 0;
        while (days.contains(day)) {
            streak++;
            day = day.minusDays(1);
        }
        return streak;
    }

    /** The day of the 7-day cycle reached, "0" before the first sign-in of a streak. */
    static int cycleDay(int streak) {
        return streak == 0 ? 0 : (streak - 1) % 7 + 1;
    }

    static Object signIndex(BackendState state, BackendState.User user) {
        JsonObject sign = state.seed.getAsJsonObject("sign");
        JsonArray coins = sign.getAsJsonArray("coins");
        List<Object> rewards = new ArrayList<>();
        for (int i = 0; i < coins.size(); i++) {
            Map<String, Object> reward = new LinkedHashMap<>();
            reward.put("day", i + 1);
            reward.put("coins", coins.get(i).getAsInt());
            rewards.add(reward);
        }
        Map<String, Object> signIn = new LinkedHashMap<>();
        signIn.put("days", String.valueOf(user == null ? 0 : cycleDay(streak(state, user))));
        signIn.put("ini", rewards);
        signIn.put("today", user != null && state.signIns.getOrDefault(user.uid, new HashSet<>()).contains(LocalDate.now()));
        JsonArray menu = sign.getAsJsonArray("menu").deepCopy();
        for (JsonElement entry : menu) {
            boolean tasks = entry.getAsJsonObject().get("url").getAsString().contains("taskslist");
            entry.getAsJsonObject().addProperty("task_tip", tasks && user != null && unclaimed(state, user) > 0);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("SignIn", signIn);
        answer.put("menu", menu);
        answer.put("carousel", sign.get("carousel"));
        return answer;
    }

    /** Signs today in (once a day) and pays the coins of the streak's day. */
    static Object signIn(BackendState state, BackendState.User user) {
        Set<LocalDate> days = state.signIns.computeIfAbsent(user.uid, uid -> new HashSet<>());
        if (!days.add(LocalDate.now())) {
            throw new ApiError(ALREADY_SIGNED, "今天已经签到过了，明天再来吧");
        }
        int day = cycleDay(streak(state, user));
        int coins = state.seed.getAsJsonObject("sign").getAsJsonArray("coins").get(day - 1).getAsInt();
        user.coin += coins;
        StoreEndpoints.bill(state, user, coins, "签到第" + day + "天", 0);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("get", String.valueOf(coins));
        answer.put("days", String.valueOf(day));
        return answer;
    }

    static JsonObject task(BackendState state, int type) {
        for (JsonElement group : state.array("tasks")) {
            for (JsonElement task : group.getAsJsonObject().getAsJsonArray("task")) {
                if (task.getAsJsonObject().get("type").getAsInt() == type) {
                    return task.getAsJsonObject();
                }
            }
        }
        throw new ApiError(FundEndpoints.NO_SUCH_ITEM, "没有这个任务");
    }

    /** 1 not done, 2 done and its coins not claimed, 3 claimed. */
    static int taskStatus(BackendState state, BackendState.User user, int type) {
        if (FundEndpoints.done(state.claimedTasks, user).contains(type)) {
            return 3;
        }
        return FundEndpoints.done(state.tasks, user).contains(type) ? 2 : 1;
    }

    static int unclaimed(BackendState state, BackendState.User user) {
        int count = 0;
        for (JsonElement group : state.array("tasks")) {
            for (JsonElement task : group.getAsJsonObject().getAsJsonArray("task")) {
                count += taskStatus(state, user, task.getAsJsonObject().get("type").getAsInt()) == 2 ? 1 : 0;
            }
        }
        return count;
    }

    static Object taskList(BackendState state, BackendState.User user) {
        JsonArray groups = new JsonArray();
        for (JsonElement group : state.array("tasks")) {
            JsonObject copy = group.getAsJsonObject().deepCopy();
            for (JsonElement task : copy.getAsJsonArray("task")) {
                JsonObject each = task.getAsJsonObject();
                each.addProperty("status", taskStatus(state, user, each.get("type").getAsInt()));
                each.addProperty("score", each.get("coin").getAsString());
            }
            groups.add(copy);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("list", groups);
        return answer;
    }

    /** A task was done; its coins wait to be claimed. */
    static Object doTask(BackendState state, Request request, BackendState.User user) {
        int type = request.intParam("type", 0);
        task(state, type);
        FundEndpoints.done(state.tasks, user).add(type);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("coin", 0);
        return answer;
    }

    /** Pays a done task's coins, once. */
    static Object claimTask(BackendState state, Request request, BackendState.User user) {
        int type = request.intParam("type", 0);
        JsonObject task = task(state, type);
        int status = taskStatus(state, user, type);
        if (status != 2) {
            throw new ApiError(TASK_NOT_READY, status == 3 ? "奖励已领取" : "任务未完成");
        }
        FundEndpoints.done(state.claimedTasks, user).add(type);
        int coins = task.get("coin").getAsInt();
        user.coin += coins;
        StoreEndpoints.bill(state, user, coins, task.get("title").getAsString(), 0);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("coin", coins);
        return answer;
    }

    /** Coin income (type 0) or expenses (type 1), newest first. */
    static Object coinLog(BackendState state, Request request, BackendState.User user) {
        int type = request.intParam("type", 0);
        List<Object> lines = new ArrayList<>();
        for (BackendState.CoinRecord record : state.coinRecords) {
            if (record.uid.equals(user.uid) && record.type == type) {
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("title", record.title);
                line.put("time", String.valueOf(record.time));
                line.put("coin", record.coin);
                lines.add(0, line);
            }
        }
        return RouteTable.page(lines, request.intParam("page", 1), PAGE_SIZE);
    }

    /** Type "1": the activities and the sliders; any other type: the gift packs. */
    static Object activities(BackendState state, Request request) {
        JsonObject welfare = state.seed.getAsJsonObject("welfare");
        int page = request.intParam("page", 1);
        Map<String, Object> answer = new LinkedHashMap<>();
        List<JsonElement> items = new ArrayList<>();
        if ("1".equals(request.param("type", ""))) {
            answer.put("sliders", welfare.get("sliders"));
            welfare.getAsJsonArray("activities").forEach(items::add);
            answer.put("activity", RouteTable.page(items, page, PAGE_SIZE));
        } else {
            welfare.getAsJsonArray("gifts").forEach(items::add);
            answer.put("gift", RouteTable.page(items, page, PAGE_SIZE));
        }
        return answer;
    }

    /** Every user holds a code of each gift pack, received when they registered. */
    static Object giftCodes(BackendState state, Request request, BackendState.User user) {
        List<Object> codes = new ArrayList<>();
        for (JsonElement element : state.seed.getAsJsonObject("welfare").getAsJsonArray("gifts")) {
            JsonObject gift = element.getAsJsonObject();
            Map<String, Object> code = new LinkedHashMap<>();
            code.put("id", gift.get("id").getAsString());
            code.put("code", "HPJY" + gift.get("id").getAsString() + user.uid);
            code.put("title", gift.get("title").getAsString());
            code.put("content", gift.get("content").getAsString());
            code.put("time", user.regTime);
            codes.add(code);
        }
        return RouteTable.page(codes, request.intParam("page", 1), PAGE_SIZE);
    }

    /** The skin lottery draw (ContentEndpoints, treasure id "skin-lottery") of the user with this id. */
    static BackendState.Draw ownDraw(BackendState state, BackendState.User user, String id) {
        for (BackendState.Draw draw : state.draws) {
            if (draw.id.equals(id) && draw.uid.equals(user.uid) && "skin-lottery".equals(draw.treasureId)) {
                return draw;
            }
        }
        throw new ApiError(FundEndpoints.NO_SUCH_ITEM, "奖品不存在");
    }

    /** The lottery prize (seed "skinPrizes") a draw won. */
    static JsonObject wonPrize(BackendState state, BackendState.Draw draw) {
        for (JsonElement prize : state.array("skinPrizes")) {
            if (prize.getAsJsonObject().get("id").getAsString().equals(draw.numbers.get(0))) {
                return prize.getAsJsonObject();
            }
        }
        return null;
    }

    /** Seconds left to give a lottery prize its QQ (draw times are in milliseconds). */
    static long secondsLeft(BackendState.Draw draw) {
        return draw.time / 1000 + PRIZE_DAYS * 24 * 3600 - FundEndpoints.now();
    }

    /**
     * Skin lottery prizes that are sent to a QQ (type 1 skin, 2 coupon), newest first: result 1
     * waiting for a QQ, 2 being sent, 4 expired.
     */
    static Object skinPrizes(BackendState state, Request request, BackendState.User user) {
        List<Object> prizes = new ArrayList<>();
        for (BackendState.Draw draw : state.draws) {
            JsonObject prize = draw.uid.equals(user.uid) && "skin-lottery".equals(draw.treasureId) ? wonPrize(state, draw) : null;
            if (prize != null && prize.get("type").getAsInt() <= 2) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", Integer.parseInt(draw.id));
                row.put("title", prize.get("name").getAsString());
                row.put("icon", prize.get("icon").getAsString());
                row.put("type", prize.get("type").getAsInt());
                row.put("left_time", Math.max(0, secondsLeft(draw)) / (24 * 3600) + "天");
                row.put("result", !draw.qq.isEmpty() ? 2 : secondsLeft(draw) < 0 ? 4 : 1);
                row.put("get_time", draw.time / 1000);
                row.put("nums", prize.get("amount").getAsInt());
                prizes.add(0, row);
            }
        }
        return RouteTable.page(prizes, request.intParam("page", 1), PAGE_SIZE);
    }

    /** The QQ a skin lottery prize is sent to; an expired prize can no longer take one. */
    static Object setSkinPrizeQq(BackendState state, Request request, BackendState.User user) {
        BackendState.Draw draw = ownDraw(state, user, request.param("id", ""));
        String qq = FundEndpoints.checkedQq(request.param("qq", ""));
        if (secondsLeft(draw) < 0) {
            throw new ApiError(PRIZE_EXPIRED, "奖品已过期");
        }
        draw.qq = qq;
        return null;
    }

    /**
     * Skins exchanged for coins (type 1, goods id "skin-coin:<skin>") or fragments (type 2,
     * "skin-fragment:<skin>"; ContentEndpoints makes them, times in milliseconds), newest first:
     * result "1" waiting for a QQ, "2" being sent.
     */
    static Object skinExchanges(BackendState state, Request request, BackendState.User user) {
        String prefix = "1".equals(request.param("type", "1")) ? "skin-coin:" : "skin-fragment:";
        List<Object> records = new ArrayList<>();
        for (BackendState.Exchange exchange : state.exchanges) {
            if (exchange.uid.equals(user.uid) && exchange.goodsId.startsWith(prefix)) {
                JsonObject skin = StoreEndpoints.find(state, "skins", exchange.goodsId.substring(prefix.length()));
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("id", Integer.parseInt(exchange.id));
                record.put("result", exchange.qq.isEmpty() ? "1" : "2");
                record.put("title", skin.get("title").getAsString());
                record.put("get_time", exchange.time / 1000);
                record.put("left_time", PRIZE_DAYS + "天");
                records.add(0, record);
            }
        }
        int page = request.intParam("page", 1);
        Map<String, Object> paged = RouteTable.page(records, page, PAGE_SIZE);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("currentPage", page);
        answer.put("hasNext", paged.get("hasNext"));
        answer.put("list", paged.get("list"));
        return answer;
    }

    static Object setSkinExchangeQq(BackendState state, Request request, BackendState.User user) {
        String qq = FundEndpoints.checkedQq(request.param("qq", ""));
        for (BackendState.Exchange exchange : state.exchanges) {
            if (exchange.id.equals(request.param("id", "")) && exchange.uid.equals(user.uid)) {
                exchange.qq = qq;
                return null;
            }
        }
        throw new ApiError(FundEndpoints.NO_SUCH_ITEM, "兑换记录不存在");
    }
}
