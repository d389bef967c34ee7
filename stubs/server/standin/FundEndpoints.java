// Stand-in for the app's backend (not the real servers): the hero (wuzetian) fund and the skin fund:
// their home pages and rankings, the hero fund's tasks, detail lines and Q-coin exchange, the skin
// fund's energy draw (coins spent), prize QQ and prize records, and last period's winners. Fund
// players come from seed.json ("fund"); a user's fund money is the sum of their "hero_fund" prizes
// less what they exchanged for Q coins.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.ToIntFunction;

final class FundEndpoints {
    static final int RANK_PAGE_SIZE = 20;
    static final int NOT_ENOUGH = 10009;
    static final int BAD_QQ = 10010;
    static final int NO_SUCH_ITEM = 10011;

    private FundEndpoints() {
    }

    static void addTo(RouteTable api, BackendState state) {
        for (JsonElement element : fund(state).getAsJsonArray("players")) {
            JsonObject player = element.getAsJsonObject();
            BackendState.User user = state.register(player.get("uid").getAsString(), player.get("nick").getAsString());
            user.sex = player.get("sex").getAsInt();
            user.heroScore = player.get("heroScore").getAsInt();
            user.skinEnergy = player.get("skinEnergy").getAsInt();
        }
        api.add("service/HeroFund/Home", (request, user) -> heroHome(state, user));
        api.add("service/HeroFund/Rank", (request, user) -> rank(state, request, user, u -> u.heroScore));
        api.add("service/SkinFund/Rank", (request, user) -> rank(state, request, user, u -> u.skinEnergy));
        api.add("service/HeroFund/PrizeList", (request, user) -> fundLines(state, request, RouteTable.requireUser(user)));
        api.add("service/HeroFund/QList", (request, user) -> qCoinList(state, RouteTable.requireUser(user)));
        api.add("service/HeroFund/QExchange", (request, user) -> exchangeQCoins(state, request, RouteTable.requireUser(user)));
        api.add("service/HeroFund/TaskList", (request, user) -> heroTasks(state, RouteTable.requireUser(user)));
        api.add("service/HeroFund/SetTask", (request, user) -> doHeroTask(state, request, RouteTable.requireUser(user)));
        api.add("service/HeroFund/LastWeekPrize", (request, user) -> lastPrize(state, request, user, "1"));
        api.add("service/SkinFund/LastWeekPrize", (request, user) -> lastPrize(state, request, user, "2"));
        api.add("service/SkinFund/Home", (request, user) -> skinHome(state, user));
        api.add("service/SkinFund/ExchangeEnergy", (request, user) -> drawEnergy(state, RouteTable.requireUser(user)));
        api.add("service/SkinFund/SetQQ", (request, user) -> setPrizeQq(state, request, RouteTable.requireUser(user)));
        api.add("service/SkinFund/MyPrize", (request, user) -> skinPrizes(state, request, RouteTable.requireUser(user)));
    }

    static JsonObject fund(BackendState state) {
        return state.seed.getAsJsonObject("fund");
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Users with points, best first (ties by uid). */
    static List<BackendState.User> ranked(BackendState state, ToIntFunction<BackendState.User> points) {
        List<BackendState.User> ranked = new ArrayList<>();
        for (BackendState.User user : state.users.values()) {
            if (points.applyAsInt(user) > 0) {
                ranked.add(user);
            }
        }
        ranked.sort(Comparator.comparingInt(points).reversed().thenComparing(u -> u.uid));
        return ranked;
    }

    /** The user's place (from 1) as text, "" when they have no points yet. */
    static String place(List<BackendState.User> ranked, BackendState.User user) {
        int index = user == null ? -1 : ranked.indexOf(user);
        return index < 0 ? "" : String.valueOf(index + 1);
    }

    static Map<String, Object> rankRow(BackendState state, BackendState.User viewer, BackendState.User user,
                                       int place, int points) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("rank", String.valueOf(place));
        row.put("id", user.uid);
        row.put("uid", user.uid);
        row.put("nick", user.name);
        row.put("score", String.valueOf(points));
        row.put("sex", user.sex);
        Set<String> followed = viewer == null ? null : state.follows.get(viewer.uid);
        row.put("follow", followed != null && followed.contains(user.uid));
        return row;
    }

    static List<Object> topThree(BackendState state, BackendState.User viewer, ToIntFunction<BackendState.User> points) {
        List<BackendState.User> ranked = ranked(state, points);
        List<Object> top = new ArrayList<>();
        for (int i = 0; i < Math.min(3, ranked.size()); i++) {
            top.add(rankRow(state, viewer, ranked.get(i), i + 1, points.applyAsInt(ranked.get(i))));
        }
        return top;
    }

    /** Fund money: "hero_fund" prizes less the Q coins exchanged. */
    static int fundMoney(BackendState state, BackendState.User user) {
        int money = 0;
        for (BackendState.Prize prize : state.prizes) {
            if (prize.uid.equals(user.uid) && "hero_fund".equals(prize.kind)) {
                money += prize.nums;
            }
        }
        for (BackendState.Exchange exchange : state.exchanges) {
            if (exchange.uid.equals(user.uid) && "qcoin".equals(exchange.goodsId)) {
                money -= exchange.amount;
            }
        }
        return money;
    }

    static Object heroHome(BackendState state, BackendState.User user) {
        JsonObject hero = fund(state).getAsJsonObject("hero");
        int power = 0;
        for (BackendState.User each : state.users.values()) {
            power += each.heroScore;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("login", user != null);
        answer.put("period", hero.get("period").getAsInt());
        answer.put("icon", hero.get("icon").getAsString());
        answer.put("maxpower", hero.get("maxpower").getAsString());
        answer.put("curpower", String.valueOf(power));
        answer.put("rank", place(ranked(state, u -> u.heroScore), user));
        answer.put("content", hero.get("lottery").getAsString());
        answer.put("fund", user == null ? "0" : String.valueOf(fundMoney(state, user)));
        answer.put("score", user == null ? "0" : String.valueOf(user.heroScore));
        answer.put("sharedata", fund(state).get("share"));
        answer.put("funrank", topThree(state, user, u -> u.heroScore));
        answer.put("status", "1");
        return answer;
    }

    static Object skinHome(BackendState state, BackendState.User user) {
        JsonObject skin = fund(state).getAsJsonObject("skin");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("login", user != null);
        answer.put("period", skin.get("period").getAsString());
        answer.put("icon", skin.get("icon").getAsString());
        answer.put("maxpower", skin.get("maxpower").getAsString());
        answer.put("curpower", user == null ? "0" : String.valueOf(user.skinEnergy));
        answer.put("rank", place(ranked(state, u -> u.skinEnergy), user));
        answer.put("content", skin.get("content").getAsString());
        answer.put("funrank", topThree(state, user, u -> u.skinEnergy));
        answer.put("status", "1");
        answer.put("qq", user == null ? "" : user.fundQq);
        return answer;
    }

    static Object rank(BackendState state, Request request, BackendState.User user,
                       ToIntFunction<BackendState.User> points) {
        List<BackendState.User> ranked = ranked(state, points);
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < ranked.size(); i++) {
            rows.add(rankRow(state, user, ranked.get(i), i + 1, points.applyAsInt(ranked.get(i))));
        }
        Map<String, Object> answer = RouteTable.page(rows, request.intParam("page", 1), RANK_PAGE_SIZE);
        answer.put("uid", user == null ? "" : user.uid);
        answer.put("nick", user == null ? "" : user.name);
        answer.put("score", user == null ? "" : String.valueOf(points.applyAsInt(user)));
        answer.put("rank", place(ranked, user));
        answer.put("sex", user == null ? 0 : user.sex);
        return answer;
    }

    /** The hero fund's lines: money won and Q coins exchanged, newest first. */
    static Object fundLines(BackendState state, Request request, BackendState.User user) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (BackendState.Prize prize : state.prizes) {
            if (prize.uid.equals(user.uid) && "hero_fund".equals(prize.kind)) {
                lines.add(fundLine(prize.title, "+" + prize.nums + "元", prize.time));
            }
        }
        for (BackendState.Exchange exchange : state.exchanges) {
            if (exchange.uid.equals(user.uid) && "qcoin".equals(exchange.goodsId)) {
                lines.add(fundLine("兑换Q币 (" + exchange.qq + ")", "-" + exchange.amount + "元", exchange.time));
            }
        }
        lines.sort(Comparator.comparingLong((Map<String, Object> line) -> Long.parseLong((String) line.get("date"))).reversed());
        return RouteTable.page(lines, request.intParam("page", 1), RANK_PAGE_SIZE);
    }

    static Map<String, Object> fundLine(String title, String memo, long time) {
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("title", title);
        line.put("memo", memo);
        line.put("date", String.valueOf(time));
        return line;
    }

    static Object qCoinList(BackendState state, BackendState.User user) {
        List<Object> options = new ArrayList<>();
        for (JsonElement money : fund(state).getAsJsonArray("qcoins")) {
            Map<String, Object> option = new LinkedHashMap<>();
            option.put("title", money.getAsInt() + "Q币");
            option.put("money", money.getAsInt());
            options.add(option);
        }
        Map<String, Object> answer = RouteTable.page(options, 1, options.size() + 1);
        answer.put("fund", fundMoney(state, user));
        return answer;
    }

    /** Exchanges fund money for Q coins sent to a QQ number; answers the money left. */
    static Object exchangeQCoins(BackendState state, Request request, BackendState.User user) {
        int money = request.intParam("money", 0);
        boolean offered = false;
        for (JsonElement option : fund(state).getAsJsonArray("qcoins")) {
            offered |= option.getAsInt() == money;
        }
        if (!offered) {
            throw new ApiError(NO_SUCH_ITEM, "没有这个兑换金额");
        }
        String qq = checkedQq(request.param("qq", ""));
        if (fundMoney(state, user) < money) {
            throw new ApiError(NOT_ENOUGH, "基金余额不足");
        }
        BackendState.Exchange exchange = new BackendState.Exchange();
        exchange.id = state.newId();
        exchange.uid = user.uid;
        exchange.goodsId = "qcoin";
        exchange.amount = money;
        exchange.qq = qq;
        exchange.time = now();
        state.exchanges.add(exchange);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("list", fundMoney(state, user));
        return answer;
    }

    /** A QQ number: 5 to 12 digits, not starting with 0. */
    static String checkedQq(String qq) {
        if (!qq.matches("[1-9][0-9]{4,11}")) {
            throw new ApiError(BAD_QQ, "请填写正确的QQ号");
        }
        return qq;
    }

    static Set<Integer> done(Map<String, Set<Integer>> tasks, BackendState.User user) {
        return tasks.computeIfAbsent(user.uid, uid -> new HashSet<>());
    }

    static Object heroTasks(BackendState state, BackendState.User user) {
        List<Object> tasks = new ArrayList<>();
        for (JsonElement element : fund(state).getAsJsonArray("tasks")) {
            JsonObject task = element.getAsJsonObject().deepCopy();
            task.addProperty("status", done(state.tasks, user).contains(task.get("type").getAsInt()) ? 2 : 1);
            tasks.add(task);
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("task", tasks);
        return RouteTable.page(Collections.singletonList(group), 1, 1);
    }

    /** Marks a hero fund task done (once) and adds its points. */
    static Object doHeroTask(BackendState state, Request request, BackendState.User user) {
        int type = request.intParam("type", 0);
        JsonObject task = null;
        for (JsonElement element : fund(state).getAsJsonArray("tasks")) {
            if (element.getAsJsonObject().get("type").getAsInt() == type) {
                task = element.getAsJsonObject();
            }
        }
        if (task == null) {
            throw new ApiError(NO_SUCH_ITEM, "没有这个任务");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("coin", 0);
        if (done(state.tasks, user).add(type)) {
            user.heroScore += task.get("score").getAsInt();
            answer.put("coin", task.get("score").getAsInt());
        }
        return answer;
    }

    /** Last period's winners of fund "1" (hero) or "2" (skin), and what the user won. */
    static Object lastPrize(BackendState state, Request request, BackendState.User user, String type) {
        List<Object> winners = new ArrayList<>();
        for (JsonElement element : fund(state).getAsJsonObject("lastWinners").getAsJsonArray(type)) {
            JsonObject winner = element.getAsJsonObject().deepCopy();
            Set<String> followed = user == null ? null : state.follows.get(user.uid);
            winner.addProperty("follow", followed != null && followed.contains(winner.get("uid").getAsString()));
            winners.add(winner);
        }
        Map<String, Object> answer = RouteTable.page(winners, request.intParam("page", 1), RANK_PAGE_SIZE);
        answer.put("login", user == null ? "0" : "1");
        Map<String, Object> top = new LinkedHashMap<>();
        if (user != null) {
            BackendState.Prize won = null;
            for (BackendState.Prize prize : state.prizes) {
                if (prize.uid.equals(user.uid) && prize.kind.equals("1".equals(type) ? "hero_fund" : "skin_fund")) {
                    won = prize;
                }
            }
            top.put("flag", won == null ? "0" : "1");
            if (won != null) {
                String content = "1".equals(type) ? String.valueOf(won.nums) : won.title;
                top.put("content", content);
                top.put("type", String.valueOf(won.type));
                Map<String, Object> share = new LinkedHashMap<>();
                share.put("content", "我在上期基金中获得了" + content);
                share.put("card_title", "1".equals(type) ? "吃鸡基金" : "皮肤基金");
                share.put("card_icon", fund(state).getAsJsonObject("1".equals(type) ? "hero" : "skin").get("icon").getAsString());
                share.put("card_content", content);
                top.put("share", share);
            }
        }
        answer.put("prize", top);
        return answer;
    }

    /** Spends coins on a draw of skin fund energy; the gains follow seed "energyGains" in turn. */
    static Object drawEnergy(BackendState state, BackendState.User user) {
        JsonObject skin = fund(state).getAsJsonObject("skin");
        int cost = skin.get("drawCost").getAsInt();
        if (user.coin < cost) {
            throw new ApiError(NOT_ENOUGH, "助币不足无法抽取能量");
        }
        int draws = 0;
        for (BackendState.Draw draw : state.draws) {
            if (draw.uid.equals(user.uid) && "skin_energy".equals(draw.treasureId)) {
                draws++;
            }
        }
        JsonArray gains = skin.getAsJsonArray("energyGains");
        int gain = gains.get(draws % gains.size()).getAsInt();
        StoreEndpoints.spend(state, user, cost, "抽取皮肤基金能量");
        BackendState.Draw draw = new BackendState.Draw();
        draw.id = state.newId();
        draw.uid = user.uid;
        draw.treasureId = "skin_energy";
        draw.numbers.add(String.valueOf(gain));
        draw.time = now();
        state.draws.add(draw);
        user.skinEnergy += gain;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("num", String.valueOf(user.skinEnergy));
        answer.put("numGet", gain + "能量");
        return answer;
    }

    /** The QQ skin fund prizes go to; prizes waiting for one are sent to it. */
    static Object setPrizeQq(BackendState state, Request request, BackendState.User user) {
        user.fundQq = checkedQq(request.param("qq", ""));
        for (BackendState.Prize prize : state.prizes) {
            if (prize.uid.equals(user.uid) && "skin_fund".equals(prize.kind) && prize.qq.isEmpty()) {
                prize.qq = user.fundQq;
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("qq", user.fundQq);
        return answer;
    }

    /** Skin fund prizes, newest first: state 1 no QQ yet, 2 being sent, 4 expired. */
    static Object skinPrizes(BackendState state, Request request, BackendState.User user) {
        List<Object> records = new ArrayList<>();
        for (BackendState.Prize prize : state.prizes) {
            if (prize.uid.equals(user.uid) && "skin_fund".equals(prize.kind)) {
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("date", String.valueOf(prize.time));
                record.put("title", prize.title);
                record.put("state", prizeState(prize));
                record.put("left_time", leftTime(prize));
                records.add(0, record);
            }
        }
        return RouteTable.page(records, request.intParam("page", 1), RANK_PAGE_SIZE);
    }

    /** 1 waits for a QQ, 2 is being sent to one, 4 expired without one. */
    static int prizeState(BackendState.Prize prize) {
        if (!prize.qq.isEmpty()) {
            return 2;
        }
        return now() > prize.time + prize.expiresIn ? 4 : 1;
    }

    static String leftTime(BackendState.Prize prize) {
        long left = Math.max(0, prize.time + prize.expiresIn - now());
        return left / (24 * 3600) + "天";
    }
}
