// Part of the stand-in for the school's server: the hero ranking, offline courses, homework and sign-in.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static stubserver.Reply.fail;
import static stubserver.Reply.ok;

/**
 * Seed course.json, lists newest first; a course's "homework" are ids of MessageRoutes' homework,
 * open config "time" seconds. Heroes rank by their bonus of the last 30 days.
 */
class CourseRoutes implements Routes {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private JsonObject data;

    @Override
    public void load() {
        data = SchoolServer.seed("course");
        JsonArray heroes = data.getAsJsonArray("heroes");
        JsonArray bonus = data.getAsJsonArray("bonus");
        for (int i = 1; i <= 9; i++) {
            JsonObject hero = new JsonObject();
            hero.addProperty("studentId", 2000 + i);
            hero.addProperty("studentName", "学员" + i);
            hero.addProperty("sex", i % 2);
            heroes.add(hero);
            JsonObject point = new JsonObject();
            point.addProperty("studentId", 2000 + i);
            point.addProperty("point", 10 * i);
            point.addProperty("remark", "练琴打卡");
            point.addProperty("daysAgo", i);
            bonus.add(point);
        }
        for (JsonArray list : new JsonArray[]{heroes, bonus}) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).getAsJsonObject().addProperty("id", i + 1);
            }
        }
        for (JsonObject row : rows(bonus, data.getAsJsonArray("courses"))) {
            long time = System.currentTimeMillis() - row.remove("daysAgo").getAsInt() * DAY;
            row.addProperty("time", time);
            if (row.has("point")) {
                row.addProperty("bonusPointTm", format("yyyy-MM-dd HH:mm", time));
            } else {
                row.addProperty("startTm", format("yyyy-MM-dd HH:mm", time));
                row.addProperty("endTm", format("yyyy-MM-dd HH:mm", time + 90 * 60000L));
            }
        }
    }

    @Override
    public void register(SchoolServer server) {
        server.route("rank/RankList_findHeroList", request -> page(ranking(), request));
        server.route("rank/RankList_findRankInfo", request -> {
            for (JsonObject hero : ranking()) {
                if (hero.get("id").getAsInt() == request.intParam("vo.id", -1)) {
                    JsonObject info = new JsonObject();
                    info.add("rankStudent", hero);
                    return ok(info);
                }
            }
            return fail(1, "没有该登榜记录");
        });
        server.route("rank/BonusPoint_findForHero", request -> page(bonus(request.intParam("vo.studentId", -1),
                request.param("vo.bonusPointTmFrom"), request.param("vo.bonusPointTmTo")), request));

        server.route("course/CourseStudentNewv_findByStudentId", request -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject course : rows(data.getAsJsonArray("courses"))) {
                if (course.get("studentId").getAsInt() == server.currentStudentId()) {
                    all.add(course);
                }
            }
            return page(all, request);
        });
        server.route("course/CourseStudentNewv_findCourseStudentAndPointById", request -> {
            JsonObject course = courseOf(server, request.intParam("vo.id", -1));
            return course == null ? fail(1, "课程不存在") : ok(course);
        });
        server.route("course/CourseStudentNewv_findHomeWorkById", request -> {
            JsonObject course = courseOf(server, request.intParam("vo.id", -1));
            if (course == null) {
                return fail(1, "课程不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonElement id : course.getAsJsonArray("homework")) {
                list.add(homework(server, id.getAsInt()));
            }
            JsonObject reply = new JsonObject();
            reply.add("resultList", list);
            return ok(reply);
        });
        server.route("course/HomeworkNewv_update", request -> {
            JsonObject work = homework(server, request.intParam("vo.id", -1));
            if (work == null) {
                return fail(1, "作业不存在");
            }
            work.addProperty("isFinish", true);
            work.addProperty("finishTm", format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
            return ok(null);
        });
        server.route("course/CourseStudentNewv_studentCourseGrade", request -> {
            JsonObject course = courseOf(server, request.intParam("vo.id", -1));
            int grade = request.intParam("vo.grade", 0);
            if (course == null || grade < 1 || grade > 5) {
                return fail(1, "评分为1到5分");
            }
            course.addProperty("grade", grade);
            course.addProperty("isGraded", true);
            course.addProperty("isStudentCheckin", "true".equals(request.param("vo.isStudentCheckin")));
            return ok(course);
        });

        // the lib API: whether the course's homework is still open, and the setting it runs on
        server.route("course/Course_openCourse", request -> {
            JsonObject course = courseOf(server, request.intParam("vo.courseId", -1));
            if (course == null || request.intParam("vo.studentId", -1) != server.currentStudentId()) {
                return fail(1, "未开通该课程");
            }
            long left = end(course) - System.currentTimeMillis();
            JsonObject reply = new JsonObject();
            reply.add("courseId", course.get("id"));
            reply.addProperty("open", left > 0);
            reply.addProperty("endTime", format("yyyy-MM-dd", end(course)));
            reply.addProperty("remainDays", (int) Math.max(0, Math.ceil(left / (double) DAY)));
            return ok(reply);
        });
        server.route("common/PlwConfig_findConfig", request -> ok(data.get("config")));
    }

    /** Copies of the heroes with their bonus of the last 30 days ("rankPoint"), best first. */
    private List<JsonObject> ranking() {
        String end = format("yyyy-MM-dd", System.currentTimeMillis());
        String start = format("yyyy-MM-dd", System.currentTimeMillis() - 29 * DAY);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject hero : rows(data.getAsJsonArray("heroes"))) {
            int sum = 0;
            for (JsonObject point : bonus(hero.get("studentId").getAsInt(), start, end)) {
                sum += point.get("point").getAsInt();
            }
            JsonObject row = hero.deepCopy();
            row.addProperty("rankPoint", String.valueOf(sum));
            row.addProperty("portraitImgUrl", "");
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
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject point : rows(data.getAsJsonArray("bonus"))) {
            String day = point.get("bonusPointTm").getAsString().substring(0, 10);
            if (point.get("studentId").getAsInt() == studentId && day.compareTo(String.valueOf(from)) >= 0
                    && day.compareTo(String.valueOf(to)) <= 0) {
                all.add(point);
            }
        }
        return all;
    }

    private JsonObject courseOf(SchoolServer server, int id) {
        for (JsonObject course : rows(data.getAsJsonArray("courses"))) {
            if (course.get("id").getAsInt() == id && course.get("studentId").getAsInt() == server.currentStudentId()) {
                return course;
            }
        }
        return null;
    }

    private static JsonObject homework(SchoolServer server, int id) {
        for (JsonObject work : rows(MessageRoutes.homework())) {
            if (work.get("id").getAsInt() == id && work.get("studentId").getAsInt() == server.currentStudentId()) {
                return work;
            }
        }
        return null;
    }

    private long end(JsonObject course) {
        return course.get("time").getAsLong() + data.getAsJsonObject("config").get("time").getAsLong() * 1000;
    }

    private static Reply page(List<JsonObject> all, Request request) {
        JsonObject page = new JsonObject();
        page.addProperty("totalRows", all.size());
        page.add("resultList", Reply.GSON.toJsonTree(SchoolServer.page(all, request.intParam("page.currentRows", 0),
                request.intParam("page.pageSize", 10))));
        JsonObject reply = new JsonObject();
        reply.add("pagination", page);
        return ok(reply);
    }

    private static List<JsonObject> rows(JsonArray... arrays) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonArray array : arrays) {
            for (JsonElement element : array) {
                rows.add(element.getAsJsonObject());
            }
        }
        return rows;
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }
}
