// Stand-in for the app's backend (not the real servers): what the app asks for when it starts and
// opens its home tab: the splash, the update check, the home page and the broadcast marquee.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StartEndpoints {
    static final int NEWS_PAGE_SIZE = 10;
    static final int BROADCAST_LINES = 10;

    private StartEndpoints() {
    }

    static void addTo(RouteTable api, BackendState state) {
        api.add("service/index/getstart", (request, user) -> splash(state));
        api.add("service/update/Getupdate", (request, user) -> update(state, request));
        api.add("service/index/gethome", (request, user) -> home(state, request));
        api.add("service/index/getbroadcast", (request, user) -> broadcasts(state));
    }

    /** The splash scheduled for today (its "from"/"to" dates include today), or null. */
    static Object splash(BackendState state) {
        LocalDate today = LocalDate.now();
        for (JsonElement element : state.array("splashes")) {
            JsonObject splash = element.getAsJsonObject();
            if (!today.isBefore(LocalDate.parse(splash.get("from").getAsString()))
                    && !today.isAfter(LocalDate.parse(splash.get("to").getAsString()))) {
                JsonObject answer = splash.deepCopy();
                answer.remove("from");
                answer.remove("to");
                return answer;
            }
        }
        return null;
    }

    /** The latest release of the request's channel; remind when it is newer than the app's version. */
    static Object update(BackendState state, Request request) {
        String version = request.param("version", "0");
        String channel = request.param("channel", "");
        JsonObject latest = null;
        for (JsonElement element : state.array("releases")) {
            JsonObject release = element.getAsJsonObject();
            boolean forChannel = !release.has("channel") || release.get("channel").getAsString().equals(channel);
            if (forChannel && (latest == null || compareVersions(release.get("version").getAsString(),
                    latest.get("version").getAsString()) > 0)) {
                latest = release;
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        boolean newer = latest != null && compareVersions(latest.get("version").getAsString(), version) > 0;
        if (latest != null) {
            for (String key : new String[]{"title", "version", "content", "size", "res_url"}) {
                answer.put(key, latest.get(key).getAsString());
            }
        }
        answer.put("remind", newer);
        answer.put("force", newer && latest.get("force").getAsBoolean());
        return answer;
    }

    /** Sliders, shortcuts and the game card, and one page of the news list. */
    static Object home(BackendState state, Request request) {
        int page = request.intParam("page", 1);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("sliders", state.array("sliders"));
        answer.put("navigations", state.array("navigations"));
        answer.put("game", state.seed.get("game"));
        List<JsonElement> news = new ArrayList<>();
        state.array("news").forEach(news::add);
        answer.put("news", RouteTable.page(news, page, NEWS_PAGE_SIZE));
        return answer;
    }

    /** The newest lines of the marquee (what users recently won or exchanged, then the seed's). */
    static Object broadcasts(BackendState state) {
        List<String> lines = new ArrayList<>(state.broadcasts);
        return RouteTable.page(lines.subList(0, Math.min(BROADCAST_LINES, lines.size())), 1, BROADCAST_LINES);
    }

    /** Compares dotted versions number by number, e.g. 1.0.10 is newer than 1.0.9. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }
}
