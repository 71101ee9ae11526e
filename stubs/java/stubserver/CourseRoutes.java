// Part of the stand-in for the school's server: the hero ranking, offline courses, homework and sign-in.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import static stubserver.Reply.fail;
import static stubserver.Reply.ok;

/**
 * A course's "homework" are ids of MessageRoutes' homework, open config "time" seconds from the
 * course. Heroes rank by their bonus of the last 30 days.
 */
class CourseRoutes implements Routes {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private JsonObject data;

    @Override
    public void load() {
        data = SchoolServer.seed("course");
        for (int i = 1; i <= 10; i++) {
            data.getAsJsonArray("heroes").add(JsonParser.parseString("{id:" + (i + 1) + ",studentId:" + (2000 + i)
                    + ",studentName:'学员" + i + "',sex:" + i % 2 + "}"));
            data.getAsJsonArray("bonus").add(JsonParser.parseString("{studentId:" + (2000 + i) + ",point:" + 10 * i
                    + ",remark:'练琴打卡',daysAgo:" + i + "}"));
        }
        for (JsonObject point : rows("bonus")) {
            point.addProperty("bonusPointTm", format("yyyy-MM-dd HH:mm", time(point)));
        }
        for (JsonObject course : rows("courses")) {
            course.addProperty("startTm", format("yyyy-MM-dd HH:mm", time(course)));
            course.addProperty("endTm", format("yyyy-MM-dd HH:mm", time(course) + 90 * 60000L));
        }
    }

    @Override
    public void register(SchoolServer server) {
        server.route("rank/RankList_findHeroList", r -> page(ranking(), r));
        server.route("rank/RankList_findRankInfo", r -> {
            List<JsonObject> hero = filter(ranking(), h -> h.get("id").getAsInt() == r.intParam("vo.id", -1));
            return hero.isEmpty() ? fail(1, "没有该登榜记录") : ok(wrap("rankStudent", hero.get(0)));
        });
        server.route("rank/BonusPoint_findForHero", r -> page(bonus(r.intParam("vo.studentId", -1),
                r.param("vo.bonusPointTmFrom"), r.param("vo.bonusPointTmTo")), r));

        server.route("course/CourseStudentNewv_findByStudentId", r -> page(filter(rows("courses"),
                c -> c.get("studentId").getAsInt() == server.currentStudentId()), r));
        server.route("course/CourseStudentNewv_findCourseStudentAndPointById", r ->
                course(server, r.intParam("vo.id", -1), Reply::ok));
        server.route("course/CourseStudentNewv_findHomeWorkById", r -> course(server, r.intParam("vo.id", -1), c -> {
            JsonArray list = new JsonArray();
            c.getAsJsonArray("homework").forEach(id -> list.add(homework(server, id.getAsInt())));
            return ok(wrap("resultList", list));
        }));
        server.route("course/HomeworkNewv_update", r -> {
            JsonObject work = homework(server, r.intParam("vo.id", -1));
            if (work == null) {
                return fail(1, "作业不存在");
            }
            work.addProperty("isFinish", true);
            work.addProperty("finishTm", format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
            return ok(null);
        });
        server.route("course/CourseStudentNewv_studentCourseGrade", r -> course(server, r.intParam("vo.id", -1), c -> {
            int grade = r.intParam("vo.grade", 0);
            if (grade < 1 || grade > 5) {
                return fail(1, "评分为1到5分");
            }
            c.addProperty("grade", grade);
            c.addProperty("isGraded", true);
            c.addProperty("isStudentCheckin", "true".equals(r.param("vo.isStudentCheckin")));
            return ok(c);
        }));

        // the lib API: whether the course's homework is still open, and the setting it runs on
        server.route("course/Course_openCourse", r -> course(server, r.intParam("vo.studentId", -1)
                == server.currentStudentId() ? r.intParam("vo.courseId", -1) : -1, c -> {
            long end = time(c) + data.getAsJsonObject("config").get("time").getAsLong() * 1000;
            long left = end - System.currentTimeMillis();
            JsonObject reply = new JsonObject();
            reply.addProperty("open", left > 0);
            reply.addProperty("endTime", format("yyyy-MM-dd", end));
            reply.addProperty("remainDays", (int) Math.max(0, Math.ceil(left / (double) DAY)));
            return ok(reply);
        }));
        server.route("common/PlwConfig_findConfig", r -> ok(data.get("config")));
    }

    /** Copies of the heroes with their bonus of the last 30 days ("rankPoint"), best first. */
    private List<JsonObject> ranking() {
        String start = format("yyyy-MM-dd", System.currentTimeMillis() - 29 * DAY);
        String end = format("yyyy-MM-dd", System.currentTimeMillis());
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject hero : rows("heroes")) {
            JsonObject row = hero.deepCopy();
            row.addProperty("rankPoint", String.valueOf(bonus(hero.get("studentId").getAsInt(), start, end).stream()
                    .mapToInt(point -> point.get("point").getAsInt()).sum()));
            row.addProperty("startTm", start);
            row.addProperty("endTm", end);
            all.add(row);
        }
        all.sort(Comparator.comparingInt(row -> -row.get("rankPoint").getAsInt()));
        for (int i = 0; i < all.size(); i++) {
            all.get(i).addProperty("rankSort", "第" + (i + 1) + "名");
        }
        return all;
    }

    /** A student's bonus between two days (yyyy-MM-dd, both included). */
    private List<JsonObject> bonus(int studentId, String from, String to) {
        return filter(rows("bonus"), point -> {
            String day = point.get("bonusPointTm").getAsString().substring(0, 10);
            return point.get("studentId").getAsInt() == studentId && day.compareTo(String.valueOf(from)) >= 0
                    && day.compareTo(String.valueOf(to)) <= 0;
        });
    }

    private Reply course(SchoolServer server, int id, Function<JsonObject, Reply> then) {
        List<JsonObject> course = filter(rows("courses"), c -> c.get("id").getAsInt() == id
                && c.get("studentId").getAsInt() == server.currentStudentId());
        return course.isEmpty() ? fail(1, "未开通该课程") : then.apply(course.get(0));
    }

    private static JsonObject homework(SchoolServer server, int id) {
        for (JsonElement work : MessageRoutes.homework()) {
            JsonObject row = work.getAsJsonObject();
            if (row.get("id").getAsInt() == id && row.get("studentId").getAsInt() == server.currentStudentId()) {
                return row;
            }
        }
        return null;
    }

    private static Reply page(List<JsonObject> all, Request r) {
        JsonObject page = new JsonObject();
        page.addProperty("totalRows", all.size());
        page.add("resultList", Reply.GSON.toJsonTree(SchoolServer.page(all, r.intParam("page.currentRows", 0),
                r.intParam("page.pageSize", 10))));
        return ok(wrap("pagination", page));
    }

    private static JsonObject wrap(String name, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(name, value);
        return object;
    }

    private List<JsonObject> rows(String name) {
        List<JsonObject> rows = new ArrayList<>();
        data.getAsJsonArray(name).forEach(row -> rows.add(row.getAsJsonObject()));
        return rows;
    }

    private static List<JsonObject> filter(List<JsonObject> rows, Predicate<JsonObject> keep) {
        rows.removeIf(keep.negate());
        return rows;
    }

    private static long time(JsonObject row) {
        return System.currentTimeMillis() - row.get("daysAgo").getAsInt() * DAY;
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }
}
