// Stand-in for the IPTV server that the app talks to (outside code): a small HTTP server on
// 127.0.0.1 that serves an Xtream-style player API, the M3U playlist and small stream files from a
// catalogue folder of JSON files. It checks the account and computes every answer from the data.
// A live channel asked for as .m3u8 gets its stream file as HLS (Hls: a playlist of fMP4 segments).
//   java -cp <classes and gson> server.StubServer CATALOGUE_DIR [PORT]
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class StubServer {
    private static final Gson GSON = new Gson();
    private final File dir;
    private final JsonObject account, live, vod, series, epg;
    private HttpServer http;

    public StubServer(File dir) throws IOException {
        this.dir = dir;
        account = read("account.json");
        live = read("live.json");
        vod = read("vod.json");
        series = read("series.json");
        epg = read("epg.json");
    }

    private JsonObject read(String name) throws IOException {
        File f = new File(dir, name);
        return f.exists() ? JsonParser.parseString(Files.readString(f.toPath())).getAsJsonObject() : new JsonObject();
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: server.StubServer CATALOGUE_DIR [PORT]");
            System.exit(2);
        }
        StubServer server = new StubServer(new File(args[0]));
        int port = server.start(args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("stub server on http://127.0.0.1:" + port);
    }

    /** Starts listening on 127.0.0.1 (port 0 picks a free one) and returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String base = "http://" + ex.getRequestHeaders().getFirst("Host");
            if (path.endsWith("/player_api.php")) {
                if (!authorized(q.get("username"), q.get("password"))) {
                    JsonObject refused = new JsonObject();
                    JsonObject info = new JsonObject();
                    info.addProperty("auth", 0);
                    refused.add("user_info", info);
                    send(ex, 200, "application/json", GSON.toJson(refused).getBytes(StandardCharsets.UTF_8));
                } else {
                    JsonElement body = playerApi(q, base);
                    if (body == null) send(ex, 404, "application/json", "[]".getBytes(StandardCharsets.UTF_8));
                    else send(ex, 200, "application/json", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.endsWith("/get.php")) {
                if (!authorized(q.get("username"), q.get("password"))) send(ex, 401, "text/plain", new byte[0]);
                else send(ex, 200, "audio/x-mpegurl", playlist(base, q.get("username"), q.get("password"),
                        q.getOrDefault("output", "ts")).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/images/")) {
                send(ex, 200, "image/png", image(path.substring(8).replace(".png", "")));
            } else {
                stream(ex, path);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private boolean authorized(String user, String pass) {
        return user != null && pass != null && user.equals(str(account, "username")) && pass.equals(str(account, "password"));
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    private JsonElement playerApi(Map<String, String> q, String base) {
        String action = q.getOrDefault("action", "");
        switch (action) {
            case "": return login(base);
            case "get_live_categories": return arr(live, "categories");
            case "get_vod_categories": return arr(vod, "categories");
            case "get_series_categories": return arr(series, "categories");
            case "get_live_streams": return streams(live, "streams", q.get("category_id"), "live", base);
            case "get_vod_streams": return streams(vod, "streams", q.get("category_id"), "movie", base);
            case "get_series": return streams(series, "series", q.get("category_id"), "series", base);
            case "get_vod_info": return vodInfo(q.get("vod_id"), base);
            case "get_series_info": return seriesInfo(q.get("series_id"), base);
            case "get_short_epg": return epgListings(q.get("stream_id"), parseInt(q.get("limit"), 4), false);
            case "get_simple_data_table": return epgListings(q.get("stream_id"), Integer.MAX_VALUE, true);
            default: return null;
        }
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private JsonObject login(String base) {
        JsonObject user = account.deepCopy();
        user.addProperty("auth", 1);
        user.remove("file");
        JsonObject server = new JsonObject();
        server.addProperty("url", base.replace("http://", "").replaceAll(":\\d+$", ""));
        server.addProperty("port", base.replaceAll(".*:", ""));
        server.addProperty("server_protocol", "http");
        server.addProperty("timezone", ZoneId.systemDefault().getId());
        server.addProperty("timestamp_now", System.currentTimeMillis() / 1000);
        server.addProperty("time_now", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JsonObject body = new JsonObject();
        body.add("user_info", user);
        body.add("server_info", server);
        return body;
    }

    /** The listed items of one kind, in catalogue order, numbered, with icons on this server. */
    private JsonArray streams(JsonObject section, String key, String categoryId, String type, String base) {
        JsonArray out = new JsonArray();
        int num = 0;
        for (JsonElement e : arr(section, key)) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            num++;
            if (categoryId != null && !categoryId.equals(str(item, "category_id"))) continue;
            item.addProperty("num", num);
            if (!type.equals("series")) item.addProperty("stream_type", type);
            for (String icon : new String[]{"stream_icon", "cover"}) {
                if (item.has(icon) && !str(item, icon).startsWith("http")) item.addProperty(icon, base + "/images/" + str(item, icon) + ".png");
            }
            item.remove("file");
            item.remove("info");
            out.add(item);
        }
        return out;
    }

    private JsonObject find(JsonObject section, String key, String idField, String id) {
        for (JsonElement e : arr(section, key)) {
            if (str(e.getAsJsonObject(), idField).equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonElement vodInfo(String vodId, String base) {
        JsonObject movie = find(vod, "streams", "stream_id", vodId);
        if (movie == null) return new JsonArray();
        JsonObject info = movie.has("info") ? movie.getAsJsonObject("info").deepCopy() : new JsonObject();
        info.addProperty("name", str(movie, "name"));
        info.addProperty("movie_image", base + "/images/" + str(movie, "stream_icon") + ".png");
        info.addProperty("rating", str(movie, "rating"));
        info.addProperty("actors", str(info, "cast"));
        JsonObject data = new JsonObject();
        for (String k : new String[]{"stream_id", "name", "added", "category_id", "container_extension"}) {
            if (movie.has(k)) data.add(k, movie.get(k));
        }
        JsonObject body = new JsonObject();
        body.add("info", info);
        body.add("movie_data", data);
        return body;
    }

    private JsonElement seriesInfo(String seriesId, String base) {
        JsonObject show = find(series, "series", "series_id", seriesId);
        if (show == null) return new JsonArray();
        JsonObject info = show.deepCopy();
        info.remove("seasons");
        info.addProperty("cover", base + "/images/" + str(show, "cover") + ".png");
        JsonArray seasons = new JsonArray();
        JsonObject episodes = new JsonObject();
        for (JsonElement s : arr(show, "seasons")) {
            JsonObject season = s.getAsJsonObject();
            String number = str(season, "season_number");
            JsonArray list = new JsonArray();
            int n = 0;
            for (JsonElement e : arr(season, "episodes")) {
                JsonObject ep = e.getAsJsonObject().deepCopy();
                ep.addProperty("episode_num", ++n);
                ep.addProperty("season", Integer.parseInt(number));
                ep.remove("file");
                list.add(ep);
            }
            JsonObject head = season.deepCopy();
            head.remove("episodes");
            head.addProperty("episode_count", n);
            head.addProperty("cover", base + "/images/" + str(show, "cover") + ".png");
            seasons.add(head);
            episodes.add(number, list);
        }
        JsonObject body = new JsonObject();
        body.add("seasons", seasons);
        body.add("info", info);
        body.add("episodes", episodes);
        return body;
    }

    /**
     * The programmes of a channel, laid on the calendar from today: each entry gives a day offset,
     * a start time and a length. Short EPG lists those not yet over; the data table lists all, with
     * has_archive for those over within the channel's archive days.
     */
    private JsonElement epgListings(String streamId, int limit, boolean all) {
        JsonObject channel = find(live, "streams", "stream_id", streamId);
        JsonArray out = new JsonArray();
        if (channel != null) {
            long now = System.currentTimeMillis() / 1000;
            int archiveDays = "1".equals(str(channel, "tv_archive")) ? parseInt(str(channel, "tv_archive_duration"), 0) : 0;
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            int id = 0;
            for (JsonElement e : arr(epg, str(channel, "epg_channel_id"))) {
                JsonObject p = e.getAsJsonObject();
                LocalDate day = LocalDate.now().plusDays(parseInt(str(p, "day"), 0));
                long start = day.atTime(LocalTime.parse(str(p, "start"))).atZone(ZoneId.systemDefault()).toEpochSecond();
                long stop = start + 60L * parseInt(str(p, "minutes"), 30);
                id++;
                if (!all && stop <= now) continue;
                if (out.size() >= limit) break;
                JsonObject l = new JsonObject();
                l.addProperty("id", streamId + "" + id);
                l.addProperty("epg_id", str(channel, "epg_channel_id"));
                l.addProperty("title", b64(str(p, "title")));
                l.addProperty("lang", "en");
                l.addProperty("start", fmt.format(new Date(start * 1000)));
                l.addProperty("end", fmt.format(new Date(stop * 1000)));
                l.addProperty("description", b64(str(p, "description")));
                l.addProperty("channel_id", str(channel, "epg_channel_id"));
                l.addProperty("start_timestamp", String.valueOf(start));
                l.addProperty("stop_timestamp", String.valueOf(stop));
                if (all) {
                    l.addProperty("now_playing", start <= now && now < stop ? 1 : 0);
                    l.addProperty("has_archive", stop <= now && now - start < archiveDays * 86400L ? 1 : 0);
                }
                out.add(l);
            }
        }
        JsonObject body = new JsonObject();
        body.add("epg_listings", out);
        return body;
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    /** The account's whole catalogue as an M3U playlist: live, then movies, then episodes. */
    private String playlist(String base, String user, String pass, String output) {
        StringBuilder sb = new StringBuilder("#EXTM3U\n");
        Map<String, String> liveGroups = groups(live), vodGroups = groups(vod), seriesGroups = groups(series);
        for (JsonElement e : arr(live, "streams")) {
            JsonObject s = e.getAsJsonObject();
            entry(sb, str(s, "epg_channel_id"), str(s, "name"), base + "/images/" + str(s, "stream_icon") + ".png",
                    liveGroups.get(str(s, "category_id")),
                    base + "/live/" + user + "/" + pass + "/" + str(s, "stream_id") + "." + output);
        }
        for (JsonElement e : arr(vod, "streams")) {
            JsonObject s = e.getAsJsonObject();
            entry(sb, "", str(s, "name"), base + "/images/" + str(s, "stream_icon") + ".png", vodGroups.get(str(s, "category_id")),
                    base + "/movie/" + user + "/" + pass + "/" + str(s, "stream_id") + "." + str(s, "container_extension"));
        }
        for (JsonElement e : arr(series, "series")) {
            JsonObject show = e.getAsJsonObject();
            for (JsonElement se : arr(show, "seasons")) {
                JsonObject season = se.getAsJsonObject();
                int n = 0;
                for (JsonElement ee : arr(season, "episodes")) {
                    JsonObject ep = ee.getAsJsonObject();
                    String name = String.format("%s S%02d E%02d", str(show, "name"), parseInt(str(season, "season_number"), 1), ++n);
                    entry(sb, "", name, base + "/images/" + str(show, "cover") + ".png", seriesGroups.get(str(show, "category_id")),
                            base + "/series/" + user + "/" + pass + "/" + str(ep, "id") + "." + str(ep, "container_extension"));
                }
            }
        }
        return sb.toString();
    }

    private static Map<String, String> groups(JsonObject section) {
        Map<String, String> m = new HashMap<>();
        for (JsonElement e : arr(section, "categories")) {
            m.put(str(e.getAsJsonObject(), "category_id"), str(e.getAsJsonObject(), "category_name"));
        }
        return m;
    }

    private static void entry(StringBuilder sb, String id, String name, String logo, String group, String url) {
        sb.append("#EXTINF:-1 tvg-id=\"").append(id).append("\" tvg-name=\"").append(name).append("\" tvg-logo=\"")
                .append(logo).append("\" group-title=\"").append(group == null ? "" : group).append("\",").append(name)
                .append('\n').append(url).append('\n');
    }

    /** /live|movie|series/USER/PASS/ID.EXT and /timeshift/USER/PASS/MINUTES/START/ID.EXT. */
    private void stream(HttpExchange ex, String path) throws IOException {
        String[] p = path.substring(1).split("/");
        if (p.length < 4 || !authorized(p[1], p[2])) {
            send(ex, p.length < 4 ? 404 : 401, "text/plain", new byte[0]);
            return;
        }
        // a live channel's HLS parts (Hls): ID.m3u8, then ID/init.mp4 and ID/N.m4s
        boolean hls = p[0].equals("live") && (p.length == 5 || path.endsWith(".m3u8"));
        String id = (hls && p.length == 5 ? p[3] : p[p.length - 1]).replaceAll("\\..*$", "");
        JsonObject item;
        switch (p[0]) {
            case "live":
            case "timeshift": item = find(live, "streams", "stream_id", id); break;
            case "movie": item = find(vod, "streams", "stream_id", id); break;
            case "series": item = episode(id); break;
            default: item = null;
        }
        File file = item == null ? null : new File(dir, str(item, "file").isEmpty() ? str(account, "file") : str(item, "file"));
        if (file == null || !file.isFile()) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        if (!hls) {
            send(ex, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
            return;
        }
        Hls media = new Hls(Files.readAllBytes(file.toPath()));
        String part = p[p.length - 1];
        int segment = part.endsWith(".m4s") ? parseInt(part.replace(".m4s", ""), -1) : -1;
        if (p.length == 4) {
            send(ex, 200, "application/vnd.apple.mpegurl", media.playlist(id).getBytes(StandardCharsets.UTF_8));
        } else if (part.equals("init.mp4")) {
            send(ex, 200, "audio/mp4", media.init());
        } else if (segment >= 0 && segment < media.segments()) {
            send(ex, 200, "audio/mp4", media.segment(segment));
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    private JsonObject episode(String id) {
        for (JsonElement e : arr(series, "series")) {
            for (JsonElement s : arr(e.getAsJsonObject(), "seasons")) {
                JsonObject found = find(s.getAsJsonObject(), "episodes", "id", id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A poster placeholder: one solid colour, named by its hex value (e.g. 3366cc). */
    private static byte[] image(String hex) throws IOException {
        BufferedImage img = new BufferedImage(160, 240, BufferedImage.TYPE_INT_RGB);
        Color c = hex.matches("[0-9a-fA-F]{6}") ? new Color(Integer.parseInt(hex, 16)) : Color.GRAY;
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }
}
