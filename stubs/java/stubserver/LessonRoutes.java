// Part of the stand-in for the school's server: lessons, courseware and lesson reports.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

import static stubserver.Reply.*;

/**
 * Seed (lesson.json): "lessons" {id, studentId, teacherId, startTime, duration, status (0/1 to
 * come, 2 attended, 3 expired), courseware [names], report {comment, ratings, doodles (count)}};
 * the music "books" and the "pieces" of each book id. Pictures are drawn by plapi/picture. The data
 * is static so that AppointRoutes can add the lessons it books.
 */
class LessonRoutes implements Routes {

    private static JsonObject data;

    @Override
    public void load() {
        data = SchoolServer.seed("lesson");
        // twelve lessons to come, for the paging
        for (int i = 1; i <= 12; i++) {
            data.getAsJsonArray("lessons").add(JsonParser.parseString(String.format(
                    "{id:%d,studentId:1001,teacherId:%d,startTime:'2027-01-%02d %s:00',duration:%d,status:%d,courseware:['第%d课 音阶','第%<d课 练习曲']}",
                    3000 + i, i % 3 == 1 ? 202 : 201, 3 + i, i % 2 == 1 ? "10:00" : "18:30", i % 2 == 1 ? 45 : 30, i == 1 ? 1 : 0, i)));
        }
    }

    @Override
    public void register(SchoolServer server) {
        // isComplete 0: lessons to come, soonest first; 1: the others, latest first
        server.route("plapi/lesson/studentLessonList", request -> {
            boolean complete = request.intParam("isComplete", 0) == 1;
            int pageSize = request.intParam("pageSize", 10);
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement lesson : data.getAsJsonArray("lessons")) {
                if (ofStudent(server, lesson) && lesson.getAsJsonObject().get("status").getAsInt() < 2 != complete) {
                    all.add(lesson.getAsJsonObject());
                }
            }
            Comparator<JsonObject> byStart = Comparator.comparing(lesson -> lesson.get("startTime").getAsString());
            all.sort(complete ? byStart.reversed() : byStart);
            JsonArray rows = new JsonArray();
            for (JsonObject lesson : SchoolServer.page(all, (request.intParam("currentPage", 1) - 1) * pageSize, pageSize)) {
                rows.add(lessonOut(lesson, lesson, "id", "status"));
            }
            JsonObject page = new JsonObject();
            page.addProperty("totalRows", all.size());
            page.add("resultList", rows);
            return sonzn(page);
        });
        server.route("plapi/lesson", request -> {
            JsonObject lesson = find(server, request);
            return lesson == null ? sonznFail(1, "课程不存在") : sonzn(lessonOut(lesson, lesson, "id", "status"));
        });
        server.route("plapi/lessonReport", request -> {
            JsonObject lesson = find(server, request);
            if (lesson == null || !lesson.has("report")) {
                return sonznFail(1, "没有课程报告");
            }
            JsonObject report = lesson.getAsJsonObject("report");
            JsonObject out = lessonOut(lesson, report, "comment", "ratings");
            JsonArray doodles = new JsonArray();
            for (int n = 1; n <= report.get("doodles").getAsInt(); n++) {
                doodles.add(picture(server, "doodle" + lesson.get("id") + n));
            }
            out.add("doodles", doodles);
            return sonzn(out);
        });
        server.route("plapi/lessonPiece", request -> {
            JsonObject lesson = find(server, request);
            if (lesson == null) {
                return sonznFail(1, "课程不存在");
            }
            JsonArray courseware = new JsonArray();
            for (JsonElement name : lesson.getAsJsonArray("courseware")) {
                JsonObject page = picture(server, "courseware" + lesson.get("id") + courseware.size());
                page.add("name", name);
                courseware.add(page);
            }
            return sonzn(courseware);
        });
        server.route("practice/MusicBook_findAll", request -> ok(data.getAsJsonArray("books")));
        server.route("practice/MusicPiece_findByBookId", request -> {
            JsonArray pieces = new JsonArray();
            JsonArray names = data.getAsJsonObject("pieces").getAsJsonArray(request.param("vo.bookId"));
            for (JsonElement name : names == null ? new JsonArray() : names) {
                JsonObject piece = new JsonObject();
                piece.add("name", name);
                pieces.add(piece);
            }
            return ok(pieces);
        });
        // a 64x64 PNG of one colour taken from the name
        server.route("plapi/picture", request -> {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics graphics = image.getGraphics();
            graphics.setColor(new Color(0x808080 | (String.valueOf(request.param("name")).hashCode() & 0x7F7F7F)));
            graphics.fillRect(0, 0, 64, 64);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return raw("image/png", out.toByteArray());
        });
    }

    /** A lesson to come of STUDENT_ID with TEACHER_ID (a booked slot: START yyyy-MM-dd HH:mm:ss, 30 minutes). */
    static void book(int studentId, int teacherId, String start) {
        JsonArray lessons = data.getAsJsonArray("lessons");
        lessons.add(JsonParser.parseString(String.format("{id:%d,studentId:%d,teacherId:%d,startTime:'%s',duration:30,status:0,courseware:[]}",
                4000 + lessons.size(), studentId, teacherId, start)));
    }

    private static boolean ofStudent(SchoolServer server, JsonElement lesson) {
        return lesson.getAsJsonObject().get("studentId").getAsInt() == server.currentStudentId();
    }

    /** The current student's lesson named by "lessonId", or null. */
    private JsonObject find(SchoolServer server, Request request) {
        for (JsonElement lesson : data.getAsJsonArray("lessons")) {
            if (ofStudent(server, lesson) && lesson.getAsJsonObject().get("id").getAsInt() == request.intParam("lessonId", 0)) {
                return lesson.getAsJsonObject();
            }
        }
        return null;
    }

    /** The lesson's teacher, start and duration, with the KEYS of FROM. */
    private static JsonObject lessonOut(JsonObject lesson, JsonObject from, String... keys) {
        JsonObject out = new JsonObject();
        out.add("teacher", TeacherRoutes.teacher(lesson.get("teacherId").getAsInt()));
        out.add("startTime", lesson.get("startTime"));
        out.add("duration", lesson.get("duration"));
        for (String key : keys) {
            out.add(key, from.get(key));
        }
        return out;
    }

    /** {"url": the address of plapi/picture for NAME} */
    private static JsonObject picture(SchoolServer server, String name) {
        JsonObject picture = new JsonObject();
        picture.addProperty("url", server.baseUrl() + "plapi/picture?name=" + name);
        return picture;
    }
}
