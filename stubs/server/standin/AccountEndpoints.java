// Stand-in for the app's backend (not the real servers): the app login (service/user/syncdata, with
// the sign-in service's one-time code, or with uid and refresh token) and the logged-in user's store
// info (service/user/UserInfo).
package standin;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class AccountEndpoints {
    static final int LOGIN_REFUSED = 20000;

    private AccountEndpoints() {
    }

    static void addTo(RouteTable api, BackendState state) {
        api.add("service/user/syncdata", (request, user) -> login(state, request));
        api.add("service/user/UserInfo", (request, user) -> storeInfo(state, RouteTable.requireUser(user)));
    }

    static Object login(BackendState state, Request request) {
        BackendState.User user;
        String code = request.param("code", "");
        if (!code.isEmpty()) {
            String uid = state.authCodes.remove(code);
            user = uid == null ? null : state.users.get(uid);
        } else {
            user = state.users.get(request.param("uid", ""));
            if (user != null && !user.refreshToken.equals(request.param("refreshtoken"))) {
                user = null;
            }
        }
        if (user == null) {
            throw new ApiError(LOGIN_REFUSED, "授权已失效，请重新登录");
        }
        user.appToken = UUID.randomUUID().toString().replace("-", "");
        user.appExpires = System.currentTimeMillis() / 1000 + BackendState.LOGIN_SECONDS;
        user.accessToken = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("ad_token", user.appToken);
        answer.put("ad_expired", user.appExpires);
        answer.put("user_id", user.uid);
        answer.put("user_name", user.name);
        answer.put("access_token", user.accessToken);
        answer.put("coin", String.valueOf(user.coin));
        answer.put("qq", user.qq);
        answer.put("sex", user.sex);
        answer.put("regTime", user.regTime);
        answer.put("words_open", user.wordsOpen);
        answer.put("follow", follows(state, user.uid));
        answer.put("fan", fans(state, user.uid));
        answer.put("identity", user.identity);
        return answer;
    }

    static Object storeInfo(BackendState state, BackendState.User user) {
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("coin", user.coin);
        detail.put("skinFragment", user.skinFragment);
        detail.put("sex", user.sex);
        detail.put("qq", user.qq);
        detail.put("levelShow", "Lv" + user.level);
        detail.put("levelStatus", "1");
        detail.put("follow", follows(state, user.uid));
        detail.put("fan", fans(state, user.uid));
        detail.put("address", user.address);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("detail", detail);
        return answer;
    }

    static int follows(BackendState state, String uid) {
        Set<String> followed = state.follows.get(uid);
        return followed == null ? 0 : followed.size();
    }

    static int fans(BackendState state, String uid) {
        int fans = 0;
        for (Set<String> followed : state.follows.values()) {
            if (followed.contains(uid)) {
                fans++;
            }
        }
        return fans;
    }
}
