// Part of the stand-in for the school's server: the core (HTTP, routing, session, seed data).
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the school's data in memory (seeded from stubs/resources/stubserver/*.json) and answers
 * the app's requests. Every request counts as coming from the seeded current student.
 */
public class SchoolServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<Routes> modules = Arrays.asList(new HomeRoutes(), new MessageRoutes(),
            new TeacherRoutes(), new MineRoutes(), new ShopRoutes(), new LessonRoutes(),
            new AppointRoutes(), new CourseRoutes());
    private final String sessionId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
    private JsonObject student;
    private boolean loggedOut;

    private SchoolServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        for (Routes module : modules) {
            module.register(this);
        }
        reset();
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static SchoolServer start(int port) {
        try {
            SchoolServer server = new SchoolServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the school server on port " + port, e);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        SchoolServer server = start(port);
        System.out.println("School server at " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Reloads the current student and every module's seed data, and clears the logged-out flag. */
    public synchronized void reset() {
        student = seed("student");
        loggedOut = false;
        for (Routes module : modules) {
            module.load();
        }
    }

    /** Registers a handler for a path without the leading '/', e.g. "user/Student_getUserInfo". Any method. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The current student's record (from student.json); modules may change it. */
    public synchronized JsonObject student() {
        return student;
    }

    public synchronized int currentStudentId() {
        return student.get("id").getAsInt();
    }

    public synchronized boolean loggedOut() {
        return loggedOut;
    }

    public synchronized void logOut() {
        loggedOut = true;
    }

    /** Reads the class path resource stubserver/NAME.json afresh. */
    public static JsonObject seed(String name) {
        String resource = "stubserver/" + name + ".json";
        InputStream in = SchoolServer.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) {
            throw new IllegalStateException("missing seed file " + resource);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed file " + resource, e);
        }
    }

    /** The slice of a list for the app's paging: OFFSET is "page.currentRows", SIZE "page.pageSize". */
    public static <T> List<T> page(List<T> all, int offset, int size) {
        int from = Math.max(0, Math.min(offset, all.size()));
        int to = Math.min(all.size(), from + Math.max(0, size));
        return new ArrayList<>(all.subList(from, to));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            Handler handler = routes.get(request.path());
            if (handler == null) {
                reply = Reply.notFound(request.path());
            } else {
                synchronized (this) {
                    reply = handler.handle(request);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(e.toString());
        }
        exchange.getResponseHeaders().add("Content-Type", reply.contentType());
        exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + sessionId + "; Path=/");
        byte[] body = reply.body();
        exchange.sendResponseHeaders(reply.status(), body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
