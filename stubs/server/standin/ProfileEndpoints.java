// Stand-in for the app's backend (not the real servers): the forum account's profile on
// http://forum-api.example/: the nickname (fapi/user-saveNick, which refuses one that is taken or
// not allowed) and the avatar upload (fapi/avatar-upload, a picture in the multipart part "avatar";
// each upload gives the avatar URL a new version).
package standin;

final class ProfileEndpoints {
    static final int NICK_MAX = 20;

    private ProfileEndpoints() {
    }

    static void addTo(RouteTable api, BackendState state) {
        api.add("fapi/user-saveNick", (request, user) -> saveNick(state, request, requireForumUser(user)));
        api.add("fapi/avatar-upload", (request, user) -> uploadAvatar(request, requireForumUser(user)));
    }

    static BackendState.User requireForumUser(BackendState.User user) {
        if (user == null) {
            throw new ApiError(ForumApi.REFUSED, "登录已失效");
        }
        return user;
    }

    static Object saveNick(BackendState state, Request request, BackendState.User user) {
        String nick = request.param("nick", "").trim();
        if (nick.isEmpty() || nick.length() > NICK_MAX) {
            throw new ApiError(ForumApi.REFUSED, "昵称长度为1到" + NICK_MAX + "个字");
        }
        for (BackendState.User other : state.users.values()) {
            if (other != user && nick.equals(other.name)) {
                throw new ApiError(ForumApi.REFUSED, "昵称已被使用");
            }
        }
        user.name = nick;
        return null;
    }

    static Object uploadAvatar(Request request, BackendState.User user) {
        if (!request.files.containsKey("avatar") || request.files.get("avatar").get(0).length == 0) {
            throw new ApiError(ForumApi.REFUSED, "请选择图片");
        }
        user.avatarVersion++;
        return PeopleEndpoints.one("avatar", user.avatarUrl());
    }
}
