/*
 * Stand-in for the app's backend server, part 2: the one in-memory store (users, items, comments, votes,
 * bookmarks, subscriptions, tags, filters, hipsters, reports, ratings, shop products, search log, host
 * config, media blobs) and the routes of shared/api.md over it. Models are rendered with the JSON keys of
 * the app's classes; dates "yyyy-MM-dd HH:mm:ss" UTC; enums as digit strings (ItemType IMAGE/VIDEO/GIF,
 * HipsterOrigin CAROUSEL/STREAM/DISCOVER, HipsterType TAG/FILTER, FeatureState INSTANT/MARK/UNMARK/UNFEATURE
 * in that order from "0"; CommentStatus "0" RELEASED, "1" REJECTED).
 */
package backend;

import backend.Backend.Err;
import backend.Backend.Part;
import backend.Backend.Req;
import com.google.gson.*;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

class Store {
    static final int RELEASED = 1, REVIEW = 2, REJECTED = 3, MOD = 1, ADMIN = 2, BANNED = 3, TRUSTED = 1, PERM_BANNED = 2;
    static final Gson G = new Gson();
    static final long HOUR = 3600_000L;

    static class User {
        int id, level, uploadLevel, dailyUploadLimit;
        String name, defaultName, status = "", avatar = "", deviceId, firebaseUserId, firebaseMail, os = "android";
        boolean anonymous = true, newsletter;
        Date created, uploadBannedUntil, nextNameChange;
        int age;
    }

    static class Item {
        int id, type, userId, status = RELEASED, upvotes, downvotes, shares, views, downloads, reports;
        float ratio = 1;
        String url = "", thumb = "", anim = "", title = "", statusText, shopProductHandle, shopProductName, hl, sha;
        Integer ruleId;
        boolean commentsAllowed = true;
        List<Integer> tags = new ArrayList<>();
        Date created, released, featuredAt, markedAt;
        int age;
        boolean featured, marked;
    }

    static class Comment {
        int id, itemId, userId, upvotes, downvotes, reports;
        String text = "", media = "";
        JsonObject mentions = new JsonObject();
        boolean hidden, moderated;
        Date created;
        int age;
    }

    static class Tag {
        int id;
        String name = "", desc, image = "";
        boolean visible = true;
    }

    static class Filter {
        int id;
        String name = "", desc = "", image = "";
        boolean visible = true;
        List<Integer> tagIds = new ArrayList<>(), types = new ArrayList<>();
    }

    /** Bookmark (user, item), user subscription (user, profile) or tag subscription (user, tag). */
    static class Link {
        int id, user, target;
        Date created = new Date();
    }

    static class Report {
        int id, userId, reportedUserId, ruleId;
        Integer itemId, commentId;
    }

    static class Blob {
        final String type;
        final byte[] data;

        Blob(String type, byte[] data) { this.type = type; this.data = data; }
    }

    final Map<Integer, User> users = new TreeMap<>();
    final Map<Integer, Item> items = new TreeMap<>();
    final Map<Integer, Comment> comments = new TreeMap<>();
    final Map<Integer, Tag> tags = new TreeMap<>();
    final Map<Integer, Filter> filters = new TreeMap<>();
    final Map<Integer, Link> bookmarks = new TreeMap<>(), userSubs = new TreeMap<>(), tagSubs = new TreeMap<>();
    final Map<Integer, Report> reports = new TreeMap<>();
    final Map<String, int[]> votes = new HashMap<>();
    final List<JsonObject> ratings = new ArrayList<>();
    final Map<String, Integer> searchLog = new HashMap<>();
    final Map<String, List<JsonObject>> shop = new HashMap<>();
    final Map<String, Blob> blobs = new HashMap<>();
    final JsonObject cfg = G.fromJson("{previewComments:3,minComment:1,maxComment:1000,nameMin:3,nameMax:20,"
            + "nameChangeHours:24,uploadFileSize:20971520,dailyUploadLimit:10,dailyComments:200,uploadBanDays:7}", JsonObject.class);
    final Set<String> profanity = new HashSet<>();
    String base = "http://127.0.0.1/", hostUrl;

    Store(Path data) {
        if (data == null) return;
        JsonObject d;
        try { d = JsonParser.parseString(Files.readString(data)).getAsJsonObject(); } catch (IOException e) { throw new UncheckedIOException(e); }
        long now = System.currentTimeMillis();
        if (d.has("config")) d.getAsJsonObject("config").entrySet().forEach(e -> cfg.add(e.getKey(), e.getValue()));
        if (d.has("hostUrl")) hostUrl = d.get("hostUrl").getAsString();
        for (JsonElement e : arr(d, "profanity")) profanity.add(e.getAsString().toLowerCase(Locale.ROOT));
        for (JsonElement e : arr(d, "users")) {
            User u = G.fromJson(e, User.class);
            u.defaultName = "user" + u.id;
            if (u.name == null) u.name = u.defaultName;
            u.created = new Date(now - u.age * 60_000L);
            u.avatar = blob("a" + u.id, "image/png", image("png", 32, 32, e.getAsJsonObject()));
            users.put(u.id, u);
        }
        for (JsonElement e : arr(d, "tags")) {
            Tag t = G.fromJson(e, Tag.class);
            t.image = blob("t" + t.id, "image/png", image("png", 48, 48, e.getAsJsonObject()));
            tags.put(t.id, t);
        }
        for (JsonElement e : arr(d, "filters")) {
            Filter f = G.fromJson(e, Filter.class);
            f.image = blob("f" + f.id, "image/png", image("png", 48, 48, e.getAsJsonObject()));
            filters.put(f.id, f);
        }
        for (JsonElement e : arr(d, "items")) {
            JsonObject o = e.getAsJsonObject();
            Item i = G.fromJson(o, Item.class);
            int w = o.has("w") ? o.get("w").getAsInt() : 40, h = o.has("h") ? o.get("h").getAsInt() : 40;
            i.ratio = (float) h / w;
            i.created = new Date(now - i.age * 60_000L);
            if (i.status == RELEASED) i.released = i.created;
            if (i.featured) i.featuredAt = i.created;
            if (i.marked) i.markedAt = i.created;
            byte[] png = image("png", w, h, o);
            if (i.type == 0) i.url = i.thumb = blob("i" + i.id, "image/png", png);
            else {
                i.thumb = blob("i" + i.id + "t", "image/png", png);
                i.url = i.anim = i.type == 2 ? blob("i" + i.id, "image/gif", image("gif", w, h, o)) : blob("i" + i.id, "video/mp4", mp4(i.id));
            }
            i.sha = sha256(blobs.get(i.url.substring(7)).data);
            items.put(i.id, i);
        }
        for (JsonElement e : arr(d, "comments")) {
            Comment c = G.fromJson(e, Comment.class);
            if (c.id == 0) c.id = nextId(comments);
            c.created = new Date(now - c.age * 60_000L);
            comments.put(c.id, c);
        }
        if (d.has("searchLog")) d.getAsJsonObject("searchLog").entrySet().forEach(e -> searchLog.put(e.getKey(), e.getValue().getAsInt()));
        if (d.has("shop")) for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("shop").entrySet()) {
            List<JsonObject> l = shop.computeIfAbsent(e.getKey(), k -> new ArrayList<>());
            for (JsonElement p : e.getValue().getAsJsonArray()) l.add(product(p.getAsJsonObject()));
        }
    }

    // ---- helpers

    static JsonArray arr(JsonObject o, String k) { return o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray(); }

    static int toInt(String s) {
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { throw new Err(400, 1, "not a number: " + s); }
    }

    static int num(JsonObject o, String k, int def) {
        JsonElement e = o.get(k);
        try { return e == null || e.isJsonNull() ? def : e.getAsInt(); } catch (Exception x) { throw new Err(400, 1, "bad " + k); }
    }

    static String str(JsonObject o, String k, String def) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : def; }

    static Boolean bool(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsBoolean() : null; }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else if (v instanceof Date) o.addProperty(k, fmt((Date) v));
            else if (v != null) o.addProperty(k, v.toString());
        }
        return o;
    }

    static JsonArray array(Stream<? extends JsonElement> s) {
        JsonArray a = new JsonArray();
        s.forEach(a::add);
        return a;
    }

    static SimpleDateFormat df(String pattern, String zone) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone(zone));
        return f;
    }

    static String fmt(Date d) { return df("yyyy-MM-dd HH:mm:ss", "UTC").format(d); }

    static Date parse(String s, String pattern, String zone) {
        try { return df(pattern, zone).parse(s); } catch (Exception e) { throw new Err(400, 1, "bad date: " + s); }
    }

    static long t(Date d) { return d == null ? 0 : d.getTime(); }

    static int nextId(Map<Integer, ?> m) { return m.isEmpty() ? 1 : Collections.max(m.keySet()) + 1; }

    int cfg(String k) { return cfg.get(k).getAsInt(); }

    static <T> List<T> page(List<T> l, Req r) {
        int o = Math.max(0, r.qi("offset", 0)), a = Math.max(0, r.qi("amount", 25));
        return l.subList(Math.min(o, l.size()), (int) Math.min(l.size(), (long) o + a));
    }

    String abs(String p) { return p == null || p.isEmpty() || p.startsWith("http") ? (p == null ? "" : p) : base + p.substring(1); }

    String blob(String name, String type, byte[] data) {
        String ext = type.substring(type.indexOf('/') + 1);
        blobs.put(name + "." + ext, new Blob(type, data));
        return "/media/" + name + "." + ext;
    }

    /** A small placeholder picture: a diagonal gradient in the entry's "color" (hex, default grey). */
    static byte[] image(String format, int w, int h, JsonObject o) {
        int rgb = Integer.parseInt(str(o, "color", "808080").replace("#", ""), 16);
        BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                int f = 60 + 40 * (x + y) / (w + h), r = (rgb >> 16 & 255) * f / 100, g = (rgb >> 8 & 255) * f / 100, b = (rgb & 255) * f / 100;
                im.setRGB(x, y, Math.min(255, r) << 16 | Math.min(255, g) << 8 | Math.min(255, b));
            }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(im, format, out); } catch (IOException e) { throw new UncheckedIOException(e); }
        return out.toByteArray();
    }

    /** An MP4-looking placeholder: an ftyp box and a small mdat box. */
    static byte[] mp4(int seed) {
        byte[] head = "\0\0\0\u0018ftypisom\0\0\u0002\0isommp41\0\0\0\u0010mdat".getBytes(ISO_8859_1), b = Arrays.copyOf(head, head.length + 8);
        for (int i = 0; i < 8; i++) b[head.length + i] = (byte) (seed >> (i * 4));
        return b;
    }

    static String sniff(byte[] d) {
        String h = new String(d, 0, Math.min(d.length, 12), ISO_8859_1);
        if (h.startsWith("\u0089PNG")) return "image/png";
        if (h.startsWith("\u00ff\u00d8\u00ff")) return "image/jpeg";
        if (h.startsWith("GIF8")) return "image/gif";
        if (h.startsWith("RIFF") && h.endsWith("WEBP")) return "image/webp";
        if (h.length() >= 8 && h.startsWith("ftyp", 4)) return "video/mp4";
        if (h.startsWith("\u001aE\u00df\u00a3")) return "video/webm";
        return null;
    }

    static String sha256(byte[] d) {
        try { return new java.math.BigInteger(1, MessageDigest.getInstance("SHA-256").digest(d)).toString(16); } catch (Exception e) { throw new IllegalStateException(e); }
    }

    boolean profane(String text) {
        for (String w : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) if (profanity.contains(w)) return true;
        return false;
    }

    Err noRoute() { return new Err(404, 3, "no route " + method + " /" + String.join("/", seg)); }

    static <T> T found(T x, String what) {
        if (x == null) throw new Err(404, 3, what + " not found");
        return x;
    }

    User me(int id) {
        User u = users.get(id);
        if (u == null) throw new Err(410, 14, "user " + id + " does not exist");
        return u;
    }

    User user(int id) { return found(users.get(id), "user " + id); }

    Item item(int id) { return found(items.get(id), "item " + id); }

    static boolean staff(User u) { return u != null && (u.level == MOD || u.level == ADMIN); }

    Stream<Item> released() { return items.values().stream().filter(i -> i.status == RELEASED); }

    static final Comparator<Item> NEWEST = Comparator.comparingLong((Item i) -> -t(i.released)).thenComparingInt(i -> -i.id);

    int totalItems(Predicate<Item> p) { return (int) released().filter(p).count(); }

    boolean matches(Filter f, Item i) {
        return f.tagIds.isEmpty() && f.types.isEmpty() || f.types.contains(i.type) || i.tags.stream().anyMatch(f.tagIds::contains);
    }

    int receivedUpvotes(User u) {
        return items.values().stream().filter(i -> i.userId == u.id).mapToInt(i -> i.upvotes).sum()
                + comments.values().stream().filter(c -> c.userId == u.id).mapToInt(c -> c.upvotes).sum();
    }

    long today(Stream<Date> dates) {
        long day = System.currentTimeMillis() / (24 * HOUR) * (24 * HOUR);
        return dates.filter(d -> d.getTime() >= day).count();
    }

    // ---- rendering

    JsonObject tag(Tag t) {
        return obj("id", t.id, "name", t.name, "desc", t.desc, "totalItems", totalItems(i -> i.tags.contains(t.id)), "url", abs(t.image));
    }

    JsonObject item(Item i) {
        User u = users.get(i.userId);
        return obj("id", i.id, "type", "" + i.type, "ratio", i.ratio, "url", abs(i.url), "thumbUrl", abs(i.thumb),
                "animatedThumbUrl", abs(i.anim), "shareUrl", abs(i.url), "userAvatarUrl", u == null ? "" : abs(u.avatar),
                "title", i.title, "created", i.created, "releasedAt", i.released, "username", u == null ? "" : u.name,
                "userId", i.userId, "userLevel", "" + (u == null ? 0 : u.level),
                "tags", array(i.tags.stream().map(tags::get).filter(Objects::nonNull).map(this::tag)),
                "commentsAllowed", i.commentsAllowed, "upvotes", i.upvotes, "downvotes", i.downvotes,
                "totalComments", comments.values().stream().filter(c -> c.itemId == i.id && !c.hidden).count(),
                "shares", i.shares, "views", i.views, "downloads", i.downloads, "reports", i.reports, "status", "" + i.status,
                "statusText", i.statusText, "comments", new JsonArray(), "ruleId", i.ruleId,
                "shopProductHandle", i.shopProductHandle, "shopProductName", i.shopProductName);
    }

    JsonObject comment(Comment c) {
        User u = users.get(c.userId);
        return obj("id", c.id, "itemId", c.itemId, "created", c.created, "userId", c.userId, "username", u == null ? "" : u.name,
                "userAvatarUrl", u == null ? "" : abs(u.avatar), "userLevel", "" + (u == null ? 0 : u.level), "text", c.text,
                "upvotes", c.upvotes, "downvotes", c.downvotes, "reports", c.reports, "mediaUrl", abs(c.media), "mentions", c.mentions);
    }

    Stream<Comment> visibleComments(int itemId) {
        return comments.values().stream().filter(c -> c.itemId == itemId && !c.hidden);
    }

    /** ItemsResult: the page, each item's preview comments (most upvoted, then oldest), serverTS. */
    JsonObject itemsResult(List<Item> page) {
        Comparator<Comment> best = Comparator.comparingInt((Comment c) -> -c.upvotes).thenComparingInt(c -> c.id);
        return obj("items", array(page.stream().map(this::item)),
                "comments", array(page.stream().flatMap(i -> visibleComments(i.id).sorted(best).limit(cfg("previewComments"))).map(this::comment)),
                "serverTS", new Date());
    }

    JsonObject items(Stream<Item> s, Comparator<Item> order, Req r) {
        return itemsResult(page(s.sorted(order).collect(Collectors.toList()), r));
    }

    JsonObject userResult(User u) {
        return obj("userId", u.id, "userName", u.name, "avatarUrl", abs(u.avatar), "level", "" + u.level, "statusText", u.status,
                "lastOnline", true, "newsletter", u.newsletter, "nextNameChange", u.nextNameChange);
    }

    int dailyLimit(User u) { return u.dailyUploadLimit > 0 ? u.dailyUploadLimit : cfg("dailyUploadLimit"); }

    /** Visible tags and filters ranked by released items, as Hipsters of the given origin. */
    List<JsonObject> hipsters(String origin) {
        List<JsonObject> l = new ArrayList<>();
        for (Tag t : tags.values()) if (t.visible)
            l.add(obj("id", t.id, "origin", origin, "name", t.name, "desc", t.desc == null ? "" : t.desc,
                    "totalItems", totalItems(i -> i.tags.contains(t.id)), "url", abs(t.image), "type", "0"));
        for (Filter f : filters.values()) if (f.visible)
            l.add(obj("id", f.id, "origin", origin, "name", f.name, "desc", f.desc, "totalItems", totalItems(i -> matches(f, i)),
                    "url", abs(f.image), "type", "1"));
        l.sort(Comparator.comparingInt((JsonObject o) -> -o.get("totalItems").getAsInt()).thenComparing(o -> o.get("name").getAsString()));
        for (int k = 0; k < l.size(); k++) l.get(k).addProperty("rank", k + 1);
        return l;
    }

    JsonObject product(JsonObject p) {
        long id = p.get("id").getAsLong();
        String now = df("yyyy-MM-dd'T'HH:mm:ssXXX", "UTC").format(new Date());
        JsonObject img = obj("id", id, "product_id", id, "position", 1, "width", 64, "height", 64, "created_at", now, "updated_at", now,
                "admin_graphql_api_id", "gid://shopify/ProductImage/" + id, "variant_ids", new JsonArray(),
                "src", blob("p" + id, "image/png", image("png", 64, 64, p)));
        JsonObject o = obj("id", id, "title", "", "body_html", "", "handle", "product-" + id, "image", img, "images", array(Stream.of(img)),
                "variants", new JsonArray(), "options", new JsonArray(), "admin_graphql_api_id", "gid://shopify/Product/" + id,
                "created_at", now, "product_type", "", "published_at", now, "published_scope", "web", "status", "active", "tags", "",
                "template_suffix", "", "updated_at", now, "vendor", "ixrito");
        p.entrySet().forEach(e -> { if (!e.getKey().equals("color")) o.add(e.getKey(), e.getValue()); });
        return o;
    }

    JsonObject productOut(JsonObject p) {
        JsonObject o = p.deepCopy(), img = o.getAsJsonObject("image");
        img.addProperty("src", abs(img.get("src").getAsString()));
        o.add("images", array(Stream.of(img)));
        return o;
    }

    // ---- routes

    private String[] seg;
    private String method;
    private final String[] arg = new String[3];

    private boolean on(String m, String pattern) {
        String[] ps = pattern.split("/");
        if (!method.equals(m) || ps.length != seg.length) return false;
        for (int i = 0, k = 0; i < ps.length; i++)
            if (ps[i].equals("*")) arg[k++] = seg[i];
            else if (!ps[i].equals(seg[i])) return false;
        return true;
    }

    private int arg(int k) { return toInt(arg[k]); }

    JsonElement handle(Req r) {
        seg = r.seg;
        method = r.method;
        Date now = new Date();
        if (on("GET", "config/host")) return obj("config", obj("url", hostUrl != null ? hostUrl : base));
        if (seg.length > 1 && seg[0].equals("admin")) return admin(r, now);
        if (seg.length > 0 && seg[0].equals("users")) return users(r, now);

        // ItemService
        if (on("GET", "items/count")) {
            Date top = parse(r.q("top"), "yyyy-MM-dd'T'HH:mm:ss", "CET"), nw = parse(r.q("new"), "yyyy-MM-dd'T'HH:mm:ss", "CET");
            return obj("result", obj("0", released().filter(i -> t(i.featuredAt) > top.getTime()).count(),
                    "1", released().filter(i -> t(i.released) > nw.getTime()).count()));
        }
        if (on("GET", "items/search")) {
            String q = Objects.toString(r.q("query"), "").trim().toLowerCase(Locale.ROOT);
            List<Filter> fs = r.qis("filterId").stream().map(filters::get).filter(Objects::nonNull).collect(Collectors.toList());
            if (!q.isEmpty() && r.qi("offset", 0) == 0) searchLog.merge(q, 1, Integer::sum);
            return items(released().filter(i -> i.title.toLowerCase(Locale.ROOT).contains(q)
                            || i.tags.stream().map(tags::get).anyMatch(t -> t != null && t.name.toLowerCase(Locale.ROOT).contains(q)))
                    .filter(i -> fs.isEmpty() || fs.stream().anyMatch(f -> matches(f, i))), NEWEST, r);
        }
        if (on("GET", "items")) {
            List<Integer> fids = r.qis("filterId");
            if (r.q("tagId") != null && !r.q("tagId").isEmpty()) {
                int tag = r.qi("tagId", 0);
                // the tag page's content filter sheet narrows the tag's items as it narrows a search
                List<Filter> fs = fids.stream().map(filters::get).filter(Objects::nonNull).collect(Collectors.toList());
                return items(released().filter(i -> i.tags.contains(tag)).filter(i -> fs.isEmpty() || fs.stream().anyMatch(f -> matches(f, i))),
                        Comparator.comparingLong((Item i) -> -t(i.featuredAt)).thenComparing(NEWEST), r);
            }
            if (!fids.isEmpty()) {
                List<Filter> fs = fids.stream().map(filters::get).filter(Objects::nonNull).collect(Collectors.toList());
                return items(released().filter(i -> fs.stream().anyMatch(f -> matches(f, i))),
                        Comparator.comparingInt((Item i) -> i.downvotes - i.upvotes).thenComparingInt(i -> -i.views).thenComparing(NEWEST), r);
            }
            return items(released(), NEWEST, r);
        }
        if (on("GET", "items/*")) {
            Item i = item(arg(0));
            User c = users.get(r.caller());
            if (i.status != RELEASED && i.userId != r.caller() && !staff(c)) throw new Err(404, 3, "item " + i.id + " not found");
            return itemsResult(List.of(i));
        }
        if (on("GET", "items/*/comments")) {
            item(arg(0));
            return obj("comments", array(page(visibleComments(arg(0)).collect(Collectors.toList()), r).stream().map(this::comment)));
        }
        if (on("POST", "items/*/comments")) {
            Item i = item(arg(0));
            Part f = r.file();
            JsonObject b = r.multipart() ? r.partJson("body") : r.json();
            User u = me(num(b, "userId", r.caller()));
            if (!i.commentsAllowed) throw new Err(403, 8, "comments are closed for this item");
            if (u.level == BANNED) throw new Err(403, 13, "you are banned");
            String text = str(b, "text", "").trim(), media = str(b, "mediaUrl", "");
            if (f != null) {
                String type = sniff(f.data);
                if (type == null || !type.startsWith("image")) throw new Err(415, 101, "illegal media type");
                media = blob("c" + nextId(comments), type, f.data);
            }
            if ((media.isEmpty() || !text.isEmpty()) && (text.length() < cfg("minComment") || text.length() > cfg("maxComment")))
                throw new Err(400, 1, "comments need " + cfg("minComment") + " to " + cfg("maxComment") + " characters");
            if (profane(text)) throw new Err(400, 11, "profane text");
            if (today(comments.values().stream().filter(c -> c.userId == u.id).map(c -> c.created)) >= cfg("dailyComments"))
                throw new Err(429, 9, "You can write " + cfg("dailyComments") + " comments a day");
            Comment c = new Comment();
            c.id = nextId(comments); c.itemId = i.id; c.userId = u.id; c.text = text; c.media = media; c.created = now;
            if (b.has("mentions") && b.get("mentions").isJsonObject()) c.mentions = b.getAsJsonObject("mentions");
            comments.put(c.id, c);
            return comment(c);
        }

        // Tags, filters, hipsters, discover, reports, shop
        if (on("GET", "tags/*")) {
            Tag t = found(tags.get(arg(0)), "tag");
            return tag(t);
        }
        if (on("POST", "tags/*/subscribe") || on("DELETE", "tags/*/subscribe")) {
            Tag t = found(tags.get(arg(0)), "tag");
            User u = me(method.equals("POST") ? num(r.json(), "userId", r.caller()) : r.qi("userId", r.caller()));
            return obj("tagSubscriptionId", subscribe(tagSubs, u.id, t.id, method.equals("POST")));
        }
        if (on("GET", "filters/*")) {
            Filter f = found(filters.get(arg(0)), "filter");
            return obj("filterId", f.id, "name", f.name, "desc", f.desc);
        }
        if (on("GET", "discover/hipsterCarousel")) return array(page(hipsters("0"), r).stream());
        if (on("GET", "v3/discover")) {
            List<String> top = searchLog.entrySet().stream()
                    .sorted(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                    .limit(10).map(Map.Entry::getKey).collect(Collectors.toList());
            return obj("topSearches", G.toJsonTree(top), "hipsters", array(hipsters("2").stream()));
        }
        if (on("POST", "reports")) {
            JsonObject b = r.json();
            User u = me(num(b, "userId", r.caller()));
            Integer itemId = b.has("itemId") ? num(b, "itemId", 0) : null, commentId = b.has("commentId") ? num(b, "commentId", 0) : null;
            Item i = itemId == null ? null : item(itemId);
            Comment c = commentId == null ? null : found(comments.get(commentId), "comment");
            int reported = num(b, "reportedUserId", c != null ? c.userId : i != null ? i.userId : -1);
            for (Report x : reports.values())
                if (x.userId == u.id && Objects.equals(x.itemId, itemId) && Objects.equals(x.commentId, commentId) && x.reportedUserId == reported)
                    return obj("reportId", x.id);
            Report x = new Report();
            x.id = nextId(reports); x.userId = u.id; x.itemId = itemId; x.commentId = commentId; x.reportedUserId = reported;
            x.ruleId = num(b, "ruleId", 0);
            reports.put(x.id, x);
            if (c != null) c.reports++;
            else if (i != null) i.reports++;
            return obj("reportId", x.id);
        }
        if (on("GET", "shopify/collections/*"))
            return obj("products", array(shop.getOrDefault(arg[0], List.of()).stream().map(this::productOut)));
        throw noRoute();
    }

    static long count(Map<Integer, Link> m, int user) { return m.values().stream().filter(l -> l.user == user).count(); }

    /** Idempotent subscribe (returns its id) or unsubscribe (returns the old id, or 0). */
    int subscribe(Map<Integer, Link> m, int user, int target, boolean add) {
        Link l = m.values().stream().filter(x -> x.user == user && x.target == target).findFirst().orElse(null);
        if (!add) {
            if (l != null) m.remove(l.id);
            return l == null ? 0 : l.id;
        }
        if (l == null) {
            l = new Link();
            l.id = nextId(m); l.user = user; l.target = target;
            m.put(l.id, l);
        }
        return l.id;
    }

    // ---- UserService

    JsonElement users(Req r, Date now) {
        if (on("POST", "users")) {
            JsonObject b = r.json();
            String dev = str(b, "deviceId", null), fb = str(b, "firebaseUserId", null);
            for (User u : users.values())
                if (fb != null && fb.equals(u.firebaseUserId) || dev != null && dev.equals(u.deviceId)) return userResult(update(u, b));
            User u = new User();
            u.id = nextId(users); u.name = u.defaultName = "user" + u.id; u.created = now;
            users.put(u.id, u);
            return userResult(update(u, b));
        }
        if (seg.length < 2 || seg.length > 3) throw noRoute();
        int id = toInt(seg[1]);
        if (on("GET", "users/*/public")) {
            User u = user(id);
            return obj("userId", u.id, "userName", u.name, "commentCount", comments.values().stream().filter(c -> c.userId == id && !c.hidden).count(),
                    "avatarUrl", abs(u.avatar), "level", "" + u.level, "uploadLevel", "" + u.uploadLevel, "statusText", u.status,
                    "uploadCount", released().filter(i -> i.userId == id).count(), "receivedUpvotes", receivedUpvotes(u));
        }
        if (on("GET", "users/*/items")) {
            user(id);
            return items(released().filter(i -> i.userId == id), NEWEST, r);
        }
        if (on("POST", "users/*/subscribe") || on("DELETE", "users/*/subscribe")) {
            boolean add = method.equals("POST");
            User me = me(add ? num(r.json(), "userId", r.caller()) : r.qi("userId", r.caller()));
            user(id);
            return obj("userSubscriptionId", subscribe(userSubs, me.id, id, add));
        }
        User u = me(id);
        if (on("GET", "users/*")) {
            User c = users.get(r.caller());
            if (c != null && c.id != id && !staff(c)) throw new Err(403, 8, "not your profile");
            return obj("userId", u.id, "userName", u.name, "avatarUrl", abs(u.avatar), "level", "" + u.level, "statusText", u.status,
                    "receivedUpvotes", receivedUpvotes(u), "totalBookmarks", count(bookmarks, id),
                    "dailyUploadsLeft", Math.max(0, dailyLimit(u) - uploadsToday(u)), "dailyUploadLimit", dailyLimit(u),
                    "newsletter", u.newsletter, "uploadBannedUntil", u.uploadBannedUntil, "uploadLevel", "" + u.uploadLevel);
        }
        if (on("PATCH", "users/*")) {
            JsonObject b = r.json();
            String name = str(b, "displayName", null), status = str(b, "statusMessage", null);
            if (name != null && !name.trim().equals(u.name)) {
                name = name.trim();
                if (name.length() < cfg("nameMin") || name.length() > cfg("nameMax"))
                    throw new Err(400, 1, "names have " + cfg("nameMin") + " to " + cfg("nameMax") + " characters");
                String n = name;
                if (users.values().stream().anyMatch(o -> o.id != id && o.name.equalsIgnoreCase(n))) throw new Err(409, 2, "name is taken");
                if (profane(name)) throw new Err(400, 11, "profane name");
                if (u.nextNameChange != null && u.nextNameChange.after(now)) throw new Err(429, 9, "name changed too recently");
                u.name = name;
                u.nextNameChange = new Date(now.getTime() + cfg("nameChangeHours") * HOUR);
            }
            if (status != null) {
                if (profane(status)) throw new Err(400, 11, "profane text");
                u.status = status.trim();
            }
            return userResult(update(u, b));
        }
        if (on("GET", "users/*/bookmarks")) {
            List<Item> l = bookmarks.values().stream().filter(k -> k.user == id).sorted(Comparator.comparingInt(k -> -k.id))
                    .map(k -> items.get(k.target)).filter(i -> i != null && i.status == RELEASED).collect(Collectors.toList());
            return itemsResult(page(l, r));
        }
        if (on("POST", "users/*/bookmarks")) {
            int itemId = item(num(r.json(), "itemId", 0)).id;
            if (bookmarks.values().stream().anyMatch(l -> l.user == id && l.target == itemId)) throw new Err(409, 2, "already bookmarked");
            return obj("bookmarkId", subscribe(bookmarks, id, itemId, true), "totalBookmarks", count(bookmarks, id));
        }
        if (on("DELETE", "users/*/bookmarks")) {
            int old = subscribe(bookmarks, id, r.qi("itemId", 0), false);
            return obj("bookmarkId", old == 0 ? -1 : old, "totalBookmarks", count(bookmarks, id));
        }
        if (on("GET", "users/*/uploads"))
            return items(items.values().stream().filter(i -> i.userId == id), Comparator.comparingInt((Item i) -> -i.id), r);
        if (on("POST", "users/*/uploads")) return upload(r, u, now);
        if (on("POST", "users/*/avatar")) {
            Part f = r.file();
            String type = f == null ? null : sniff(f.data);
            if (type == null || !type.startsWith("image")) throw new Err(415, 101, "illegal media type");
            if (f.data.length > cfg("uploadFileSize")) throw new Err(413, 104, "file too large");
            u.avatar = blob("a" + u.id + "_" + now.getTime(), type, f.data);
            return obj("url", abs(u.avatar));
        }
        if (on("POST", "users/*/ratings")) {
            JsonObject b = r.json();
            ratings.add(obj("userId", u.id, "displayName", u.name, "rating", b.has("rating") ? b.get("rating").getAsFloat() : 0f,
                    "os", u.os + " " + str(b, "osName", ""), "review", str(b, "review", ""), "versionName", str(b, "versionName", ""),
                    "model", str(b, "model", ""), "timestamp", now, "firstInstallTime", u.created == null ? now : u.created,
                    "anonymous", u.anonymous, "mail", u.firebaseMail == null ? "" : u.firebaseMail, "osVersion", num(b, "osVersion", -1)));
            return new JsonObject();
        }
        if (on("POST", "users/*/actions")) {
            JsonObject b = r.json();
            JsonObject ia = b.has("itemActions") && b.get("itemActions").isJsonObject() ? b.getAsJsonObject("itemActions") : new JsonObject();
            JsonObject ca = b.has("commentActions") && b.get("commentActions").isJsonObject() ? b.getAsJsonObject("commentActions") : new JsonObject();
            for (Map.Entry<String, JsonElement> e : ia.entrySet()) {
                Item i = items.get(toInt(e.getKey()));
                if (i == null) continue;
                JsonObject a = e.getValue().getAsJsonObject();
                if (a.has("viewDuration") && !a.get("viewDuration").isJsonNull()) i.views++;
                i.shares = Math.max(0, i.shares + num(a, "shares", 0));
                i.downloads = Math.max(0, i.downloads + num(a, "downloads", 0));
                int[] v = votes.computeIfAbsent("i" + i.id + ":" + id, k -> new int[2]);
                i.upvotes = Math.max(0, i.upvotes + vote(v, 0, num(a, "upvotes", 0)));
                i.downvotes = Math.max(0, i.downvotes + vote(v, 1, num(a, "downvotes", 0)));
            }
            for (Map.Entry<String, JsonElement> e : ca.entrySet()) {
                Comment c = comments.get(toInt(e.getKey()));
                if (c == null) continue;
                JsonObject a = e.getValue().getAsJsonObject();
                int[] v = votes.computeIfAbsent("c" + c.id + ":" + id, k -> new int[2]);
                c.upvotes = Math.max(0, c.upvotes + vote(v, 0, num(a, "upvotes", 0)));
                c.downvotes = Math.max(0, c.downvotes + vote(v, 1, num(a, "downvotes", 0)));
            }
            return new JsonObject();
        }
        throw noRoute();
    }

    /** One vote a side per user: applies the delta to the user's 0/1 vote and returns the change. */
    static int vote(int[] v, int side, int delta) {
        int n = Math.max(0, Math.min(1, v[side] + delta)), change = n - v[side];
        v[side] = n;
        return change;
    }

    long uploadsToday(User u) { return today(items.values().stream().filter(i -> i.userId == u.id).map(i -> i.created)); }

    User update(User u, JsonObject b) {
        u.deviceId = str(b, "deviceId", u.deviceId);
        u.firebaseUserId = str(b, "firebaseUserId", u.firebaseUserId);
        u.firebaseMail = str(b, "firebaseMail", u.firebaseMail);
        u.os = str(b, "os", u.os);
        Boolean anon = bool(b, "firebaseAnonymousLogin"), news = bool(b, "newsletter");
        if (anon != null) u.anonymous = anon;
        if (news != null) u.newsletter = news;
        return u;
    }

    JsonObject upload(Req r, User u, Date now) {
        Part f = r.file();
        if (f == null) throw new Err(400, 1, "no file part");
        JsonObject b = r.partJson("body");
        if (u.level == BANNED || u.uploadLevel == PERM_BANNED || u.uploadBannedUntil != null && u.uploadBannedUntil.after(now))
            throw new Err(403, 109, u.uploadBannedUntil != null && u.uploadLevel != PERM_BANNED
                    ? "Uploads are banned until " + fmt(u.uploadBannedUntil) : "Uploads are banned");
        if (uploadsToday(u) >= dailyLimit(u)) throw new Err(429, 9, "You can upload " + dailyLimit(u) + " files a day");
        String type = sniff(f.data);
        if (type == null) throw new Err(415, 101, "illegal media type");
        if (f.data.length > cfg("uploadFileSize")) throw new Err(413, 104, "file too large");
        String sha = sha256(f.data);
        if (items.values().stream().anyMatch(i -> sha.equals(i.sha))) throw new Err(409, 102, "duplicate file");
        Item i = new Item();
        i.id = nextId(items); i.userId = u.id; i.created = now; i.sha = sha;
        i.title = str(b, "title", "").trim();
        i.hl = str(b, "hl", null);
        i.type = type.startsWith("video") ? 1 : type.equals("image/gif") ? 2 : 0;
        i.url = blob("i" + i.id, type, f.data);
        BufferedImage im = null;
        try { im = i.type == 1 ? null : ImageIO.read(new java.io.ByteArrayInputStream(f.data)); } catch (IOException ignored) { }
        i.ratio = im != null ? (float) im.getHeight() / im.getWidth() : i.type == 1 ? 9f / 16 : 1f;
        i.thumb = i.type == 1 ? blob("i" + i.id + "t", "image/png", image("png", 32, 18, new JsonObject())) : i.url;
        i.anim = i.type == 0 ? "" : i.url;
        boolean trusted = u.uploadLevel == TRUSTED || staff(u);
        i.status = trusted ? RELEASED : REVIEW;
        if (trusted) i.released = now;
        Matcher m = Pattern.compile("#([\\p{L}\\p{N}_]+)").matcher(i.title);
        while (m.find()) {
            String name = m.group(1);
            Tag t = tags.values().stream().filter(x -> x.name.equalsIgnoreCase(name)).findFirst().orElse(null);
            if (t == null) {
                t = new Tag();
                t.id = nextId(tags); t.name = name.toLowerCase(Locale.ROOT);
                tags.put(t.id, t);
            }
            if (!i.tags.contains(t.id)) i.tags.add(t.id);
        }
        items.put(i.id, i);
        return obj("itemId", i.id);
    }

    // ---- AdminService: admin/{adminUserId}/... needs Level MOD or ADMIN

    JsonElement admin(Req r, Date now) {
        User a = me(toInt(seg[1]));
        if (!staff(a)) throw new Err(403, 8, "forbidden");
        if (on("GET", "admin/*/comments/reported"))
            return obj("comments", array(page(comments.values().stream().filter(c -> c.reports > 0 && !c.moderated && !c.hidden)
                    .sorted(Comparator.comparingInt((Comment c) -> -c.reports).thenComparingInt(c -> c.id))
                    .collect(Collectors.toList()), r).stream().map(this::comment)));
        if (on("PATCH", "admin/*/comments/*")) {
            Comment c = found(comments.get(arg(1)), "comment");
            String st = str(r.json(), "status", "");
            if (st.equals("1") || st.equalsIgnoreCase("REJECTED")) c.hidden = true;
            else { c.reports = 0; c.hidden = false; }
            c.moderated = true;
            return obj("whatever", "ok");
        }
        if (on("PATCH", "admin/*/users/*")) {
            User u = user(arg(1));
            JsonObject b = r.json();
            if (b.has("level")) u.level = num(b, "level", u.level);
            if (Boolean.TRUE.equals(bool(b, "resetUserName"))) u.name = u.defaultName;
            int ban = num(b, "uploadBanLevel", 0);
            if (ban == 1) u.uploadBannedUntil = new Date(now.getTime() + cfg("uploadBanDays") * 24 * HOUR);
            if (ban == 4) u.uploadLevel = PERM_BANNED;
            if (Boolean.TRUE.equals(bool(b, "removeUploadBan"))) {
                u.uploadBannedUntil = null;
                if (u.uploadLevel == PERM_BANNED) u.uploadLevel = 0;
            }
            return obj("whatever", "ok");
        }
        if (on("GET", "admin/*/items/itemsReview"))
            return items(items.values().stream().filter(i -> i.status == REVIEW || i.status == 0),
                    Comparator.comparingLong((Item i) -> t(i.created)).thenComparingInt(i -> i.id), r);
        if (on("GET", "admin/*/items/markedFeatured"))
            return items(items.values().stream().filter(i -> i.markedAt != null),
                    Comparator.comparingLong((Item i) -> t(i.markedAt)).thenComparingInt(i -> i.id), r);
        if (on("GET", "admin/*/tags")) {
            String q = Objects.toString(r.q("search"), "").toLowerCase(Locale.ROOT);
            List<JsonObject> l = tags.values().stream().filter(t -> t.name.toLowerCase(Locale.ROOT).contains(q)).map(this::tag)
                    .sorted(Comparator.comparingInt((JsonObject o) -> -o.get("totalItems").getAsInt()).thenComparing(o -> o.get("name").getAsString()))
                    .collect(Collectors.toList());
            return obj("tags", array(page(l, r).stream()));
        }
        if (on("GET", "admin/*/users/ratings")) {
            List<JsonObject> l = new ArrayList<>(ratings);
            Collections.reverse(l);
            return array(page(l, r).stream());
        }
        if (on("PATCH", "admin/*/items/*/tags")) {
            Item i = item(arg(1));
            List<Integer> ids = new ArrayList<>();
            for (JsonElement e : arr(r.json(), "tagIds")) ids.add(e.getAsInt());
            for (int t : ids) if (!tags.containsKey(t)) throw new Err(404, 3, "tag " + t + " not found");
            for (int t : ids) if (!i.tags.contains(t)) i.tags.add(t);
            return item(i);
        }
        if (on("DELETE", "admin/*/items/*/tags/*")) {
            item(arg(1)).tags.remove(Integer.valueOf(arg(2)));
            return obj("whatever", "ok");
        }
        if (on("PATCH", "admin/*/items/*")) {
            Item i = item(arg(1));
            JsonObject b = r.json();
            if (b.has("status")) {
                i.status = num(b, "status", i.status);
                if (i.status == RELEASED && i.released == null) i.released = now;
                if (i.status == REJECTED && b.has("ruleId")) i.ruleId = num(b, "ruleId", 0);
            }
            switch (str(b, "featuredType", "")) {
                case "0":
                    i.featuredAt = b.has("featuredAt") ? parse(str(b, "featuredAt", ""), "yyyy-MM-dd HH:mm:ss", "UTC") : now;
                    i.markedAt = null;
                    break;
                case "1": i.markedAt = now; break;
                case "2": i.markedAt = null; break;
                case "3": i.featuredAt = null; i.markedAt = null; break;
            }
            return obj("whatever", "ok");
        }
        if (on("PATCH", "admin/*/tags/*")) {
            Tag t = found(tags.get(arg(1)), "tag");
            JsonObject b = r.json();
            t.name = str(b, "name", t.name);
            if (b.has("desc")) t.desc = str(b, "desc", null);
            Boolean v = bool(b, "visible");
            if (v != null) t.visible = v;
            return obj("whatever", "ok");
        }
        throw noRoute();
    }

    // ---- CMS pages (HTML) of the admin's web view

    /** "users" or "hipsters" as an HTML table, else null. */
    String cmpPage(String page) {
        List<List<Object>> rows = new ArrayList<>();
        if (page.equals("users")) {
            rows.add(List.of("id", "name", "level", "upload level", "upload banned until", "status"));
            for (User u : users.values()) rows.add(Arrays.asList(u.id, u.name, u.level, u.uploadLevel, u.uploadBannedUntil == null ? "" : fmt(u.uploadBannedUntil), u.status));
        } else if (page.equals("hipsters")) {
            rows.add(List.of("rank", "name", "type", "items"));
            for (JsonObject h : hipsters("0")) rows.add(List.of(h.get("rank").getAsInt(), h.get("name").getAsString(), h.get("type").getAsString().equals("0") ? "tag" : "filter", h.get("totalItems").getAsInt()));
        } else return null;
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page + "</title></head><body><table>");
        for (List<Object> row : rows) {
            b.append("<tr>");
            for (Object c : row) b.append("<td>").append(String.valueOf(c).replace("&", "&amp;").replace("<", "&lt;")).append("</td>");
            b.append("</tr>");
        }
        return b.append("</table></body></html>").toString();
    }
}
