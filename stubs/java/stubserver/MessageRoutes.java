// Part of the stand-in for the school's server: messages, homework and the study report.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Reply.fail;
import static stubserver.Reply.ok;
import static stubserver.Reply.raw;

/**
 * Data in message.json: "types" (msgTypeId, msgTitle), "messages" (id, studentId, msgTypeId, title,
 * content, createTm, isRead) and "homework" (id, studentId and the fields of WorkDetailsBean). The
 * practice records of the study report come from practice.json ("records": id, studentId, songName,
 * createTm, practiceTime in minutes, score), read through {@link #practiceRecords(int)} by every
 * module that serves them.
 * The data is static so that other modules can read it; there is one server per class loader.
 */
class MessageRoutes implements Routes {

    private static JsonObject data;
    private static JsonObject practice;

    @Override
    public void load() {
        data = SchoolServer.seed("message");
        practice = SchoolServer.seed("practice");
    }

    /** The number of the student's unread messages (for message/Message_findUnReadCount). */
    static int unreadCount(int studentId) {
        int count = 0;
        for (JsonObject message : messagesOf(studentId, -1)) {
            if (!message.get("isRead").getAsBoolean()) {
                count++;
            }
        }
        return count;
    }

    /** The stored homework of every student (message.json "homework"), for modules that list or change it. */
    static JsonArray homework() {
        return data.getAsJsonArray("homework");
    }

    /** Copies of the student's practice records, newest first. */
    static List<JsonObject> practiceRecords(int studentId) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement element : practice.getAsJsonArray("records")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("studentId").getAsInt() == studentId) {
                records.add(record.deepCopy());
            }
        }
        records.sort(newestFirst());
        return records;
    }

    @Override
    public void register(SchoolServer server) {
        server.route("message/MessageType_findMsgsTypes", request -> {
            List<JsonObject> types = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("types")) {
                JsonObject type = element.getAsJsonObject();
                List<JsonObject> messages = messagesOf(server.currentStudentId(), type.get("msgTypeId").getAsInt());
                int unread = 0;
                for (JsonObject message : messages) {
                    if (!message.get("isRead").getAsBoolean()) {
                        unread++;
                    }
                }
                JsonObject row = new JsonObject();
                row.add("msgTypeId", type.get("msgTypeId"));
                row.add("msgTitle", type.get("msgTitle"));
                row.addProperty("unreadNum", unread);
                if (!messages.isEmpty()) {
                    row.add("lastContent", messages.get(0).get("content"));
                    row.add("lastTm", messages.get(0).get("createTm"));
                }
                types.add(row);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("resultList", types);
            return ok(reply);
        });

        // One page of one type's messages; the messages sent are marked read.
        server.route("message/Message_findByMsgTypeId", request -> {
            List<JsonObject> messages = messagesOf(server.currentStudentId(), request.intParam("vo.msgTypeId", -1));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject message : SchoolServer.page(messages, request.intParam("page.currentRows", 0),
                    request.intParam("page.pageSize", 10))) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"id", "title", "content", "createTm", "isRead"}) {
                    row.add(field, message.get(field));
                }
                rows.add(row);
                message.addProperty("isRead", true);
            }
            return ok(pagination(messages.size(), rows));
        });

        server.route("course/HomeworkNewv_findByStudentId", request -> {
            List<JsonObject> homework = new ArrayList<>();
            for (JsonElement element : homework()) {
                if (element.getAsJsonObject().get("studentId").getAsInt() == server.currentStudentId()) {
                    homework.add(element.getAsJsonObject());
                }
            }
            homework.sort(newestFirst());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject work : SchoolServer.page(homework, request.intParam("page.currentRows", 0),
                    request.intParam("page.pageSize", 10))) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"id", "homeWorkType", "homeworkDescribe", "teacherName",
                        "songName", "createTm", "isFinish"}) {
                    if (work.has(field)) {
                        row.add(field, work.get(field));
                    }
                }
                rows.add(row);
            }
            return ok(pagination(homework.size(), rows));
        });

        server.route("course/HomeworkNewv_findById", request -> {
            int id = request.intParam("vo.id", -1);
            for (JsonElement element : homework()) {
                JsonObject work = element.getAsJsonObject();
                if (work.get("id").getAsInt() == id && work.get("studentId").getAsInt() == server.currentStudentId()) {
                    JsonObject details = work.deepCopy();
                    details.remove("studentId");
                    return ok(details);
                }
            }
            return fail(1, "作业不存在");
        });

        server.route("report/studyReport", request -> {
            int studentId = request.intParam("studentId", -1);
            return raw("text/html; charset=utf-8", studyReport(server, studentId));
        });
    }

    /** The study report page: the student's practice figures and records. */
    private static String studyReport(SchoolServer server, int studentId) {
        List<JsonObject> records = practiceRecords(studentId);
        int minutes = 0;
        int scoreSum = 0;
        int best = 0;
        StringBuilder rows = new StringBuilder();
        for (JsonObject record : records) {
            int time = Integer.parseInt(record.get("practiceTime").getAsString());
            int score = Integer.parseInt(record.get("score").getAsString());
            minutes += time;
            scoreSum += score;
            best = Math.max(best, score);
            rows.append("<tr><td>").append(escape(record.get("createTm").getAsString()))
                    .append("</td><td>").append(escape(record.get("songName").getAsString()))
                    .append("</td><td>").append(time).append("分钟</td><td>").append(score).append("</td></tr>\n");
        }
        String name = studentId == server.currentStudentId() ? server.student().get("name").getAsString() : "";
        StringBuilder page = new StringBuilder();
        page.append("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>学习报告</title></head>\n<body>\n")
                .append("<h2>").append(escape(name)).append("的学习报告</h2>\n")
                .append("<p>练琴次数：<span id=\"count\">").append(records.size()).append("</span>次</p>\n")
                .append("<p>练琴总时长：<span id=\"minutes\">").append(minutes).append("</span>分钟</p>\n")
                .append("<p>平均得分：<span id=\"average\">").append(records.isEmpty() ? 0 : Math.round((float) scoreSum / records.size()))
                .append("</span></p>\n")
                .append("<p>最高得分：<span id=\"best\">").append(best).append("</span></p>\n");
        if (records.isEmpty()) {
            page.append("<p>还没有练琴记录</p>\n");
        } else {
            page.append("<table>\n<tr><th>时间</th><th>曲目</th><th>时长</th><th>得分</th></tr>\n")
                    .append(rows).append("</table>\n");
        }
        return page.append("</body></html>\n").toString();
    }

    /** The student's messages of one type (any type for -1), newest first; the stored objects. */
    private static List<JsonObject> messagesOf(int studentId, int msgTypeId) {
        List<JsonObject> messages = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("messages")) {
            JsonObject message = element.getAsJsonObject();
            if (message.get("studentId").getAsInt() == studentId
                    && (msgTypeId == -1 || message.get("msgTypeId").getAsInt() == msgTypeId)) {
                messages.add(message);
            }
        }
        messages.sort(newestFirst());
        return messages;
    }

    private static Comparator<JsonObject> newestFirst() {
        return (a, b) -> b.get("createTm").getAsString().compareTo(a.get("createTm").getAsString());
    }

    private static Map<String, Object> pagination(int totalRows, List<JsonObject> rows) {
        Map<String, Object> pagination = new LinkedHashMap<>();
        pagination.put("totalRows", totalRows);
        pagination.put("resultList", rows);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("pagination", pagination);
        return reply;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
