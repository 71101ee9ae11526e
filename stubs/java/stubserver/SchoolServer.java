// Part of the stand-in for the school's server: the core (HTTP, routing, current student, seed data).
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Keeps the school's data in memory (seeded from stubs/resources/stubserver/*.json) and answers
 * the app's requests, every one as from the seeded current student.
 */
public class SchoolServer {

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final ShopRoutes shop = new ShopRoutes();
    private final List<Routes> modules = Arrays.asList(new HomeRoutes(), new MessageRoutes(),
            new TeacherRoutes(), new MineRoutes(), shop, new LessonRoutes(),
            new AppointRoutes(), new CourseRoutes());
    private final String sessionId = UUID.randomUUID().toString();
    private JsonObject student;
    private boolean loggedOut;

    private SchoolServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
        for (Routes module : modules) {
            module.register(this);
        }
        reset();
    }

    // on 127.0.0.1; port 0 takes any free port
    public static SchoolServer start(int port) {
        try {
            SchoolServer server = new SchoolServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    // back to the seed data
    public synchronized void reset() {
        student = seed("student");
        loggedOut = false;
        for (Routes module : modules) {
            module.load();
        }
    }

    // PATH without the leading '/', e.g. "user/Student_getUserInfo"; any method
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public synchronized JsonObject student() {
        return student;
    }

    public synchronized int currentStudentId() {
        return student.get("id").getAsInt();
    }

    // for tests only: an open activation of the current student for DAYS days
    public synchronized void grantActivation(int days) {
        shop.grant(this, days);
    }

    public synchronized boolean loggedOut() {
        return loggedOut;
    }

    public synchronized void logOut() {
        loggedOut = true;
    }

    // the class path resource stubserver/NAME.json, read afresh
    public static JsonObject seed(String name) {
        try (Reader reader = new InputStreamReader(SchoolServer.class.getResourceAsStream("/stubserver/" + name + ".json"),
                StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // the app's paging: OFFSET is "page.currentRows", SIZE "page.pageSize"
    public static <T> List<T> page(List<T> all, int offset, int size) {
        int from = Math.max(0, Math.min(offset, all.size()));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(0, size))));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            Handler handler = routes.get(request.path());
            synchronized (this) {
                reply = handler == null ? Reply.notFound(request.path()) : handler.handle(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, e.toString());
        }
        exchange.getResponseHeaders().add("Content-Type", reply.contentType);
        exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + sessionId + "; Path=/");
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }
}
