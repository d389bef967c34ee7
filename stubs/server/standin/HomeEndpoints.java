// Stand-in for the app's backend (not the real servers): what the home area's screens ask for that
// no other group answers: the game centre page and the mine tab's new-task badge.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

final class HomeEndpoints {
    private HomeEndpoints() {
    }

    static void addTo(RouteTable api, BackendState state) {
        api.add("service/game/GameShare", (request, user) -> gameCentre(state));
        api.add("service/activity/TaskTip", (request, user) -> taskTip(state, user));
    }

    /** The game centre: the game (as the home tab's card shows it), its carousel, detail sections and share. */
    static Object gameCentre(BackendState state) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("detail", state.seed.get("game"));
        answer.put("carousel", state.array("gameCentreCarousel"));
        answer.put("content", state.array("gameCentreContent"));
        answer.put("share", state.seed.get("gameCentreShare"));
        return answer;
    }

    /** The badge shows while a done task's coins wait to be claimed; never for a guest. */
    static Object taskTip(BackendState state, BackendState.User user) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("task_tip", user != null && WelfareEndpoints.unclaimed(state, user) > 0);
        return answer;
    }
}
