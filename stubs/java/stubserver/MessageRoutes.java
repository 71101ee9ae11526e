// Part of the stand-in for the school's server: messages, homework and the study report.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static stubserver.Reply.fail;
import static stubserver.Reply.ok;
import static stubserver.Reply.raw;

/**
 * message.json: message "types", "messages" and "homework"; the twelve system messages and the
 * homework of the "songs" are made on load. practice.json: practice records, "daysAgo" made into
 * "createTm". The data is static so that other modules can read it.
 */
class MessageRoutes implements Routes {

    private static JsonObject data;
    private static JsonArray practice;

    @Override
    public void load() {
        data = SchoolServer.seed("message");
        for (int i = 1; i <= 12; i++) {
            data.getAsJsonArray("messages").add(row("studentId", 1001, "msgTypeId", 2, "title", "系统通知" + i,
                    "content", "第" + i + "条系统通知：版本更新与使用提示。",
                    "createTm", String.format("2024-05-%02d 09:00:00", i), "isRead", false));
        }
        JsonArray songs = data.getAsJsonArray("songs");
        for (int id = 1; id <= songs.size(); id++) {
            String song = songs.get(id - 1).getAsString();
            JsonObject work = row("id", id, "studentId", 1001, "homeWorkType", id % 3 == 1 ? 2 : 1,
                    "homeworkDescribe", "练习《" + song + "》，每天30分钟，录一段视频上传。",
                    "teacherName", id % 2 == 1 ? "王老师" : "李老师", "songName", song,
                    "createTm", String.format("2024-04-%02d 16:00:00", 2 * id - 1), "isFinish", id <= 5);
            if (id <= 5) {
                work.addProperty("finishTm", String.format("2024-04-%02d 19:30:00", 2 * id));
                work.addProperty("comment", "完成得很好，注意手型。");
            }
            homework().add(work);
        }
        practice = SchoolServer.seed("practice").getAsJsonArray("records");
        for (JsonElement record : practice) {
            int daysAgo = record.getAsJsonObject().remove("daysAgo").getAsInt();
            record.getAsJsonObject().addProperty("createTm", LocalDate.now().minusDays(daysAgo) + " 19:00:00");
        }
    }

    static int unreadCount(int studentId) {
        return unread(messagesOf(studentId, -1));
    }

    static JsonArray homework() {
        return data.getAsJsonArray("homework");
    }

    /** Copies of the student's practice records, newest first. */
    static List<JsonObject> practiceRecords(int studentId) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject record : ofStudent(practice, studentId)) {
            records.add(record.deepCopy());
        }
        return records;
    }

    @Override
    public void register(SchoolServer server) {
        server.route("message/MessageType_findMsgsTypes", request -> {
            JsonArray types = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("types")) {
                JsonObject type = element.getAsJsonObject().deepCopy();
                List<JsonObject> messages = messagesOf(server.currentStudentId(), type.get("msgTypeId").getAsInt());
                type.addProperty("unreadNum", unread(messages));
                if (!messages.isEmpty()) {
                    type.add("lastContent", messages.get(0).get("content"));
                    type.add("lastTm", messages.get(0).get("createTm"));
                }
                types.add(type);
            }
            return ok(row("resultList", types));
        });
        // one page of one type's messages; the messages sent are marked read
        server.route("message/Message_findByMsgTypeId", request -> {
            List<JsonObject> messages = messagesOf(server.currentStudentId(), request.intParam("vo.msgTypeId", -1));
            JsonArray rows = new JsonArray();
            for (JsonObject message : page(messages, request)) {
                rows.add(copy(message, "title", "content", "createTm", "isRead"));
                message.addProperty("isRead", true);
            }
            return ok(pagination(messages.size(), rows));
        });
        server.route("course/HomeworkNewv_findByStudentId", request -> {
            List<JsonObject> homework = ofStudent(homework(), server.currentStudentId());
            JsonArray rows = new JsonArray();
            for (JsonObject work : page(homework, request)) {
                rows.add(copy(work, "id", "homeWorkType", "homeworkDescribe", "teacherName", "songName", "createTm", "isFinish"));
            }
            return ok(pagination(homework.size(), rows));
        });
        server.route("course/HomeworkNewv_findById", request -> {
            for (JsonObject work : ofStudent(homework(), server.currentStudentId())) {
                if (work.get("id").getAsInt() == request.intParam("vo.id", -1)) {
                    return ok(copy(work, "homeworkDescribe", "teacherName", "songName", "createTm", "finishTm",
                            "comment", "isFinish"));
                }
            }
            return fail(1, "作业不存在");
        });
        server.route("report/studyReport", request -> raw("text/html; charset=utf-8",
                studyReport(server, request.intParam("studentId", -1))));
    }

    private static String studyReport(SchoolServer server, int studentId) {
        List<JsonObject> records = practiceRecords(studentId);
        int minutes = 0;
        int scoreSum = 0;
        int best = 0;
        StringBuilder rows = new StringBuilder();
        for (JsonObject record : records) {
            int time = record.get("practiceTime").getAsInt();
            int score = record.get("score").getAsInt();
            minutes += time;
            scoreSum += score;
            best = Math.max(best, score);
            rows.append("<tr><td>").append(record.get("createTm").getAsString()).append("</td><td>")
                    .append(escape(record.get("songName").getAsString())).append("</td><td>").append(time)
                    .append("分钟</td><td>").append(score).append("</td></tr>\n");
        }
        String name = studentId == server.currentStudentId() ? server.student().get("name").getAsString() : "";
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>学习报告</title></head><body>\n<h2>"
                + escape(name) + "的学习报告</h2>\n<p>练琴次数：<span id=\"count\">" + records.size()
                + "</span>次</p>\n<p>练琴总时长：<span id=\"minutes\">" + minutes
                + "</span>分钟</p>\n<p>平均得分：<span id=\"average\">"
                + (records.isEmpty() ? 0 : Math.round((float) scoreSum / records.size()))
                + "</span></p>\n<p>最高得分：<span id=\"best\">" + best
                + "</span></p>\n<table>\n<tr><th>时间</th><th>曲目</th><th>时长</th><th>得分</th></tr>\n" + rows
                + "</table>\n</body></html>\n";
    }

    /** The student's messages of one type (any type for -1), newest first; the stored objects. */
    private static List<JsonObject> messagesOf(int studentId, int msgTypeId) {
        List<JsonObject> messages = ofStudent(data.getAsJsonArray("messages"), studentId);
        messages.removeIf(message -> msgTypeId != -1 && message.get("msgTypeId").getAsInt() != msgTypeId);
        return messages;
    }

    /** The stored rows of the student, newest "createTm" first. */
    private static List<JsonObject> ofStudent(JsonArray array, int studentId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get("studentId").getAsInt() == studentId) {
                rows.add(element.getAsJsonObject());
            }
        }
        rows.sort((a, b) -> b.get("createTm").getAsString().compareTo(a.get("createTm").getAsString()));
        return rows;
    }

    private static int unread(List<JsonObject> messages) {
        int count = 0;
        for (JsonObject message : messages) {
            count += message.get("isRead").getAsBoolean() ? 0 : 1;
        }
        return count;
    }

    private static List<JsonObject> page(List<JsonObject> all, Request request) {
        return SchoolServer.page(all, request.intParam("page.currentRows", 0), request.intParam("page.pageSize", 10));
    }

    private static JsonObject pagination(int totalRows, JsonArray rows) {
        return row("pagination", row("totalRows", totalRows, "resultList", rows));
    }

    private static JsonObject row(Object... pairs) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            row.add((String) pairs[i], Reply.GSON.toJsonTree(pairs[i + 1]));
        }
        return row;
    }

    private static JsonObject copy(JsonObject from, String... fields) {
        JsonObject copy = new JsonObject();
        for (String field : fields) {
            if (from.has(field)) {
                copy.add(field, from.get(field));
            }
        }
        return copy;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
