// Stand-in for the app's backend (not the real servers): the coin store. Goods are exchanged for
// coins (stock counted from the exchanges made), coin treasure draws sell numbered tickets (coin x
// tickets, until the draw's tickets run out), and the delivery details (only the QQ is checked)
// are kept on the user. Goods, draws and past draws come from seed.json.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StoreEndpoints {
    static final int PAGE_SIZE = 10;
    static final int SOLD_OUT = 10012;
    static final int NO_ADDRESS = 10013;
    static final int ADDRESS_QQ = 10016;
    static final int DRAW_OVER = 10017;
    /** Treasure ticket numbers count on from this one within each draw. */
    static final int FIRST_TICKET = 10000001;

    private StoreEndpoints() {
    }

    static void addTo(RouteTable api, BackendState state) {
        api.add("service/activity/ExchangeList", (request, user) -> goodsList(state, request));
        api.add("service/activity/ExchangeDetail", (request, user) -> goodsDetail(state, request));
        api.add("service/activity/Exchange", (request, user) -> exchange(state, request, RouteTable.requireUser(user)));
        api.add("service/activity/MyExchangeList", (request, user) -> myExchanges(state, request, RouteTable.requireUser(user)));
        api.add("service/activity/ExchangeSetAddress", (request, user) -> setAddress(state, request, RouteTable.requireUser(user)));
        api.add("service/activity/TreasureList", (request, user) -> treasureList(state, request));
        api.add("service/activity/TreasureDetail", (request, user) -> treasureDetail(state, request, user));
        api.add("service/activity/TreasurePast", (request, user) -> pastList(state, request));
        api.add("service/activity/TreasurePastDetail", (request, user) -> pastDetail(state, request, user));
        api.add("service/activity/Treasure", (request, user) -> joinTreasure(state, request, RouteTable.requireUser(user)));
        api.add("service/activity/MyTreasureList", (request, user) -> myTreasures(state, request, RouteTable.requireUser(user)));
    }

    /** Takes coins from the user and writes the expense to their bill. */
    static void spend(BackendState state, BackendState.User user, int coins, String title) {
        if (user.coin < coins) {
            throw new ApiError(FundEndpoints.NOT_ENOUGH, "助币不足");
        }
        user.coin -= coins;
        bill(state, user, coins, title, 1);
    }

    /** Writes a coin record: type 0 income, 1 expense. */
    static void bill(BackendState state, BackendState.User user, int coins, String title, int type) {
        BackendState.CoinRecord record = new BackendState.CoinRecord();
        record.uid = user.uid;
        record.title = title;
        record.coin = coins;
        record.type = type;
        record.time = FundEndpoints.now();
        state.coinRecords.add(record);
    }

    static JsonObject find(BackendState state, String array, String id) {
        for (JsonElement element : state.array(array)) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        throw new ApiError(FundEndpoints.NO_SUCH_ITEM, "商品不存在");
    }

    /** A goods item as listed: its stock less what was exchanged. */
    static JsonObject goods(BackendState state, JsonObject seed) {
        JsonObject goods = seed.deepCopy();
        int left = goods.get("left").getAsInt();
        for (BackendState.Exchange exchange : state.exchanges) {
            if (exchange.goodsId.equals(goods.get("id").getAsString())) {
                left--;
            }
        }
        goods.addProperty("left", Math.max(0, left));
        return goods;
    }

    static Object goodsList(BackendState state, Request request) {
        List<Object> goods = new ArrayList<>();
        for (JsonElement element : state.array("goods")) {
            JsonObject item = goods(state, element.getAsJsonObject());
            item.remove("content");
            item.remove("rule");
            goods.add(item);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("exchange", RouteTable.page(goods, request.intParam("page", 1), PAGE_SIZE));
        return answer;
    }

    static Object goodsDetail(BackendState state, Request request) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("detail", goods(state, find(state, "goods", request.param("id", ""))));
        return answer;
    }

    /** Exchanges coins for one goods item, sent to the QQ of the user's delivery details. */
    static Object exchange(BackendState state, Request request, BackendState.User user) {
        JsonObject goods = goods(state, find(state, "goods", request.param("id", "")));
        if (goods.get("left").getAsInt() == 0) {
            throw new ApiError(SOLD_OUT, "商品已兑完");
        }
        String qq = user.address.getOrDefault("qq", "");
        if (qq.isEmpty()) {
            throw new ApiError(NO_ADDRESS, "请先填写收货信息");
        }
        int need = goods.get("need").getAsInt();
        spend(state, user, need, "兑换" + goods.get("title").getAsString());
        BackendState.Exchange exchange = new BackendState.Exchange();
        exchange.id = state.newId();
        exchange.uid = user.uid;
        exchange.goodsId = goods.get("id").getAsString();
        exchange.amount = need;
        exchange.qq = qq;
        exchange.time = FundEndpoints.now();
        state.exchanges.add(exchange);
        return null;
    }

    /** The user's goods exchanges, newest first: status 1 waiting for a QQ, 2 being sent. */
    static Object myExchanges(BackendState state, Request request, BackendState.User user) {
        List<Object> records = new ArrayList<>();
        for (BackendState.Exchange exchange : state.exchanges) {
            if (!exchange.uid.equals(user.uid)) {
                continue;
            }
            JsonObject goods = null;
            for (JsonElement element : state.array("goods")) {
                if (element.getAsJsonObject().get("id").getAsString().equals(exchange.goodsId)) {
                    goods = element.getAsJsonObject();
                }
            }
            if (goods != null) {
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("icon", goods.get("icon").getAsString());
                record.put("title", goods.get("title").getAsString());
                record.put("coin", exchange.amount);
                record.put("time", exchange.time);
                record.put("status", exchange.qq.isEmpty() ? 1 : 2);
                records.add(0, record);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("exchange", RouteTable.page(records, request.intParam("page", 1), PAGE_SIZE));
        return answer;
    }

    /** Keeps the delivery details; only the QQ is checked (message "qq" when it is not valid). */
    static Object setAddress(BackendState state, Request request, BackendState.User user) {
        String qq = request.param("qq", "");
        if (!qq.matches("[1-9][0-9]{4,11}")) {
            throw new ApiError(ADDRESS_QQ, "qq");
        }
        for (String key : new String[]{"name", "qq", "phone", "address"}) {
            user.address.put(key, request.param(key, ""));
        }
        for (BackendState.Exchange exchange : state.exchanges) {
            if (exchange.uid.equals(user.uid) && exchange.qq.isEmpty()) {
                exchange.qq = qq;
            }
        }
        return null;
    }

    /** Tickets sold for a draw, in the order sold. */
    static List<BackendState.Draw> tickets(BackendState state, String treasureId) {
        List<BackendState.Draw> tickets = new ArrayList<>();
        for (BackendState.Draw draw : state.draws) {
            if (draw.treasureId.equals(treasureId)) {
                tickets.add(draw);
            }
        }
        return tickets;
    }

    /** A current draw: its tickets left, and status 1 (being drawn) once none are left. */
    static JsonObject treasure(BackendState state, JsonObject seed) {
        JsonObject treasure = seed.deepCopy();
        int sold = 0;
        for (BackendState.Draw draw : tickets(state, treasure.get("id").getAsString())) {
            sold += draw.numbers.size();
        }
        int left = Math.max(0, treasure.get("need").getAsInt() - sold);
        treasure.addProperty("left", left);
        treasure.addProperty("status", left == 0 ? 1 : 0);
        return treasure;
    }

    static JsonObject past(JsonObject seed) {
        JsonObject past = new JsonObject();
        for (String key : new String[]{"id", "title", "icon", "time"}) {
            past.add(key, seed.get(key));
        }
        past.add("winUser", seed.getAsJsonObject("lucky").get("nick"));
        return past;
    }

    static Object treasureList(BackendState state, Request request) {
        List<Object> current = new ArrayList<>();
        for (JsonElement element : state.array("treasures")) {
            current.add(treasure(state, element.getAsJsonObject()));
        }
        List<Object> past = new ArrayList<>();
        for (JsonElement element : state.array("treasures_past")) {
            past.add(past(element.getAsJsonObject()));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("treasure", RouteTable.page(current, request.intParam("page", 1), PAGE_SIZE));
        answer.put("past", RouteTable.page(past, 1, PAGE_SIZE));
        return answer;
    }

    static List<String> myNumbers(BackendState state, String treasureId, BackendState.User user) {
        List<String> numbers = new ArrayList<>();
        if (user != null) {
            for (BackendState.Draw draw : tickets(state, treasureId)) {
                if (draw.uid.equals(user.uid)) {
                    numbers.addAll(draw.numbers);
                }
            }
        }
        return numbers;
    }

    static Object treasureDetail(BackendState state, Request request, BackendState.User user) {
        JsonObject treasure = treasure(state, find(state, "treasures", request.param("id", "")));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("detail", treasure);
        answer.put("code", myNumbers(state, treasure.get("id").getAsString(), user));
        answer.put("lucky", null);
        return answer;
    }

    static Object pastList(BackendState state, Request request) {
        List<Object> past = new ArrayList<>();
        for (JsonElement element : state.array("treasures_past")) {
            past.add(past(element.getAsJsonObject()));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("treasure", RouteTable.page(past, request.intParam("page", 1), PAGE_SIZE));
        return answer;
    }

    static Object pastDetail(BackendState state, Request request, BackendState.User user) {
        JsonObject seed = find(state, "treasures_past", request.param("id", ""));
        JsonObject detail = seed.deepCopy();
        detail.remove("lucky");
        detail.addProperty("left", 0);
        detail.addProperty("status", 2);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("detail", detail);
        answer.put("code", myNumbers(state, seed.get("id").getAsString(), user));
        answer.put("lucky", seed.get("lucky"));
        return answer;
    }

    /** Buys N tickets of a draw for coin x N; answers how many numbers the user got. */
    static Object joinTreasure(BackendState state, Request request, BackendState.User user) {
        JsonObject treasure = treasure(state, find(state, "treasures", request.param("id", "")));
        int nums = request.intParam("nums", 0);
        int left = treasure.get("left").getAsInt();
        if (left == 0) {
            throw new ApiError(DRAW_OVER, "当前夺宝已结束");
        }
        if (nums < 1 || nums > left) {
            throw new ApiError(DRAW_OVER, "剩余人次不足");
        }
        spend(state, user, treasure.get("coin").getAsInt() * nums, "夺宝" + treasure.get("title").getAsString());
        String id = treasure.get("id").getAsString();
        int sold = treasure.get("need").getAsInt() - left;
        BackendState.Draw draw = new BackendState.Draw();
        draw.id = state.newId();
        draw.uid = user.uid;
        draw.treasureId = id;
        for (int i = 0; i < nums; i++) {
            draw.numbers.add(String.valueOf(FIRST_TICKET + sold + i));
        }
        draw.time = FundEndpoints.now();
        state.draws.add(draw);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("nums", nums);
        return answer;
    }

    /** The draws the user joined, with how many tickets they hold (status 0 still open). */
    static Object myTreasures(BackendState state, Request request, BackendState.User user) {
        Map<String, Map<String, Object>> joined = new LinkedHashMap<>();
        for (JsonElement element : state.array("treasures")) {
            JsonObject treasure = treasure(state, element.getAsJsonObject());
            int nums = myNumbers(state, treasure.get("id").getAsString(), user).size();
            if (nums > 0) {
                Map<String, Object> ticket = new LinkedHashMap<>();
                ticket.put("title", treasure.get("title").getAsString());
                ticket.put("icon", treasure.get("icon").getAsString());
                ticket.put("id", treasure.get("id").getAsString());
                ticket.put("status", 0);
                ticket.put("type", 1);
                ticket.put("nums", nums);
                joined.put(treasure.get("id").getAsString(), ticket);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("treasure", RouteTable.page(new ArrayList<>(joined.values()), request.intParam("page", 1), PAGE_SIZE));
        return answer;
    }
}
