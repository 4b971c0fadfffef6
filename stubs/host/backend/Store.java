/*
 * Stands in for the app server's database and file storage: all state in memory, seeded at start
 * from the JSON files under stubs/host/backend/data (users with likes, collections, follows, a
 * sheet and a video; songs with their sheet files and labels; banners, promos, tutorials, app and
 * firmware versions) and the small files under data/files.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    /** A stored file, served at api/sysFile/download/{id}. */
    record FileEntry(String name, String type, byte[] data) {
    }

    static final long DAY = 24L * 3600 * 1000;

    final Path dir;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Set<String>> following = new HashMap<>();
    final Map<String, JsonObject> songs = new LinkedHashMap<>();
    final Map<String, List<Long>> plays = new HashMap<>();
    final Map<String, List<Long>> searches = new HashMap<>();
    final Map<String, Set<String>> likes = new HashMap<>();
    final Map<String, LinkedHashMap<String, Long>> playLog = new HashMap<>();
    final Map<Integer, JsonObject> collects = new LinkedHashMap<>();
    final Map<String, JsonObject> ownSongs = new LinkedHashMap<>();
    final Map<String, JsonObject> videos = new LinkedHashMap<>();
    final Map<String, Set<String>> videoLikes = new HashMap<>();
    final Map<String, FileEntry> files = new HashMap<>();
    final Map<String, String[]> codes = new HashMap<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> applies = new ArrayList<>();
    JsonObject labels;
    JsonObject app;
    private int nextId = 1;

    Store(Path dir) throws IOException {
        this.dir = dir;
        seedSongs(read("songs.json"));
        seedUsers(read("users.json"));
        app = read("app.json");
        for (String list : new String[]{"banners", "promos", "studies", "firmware"}) {
            for (JsonElement e : app.getAsJsonArray(list)) {
                for (String k : new String[]{"file", "pic", "cover", "video"}) seedFile(e.getAsJsonObject().get(k));
            }
        }
        seedFile(app.getAsJsonObject("app").get("file"));
    }

    /** The data folder: -Dbackend.data, else stubs/host/backend/data below the working dir or a parent of it. */
    static Path findDataDir() {
        if (System.getProperty("backend.data") != null) return Paths.get(System.getProperty("backend.data"));
        for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent()) {
            if (Files.isDirectory(p.resolve("stubs/host/backend/data"))) return p.resolve("stubs/host/backend/data");
        }
        return Paths.get("stubs/host/backend/data");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    private JsonObject read(String name) throws IOException {
        return JsonParser.parseString(Files.readString(dir.resolve(name), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Registers a file of data/files under its own name as id; returns that id, or null for no name. */
    String seedFile(JsonElement name) throws IOException {
        if (name == null || name.isJsonNull()) return null;
        String n = name.getAsString();
        if (!files.containsKey(n)) files.put(n, new FileEntry(n, typeOf(n), Files.readAllBytes(dir.resolve("files").resolve(n))));
        return n;
    }

    String putFile(String name, String type, byte[] data) {
        String id = "up" + newId() + "_" + Long.toHexString(System.nanoTime() & 0xffffff);
        files.put(id, new FileEntry(name, type == null || type.isEmpty() ? typeOf(name) : type, data));
        return id;
    }

    static String typeOf(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".json")) return "application/json;charset=UTF-8";
        return "application/octet-stream";
    }

    /** Each song gets its sheet file "song-{id}" and its seed plays and searches spread over the last 30 days. */
    private void seedSongs(JsonObject s) {
        labels = s.getAsJsonObject("labels");
        for (JsonElement e : s.getAsJsonArray("songs")) {
            JsonObject src = e.getAsJsonObject();
            String id = src.get("id").getAsString();
            boolean midi = src.has("midi");
            byte[] sheet = (midi ? SongFiles.midiSheet(src) : SongFiles.chordSheet(src)).toString().getBytes(StandardCharsets.UTF_8);
            files.put("song-" + id, new FileEntry(id + ".json", typeOf(".json"), sheet));
            JsonObject song = Backend.obj("fileId", id, "fileKey", "song-" + id, "size", sheet.length, "midi", midi,
                    "fileName", src.get("name").getAsString() + "-" + src.get("singer").getAsString() + ".json",
                    "createTime", src.get("createTime"), "updateTime", src.get("createTime"));
            for (String k : new String[]{"singer", "language", "style", "bpm"}) song.add(k, src.get(k));
            plays.put(id, spread(src.get("plays").getAsInt(), 7919 + 997L * songs.size()));
            searches.put(id, spread(src.get("searches").getAsInt(), 6007 + 1499L * songs.size()));
            songs.put(id, song);
        }
    }

    /** n past events at varied minutes of the last 30 days, so day, week and month windows differ. */
    private static List<Long> spread(int n, long step) {
        long now = System.currentTimeMillis();
        List<Long> out = new ArrayList<>();
        for (int i = 0; i < n; i++) out.add(now - (i * step) % (30 * 24 * 60) * 60000);
        return out;
    }

    private void seedUsers(JsonObject u) throws IOException {
        for (JsonElement e : u.getAsJsonArray("users")) {
            JsonObject src = e.getAsJsonObject();
            JsonObject user = newUser(src.get("userNo").getAsString(), src.get("username").getAsString(),
                    src.get("password").getAsString(), src.get("phone").getAsString(), src.get("email").getAsString());
            for (String k : new String[]{"displayName", "sex", "birthday", "signature", "createTime", "hudongShowFlag"}) {
                if (src.has(k)) user.add(k, src.get(k));
            }
            user.add("updateTime", src.get("createTime"));
            user.addProperty("picFileId", seedFile(src.get("avatar")));
            user.addProperty("picFileName", seedFile(src.get("avatar")));
            String no = src.get("userNo").getAsString();
            for (JsonElement l : src.getAsJsonArray("likes")) likes(no).add(l.getAsString());
            for (JsonElement c : src.getAsJsonArray("collects")) {
                JsonArray arr = c.getAsJsonArray().deepCopy();
                newCollect(no, arr.remove(0).getAsString()).add("songs", arr);
            }
        }
        for (JsonElement e : u.getAsJsonArray("follows")) {
            following(e.getAsJsonArray().get(0).getAsString()).add(e.getAsJsonArray().get(1).getAsString());
        }
        for (JsonElement e : u.getAsJsonArray("ownSongs")) {
            JsonObject rec = e.getAsJsonObject().deepCopy();
            rec.addProperty("songJson", new String(files.get("song-" + rec.remove("song").getAsString()).data(), StandardCharsets.UTF_8));
            rec.addProperty("picFileId", seedFile(rec.remove("cover")));
            addOwnSong(rec);
        }
        for (JsonElement e : u.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            JsonArray likedBy = v.remove("likedBy").getAsJsonArray();
            v.addProperty("fileId", seedFile(v.remove("file")));
            v.addProperty("coverFileId", seedFile(v.remove("cover")));
            v.add("playNum", v.remove("plays"));
            String id = addVideo(v);
            for (JsonElement l : likedBy) videoLikes.get(id).add(l.getAsString());
        }
    }

    JsonObject newUser(String userNo, String username, String password, String phone, String email) {
        JsonObject user = Backend.obj("userNo", userNo, "username", username, "password", password, "phone", phone,
                "email", email, "status", 1, "displayName", username, "signature", "", "createTime", now(),
                "updateTime", now(), "playShowFlag", true, "hudongShowFlag", true);
        users.put(userNo, user);
        return user;
    }

    JsonObject newCollect(String userNo, String name) {
        int id = Integer.parseInt(newId());
        JsonObject col = Backend.obj("collectId", id, "userNo", userNo, "collectName", name, "songs", new JsonArray(), "updateTime", now());
        collects.put(id, col);
        return col;
    }

    void addOwnSong(JsonObject rec) {
        String id = newId();
        rec.addProperty("id", id);
        rec.addProperty("createTime", now());
        ownSongs.put(id, rec);
    }

    String addVideo(JsonObject v) {
        String id = newId();
        v.addProperty("id", id);
        v.addProperty("createTime", now());
        if (!v.has("playNum")) v.addProperty("playNum", 0);
        videos.put(id, v);
        videoLikes.put(id, new LinkedHashSet<>());
        return id;
    }

    Set<String> following(String userNo) {
        return following.computeIfAbsent(userNo, k -> new LinkedHashSet<>());
    }

    Set<String> likes(String userNo) {
        return likes.computeIfAbsent(userNo, k -> new LinkedHashSet<>());
    }

    JsonObject userBy(String field, String value) {
        for (JsonObject u : users.values()) {
            if (!value.isEmpty() && u.has(field) && !u.get(field).isJsonNull() && u.get(field).getAsString().equalsIgnoreCase(value)) return u;
        }
        return null;
    }

    /** Removes the user with everything the user owns or did. */
    void deleteUser(String userNo) {
        users.remove(userNo);
        tokens.values().removeIf(userNo::equals);
        following.remove(userNo);
        following.values().forEach(f -> f.remove(userNo));
        likes.remove(userNo);
        playLog.remove(userNo);
        collects.values().removeIf(c -> userNo.equals(c.get("userNo").getAsString()));
        ownSongs.values().removeIf(o -> userNo.equals(o.get("userNo").getAsString()));
        videos.values().removeIf(v -> userNo.equals(v.get("userNo").getAsString()));
        videoLikes.values().forEach(l -> l.remove(userNo));
    }

    static int countSince(List<Long> events, long since) {
        int n = 0;
        for (long t : events) if (t >= since) n++;
        return n;
    }

    int likeCount(String songId) {
        int n = 0;
        for (Set<String> l : likes.values()) if (l.contains(songId)) n++;
        return n;
    }
}
