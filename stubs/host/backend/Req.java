/*
 * Stands in for the request side of the app server's web layer: reads one HTTP exchange (query
 * string, headers, a JSON body or a multipart/form-data body with text fields and uploaded files)
 * and writes the reply.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Req {
    final HttpExchange ex;
    final String method;
    final String path;
    final Map<String, String> query = new HashMap<>();
    final Map<String, String> form = new HashMap<>();
    final Map<String, Store.FileEntry> files = new HashMap<>();
    JsonObject json = new JsonObject();

    Req(HttpExchange ex) throws IOException {
        this.ex = ex;
        this.method = ex.getRequestMethod();
        this.path = ex.getRequestURI().getRawPath().replaceAll("^/+", "");
        parsePairs(ex.getRequestURI().getRawQuery(), query);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = h("Content-Type");
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parsePairs(new String(body, StandardCharsets.UTF_8), form);
        } else if (body.length > 0) {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) json = e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // a body that is not JSON leaves json empty, so its fields read as missing
            }
        }
    }

    /** Header value, or "" when absent. */
    String h(String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v.trim();
    }

    /** Query parameter, form field or JSON body field, or "" when absent. */
    String p(String name) {
        String v = query.containsKey(name) ? query.get(name) : form.get(name);
        JsonElement e = json.get(name);
        if (v == null && e != null && !e.isJsonNull()) v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return v == null ? "" : v.trim();
    }

    int i(String name, int def) {
        try {
            return Integer.parseInt(p(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    boolean has(String name) {
        return !p(name).isEmpty();
    }

    /** Base URL this client reached the server under, e.g. "http://127.0.0.1:8080/". */
    String base() {
        String host = h("Host");
        return "http://" + (host.isEmpty() ? "127.0.0.1:" + ex.getLocalAddress().getPort() : host) + "/";
    }

    void send(int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, data.length == 0 || head ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (!head) os.write(data);
        }
    }

    void sendJson(JsonObject o) throws IOException {
        send(200, "application/json;charset=UTF-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void parsePairs(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Splits the body at the boundary; parts with a filename become files, the others text fields. */
    private void parseMultipart(byte[] body, String type) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!b.find()) return;
        byte[] delim = ("\r\n--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        // a leading CRLF lets the first delimiter match like the others
        byte[] all = new byte[body.length + 2];
        all[0] = '\r';
        all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        int pos = indexOf(all, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(all, delim, start);
            int headEnd = indexOf(all, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(all, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(all, headEnd + 4, next);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            Matcher ct = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
            if (name != null && fileName != null) files.put(name, new Store.FileEntry(fileName, ct.find() ? ct.group(1) : null, data));
            else if (name != null) form.put(name, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
