// Stand-in for the app's backend (not the real servers): videos (home, categories, collections,
// detail), the favourites lists (collecting is in NewswebEndpoints), search, skins (list, detail,
// lottery, exchange) and hero detail.
// Content comes from seed.json; favourites, draws and exchanges live in BackendState.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ContentEndpoints {
    static final int VIDEO_PAGE_SIZE = 10;
    static final int LIST_PAGE_SIZE = 20;
    /** Favourite types the app uses: 2 strategies, 3 videos. */
    static final int FAVOURITE_STRATEGY = 2;
    static final int FAVOURITE_VIDEO = 3;
    static final int NOT_FOUND = 10005;
    static final int NO_DRAWS_LEFT = 10033;
    static final int COIN_EXCHANGED_TODAY = 10035;
    static final int COIN_SOLD_OUT = 10037;
    static final int COIN_SHORT = 10038;
    static final int FRAGMENT_EXCHANGED_TODAY = 10039;
    static final int FRAGMENT_SOLD_OUT = 10041;
    static final int FRAGMENT_SHORT = 10042;

    private ContentEndpoints() {
    }

    static void addTo(RouteTable api, BackendState state) {
        api.add("service/video/videolist", (request, user) -> videoHome(state, request));
        api.add("service/video/VideoCategoryList", (request, user) -> videoCategory(state, request));
        api.add("service/video/GroupList", (request, user) -> videoGroup(state, request));
        api.add("service/video/videodetail", (request, user) -> videoDetail(state, request));
        api.add("service/user/favoriteGet", (request, user) -> favourites(state, request, RouteTable.requireUser(user)));
        api.add("service/search/list", (request, user) -> search(state, request));
        api.add("service/hero/heroskinlist", (request, user) -> skinList(state));
        api.add("service/hero/heroskindetail", (request, user) -> skinDetail(state, request, user));
        api.add("service/user/getskin", (request, user) -> drawSkinLottery(state, RouteTable.requireUser(user)));
        api.add("service/activity/SkinExchangeInfo", (request, user) -> exchangeInfo(state, user));
        api.add("service/activity/CoinExchangeSkin", (request, user) -> exchangeSkin(state, RouteTable.requireUser(user), false));
        api.add("service/activity/FragmentExchangeSkin", (request, user) -> exchangeSkin(state, RouteTable.requireUser(user), true));
        api.add("service/hero/herodetail", (request, user) -> heroDetail(state, request));
        api.add("service/hero/heronews", (request, user) -> heroNews(state, request));
    }

    // ---- videos ----

    /** A seed video as the lists show it (its views counted up by the view reports, service/vote/setvote). */
    static Map<String, Object> video(BackendState state, JsonObject v) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (String key : new String[]{"id", "title", "icon", "seconds", "publishTime", "mp4", "author", "fid"}) {
            item.put(key, text(v, key));
        }
        item.put("views", views(state, v));
        return item;
    }

    static long views(BackendState state, JsonObject v) {
        return v.get("views").getAsLong();
    }

    static JsonObject videoById(BackendState state, String id) {
        return byKey(state, "videos", "id", id);
    }

    static List<Map<String, Object>> videos(BackendState state, Iterable<JsonElement> ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject v = videoById(state, id.getAsString());
            if (v != null) {
                list.add(video(state, v));
            }
        }
        return list;
    }

    /** Page 1 carries sliders, sections and categories; every page carries one page of all videos. */
    static Object videoHome(BackendState state, Request request) {
        int page = request.intParam("page", 1);
        List<Map<String, Object>> all = new ArrayList<>();
        for (JsonElement v : state.array("videos")) {
            all.add(video(state, v.getAsJsonObject()));
        }
        Map<String, Object> pageOfVideos = RouteTable.page(all, page, VIDEO_PAGE_SIZE);
        pageOfVideos.put("currentPage", pageOfVideos.remove("page"));
        Map<String, Object> answer = new LinkedHashMap<>();
        if (page == 1) {
            answer.put("sliders", state.array("sliders"));
            List<Map<String, Object>> sections = new ArrayList<>();
            for (JsonElement element : state.array("videoSections")) {
                JsonObject section = element.getAsJsonObject();
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("title", text(section, "title"));
                item.put("card", section.get("card"));
                item.put("list", videos(state, section.getAsJsonArray("videos")));
                sections.add(item);
            }
            answer.put("sections", sections);
            answer.put("category", state.array("videoCategories"));
        }
        answer.put("videos", pageOfVideos);
        return answer;
    }

    /** The videos of category "cid", a page at a time. */
    static Object videoCategory(BackendState state, Request request) {
        String cid = request.param("cid", "");
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement v : state.array("videos")) {
            if (cid.equals(text(v.getAsJsonObject(), "cid"))) {
                Map<String, Object> item = video(state, v.getAsJsonObject());
                item.put("views", String.valueOf(item.get("views")));
                list.add(item);
            }
        }
        return RouteTable.page(list, request.intParam("page", 1), LIST_PAGE_SIZE);
    }

    /** A collection: its detail on page 1, and a page of its videos. */
    static Object videoGroup(BackendState state, Request request) {
        JsonObject group = byKey(state, "videoGroups", "id", request.param("id", ""));
        if (group == null) {
            throw new ApiError(NOT_FOUND, "合集不存在");
        }
        int page = request.intParam("page", 1);
        List<Map<String, Object>> list = videos(state, group.getAsJsonArray("videos"));
        for (Map<String, Object> item : list) {
            item.put("views", String.valueOf(item.get("views")));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        if (page == 1) {
            Map<String, Object> detail = new LinkedHashMap<>();
            for (String key : new String[]{"title", "content", "icon"}) {
                detail.put(key, text(group, key));
            }
            answer.put("detail", detail);
        }
        answer.put("videos", RouteTable.page(list, page, LIST_PAGE_SIZE));
        return answer;
    }

    /** One video with its description, the other videos of its category and its share data. */
    static Object videoDetail(BackendState state, Request request) {
        JsonObject v = videoById(state, request.param("id", ""));
        if (v == null) {
            throw new ApiError(NOT_FOUND, "视频不存在");
        }
        Map<String, Object> detail = video(state, v);
        detail.put("description", text(v, "description"));
        List<Map<String, Object>> related = new ArrayList<>();
        for (JsonElement other : state.array("videos")) {
            JsonObject o = other.getAsJsonObject();
            if (text(o, "cid").equals(text(v, "cid")) && !text(o, "id").equals(text(v, "id"))) {
                Map<String, Object> item = video(state, o);
                item.put("views", String.valueOf(item.get("views")));
                related.add(item);
            }
        }
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("title", text(v, "title"));
        share.put("content", text(v, "description"));
        share.put("pic", text(v, "icon"));
        share.put("url", "http://app.example/video/" + text(v, "id") + ".html");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("detail", detail);
        answer.put("related", related);
        answer.put("share", share);
        return answer;
    }

    // ---- favourites ----

    static Set<String> favouritesOf(BackendState state, BackendState.User user) {
        return state.favourites.computeIfAbsent(user.uid, uid -> new LinkedHashSet<>());
    }

    /** The user's favourites of one type, newest first, as the favourites list shows them. */
    static Object favourites(BackendState state, Request request, BackendState.User user) {
        int type = request.intParam("type", 0);
        List<String> ids = new ArrayList<>();
        for (String entry : favouritesOf(state, user)) {
            if (entry.startsWith(type + ":")) {
                ids.add(0, entry.substring(entry.indexOf(':') + 1));
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : ids) {
            JsonObject item = type == FAVOURITE_VIDEO ? videoById(state, id) : byKey(state, "strategies", "id", id);
            if (item == null) {
                continue;
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("id", id);
            entry.put("title", text(item, "title"));
            entry.put("icon", item.has("icon") ? text(item, "icon") : "http://img.example/strategy/" + id + ".png");
            // Strategies carry epoch seconds, as their search results do.
            entry.put("publishTime", item.has("publishTime") ? text(item, "publishTime")
                    : String.valueOf(LocalDate.parse(text(item, "date")).atStartOfDay().toEpochSecond(ZoneOffset.ofHours(8))));
            entry.put("views", String.valueOf(item.has("views") ? views(state, item) : item.get("reads").getAsLong()));
            entry.put("seconds", item.has("seconds") ? text(item, "seconds") : "0");
            entry.put("link", item.has("url") ? text(item, "url") : "");
            entry.put("fid", text(item, "fid"));
            list.add(entry);
        }
        int page = request.intParam("page", 1);
        Map<String, Object> answer = RouteTable.page(list, page, LIST_PAGE_SIZE);
        answer.put("currentPage", String.valueOf(answer.remove("page")));
        return answer;
    }

    // ---- search ----

    /** "type" 1 news, 2 strategies, 3 videos whose titles hold "keyword"; with the suggested words. */
    static Object search(BackendState state, Request request) {
        String type = request.param("type", "");
        String keyword = request.param("keyword", "").trim();
        List<Map<String, Object>> list = new ArrayList<>();
        String source = "1".equals(type) ? "news" : "2".equals(type) ? "strategies" : "videos";
        for (JsonElement element : state.array(source)) {
            JsonObject item = element.getAsJsonObject();
            if (keyword.isEmpty() || !text(item, "title").contains(keyword)) {
                continue;
            }
            Map<String, Object> result;
            if ("3".equals(type)) {
                result = video(state, item);
            } else {
                result = new LinkedHashMap<>();
                result.put("id", Integer.parseInt(text(item, "id")));
                result.put("title", text(item, "title"));
                result.put("pic", item.has("pic") ? text(item, "pic") : "http://img.example/strategy/" + text(item, "id") + ".png");
                result.put("reads", item.get("reads").getAsLong());
                result.put("url", text(item, "url"));
                result.put("fid", text(item, "fid"));
                result.put("catName", item.has("catName") ? text(item, "catName") : "攻略");
                result.put("catColor", item.has("catColor") ? text(item, "catColor") : "#2db87d");
                // News dates are shown as given; strategy results carry epoch seconds.
                result.put("date", "1".equals(type) ? (Object) text(item, "date")
                        : LocalDate.parse(text(item, "date")).atStartOfDay().toEpochSecond(ZoneOffset.ofHours(8)));
                result.put("type", "1".equals(type) ? Integer.parseInt(text(item, "type")) : 2);
            }
            list.add(result);
        }
        Map<String, Object> answer = RouteTable.page(list, request.intParam("page", 1), LIST_PAGE_SIZE);
        answer.put("keywords", state.array("searchKeywords"));
        return answer;
    }

    // ---- skins ----

    static JsonObject heroById(BackendState state, String id) {
        return byKey(state, "heroes", "id", id);
    }

    /** A seed skin as the skin pages show it: icon, title, "type" 1 (coins) with the coin price as tip. */
    static Map<String, Object> skin(JsonObject s) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", text(s, "id"));
        item.put("title", text(s, "title"));
        item.put("icon", text(s, "icon"));
        item.put("type", 1);
        item.put("tip", s.get("exchange_coin_need").getAsInt() + "助币");
        item.put("attr", "");
        return item;
    }

    /** One tab per hero with that hero's skins. */
    static Object skinList(BackendState state) {
        List<Map<String, Object>> tabs = new ArrayList<>();
        for (JsonElement h : state.array("heroes")) {
            JsonObject hero = h.getAsJsonObject();
            List<Map<String, Object>> skins = new ArrayList<>();
            for (JsonElement s : state.array("skins")) {
                if (text(s.getAsJsonObject(), "heroId").equals(text(hero, "id"))) {
                    skins.add(skin(s.getAsJsonObject()));
                }
            }
            Map<String, Object> tab = new LinkedHashMap<>();
            tab.put("tab", text(hero, "name"));
            tab.put("list", skins);
            tabs.add(tab);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("skin", tabs);
        return answer;
    }

    /** Draws of the skin lottery the user made today. */
    static int drawsToday(BackendState state, BackendState.User user) {
        long dayStart = LocalDate.now(ZoneOffset.ofHours(8)).atStartOfDay().toEpochSecond(ZoneOffset.ofHours(8)) * 1000;
        int count = 0;
        for (BackendState.Draw draw : state.draws) {
            if (draw.uid.equals(user.uid) && "skin-lottery".equals(draw.treasureId) && draw.time >= dayStart) {
                count++;
            }
        }
        return count;
    }

    static int drawsLeft(BackendState state, BackendState.User user) {
        int daily = state.seed.getAsJsonObject("skinExchange").get("dailyDraws").getAsInt();
        return user == null ? 0 : Math.max(0, daily - drawsToday(state, user));
    }

    /**
     * The skins of a hero ("id" a hero) or of the hero a skin belongs to ("id" a skin, which comes
     * first), the user's lottery draws left today and the lottery's prizes.
     */
    static Object skinDetail(BackendState state, Request request, BackendState.User user) {
        String id = request.param("id", "");
        JsonObject chosen = byKey(state, "skins", "id", id);
        String heroId = chosen != null ? text(chosen, "heroId") : id;
        if (heroById(state, heroId) == null) {
            throw new ApiError(NOT_FOUND, "皮肤不存在");
        }
        List<Map<String, Object>> skins = new ArrayList<>();
        if (chosen != null) {
            skins.add(skin(chosen));
        }
        for (JsonElement s : state.array("skins")) {
            if (text(s.getAsJsonObject(), "heroId").equals(heroId) && s != chosen) {
                skins.add(skin(s.getAsJsonObject()));
            }
        }
        Map<String, Object> prize = new LinkedHashMap<>();
        prize.put("nums", drawsLeft(state, user));
        List<Map<String, Object>> prizes = new ArrayList<>();
        for (JsonElement p : state.array("skinPrizes")) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", text(p.getAsJsonObject(), "id"));
            item.put("name", text(p.getAsJsonObject(), "name"));
            item.put("icon", text(p.getAsJsonObject(), "icon"));
            prizes.add(item);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("skin", skins);
        answer.put("prize", prize);
        answer.put("prize_list", prizes);
        return answer;
    }

    /** One lottery draw: the prizes come round in turn; coins and fragments go to the user at once. */
    static Object drawSkinLottery(BackendState state, BackendState.User user) {
        if (drawsLeft(state, user) <= 0) {
            throw new ApiError(NO_DRAWS_LEFT, "今天的抽奖次数已用完");
        }
        int drawn = 0;
        for (BackendState.Draw draw : state.draws) {
            if (draw.uid.equals(user.uid) && "skin-lottery".equals(draw.treasureId)) {
                drawn++;
            }
        }
        JsonObject p = state.array("skinPrizes").get(drawn % state.array("skinPrizes").size()).getAsJsonObject();
        BackendState.Draw draw = new BackendState.Draw();
        draw.id = state.newId();
        draw.uid = user.uid;
        draw.treasureId = "skin-lottery";
        draw.numbers.add(text(p, "id"));
        draw.time = System.currentTimeMillis();
        state.draws.add(draw);
        int type = p.get("type").getAsInt();
        int amount = p.get("amount").getAsInt();
        if (type == 4) {
            user.coin += amount;
            record(state, user, "皮肤抽奖：" + text(p, "name"), amount, 0);
        } else if (type == 3) {
            user.skinFragment += amount;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("nums", String.valueOf(amount));
        answer.put("type", type);
        answer.put("prize_id", text(p, "id"));
        answer.put("prize_name", text(p, "name"));
        answer.put("prize_icon", text(p, "icon"));
        answer.put("prize_expire", "");
        answer.put("id", draw.id);
        answer.put("result", 1);
        return answer;
    }

    static String exchangeKey(BackendState state, boolean fragments) {
        return (fragments ? "skin-fragment:" : "skin-coin:") + text(state.seed.getAsJsonObject("skinExchange"), "skinId");
    }

    static int exchanged(BackendState state, String key, String uid, long since) {
        int count = 0;
        for (BackendState.Exchange exchange : state.exchanges) {
            if (exchange.goodsId.equals(key) && (uid == null || exchange.uid.equals(uid)) && exchange.time >= since) {
                count++;
            }
        }
        return count;
    }

    /** The skin on offer this period: how many go for coins and for fragments, how many went, the prices. */
    static Object exchangeInfo(BackendState state, BackendState.User user) {
        JsonObject offer = state.seed.getAsJsonObject("skinExchange");
        JsonObject skin = byKey(state, "skins", "id", text(offer, "skinId"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("exchange_coin_nums", offer.get("coinNums").getAsInt());
        answer.put("exchange_coin_send", exchanged(state, exchangeKey(state, false), null, 0));
        answer.put("exchange_coin_need", skin.get("exchange_coin_need").getAsInt());
        answer.put("exchange_fragment_nums", offer.get("fragmentNums").getAsInt());
        answer.put("exchange_fragment_send", exchanged(state, exchangeKey(state, true), null, 0));
        answer.put("exchange_fragment_need", skin.get("exchange_fragment_need").getAsInt());
        return answer;
    }

    /** Exchanges the offered skin for coins or fragments: once a day per account, while any are left. */
    static Object exchangeSkin(BackendState state, BackendState.User user, boolean fragments) {
        JsonObject offer = state.seed.getAsJsonObject("skinExchange");
        JsonObject skin = byKey(state, "skins", "id", text(offer, "skinId"));
        String key = exchangeKey(state, fragments);
        long dayStart = LocalDate.now(ZoneOffset.ofHours(8)).atStartOfDay().toEpochSecond(ZoneOffset.ofHours(8)) * 1000;
        if (exchanged(state, key, user.uid, dayStart) > 0) {
            throw fragments ? new ApiError(FRAGMENT_EXCHANGED_TODAY, "该帐号今天已经碎片兑换一次了")
                    : new ApiError(COIN_EXCHANGED_TODAY, "该帐号今天已经助币兑换一次了");
        }
        int total = offer.get(fragments ? "fragmentNums" : "coinNums").getAsInt();
        if (exchanged(state, key, null, 0) >= total) {
            throw fragments ? new ApiError(FRAGMENT_SOLD_OUT, "已兑完") : new ApiError(COIN_SOLD_OUT, "已兑完");
        }
        int need = skin.get(fragments ? "exchange_fragment_need" : "exchange_coin_need").getAsInt();
        if (fragments) {
            if (user.skinFragment < need) {
                throw new ApiError(FRAGMENT_SHORT, "碎片不足");
            }
            user.skinFragment -= need;
        } else {
            if (user.coin < need) {
                throw new ApiError(COIN_SHORT, "助币不足");
            }
            user.coin -= need;
            record(state, user, "兑换皮肤：" + text(skin, "title"), need, 1);
        }
        BackendState.Exchange exchange = new BackendState.Exchange();
        exchange.id = state.newId();
        exchange.uid = user.uid;
        exchange.goodsId = key;
        exchange.time = System.currentTimeMillis();
        state.exchanges.add(exchange);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", exchange.id);
        answer.put("title", text(skin, "title"));
        return answer;
    }

    static void record(BackendState state, BackendState.User user, String title, int coin, int type) {
        BackendState.CoinRecord record = new BackendState.CoinRecord();
        record.uid = user.uid;
        record.title = title;
        record.coin = coin;
        record.type = type;
        record.time = System.currentTimeMillis() / 1000;
        state.coinRecords.add(record);
    }

    // ---- heroes ----

    /** A hero's introduction (seed detail with the hero's name, job and picture), skills and equipment. */
    static Object heroDetail(BackendState state, Request request) {
        String id = request.param("id", "");
        JsonObject hero = heroById(state, id);
        JsonObject details = state.seed.getAsJsonObject("heroDetails");
        if (hero == null || !details.has(id)) {
            throw new ApiError(NOT_FOUND, "英雄不存在");
        }
        JsonObject seed = details.getAsJsonObject(id);
        JsonObject intro = seed.getAsJsonObject("detail").deepCopy();
        intro.addProperty("id", Integer.parseInt(id));
        intro.addProperty("name", text(hero, "name"));
        intro.addProperty("background", text(hero, "icon"));
        com.google.gson.JsonArray job = new com.google.gson.JsonArray();
        job.add(text(hero, "name"));
        intro.add("job", job);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("detail", intro);
        answer.put("skill", seed.get("skill"));
        answer.put("equipment", seed.get("equipment"));
        return answer;
    }

    /** The hero's strategies (type 2) and videos (type 3), a page at a time. */
    static Object heroNews(BackendState state, Request request) {
        String id = request.param("id", "");
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement s : state.array("strategies")) {
            JsonObject item = s.getAsJsonObject();
            if (id.equals(text(item, "heroId"))) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("id", Integer.parseInt(text(item, "id")));
                entry.put("type", 2);
                entry.put("title", text(item, "title"));
                entry.put("icon", "http://img.example/strategy/" + text(item, "id") + ".png");
                entry.put("date", text(item, "date"));
                entry.put("reads", item.get("reads").getAsInt());
                entry.put("url", text(item, "url"));
                entry.put("fid", text(item, "fid"));
                list.add(entry);
            }
        }
        for (JsonElement v : state.array("videos")) {
            JsonObject item = v.getAsJsonObject();
            if (id.equals(text(item, "heroId"))) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("id", Integer.parseInt(text(item, "id")));
                entry.put("type", 3);
                entry.put("title", text(item, "title"));
                entry.put("icon", text(item, "icon"));
                entry.put("date", text(item, "publishTime"));
                entry.put("icon_video_author", text(item, "author"));
                entry.put("reads", views(state, item));
                entry.put("seconds", text(item, "seconds"));
                entry.put("fid", text(item, "fid"));
                list.add(entry);
            }
        }
        return RouteTable.page(list, request.intParam("page", 1), LIST_PAGE_SIZE);
    }

    // ---- helpers ----

    static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static JsonObject byKey(BackendState state, String array, String key, String value) {
        for (JsonElement element : state.array(array)) {
            if (value.equals(text(element.getAsJsonObject(), key))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
