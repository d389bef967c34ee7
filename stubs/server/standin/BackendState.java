// Stand-in for the app's backend (not the real servers): everything the stand-in backend knows, kept
// in memory for the life of the process. Content (news, strategies, videos, skins, heroes, goods, the
// start and home configuration) comes from seed.json; users and what they do are made by requests.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class BackendState {
    /** Seconds an app login (ad_token) lasts. */
    static final long LOGIN_SECONDS = 7L * 24 * 3600;

    /** The content of seed.json. */
    public final JsonObject seed;

    /** Users by uid. */
    public final Map<String, User> users = new LinkedHashMap<>();
    /**
     * One-time authorisation codes of the sign-in service, code to uid: the sign-in stand-in puts a
     * code here when a user signs in, service/user/syncdata takes it out.
     */
    public final Map<String, String> authCodes = new HashMap<>();

    /** Posts of the community feed, newest last. */
    public final List<Post> posts = new ArrayList<>();
    /** Comments on posts, oldest first. */
    public final List<Comment> comments = new ArrayList<>();
    /** Praises as "uid:target id"; a user praises a target once. */
    public final Set<String> praises = new LinkedHashSet<>();
    /** Follows: uid to the uids that user follows. */
    public final Map<String, Set<String>> follows = new HashMap<>();
    /** Notices and message-board messages, oldest first. */
    public final List<Message> messages = new ArrayList<>();
    /** Coin income and expense records, oldest first. */
    public final List<CoinRecord> coinRecords = new ArrayList<>();
    /** Sign-in days per uid. */
    public final Map<String, Set<LocalDate>> signIns = new HashMap<>();
    /** Done (or claimed) task ids per uid. */
    public final Map<String, Set<Integer>> tasks = new HashMap<>();
    /** Task ids whose coin reward was claimed, per uid. */
    public final Map<String, Set<Integer>> claimedTasks = new HashMap<>();
    /** Exchanges of coins for goods or skins, oldest first. */
    public final List<Exchange> exchanges = new ArrayList<>();
    /** Treasure tickets and lottery draws, oldest first. */
    public final List<Draw> draws = new ArrayList<>();
    /** Prizes won (fund money, skin fund and skin lottery prizes), oldest first. */
    public final List<Prize> prizes = new ArrayList<>();
    /** Favourites: uid to "type:id" entries, in the order collected. */
    public final Map<String, Set<String>> favourites = new HashMap<>();
    /** Feedback sent from the settings: "contact" and "content" each, oldest first. */
    public final List<Map<String, String>> feedbacks = new ArrayList<>();
    /** Topics of the community feed, in the order they were made. */
    public final List<Topic> topics = new ArrayList<>();
    /** Lines of the home broadcast marquee, newest first. */
    public final Deque<String> broadcasts = new ArrayDeque<>();

    private final AtomicLong ids = new AtomicLong(1000);

    public BackendState(JsonObject seed) {
        this.seed = seed;
        for (JsonElement line : array("broadcasts")) {
            broadcasts.addLast(line.getAsString());
        }
    }

    /** The state seeded from stubs/server/standin/seed.json (or standin/seed.json on the class path). */
    public static BackendState fromSeed() throws Exception {
        File file = new File("stubs/server/standin/seed.json");
        if (file.exists()) {
            return new BackendState(new JsonParser().parse(
                    new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
        }
        try (InputStream in = BackendState.class.getResourceAsStream("/standin/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json not found");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new BackendState(new JsonParser().parse(reader).getAsJsonObject());
            }
        }
    }

    public synchronized String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    public JsonArray array(String name) {
        return seed.has(name) ? seed.getAsJsonArray(name) : new JsonArray();
    }

    /** Makes a user known to the sign-in service (or returns the one with that uid). */
    public synchronized User register(String uid, String name) {
        User user = users.get(uid);
        if (user == null) {
            user = new User(uid, name);
            user.regTime = String.valueOf(System.currentTimeMillis() / 1000);
            user.refreshToken = UUID.randomUUID().toString();
            users.put(uid, user);
        }
        return user;
    }

    /** A fresh one-time code for the user, as the sign-in service hands out after a sign-in. */
    public synchronized String grantAuthCode(User user) {
        String code = UUID.randomUUID().toString().replace("-", "");
        authCodes.put(code, user.uid);
        return code;
    }

    /**
     * The logged-in user of a request: the app sends "auth" (the ad_token) and "userId" cookies;
     * null when they name no live login.
     */
    public synchronized User sessionUser(Request request) {
        String token = request.cookie("auth");
        User user = users.get(request.cookie("userId"));
        if (user == null || token == null || !token.equals(user.appToken)
                || user.appExpires < System.currentTimeMillis() / 1000) {
            return null;
        }
        return user;
    }

    /** A user of the app backend. */
    public static class User {
        public final String uid;
        public String name;
        public String refreshToken;
        public String appToken;
        public long appExpires;
        public String accessToken;
        public String forumCookie;
        public int avatarVersion = 1;
        public int coin;
        public int skinFragment;
        public String qq = "";
        public int sex;
        public String regTime;
        public boolean wordsOpen = true;
        public int identity;
        public int level = 1;
        public Map<String, String> address = new LinkedHashMap<>();
        /** Hero fund points (tasks) and skin fund energy (draws). */
        public int heroScore;
        public int skinEnergy;
        /** The QQ number skin fund prizes are sent to. */
        public String fundQq = "";

        public User(String uid, String name) {
            this.uid = uid;
            this.name = name;
        }

        public String avatarUrl() {
            return "http://avatar.example/" + uid + "/middle?" + avatarVersion;
        }
    }

    public static class Post {
        public String id;
        public String uid;
        public String content;
        public List<String> pics = new ArrayList<>();
        public String topicId;
        public long time;
        /** Mentioned uids. */
        public List<String> at = new ArrayList<>();
        /** The share card's kind ("0" none, "3" the topic topicId). */
        public String flag = "0";
    }

    public static class Topic {
        public String id;
        public String title;
        public String description = "";
        public String icon = "";
        public String uid;
        public long time;
    }

    public static class Comment {
        public String id;
        public String postId;
        public String uid;
        public String content;
        public String replyTo;
        public long time;
        public List<String> pics = new ArrayList<>();
    }

    public static class Message {
        public String id;
        public String toUid;
        public String fromUid;
        public int type;
        public String content;
        public long time;
        public boolean read;
        /** What the message is about: a post id, or the uid of the board a board message is on. */
        public String targetId;
        /** A second reference: a comment id, or the board message this one answers. */
        public String refId;
    }

    public static class CoinRecord {
        public String uid;
        public String title;
        public int coin;
        /** 0 income, 1 expense. */
        public int type;
        public long time;
    }

    public static class Exchange {
        public String id;
        public String uid;
        public String goodsId;
        public long time;
        /** What it cost (coins, or yuan of fund for Q coins) and the QQ it is sent to. */
        public int amount;
        public String qq = "";
    }

    public static class Draw {
        public String id;
        public String uid;
        public String treasureId;
        public List<String> numbers = new ArrayList<>();
        public long time;
        /** The QQ a prize won by this draw is sent to. */
        public String qq = "";
    }

    /** A fund prize: kind "hero_fund" (nums yuan of fund) or "skin_fund" (sent once qq is set). */
    public static class Prize {
        public String id;
        public String uid;
        public String kind;
        public String title;
        public String icon = "";
        public int type;
        public int nums;
        public String qq = "";
        public long time;
        /** Seconds after time when it can no longer be claimed. */
        public long expiresIn = 7L * 24 * 3600;
    }
}
