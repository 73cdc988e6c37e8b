// Stands in for the playlist server and the broadcasters' stream APIs that the app_stream_api*
// strings point at. Serves stubs/standin/playlist.json and replies built from
// stubs/standin/channels.properties (paths relative to the project root) on 127.0.0.1:8765.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {
    public static final int PORT = 8765;
    private static final String DIR = "stubs/standin/";
    /** The fixed suffix each api path ends with after its code (api8, api10, api13, api15). */
    private static final Map<String, String> SUFFIX =
            Map.of("api7", "/radio", "api9", "/live", "api12", "/license", "api14", "/play");
    private static final Pattern API_PATH = Pattern.compile("/(api\\d+)(?:/([^/]+))?(/[a-z]+)?");

    private static HttpServer server;
    private static String playlist;
    private static final Properties table = new Properties();

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server on http://127.0.0.1:" + PORT);
        Thread.sleep(Long.MAX_VALUE);
    }

    /** Starts the server once; later calls do nothing. Its threads do not keep the JVM alive. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            playlist = Files.readString(Paths.get(DIR + "playlist.json"));
            try (Reader reader = Files.newBufferedReader(Paths.get(DIR + "channels.properties"))) {
                table.load(reader);
            }
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            s.createContext("/", StandInServer::handle);
            // The dispatcher thread takes its daemon flag from the thread that starts the server.
            Thread starter = new Thread(s::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = path.equals("/playlist") ? playlist : reply(path);
        int status = body == null ? 404 : 200;
        if (body == null) {
            body = "not found";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        String type = body.startsWith("{") ? "application/json" : "text/plain";
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The reply to an api path, or null for 404. */
    static String reply(String path) {
        Matcher m = API_PATH.matcher(path);
        if (!m.matches() || !Objects.equals(m.group(3), SUFFIX.get(m.group(1)))) {
            return null;
        }
        String api = m.group(1);
        String code = m.group(2);
        // The licence check knows the codes that api14 plays.
        String key = (api.equals("api12") ? "api14" : api) + (code == null ? "" : "." + code);
        String url = table.getProperty(key);
        if (url == null) {
            return null;
        }
        switch (api) {
            case "api2":
                return "service_url=\"" + url + "?Policy=standin&Signature=standin&Key-Pair-Id=KEY_PAIR_ID\"\n"
                        + "nid=\"" + code + "\"\n";
            case "api3":
            case "api4":
                return "{\"MediaInfo\":{\"MediaURL\":\"" + url + "\"}}";
            case "api5":
            case "api6":
                return "{\"MediaURL\":\"" + url + "\"}";
            case "api7":
                return "stream=\"" + url + "type=hls\"\n";
            case "api9":
            case "api11":
                return "{\"onair\":{\"source\":{\"mediasource\":{\"mediaurl\":\"" + url + "\"}}}}";
            case "api12":
                // The stand-in always refuses the licence.
                return "{\"license\":\"n\"}";
            case "api14":
                return "{\"playurl\":\"" + url + "\"}";
            default:
                return null;
        }
    }
}
