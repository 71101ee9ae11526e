// Part of the stand-in for the school's server: lessons, courseware and lesson reports.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

import static stubserver.Reply.*;

/**
 * Seed (lesson.json): "lessons" {id, studentId, teacherId (a teacher of TeacherRoutes), startTime,
 * duration, status (0/1 to come, 2 attended, 3 expired), courseware [{name, picture}], report
 * {comment, ratings[6], doodles [picture]}}; the music "books" {id, name} and their "pieces"
 * {id, bookId, name}. A picture name becomes an address of
 * plapi/picture, which draws a small image for it.
 */
class LessonRoutes implements Routes {

    private JsonObject data;

    @Override
    public void load() {
        data = SchoolServer.seed("lesson");
    }

    @Override
    public void register(SchoolServer server) {
        // isComplete 0: lessons to come (status 0/1), soonest first; 1: the others, latest first
        server.route("plapi/lesson/studentLessonList", request -> {
            boolean complete = request.intParam("isComplete", 0) == 1;
            int currentPage = Math.max(1, request.intParam("currentPage", 1));
            int pageSize = request.intParam("pageSize", 10);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject lesson : studentLessons(server)) {
                int status = lesson.get("status").getAsInt();
                if ((status == 0 || status == 1) != complete) {
                    all.add(lesson);
                }
            }
            Comparator<JsonObject> byStart = Comparator.comparing(lesson -> lesson.get("startTime").getAsString());
            all.sort(complete ? byStart.reversed() : byStart);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject lesson : SchoolServer.page(all, (currentPage - 1) * pageSize, pageSize)) {
                rows.add(lessonReply(lesson));
            }
            JsonObject page = new JsonObject();
            page.addProperty("totalRows", all.size());
            page.add("resultList", GSON.toJsonTree(rows));
            return sonzn(page);
        });
        server.route("plapi/lesson", request -> {
            JsonObject lesson = findLesson(server, request);
            return lesson == null ? sonznFail(1, "课程不存在") : sonzn(lessonReply(lesson));
        });
        server.route("plapi/lessonReport", request -> {
            JsonObject lesson = findLesson(server, request);
            if (lesson == null) {
                return sonznFail(1, "课程不存在");
            }
            if (!lesson.has("report")) {
                return sonznFail(2, "老师还没有写课程报告");
            }
            JsonObject report = lesson.getAsJsonObject("report");
            JsonObject reply = new JsonObject();
            reply.add("teacher", TeacherRoutes.teacher(lesson.get("teacherId").getAsInt()));
            reply.add("startTime", lesson.get("startTime"));
            reply.add("duration", lesson.get("duration"));
            reply.add("comment", report.get("comment"));
            reply.add("ratings", report.get("ratings"));
            JsonArray doodles = new JsonArray();
            for (JsonElement picture : report.getAsJsonArray("doodles")) {
                JsonObject doodle = new JsonObject();
                doodle.addProperty("url", pictureUrl(server, picture.getAsString()));
                doodles.add(doodle);
            }
            reply.add("doodles", doodles);
            return sonzn(reply);
        });
        server.route("plapi/lessonPiece", request -> {
            JsonObject lesson = findLesson(server, request);
            if (lesson == null) {
                return sonznFail(1, "课程不存在");
            }
            JsonArray courseware = new JsonArray();
            for (JsonElement element : lesson.getAsJsonArray("courseware")) {
                JsonObject page = element.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("name", page.get("name"));
                row.addProperty("url", pictureUrl(server, page.get("picture").getAsString()));
                courseware.add(row);
            }
            return sonzn(courseware);
        });
        server.route("practice/MusicBook_findAll", request -> ok(data.getAsJsonArray("books")));
        server.route("practice/MusicPiece_findByBookId", request -> {
            int bookId = request.intParam("vo.bookId", 0);
            JsonArray pieces = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("pieces")) {
                JsonObject piece = element.getAsJsonObject();
                if (piece.get("bookId").getAsInt() == bookId) {
                    JsonObject row = new JsonObject();
                    row.add("id", piece.get("id"));
                    row.add("name", piece.get("name"));
                    pieces.add(row);
                }
            }
            return ok(pieces);
        });
        server.route("plapi/picture", request -> raw("image/png", picture(String.valueOf(request.param("name")))));
    }

    private List<JsonObject> studentLessons(SchoolServer server) {
        List<JsonObject> lessons = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("lessons")) {
            JsonObject lesson = element.getAsJsonObject();
            if (lesson.get("studentId").getAsInt() == server.currentStudentId()) {
                lessons.add(lesson);
            }
        }
        return lessons;
    }

    /** The current student's lesson named by "lessonId", or null. */
    private JsonObject findLesson(SchoolServer server, Request request) {
        int lessonId = request.intParam("lessonId", 0);
        for (JsonObject lesson : studentLessons(server)) {
            if (lesson.get("id").getAsInt() == lessonId) {
                return lesson;
            }
        }
        return null;
    }

    /** A lesson as LessonBean reads it. */
    private static JsonObject lessonReply(JsonObject lesson) {
        JsonObject reply = new JsonObject();
        reply.add("id", lesson.get("id"));
        reply.add("startTime", lesson.get("startTime"));
        reply.add("duration", lesson.get("duration"));
        reply.add("status", lesson.get("status"));
        reply.add("teacher", TeacherRoutes.teacher(lesson.get("teacherId").getAsInt()));
        return reply;
    }

    private static String pictureUrl(SchoolServer server, String name) {
        return server.baseUrl() + "plapi/picture?name=" + name;
    }

    /** A 64x64 PNG of one colour taken from the name. */
    private static byte[] picture(String name) throws Exception {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = new Color(0x808080 | (name.hashCode() & 0x7F7F7F));
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
