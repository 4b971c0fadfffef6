/*
 * Stands in for the app's server (the base URL of com.quararex.library.network.NetworkApi; point
 * the app at it with -Dguitar.base_url=<baseUrl()>): every path of api/ApiService with the
 * request and reply shapes the app's models read, the file downloads at api/sysFile/download/{id}
 * and the public/ agreement pages. Accounts, songs, likes, collections, play logs, follows, own
 * sheets, videos and tutorials live in memory (see Store). Replies use the app's codes: 200 ok,
 * 2 log in again, 202 phone not registered, 219 e-mail not registered, 203 wrong password,
 * 204 wrong or expired code, 205/206 phone/e-mail already registered, 1 bad or missing field.
 * Stand-in only: GET stub/lastCode?to=<phone or e-mail> gives the last verification code sent.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.ToIntFunction;

public final class Backend {
    /** Returns the reply envelope, or null when the handler wrote the reply itself. */
    interface H {
        JsonObject run(Req r) throws Exception;
    }

    /** A handler that needs the logged-in user of the token header. */
    interface U {
        JsonObject run(Req r, JsonObject me) throws Exception;
    }

    private static final long CODE_TTL = 10 * 60 * 1000;
    private static final long WEEK = 7 * Store.DAY;
    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Store db;
    private final Map<String, H> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private Backend(HttpServer server, Store db) {
        this.server = server;
        this.db = db;
        routes();
        server.createContext("/", this::handle);
        server.setExecutor(pool);
    }

    public static Backend start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            Backend b = new Backend(server, new Store(Store.findDataDir()));
            server.start();
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend listening at " + b.baseUrl());
    }

    private void handle(HttpExchange ex) {
        try {
            Req r = new Req(ex);
            JsonObject reply;
            synchronized (db) {
                reply = dispatch(r);
            }
            if (reply != null) r.sendJson(reply);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                byte[] b = err(500, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(500, b.length);
                ex.getResponseBody().write(b);
            } catch (IOException ignored) {
                // the client has gone
            }
        } finally {
            ex.close();
        }
    }

    private JsonObject dispatch(Req r) throws Exception {
        H h = routes.get(r.method + " " + r.path);
        if (h != null) return h.run(r);
        String p = r.path;
        if (r.method.equals("GET")) {
            if (p.startsWith("api/sysFile/download/")) return download(r, p.substring(21));
            if (p.startsWith("api/user/song/like/songdel/")) return auth((q, me) -> unlikeSong(me, p.substring(27))).run(r);
            if (p.startsWith("api/user/song/collectDetail/")) return auth((q, me) -> collectDetail(q, me, p.substring(28))).run(r);
            if (p.startsWith("api/user/song/collect/")) return auth((q, me) -> deleteCollect(me, p.substring(22))).run(r);
            if (p.startsWith("public/")) return page(r, p.substring(7));
        }
        r.send(404, "application/json;charset=UTF-8", err(404, "no such path: " + p).toString().getBytes(StandardCharsets.UTF_8));
        return null;
    }

    private H auth(U u) {
        return r -> {
            JsonObject me = me(r);
            return me == null ? relogin() : u.run(r, me);
        };
    }

    /** Also open to a visitor without a token (me is null); a token that is sent must be valid. */
    private H visitor(U u) {
        return r -> r.h("token").isEmpty() ? u.run(r, null) : auth(u).run(r);
    }

    private void routes() {
        // accounts
        routes.put("POST api/sendSms", this::sendSms);
        routes.put("POST api/sendMail", this::sendMail);
        routes.put("GET stub/lastCode", this::lastCode);
        routes.put("POST api/register", r -> register(r, r.p("phone"), null));
        routes.put("POST api/register/v1", r -> register(r, r.p("phone"), null));
        routes.put("POST api/register/mail", r -> register(r, null, r.p("email")));
        routes.put("POST api/login", this::login);
        routes.put("POST api/loginByMail", this::loginByMail);
        routes.put("POST api/forgot", r -> forgot(r, "phone", 202));
        routes.put("POST api/forgotByMail", r -> forgot(r, "email", 219));
        routes.put("POST api/deleteAccount", auth((r, me) -> {
            db.deleteUser(no(me));
            return ok();
        }));
        routes.put("POST api/userInfo", auth(this::userInfo));
        routes.put("POST api/user/edit", auth(this::editUser));
        routes.put("GET api/user/interact/getConfig", auth((r, me) -> ok(obj("playShowFlag", me.get("playShowFlag"), "hudongShowFlag", me.get("hudongShowFlag")))));
        routes.put("POST api/user/interact/setConfig", auth(this::setConfig));
        // songs
        routes.put("GET file/getFileList", r -> fileList(r, ""));
        routes.put("GET file/searchByFileName", r -> fileList(r, r.p("fileName")));
        routes.put("GET file/hotSongs", r -> ok(array(slice(songs(r, ordered(id -> db.plays.get(id).size() + 2 * db.likeCount(id)), null), 1, 10))));
        routes.put("GET api/song/rank", this::rank);
        routes.put("GET api/song/searchRank", this::searchRank);
        routes.put("POST api/song/addSearchLog", this::addSearchLog);
        routes.put("GET api/song/getLabel", this::labels);
        routes.put("GET api/song/getRandomSong", this::randomSongs);
        routes.put("POST api/song/pukuPageList", this::pukuPageList);
        routes.put("POST api/song/duoweiList", this::duoweiList);
        routes.put("GET api/song/rankSoar", r -> rankBy(r, id -> 2 * plays(id, WEEK) - plays(id, 2 * WEEK)));
        routes.put("GET api/song/rankNew", r -> rankBy(r, this::createdRank));
        routes.put("GET api/song/rankHot", r -> rankBy(r, id -> db.plays.get(id).size() + 2 * db.likeCount(id) + db.searches.get(id).size()));
        routes.put("GET api/song/rankPlay", r -> rankBy(r, id -> db.plays.get(id).size()));
        routes.put("GET api/song/rankLike", r -> rankBy(r, db::likeCount));
        routes.put("GET api/song/play", this::songPlay);
        routes.put("POST api/song/applySong", auth(this::applySong));
        // likes, collections, play log
        routes.put("POST api/user/song/like/songadd", auth(this::likeSong));
        routes.put("GET api/user/song/like/song/list", auth(this::likeList));
        routes.put("POST api/user/song/collectadd", auth((r, me) -> saveCollect(r, me, false)));
        routes.put("POST api/user/song/collectedit", auth((r, me) -> saveCollect(r, me, true)));
        routes.put("GET api/user/song/collect/list", auth(this::collectList));
        routes.put("GET api/user/song/collect/songadd", auth((r, me) -> collectSong(r, me, true)));
        routes.put("GET api/user/song/collect/songdel", auth((r, me) -> collectSong(r, me, false)));
        routes.put("GET api/user/song/collect/song/list", auth(this::collectSongs));
        routes.put("GET api/user/song/playLog", auth(this::playLog));
        routes.put("GET api/user/song/playLogDel", auth(this::playLogDel));
        routes.put("GET api/user/song/song/info", auth((r, me) -> need(r, "songId") != null ? need(r, "songId")
                : ok(obj("liked", db.likes(no(me)).contains(r.p("songId"))))));
        routes.put("GET api/user/song/totalNum", auth(this::totalNum));
        // social
        routes.put("POST api/user/interact/userSearch", visitor(this::userSearch));
        routes.put("GET api/user/interact/myFansList", auth((r, me) -> follows(r, me, null, true)));
        routes.put("GET api/user/interact/myFollowList", auth((r, me) -> follows(r, me, null, false)));
        routes.put("GET api/user/interact/user/fans", visitor((r, me) -> follows(r, me, r.p("userNo"), true)));
        routes.put("GET api/user/interact/user/follow", visitor((r, me) -> follows(r, me, r.p("userNo"), false)));
        routes.put("POST api/user/interact/follow", auth((r, me) -> follow(r, me, true)));
        routes.put("POST api/user/interact/unfollow", auth((r, me) -> follow(r, me, false)));
        routes.put("GET api/user/interact/userInfo", visitor(this::otherUser));
        // own sheets
        routes.put("GET api/user/ownsong/myList", auth((r, me) -> ownSongList(r, me, null)));
        routes.put("GET api/user/ownsong/otherList", visitor((r, me) -> ownSongList(r, me, r.p("userNo"))));
        routes.put("POST api/user/ownsong/save", auth(this::saveOwnSong));
        routes.put("POST api/user/ownsong/updateCover", auth(this::updateCover));
        routes.put("POST api/user/ownsong/delete", auth((r, me) -> deleteOwned(r, me, db.ownSongs)));
        routes.put("GET api/user/ownsong/detail", auth(this::ownSongDetail));
        // videos
        routes.put("POST api/user/video/upload", auth(this::uploadVideo));
        routes.put("GET api/user/video/detail", this::videoDetail);
        routes.put("GET api/user/video/myList", auth((r, me) -> videoList(r, me, no(me))));
        routes.put("GET api/user/video/otherList", r -> videoList(r, me(r), r.p("userNo")));
        routes.put("POST api/user/video/delete", auth((r, me) -> deleteOwned(r, me, db.videos)));
        routes.put("POST api/user/video/like", auth((r, me) -> likeVideo(r, me, true)));
        routes.put("POST api/user/video/unlike", auth((r, me) -> likeVideo(r, me, false)));
        routes.put("POST api/user/video/play", this::playVideo);
        // app
        routes.put("GET api/versions/last", this::appVersion);
        routes.put("GET api/versions/check", this::appVersionCheck);
        routes.put("GET api/versions/lastGujian", this::firmware);
        routes.put("GET api/app/pic/list", this::pics);
        routes.put("GET api/app/promo/list", this::promos);
        routes.put("POST api/app/study/list", this::studyList);
        routes.put("GET api/app/study/detail", this::studyDetail);
        routes.put("GET api/app/study/play", this::studyPlay);
        routes.put("POST api/qussubmit", this::feedback);
    }

    // ---------------------------------------------------------------- envelopes and helpers

    /** A JSON object from name/value pairs; values may be JSON elements, strings, numbers, booleans or null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static JsonObject err(int code, String message) {
        return obj("code", code, "message", message);
    }

    static JsonObject ok() {
        return err(200, "success");
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = ok();
        o.add("data", data);
        return o;
    }

    static JsonObject relogin() {
        return err(2, "登录已失效，请重新登录");
    }

    /** The code-1 reply for the first of the fields that is absent or empty, or null when all are there. */
    static JsonObject need(Req r, String... fields) {
        for (String f : fields) if (!r.has(f)) return err(1, "缺少参数: " + f);
        return null;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    /** The logged-in user of the token header, or null. */
    private JsonObject me(Req r) {
        String no = db.tokens.get(r.h("token"));
        return no == null ? null : db.users.get(no);
    }

    private static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    private static String no(JsonObject user) {
        return user == null ? null : user.get("userNo").getAsString();
    }

    private static boolean owns(JsonObject me, JsonObject thing) {
        return thing != null && me != null && no(me).equals(s(thing, "userNo"));
    }

    private static String fileUrl(Req r, String fileId) {
        return fileId == null ? null : r.base() + "api/sysFile/download/" + fileId;
    }

    /** Language of the reply: languageCode parameter, else the one in the appinfo header, else zh. */
    private static String lang(Req r) {
        String l = r.p("languageCode");
        if (l.isEmpty()) {
            for (String kv : r.h("appinfo").split("&")) if (kv.startsWith("languageCode=")) l = kv.substring(13);
        }
        return l.startsWith("en") ? "en" : "zh";
    }

    private static String text(JsonObject o, String k, String lang) {
        JsonElement e = o.get(k);
        return e.isJsonObject() ? e.getAsJsonObject().get(lang).getAsString() : e.getAsString();
    }

    private static boolean flag(String v) {
        return v.equalsIgnoreCase("true") || v.equals("1");
    }

    private static <T> List<T> slice(List<T> all, int pageNum, int size) {
        if (size <= 0) size = 10;
        int from = (Math.max(1, pageNum) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** {records, total}: the page shape of LibSearchResponse, UserListResponse and MyFollowListResponse. */
    private static JsonObject records(List<JsonObject> all, int pageNum, int size) {
        return obj("records", array(slice(all, pageNum, size)), "total", all.size());
    }

    /** {current, pages, records, size, total}: the page shape of OwnerSongResponse and MyVideoListResponse. */
    private static JsonObject paged(List<JsonObject> all, int pageNum, int size) {
        int sz = size <= 0 ? 10 : size;
        JsonObject d = records(all, pageNum, sz);
        d.addProperty("current", Math.max(1, pageNum));
        d.addProperty("pages", (all.size() + sz - 1) / sz);
        d.addProperty("size", sz);
        return d;
    }

    /** Stores the uploaded part as a file and returns its id, or null when the part is absent or empty. */
    private String upload(Req r, String part) {
        Store.FileEntry f = r.files.get(part);
        return f == null || f.data().length == 0 ? null : db.putFile(f.name(), f.type(), f.data());
    }

    // ---------------------------------------------------------------- accounts

    private JsonObject issueCode(String to) {
        // Here the code is only kept in the in-memory map and printed to standard output, so tests
        // read it back through stub/lastCode or the log. The app's real server delivers the code
        // by SMS or e-mail instead.
        String code = String.format("%06d", random.nextInt(1_000_000));
        db.codes.put(to.toLowerCase(), new String[]{code, String.valueOf(now())});
        System.out.println("[backend] verification code for " + to + ": " + code);
        return ok();
    }

    /** True, and used up, when code is the one last sent to the address and not older than CODE_TTL. */
    private boolean takeCode(String to, String code) {
        String[] c = db.codes.get(to.toLowerCase());
        if (c == null || !c[0].equals(code) || now() - Long.parseLong(c[1]) > CODE_TTL) return false;
        db.codes.remove(to.toLowerCase());
        return true;
    }

    private JsonObject sendSms(Req r) {
        String phone = r.h("phone");
        if (phone.isEmpty()) return err(1, "缺少参数: phone");
        if (!phone.matches("^1[3-9]\\d{9}$")) return err(1, "手机号格式错误");
        boolean known = db.userBy("phone", phone) != null;
        if (r.h("type").equals("register") && known) return err(205, "手机号已注册");
        if (!r.h("type").equals("register") && !known) return err(202, "手机号未注册!");
        return issueCode(phone);
    }

    private JsonObject sendMail(Req r) {
        String email = r.h("email");
        if (email.isEmpty()) return err(1, "缺少参数: email");
        if (!email.matches("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")) return err(1, "邮箱格式错误");
        boolean known = db.userBy("email", email) != null;
        if (r.h("type").equals("register") && known) return err(206, "邮箱已注册");
        if (!r.h("type").equals("register") && !known) return err(219, "邮箱未注册");
        return issueCode(email);
    }

    private JsonObject lastCode(Req r) throws IOException {
        String[] c = db.codes.get(r.p("to").toLowerCase());
        r.send(c == null ? 404 : 200, "text/plain;charset=UTF-8", (c == null ? "no code" : c[0]).getBytes(StandardCharsets.UTF_8));
        return null;
    }

    private JsonObject token(JsonObject user) {
        String t = UUID.randomUUID().toString().replace("-", "");
        db.tokens.put(t, no(user));
        return ok(obj("token", t));
    }

    /** Phone registration (JSON or multipart v1) when phone is given, e-mail registration otherwise. */
    private JsonObject register(Req r, String phone, String email) {
        String to = phone != null ? phone : email;
        JsonObject missing = need(r, phone != null ? "phone" : "email", "password");
        if (missing != null) return missing;
        if (r.h("smsCode").isEmpty()) return err(1, "缺少参数: smsCode");
        if (phone != null && db.userBy("phone", phone) != null) return err(205, "手机号已注册");
        if (email != null && db.userBy("email", email) != null) return err(206, "邮箱已注册");
        String username = r.has("username") ? r.p("username") : to;
        if (db.userBy("username", username) != null) return err(207, "用户名已存在");
        if (!takeCode(to, r.h("smsCode"))) return err(204, "验证码错误或已过期");
        int n = 10001;
        while (db.users.containsKey("U" + n)) n++;
        JsonObject u = db.newUser("U" + n, username, r.p("password"), phone, email);
        applyProfile(r, u);
        return token(u);
    }

    /** Copies the non-empty profile fields of the form (and an uploaded "file" as avatar) onto the user. */
    private void applyProfile(Req r, JsonObject u) {
        for (String k : new String[]{"displayName", "signature", "birthday"}) if (r.has(k)) u.addProperty(k, r.p(k));
        if (r.i("sex", 0) != 0) u.addProperty("sex", r.i("sex", 0));
        String avatar = upload(r, "file");
        if (avatar != null) {
            u.addProperty("picFileId", avatar);
            u.addProperty("picFileName", r.files.get("file").name());
        }
        u.addProperty("updateTime", Store.now());
    }

    /** loginType 2: account (username, phone or e-mail) and password; loginType 1: phone and code. */
    private JsonObject login(Req r) {
        boolean pwd = r.h("loginType").equals("2");
        if (!pwd && !r.h("loginType").equals("1")) return err(1, "缺少参数: loginType");
        JsonObject missing = pwd ? need(r, "username", "password") : need(r, "phone", "code");
        if (missing != null) return missing;
        String account = r.p(pwd ? "username" : "phone");
        JsonObject u = db.userBy("phone", account);
        if (pwd && u == null) u = db.userBy("username", account);
        if (pwd && u == null) u = db.userBy("email", account);
        if (u == null) return account.contains("@") ? err(219, "邮箱未注册") : err(202, "手机号未注册!");
        if (pwd && !r.p("password").equals(s(u, "password"))) return err(203, "密码错误");
        if (!pwd && !takeCode(account, r.p("code"))) return err(204, "验证码错误或已过期");
        return token(u);
    }

    private JsonObject loginByMail(Req r) {
        JsonObject missing = need(r, "email", "code");
        if (missing != null) return missing;
        JsonObject u = db.userBy("email", r.p("email"));
        if (u == null) return err(219, "邮箱未注册");
        if (!takeCode(r.p("email"), r.p("code"))) return err(204, "验证码错误或已过期");
        return token(u);
    }

    /** Sets a new password after a code check; the user's sessions end. */
    private JsonObject forgot(Req r, String field, int unknownCode) {
        JsonObject missing = need(r, field, "password");
        if (missing != null) return missing;
        if (r.h("smsCode").isEmpty()) return err(1, "缺少参数: smsCode");
        JsonObject u = db.userBy(field, r.p(field));
        if (u == null) return err(unknownCode, field.equals("phone") ? "手机号未注册!" : "邮箱未注册");
        if (!takeCode(r.p(field), r.h("smsCode"))) return err(204, "验证码错误或已过期");
        u.addProperty("password", r.p("password"));
        u.addProperty("updateTime", Store.now());
        db.tokens.values().removeIf(no(u)::equals);
        return ok();
    }

    private int fansOf(String userNo) {
        int n = 0;
        for (Set<String> f : db.following.values()) if (f.contains(userNo)) n++;
        return n;
    }

    private JsonObject userInfo(Req r, JsonObject me) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"userNo", "username", "phone", "email", "status", "createTime", "updateTime",
                "displayName", "sex", "birthday", "signature", "picFileId", "picFileName"}) {
            if (me.has(k)) d.add(k, me.get(k));
        }
        d.addProperty("password", "");
        d.addProperty("token", r.h("token"));
        d.addProperty("likeUserNum", db.following(no(me)).size());
        d.addProperty("beingLikeUserNum", fansOf(no(me)));
        return ok(d);
    }

    private JsonObject editUser(Req r, JsonObject me) {
        if (r.form.containsKey("displayName") && !r.has("displayName")) return err(1, "昵称不能为空");
        applyProfile(r, me);
        if (r.form.containsKey("signature")) me.addProperty("signature", r.p("signature"));
        return ok();
    }

    private JsonObject setConfig(Req r, JsonObject me) {
        JsonObject missing = need(r, "playShowFlag", "hudongShowFlag");
        if (missing != null) return missing;
        me.addProperty("playShowFlag", flag(r.p("playShowFlag")));
        me.addProperty("hudongShowFlag", flag(r.p("hudongShowFlag")));
        return ok();
    }

    // ---------------------------------------------------------------- songs

    /** The song fields shared by Song, LibSearchResponse.Record and the rank beans. */
    private JsonObject song(Req r, JsonObject song, JsonObject viewer) {
        String id = s(song, "fileId");
        return obj("fileId", id, "fileName", s(song, "fileName"), "fileType", "json", "fileUrl", fileUrl(r, s(song, "fileKey")),
                "fileSize", Math.round(song.get("size").getAsInt() / 10.24) / 100.0, "createTime", s(song, "createTime"),
                "updateTime", s(song, "updateTime"), "isLike", viewer != null && db.likes(no(viewer)).contains(id));
    }

    private List<JsonObject> songs(Req r, Iterable<String> ids, JsonObject viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) if (db.songs.containsKey(id)) out.add(song(r, db.songs.get(id), viewer));
        return out;
    }

    private static boolean matches(JsonObject song, String keyword) {
        String k = keyword.toLowerCase();
        return s(song, "fileName").toLowerCase().contains(k) || s(song, "singer").toLowerCase().contains(k);
    }

    /** ApiResponse: its code is a string and its page is {list, pageSize, total}. */
    private JsonObject fileList(Req r, String keyword) {
        List<String> ids = new ArrayList<>();
        for (JsonObject s : db.songs.values()) if (matches(s, keyword)) ids.add(s(s, "fileId"));
        List<JsonObject> all = songs(r, ids, me(r));
        int size = r.i("pageSize", 10);
        return obj("code", "200", "message", "success",
                "data", obj("list", array(slice(all, r.i("pageNum", 1), size)), "pageSize", size, "total", all.size()));
    }

    private int plays(String id, long window) {
        return Store.countSince(db.plays.get(id), now() - window);
    }

    private int createdRank(String id) {
        List<String> byTime = new ArrayList<>(db.songs.keySet());
        byTime.sort(Comparator.comparing(k -> s(db.songs.get(k), "createTime")));
        return byTime.indexOf(id);
    }

    /** Song ids ordered by score, highest first (ties by id). */
    private List<String> ordered(ToIntFunction<String> score) {
        List<String> ids = new ArrayList<>(db.songs.keySet());
        ids.sort(Comparator.comparingInt(score).reversed().thenComparing(Comparator.naturalOrder()));
        return ids;
    }

    private JsonObject rankBy(Req r, ToIntFunction<String> score) {
        return ok(array(slice(songs(r, ordered(score), me(r)), 1, r.i("limit", 20))));
    }

    /** Play ranking of the last day (type 1) or week (type 2). */
    private JsonObject rank(Req r) {
        int type = r.i("type", 1);
        if (type != 1 && type != 2) return err(1, "type must be 1 or 2");
        long window = type == 1 ? Store.DAY : WEEK;
        JsonArray arr = new JsonArray();
        for (String id : slice(ordered(id -> plays(id, window)), 1, r.i("limit", 20))) {
            JsonObject o = song(r, db.songs.get(id), me(r));
            o.addProperty("playCount", plays(id, window));
            arr.add(o);
        }
        return ok(arr);
    }

    /** Search ranking of the last week (type 1) or month (type 2). */
    private JsonObject searchRank(Req r) {
        int type = r.i("type", 1);
        if (type != 1 && type != 2) return err(1, "type must be 1 or 2");
        long since = now() - (type == 1 ? 7 : 30) * Store.DAY;
        JsonArray arr = new JsonArray();
        for (String id : slice(ordered(id -> Store.countSince(db.searches.get(id), since)), 1, r.i("limit", 20))) {
            JsonObject o = song(r, db.songs.get(id), me(r));
            o.addProperty("searchCount", Store.countSince(db.searches.get(id), since));
            o.addProperty("playCount", db.plays.get(id).size());
            o.addProperty("likeCount", db.likeCount(id));
            arr.add(o);
        }
        return ok(arr);
    }

    private JsonObject addSearchLog(Req r) {
        if (!r.has("songId")) return need(r, "songId");
        if (!db.songs.containsKey(r.p("songId"))) return err(1, "歌曲不存在");
        db.searches.get(r.p("songId")).add(now());
        return ok();
    }

    private JsonObject labels(Req r) {
        String type = r.p("type");
        if (!db.labels.has(type)) return err(1, "unknown label type: " + type);
        JsonArray arr = new JsonArray();
        for (JsonElement e : db.labels.getAsJsonArray(type)) {
            arr.add(obj("key", s(e.getAsJsonObject(), "key"), "value", s(e.getAsJsonObject(), lang(r))));
        }
        return ok(arr);
    }

    private JsonObject randomSongs(Req r) {
        List<String> ids = new ArrayList<>(db.songs.keySet());
        Collections.shuffle(ids, random);
        JsonArray arr = new JsonArray();
        for (JsonObject o : slice(songs(r, ids, me(r)), 1, 10)) {
            arr.add(obj("fileId", o.get("fileId"), "fileName", o.get("fileName"), "fileUrl", o.get("fileUrl"),
                    "updateTime", o.get("updateTime"), "isLike", o.get("isLike")));
        }
        return ok(arr);
    }

    /** Keyword, language key, style key and BPM range (when bpmMax > 0), paged by pageNo/pageSize. */
    private JsonObject pukuPageList(Req r) {
        String lang = r.p("languageCode");
        String style = r.p("styleCode");
        int min = r.i("bpmMin", 0);
        int max = r.i("bpmMax", 0);
        List<String> ids = new ArrayList<>();
        for (JsonObject s : db.songs.values()) {
            int bpm = s.get("bpm").getAsInt();
            if (matches(s, r.p("keyword")) && (lang.isEmpty() || lang.equals(s(s, "language")))
                    && (style.isEmpty() || style.equals(s(s, "style"))) && (max <= 0 || bpm >= min && bpm <= max)) {
                ids.add(s(s, "fileId"));
            }
        }
        return ok(records(songs(r, ids, me(r)), r.i("pageNo", 1), r.i("pageSize", 30)));
    }

    /** MIDI (multi-track) songs with an id above startId, in id order; total counts them all. */
    private JsonObject duoweiList(Req r) {
        List<String> all = new ArrayList<>();
        List<String> after = new ArrayList<>();
        for (JsonObject s : db.songs.values()) {
            if (!s.get("midi").getAsBoolean()) continue;
            all.add(s(s, "fileId"));
            if (Integer.parseInt(s(s, "fileId")) > r.i("startId", 0)) after.add(s(s, "fileId"));
        }
        return ok(obj("records", array(songs(r, slice(after, 1, r.i("pageSize", 30)), me(r))), "total", all.size()));
    }

    /** Counts a play; a logged-in player also gets it at the top of the play log. */
    private JsonObject songPlay(Req r) {
        String id = r.p("fileId");
        if (id.isEmpty()) return need(r, "fileId");
        if (!db.songs.containsKey(id)) return err(1, "歌曲不存在");
        db.plays.get(id).add(now());
        JsonObject me = me(r);
        if (me != null) {
            LinkedHashMap<String, Long> log = db.playLog.computeIfAbsent(no(me), k -> new LinkedHashMap<>());
            log.remove(id);
            log.put(id, now());
        }
        return ok();
    }

    private JsonObject applySong(Req r, JsonObject me) {
        if (!r.has("songName")) return need(r, "songName");
        db.applies.add(obj("userNo", no(me), "songName", r.p("songName"), "createTime", Store.now()));
        return ok();
    }

    // ---------------------------------------------------------------- likes, collections, play log

    private JsonObject likeSong(Req r, JsonObject me) {
        if (!r.has("songId")) return need(r, "songId");
        if (!db.songs.containsKey(r.p("songId"))) return err(1, "歌曲不存在");
        db.likes(no(me)).add(r.p("songId"));
        return ok();
    }

    private JsonObject unlikeSong(JsonObject me, String id) {
        db.likes(no(me)).remove(id);
        return ok();
    }

    private JsonObject likeList(Req r, JsonObject me) {
        List<String> ids = new ArrayList<>();
        for (String id : db.likes(no(me))) if (db.songs.containsKey(id) && matches(db.songs.get(id), r.p("keyword"))) ids.add(0, id);
        return ok(records(songs(r, ids, me), r.i("pageNum", 1), r.i("pageSize", 10)));
    }

    /** The user's collection of that id, or null. */
    private JsonObject collect(JsonObject me, String id) {
        JsonObject c = id.matches("\\d{1,9}") ? db.collects.get(Integer.parseInt(id)) : null;
        return owns(me, c) ? c : null;
    }

    private JsonObject saveCollect(Req r, JsonObject me, boolean edit) {
        JsonObject missing = need(r, edit ? "collectId" : "collectName");
        if (missing != null) return missing;
        JsonObject c = edit ? collect(me, r.p("collectId")) : db.newCollect(no(me), r.p("collectName"));
        if (c == null) return err(1, "歌谱集不存在");
        if (r.has("collectName")) c.addProperty("collectName", r.p("collectName"));
        String cover = upload(r, "file");
        if (cover != null) {
            c.addProperty("coverFileId", cover);
            c.addProperty("coverFileName", r.files.get("file").name());
        }
        c.addProperty("updateTime", Store.now());
        return ok();
    }

    private JsonObject deleteCollect(JsonObject me, String id) {
        JsonObject c = collect(me, id);
        if (c == null) return err(1, "歌谱集不存在");
        db.collects.remove(c.get("collectId").getAsInt());
        return ok();
    }

    private JsonObject collectList(Req r, JsonObject me) {
        JsonArray arr = new JsonArray();
        for (JsonObject c : db.collects.values()) {
            if (!owns(me, c)) continue;
            arr.add(obj("collectId", c.get("collectId"), "collectName", c.get("collectName"), "coverFileId", s(c, "coverFileId"),
                    "coverFileName", s(c, "coverFileName"), "coverfileUrl", fileUrl(r, s(c, "coverFileId")),
                    "songCount", c.getAsJsonArray("songs").size(), "updateTime", c.get("updateTime")));
        }
        return ok(arr);
    }

    private JsonObject collectSong(Req r, JsonObject me, boolean add) {
        JsonObject missing = need(r, "collectId", "songId");
        if (missing != null) return missing;
        String id = r.p("songId");
        JsonObject c = collect(me, r.p("collectId"));
        if (c == null) return err(1, "歌谱集不存在");
        if (add && !db.songs.containsKey(id)) return err(1, "歌曲不存在");
        JsonArray list = c.getAsJsonArray("songs");
        list.remove(new JsonPrimitive(id));
        if (add) list.add(id);
        c.addProperty("updateTime", Store.now());
        return ok();
    }

    /** Song ids of a collection, last added first. */
    private static List<String> collectIds(JsonObject c) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("songs")) ids.add(0, e.getAsString());
        return ids;
    }

    private JsonObject collectDetail(Req r, JsonObject me, String id) {
        JsonObject c = collect(me, id);
        if (c == null) return err(1, "歌谱集不存在");
        List<JsonObject> all = songs(r, collectIds(c), me);
        return ok(records(all, 1, Math.max(1, all.size())));
    }

    private JsonObject collectSongs(Req r, JsonObject me) {
        if (!r.has("collectId")) return need(r, "collectId");
        JsonObject c = collect(me, r.p("collectId"));
        if (c == null) return err(1, "歌谱集不存在");
        return ok(records(songs(r, collectIds(c), me), r.i("pageNum", 1), r.i("pageSize", 30)));
    }

    private JsonObject playLog(Req r, JsonObject me) {
        List<String> ids = new ArrayList<>(db.playLog.getOrDefault(no(me), new LinkedHashMap<>()).keySet());
        Collections.reverse(ids);
        return ok(records(songs(r, ids, me), r.i("pageNum", 1), r.i("pageSize", 30)));
    }

    private JsonObject playLogDel(Req r, JsonObject me) {
        if (!r.has("songId")) return need(r, "songId");
        db.playLog.getOrDefault(no(me), new LinkedHashMap<>()).remove(r.p("songId"));
        return ok();
    }

    private JsonObject totalNum(Req r, JsonObject me) {
        return ok(obj("collectNum", db.collects.values().stream().filter(c -> owns(me, c)).count(),
                "likeNum", db.likes(no(me)).size(),
                "ownSongNum", db.ownSongs.values().stream().filter(c -> owns(me, c)).count(),
                "palyNum", db.playLog.getOrDefault(no(me), new LinkedHashMap<>()).size(),
                "videoNum", db.videos.values().stream().filter(c -> owns(me, c)).count()));
    }

    // ---------------------------------------------------------------- social

    /** 0 not followed by the viewer, 1 followed, 2 followed both ways. */
    private int status(JsonObject viewer, String userNo) {
        if (viewer == null || !db.following(no(viewer)).contains(userNo)) return 0;
        return db.following(userNo).contains(no(viewer)) ? 2 : 1;
    }

    private JsonObject userRow(Req r, JsonObject u, JsonObject viewer) {
        return obj("userNo", u.get("userNo"), "displayName", u.get("displayName"), "picFileUrl", fileUrl(r, s(u, "picFileId")),
                "signature", u.get("signature"), "status", status(viewer, no(u)));
    }

    private JsonObject userSearch(Req r, JsonObject me) {
        String k = r.p("keyword").toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : db.users.values()) {
            if (!no(u).equals(no(me)) && (s(u, "displayName").toLowerCase().contains(k)
                    || s(u, "username").toLowerCase().contains(k) || no(u).equalsIgnoreCase(k))) {
                rows.add(userRow(r, u, me));
            }
        }
        return ok(records(rows, r.i("pageNo", 1), r.i("pageSize", 30)));
    }

    /** Fans (or followees) of userNo, or of the caller when userNo is null; others' lists obey their hudongShowFlag. */
    private JsonObject follows(Req r, JsonObject me, String userNo, boolean fans) {
        if (userNo != null && userNo.isEmpty()) return need(r, "userNo");
        JsonObject owner = userNo == null ? me : db.users.get(userNo);
        if (owner == null) return err(1, "用户不存在");
        List<JsonObject> rows = new ArrayList<>();
        if (owner == me || owner.get("hudongShowFlag").getAsBoolean()) {
            List<String> nos = new ArrayList<>();
            if (fans) {
                for (Map.Entry<String, Set<String>> e : db.following.entrySet()) if (e.getValue().contains(no(owner))) nos.add(e.getKey());
            } else {
                nos.addAll(db.following(no(owner)));
            }
            for (String n : nos) if (db.users.containsKey(n)) rows.add(userRow(r, db.users.get(n), me));
        }
        return ok(records(rows, r.i("pageNum", 1), r.i("pageSize", 30)));
    }

    private JsonObject follow(Req r, JsonObject me, boolean on) {
        String target = r.p("userNo");
        if (target.isEmpty()) return need(r, "userNo");
        if (!db.users.containsKey(target)) return err(1, "用户不存在");
        if (target.equals(no(me))) return err(1, "不能关注自己");
        if (on) db.following(no(me)).add(target);
        else db.following(no(me)).remove(target);
        return ok();
    }

    private JsonObject otherUser(Req r, JsonObject me) {
        if (!r.has("userNo")) return need(r, "userNo");
        JsonObject u = db.users.get(r.p("userNo"));
        if (u == null) return err(1, "用户不存在");
        return ok(obj("displayName", u.get("displayName"), "signature", u.get("signature"),
                "likeUserNum", db.following(no(u)).size(), "beingLikeUserNum", fansOf(no(u)),
                "flowStatus", me != null && db.following(no(me)).contains(no(u)) ? 1 : 0));
    }

    // ---------------------------------------------------------------- own sheets

    private JsonObject ownSong(Req r, JsonObject rec) {
        JsonObject o = rec.deepCopy();
        o.remove("createTime");
        JsonObject owner = db.users.getOrDefault(s(rec, "userNo"), new JsonObject());
        o.addProperty("picFileUrl", fileUrl(r, s(rec, "picFileId")));
        o.addProperty("displayName", s(owner, "displayName"));
        o.addProperty("userPicFileId", s(owner, "picFileId"));
        o.addProperty("userPicFileUrl", fileUrl(r, s(owner, "picFileId")));
        return o;
    }

    private static boolean shown(JsonObject rec) {
        return rec.get("showFlag").getAsInt() == 1;
    }

    /** The caller's sheets, or the public sheets of userNo; newest first. */
    private JsonObject ownSongList(Req r, JsonObject me, String userNo) {
        if (userNo != null && userNo.isEmpty()) return need(r, "userNo");
        String owner = userNo == null ? no(me) : userNo;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject rec : db.ownSongs.values()) {
            if (owner.equals(s(rec, "userNo")) && (owns(me, rec) || shown(rec))) rows.add(0, ownSong(r, rec));
        }
        return ok(paged(rows, r.i("pageNum", 1), r.i("pageSize", 20)));
    }

    /** New sheet, or an update of the caller's sheet when an id part is given; songJson must be a JSON object. */
    private JsonObject saveOwnSong(Req r, JsonObject me) {
        JsonObject missing = need(r, "songName", "songJson");
        if (missing != null) return missing;
        try {
            if (!JsonParser.parseString(r.p("songJson")).isJsonObject()) return err(1, "songJson 格式错误");
        } catch (RuntimeException e) {
            return err(1, "songJson 格式错误");
        }
        JsonObject rec = r.has("id") ? db.ownSongs.get(r.p("id")) : obj("userNo", no(me));
        if (!owns(me, rec)) return err(1, "曲谱不存在");
        if (!r.has("id")) db.addOwnSong(rec);
        for (String k : new String[]{"songName", "singerName", "composerName", "lyricistName", "songJson"}) rec.addProperty(k, r.p(k));
        for (String k : new String[]{"showFlag", "originalFlag", "melodyUpload"}) rec.addProperty(k, flag(r.p(k)) ? 1 : 0);
        String cover = upload(r, "file");
        if (cover != null) rec.addProperty("picFileId", cover);
        return ok();
    }

    private JsonObject updateCover(Req r, JsonObject me) {
        if (!r.has("id")) return need(r, "id");
        JsonObject rec = db.ownSongs.get(r.p("id"));
        if (!owns(me, rec)) return err(1, "曲谱不存在");
        String cover = upload(r, "file");
        if (cover == null) return err(1, "缺少参数: file");
        rec.addProperty("picFileId", cover);
        return ok();
    }

    /** Deletes the caller's sheet or video of that id. */
    private JsonObject deleteOwned(Req r, JsonObject me, Map<String, JsonObject> items) {
        if (!r.has("id")) return need(r, "id");
        if (!owns(me, items.get(r.p("id")))) return err(1, "不存在或无权删除");
        items.remove(r.p("id"));
        return ok();
    }

    private JsonObject ownSongDetail(Req r, JsonObject me) {
        if (!r.has("id")) return need(r, "id");
        JsonObject rec = db.ownSongs.get(r.p("id"));
        if (rec == null || !(owns(me, rec) || shown(rec))) return err(1, "曲谱不存在");
        return ok(ownSong(r, rec));
    }

    // ---------------------------------------------------------------- videos

    private JsonObject video(Req r, JsonObject v, JsonObject viewer) {
        JsonObject owner = db.users.getOrDefault(s(v, "userNo"), new JsonObject());
        Store.FileEntry file = db.files.get(s(v, "fileId"));
        Store.FileEntry cover = s(v, "coverFileId") == null ? null : db.files.get(s(v, "coverFileId"));
        Set<String> likes = db.videoLikes.get(s(v, "id"));
        return obj("id", v.get("id"), "userNo", v.get("userNo"), "videoTitle", v.get("videoTitle"), "videoContent", v.get("videoContent"),
                "fileId", v.get("fileId"), "fileName", file == null ? null : file.name(), "fileUrl", fileUrl(r, s(v, "fileId")),
                "coverFileId", s(v, "coverFileId"), "coverFileName", cover == null ? null : cover.name(),
                "coverFileUrl", fileUrl(r, s(v, "coverFileId")), "displayName", s(owner, "displayName"),
                "picFileId", s(owner, "picFileId"), "picFileName", s(owner, "picFileName"), "picFileUrl", fileUrl(r, s(owner, "picFileId")),
                "isFollow", viewer != null && db.following(no(viewer)).contains(s(v, "userNo")) ? 1 : 0,
                "isLiked", viewer != null && likes.contains(no(viewer)) ? 1 : 0, "likeNum", likes.size(),
                "playNum", v.get("playNum"), "videoStatus", v.get("showFlag").getAsBoolean() ? 1 : 0);
    }

    /** The video when the viewer may see it: own, or public with the owner's playShowFlag on. */
    private JsonObject visibleVideo(String id, JsonObject viewer) {
        JsonObject v = db.videos.get(id);
        if (v == null || viewer != null && owns(viewer, v)) return v;
        JsonObject owner = db.users.get(s(v, "userNo"));
        return v.get("showFlag").getAsBoolean() && owner != null && owner.get("playShowFlag").getAsBoolean() ? v : null;
    }

    private JsonObject uploadVideo(Req r, JsonObject me) {
        if (!r.has("videoTitle")) return need(r, "videoTitle");
        String file = upload(r, "file");
        if (file == null) return err(1, "缺少参数: file");
        db.addVideo(obj("userNo", no(me), "videoTitle", r.p("videoTitle"), "videoContent", r.p("videoContent"),
                "showFlag", !r.has("showFlag") || flag(r.p("showFlag")), "fileId", file, "coverFileId", upload(r, "coverFile")));
        return ok();
    }

    private JsonObject videoDetail(Req r) {
        if (!r.has("id")) return need(r, "id");
        JsonObject v = visibleVideo(r.p("id"), me(r));
        return v == null ? err(1, "视频不存在") : ok(video(r, v, me(r)));
    }

    private JsonObject videoList(Req r, JsonObject me, String owner) {
        if (owner.isEmpty()) return need(r, "userNo");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : db.videos.values()) {
            if (owner.equals(s(v, "userNo")) && visibleVideo(s(v, "id"), me) != null) rows.add(0, video(r, v, me));
        }
        return ok(paged(rows, r.i("pageNum", 1), r.i("pageSize", 10)));
    }

    private JsonObject likeVideo(Req r, JsonObject me, boolean on) {
        if (!r.has("id")) return need(r, "id");
        if (visibleVideo(r.p("id"), me) == null) return err(1, "视频不存在");
        if (on) db.videoLikes.get(r.p("id")).add(no(me));
        else db.videoLikes.get(r.p("id")).remove(no(me));
        return ok();
    }

    private JsonObject playVideo(Req r) {
        if (!r.has("id")) return need(r, "id");
        JsonObject v = visibleVideo(r.p("id"), me(r));
        if (v == null) return err(1, "视频不存在");
        v.addProperty("playNum", v.get("playNum").getAsInt() + 1);
        return ok();
    }

    // ---------------------------------------------------------------- app

    /** Compares dotted versions part by part: "1.10" is after "1.9". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt("0" + x[i].replaceAll("\\D", "")) : 0;
            int q = i < y.length ? Integer.parseInt("0" + y[i].replaceAll("\\D", "")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /** VersionCheckResponse and LastFirmwareResponse share this data shape. */
    private static JsonObject release(Req r, String model, JsonObject rel, String platform, boolean newer) {
        return obj("deviceModel", model, "version", s(rel, "version"), "buildNumber", s(rel, "buildNumber"), "platform", platform,
                "osVersion", rel.has("osVersion") ? s(rel, "osVersion") : "", "state", 1, "downloadUrl", fileUrl(r, s(rel, "file")),
                "updateFlag", newer);
    }

    private JsonObject appVersion(Req r) {
        JsonObject a = db.app.getAsJsonObject("app");
        String current = r.p("currentVersion");
        return ok(release(r, "", a, r.has("platform") ? r.p("platform") : "Android",
                current.isEmpty() || compareVersions(s(a, "version"), current) > 0));
    }

    private JsonObject appVersionCheck(Req r) {
        if (!r.has("version")) return need(r, "version");
        boolean stale = compareVersions(r.p("version"), s(db.app.getAsJsonObject("app"), "minVersion")) < 0;
        return stale ? err(220, "当前版本已停用，请升级") : ok();
    }

    private JsonObject firmware(Req r) {
        if (!r.has("deviceModel")) return need(r, "deviceModel");
        for (JsonElement e : db.app.getAsJsonArray("firmware")) {
            JsonObject f = e.getAsJsonObject();
            if (r.p("deviceModel").equalsIgnoreCase(s(f, "deviceModel"))) return ok(release(r, s(f, "deviceModel"), f, "device", true));
        }
        return err(1, "unknown device model: " + r.p("deviceModel"));
    }

    private JsonObject pics(Req r) {
        JsonArray arr = new JsonArray();
        for (JsonElement e : db.app.getAsJsonArray("banners")) {
            arr.add(obj("fileUrl", fileUrl(r, s(e.getAsJsonObject(), "file")), "linkAddress", r.base() + s(e.getAsJsonObject(), "link")));
        }
        return ok(arr);
    }

    private JsonObject promos(Req r) {
        String lang = lang(r);
        JsonArray arr = new JsonArray();
        for (JsonElement e : db.app.getAsJsonArray("promos")) {
            JsonObject p = e.getAsJsonObject();
            arr.add(obj("showType", p.get("showType"), "promoTitle", text(p, "title", lang), "promoPublishTime", s(p, "time"),
                    "picFileUrl", fileUrl(r, s(p, "pic")), "picFileName", s(p, "pic"),
                    "promoUrl", r.base() + "public/promo?id=" + s(p, "id") + "&languageCode=" + lang, "htmlContent", text(p, "html", lang)));
        }
        return ok(arr);
    }

    private static JsonObject study(JsonObject st, String lang) {
        return obj("id", st.get("id"), "studyTitle", text(st, "title", lang), "studyTitleSub", text(st, "sub", lang),
                "videoTime", st.get("videoTime"), "playCount", st.get("plays"), "studyType", st.get("studyType"));
    }

    private JsonObject studyList(Req r) {
        String lang = lang(r);
        String type = r.p("studyType");
        String k = r.p("keyword").toLowerCase();
        JsonArray arr = new JsonArray();
        for (JsonElement e : db.app.getAsJsonArray("studies")) {
            JsonObject st = e.getAsJsonObject();
            if (!type.isEmpty() && !type.equals(s(st, "studyType"))) continue;
            if (!text(st, "title", lang).toLowerCase().contains(k) && !text(st, "sub", lang).toLowerCase().contains(k)) continue;
            JsonObject o = study(st, lang);
            o.addProperty("coverFileId", s(st, "cover"));
            o.addProperty("coverFileUrl", fileUrl(r, s(st, "cover")));
            o.add("updateTime", st.get("updateTime"));
            arr.add(o);
        }
        return ok(arr);
    }

    private JsonObject studyById(String id) {
        for (JsonElement e : db.app.getAsJsonArray("studies")) if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject studyDetail(Req r) {
        if (!r.has("id")) return need(r, "id");
        JsonObject st = studyById(r.p("id"));
        if (st == null) return err(1, "教程不存在");
        JsonObject o = study(st, lang(r));
        o.addProperty("videoFileId", s(st, "video"));
        o.addProperty("videoFileUrl", fileUrl(r, s(st, "video")));
        JsonArray subs = new JsonArray();
        for (JsonElement c : st.getAsJsonArray("chapters")) {
            subs.add(obj("videoSubTitle", c.getAsJsonArray().get(0), "videoSubTime", c.getAsJsonArray().get(1)));
        }
        o.add("appStudySubVOS", subs);
        return ok(o);
    }

    private JsonObject studyPlay(Req r) {
        if (!r.has("id")) return need(r, "id");
        JsonObject st = studyById(r.p("id"));
        if (st == null) return err(1, "教程不存在");
        st.addProperty("plays", st.get("plays").getAsInt() + 1);
        return ok();
    }

    /** Feedback may come without a login; a token that is sent must be valid. */
    private JsonObject feedback(Req r) {
        JsonObject me = me(r);
        if (!r.h("token").isEmpty() && me == null) return relogin();
        if (!r.has("question")) return need(r, "question");
        db.feedback.add(obj("userNo", no(me), "question", r.p("question"), "questionType", r.p("questionType"),
                "fileId", upload(r, "file"), "createTime", Store.now()));
        return ok();
    }

    // ---------------------------------------------------------------- files and pages

    private JsonObject download(Req r, String id) throws IOException {
        Store.FileEntry f = db.files.get(id);
        if (f == null) {
            r.send(404, "text/plain;charset=UTF-8", "no such file".getBytes(StandardCharsets.UTF_8));
        } else {
            r.ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + f.name().replaceAll("[^\\x20-\\x7e]|\"", "_") + "\"");
            r.send(200, f.type(), f.data());
        }
        return null;
    }

    /** public/UserAgreement, public/LZJPrivacy (and their en/ versions) and public/promo?id=. */
    private JsonObject page(Req r, String name) throws IOException {
        byte[] html = null;
        if (name.equals("promo")) {
            for (JsonElement e : db.app.getAsJsonArray("promos")) {
                JsonObject p = e.getAsJsonObject();
                if (s(p, "id").equals(r.p("id"))) {
                    html = ("<html><head><meta charset=\"utf-8\"><title>" + text(p, "title", lang(r)) + "</title></head><body>"
                            + text(p, "html", lang(r)) + "</body></html>").getBytes(StandardCharsets.UTF_8);
                }
            }
        } else if (name.matches("(en/)?[A-Za-z]+")) {
            Path f = db.dir.resolve("public").resolve(name + ".html");
            if (Files.isRegularFile(f)) html = Files.readAllBytes(f);
        }
        if (html == null) r.send(404, "text/plain;charset=UTF-8", "no such page".getBytes(StandardCharsets.UTF_8));
        else r.send(200, "text/html;charset=UTF-8", html);
        return null;
    }
}
