// Part of the stand-in for the school's server: lesson booking.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Reply.json;
import static stubserver.Reply.sonzn;

/**
 * Seed (appoint.json): each teacher's half-hour blocks (from 09:00) by day, numbered from 1 in
 * order; "taken" slot id to student id; the count of "orders" so far; "maxSlotsPerOrder". Booking
 * pays one lesson a slot from the student's "courseNum" and adds each slot to the student's
 * lessons to come (LessonRoutes).
 */
class AppointRoutes implements Routes {

    private SchoolServer server;
    private JsonObject data;
    private JsonObject taken;
    private final List<JsonObject> slots = new ArrayList<>();

    @Override
    public void load() {
        data = SchoolServer.seed("appoint");
        taken = data.getAsJsonObject("taken");
        slots.clear();
        for (Map.Entry<String, JsonElement> teacher : data.getAsJsonObject("slots").entrySet()) {
            for (Map.Entry<String, JsonElement> day : teacher.getValue().getAsJsonObject().entrySet()) {
                for (JsonElement block : day.getValue().getAsJsonArray()) {
                    JsonObject slot = new JsonObject();
                    slot.addProperty("id", slots.size() + 1);
                    slot.addProperty("teacherId", Integer.parseInt(teacher.getKey()));
                    slot.addProperty("day", Integer.parseInt(day.getKey()));
                    slot.add("block", block);
                    slots.add(slot);
                }
            }
        }
    }

    @Override
    public void register(SchoolServer server) {
        this.server = server;
        server.route("plapi/appoint/getTeacherAppointList", request -> {
            JsonArray list = new JsonArray();
            for (JsonObject slot : slots) {
                if (slot.get("teacherId").getAsInt() == request.intParam("teacherId", -1)) {
                    list.add(out(slot, takenBy(slot) == 0 ? 0 : 1));
                }
            }
            return sonzn(list);
        });
        server.route("plapi/appoint/checkOrder", request -> {
            JsonArray ids = request.jsonBody().getAsJsonArray();
            Reply refusal = check(ids);
            return refusal != null ? refusal : sonzn(ids);
        });
        server.route("plapi/appoint/order", request -> {
            JsonArray ids = request.jsonBody().getAsJsonArray();
            Reply refusal = check(ids);
            if (refusal != null) {
                return refusal;
            }
            int orderId = data.get("orders").getAsInt() + 1;
            data.addProperty("orders", orderId);
            for (JsonElement id : ids) {
                taken.addProperty(id.getAsString(), server.currentStudentId());
                JsonObject slot = slots.get(id.getAsInt() - 1);
                String day = slot.get("day").getAsString();
                int minutes = 9 * 60 + 30 * slot.get("block").getAsInt();
                LessonRoutes.book(server.currentStudentId(), slot.get("teacherId").getAsInt(), String.format("%s-%s-%s %02d:%02d:00",
                        day.substring(0, 4), day.substring(4, 6), day.substring(6), minutes / 60, minutes % 60));
            }
            int courseNum = lessonsLeft() - ids.size();
            server.student().addProperty("courseNum", courseNum);
            JsonObject pay = new JsonObject();
            pay.addProperty("orderId", orderId);
            pay.addProperty("lessonCount", ids.size());
            pay.addProperty("courseNum", courseNum);
            return sonzn(pay);
        });
    }

    /** Why the current student cannot book the slots IDS, or null. */
    private Reply check(JsonArray ids) {
        int max = data.get("maxSlotsPerOrder").getAsInt();
        if (ids.size() > max) {
            return refuse(92008, "每次最多预约" + max + "节", max);
        }
        JsonArray takenSlots = new JsonArray(), clashes = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject slot = slots.get(id.getAsInt() - 1);
            if (takenBy(slot) != 0) {
                takenSlots.add(out(slot, 1));
            }
            for (JsonObject booked : slots) {
                if (takenBy(booked) == server.currentStudentId() && booked.get("day").equals(slot.get("day"))
                        && booked.get("block").equals(slot.get("block"))) {
                    JsonArray pair = new JsonArray();
                    pair.add(out(booked, 0));
                    pair.add(out(slot, 1));
                    clashes.add(pair);
                }
            }
        }
        if (takenSlots.size() > 0) {
            return refuse(92001, "所选时间已被预约", takenSlots);
        }
        if (clashes.size() > 0) {
            return refuse(92007, "所选时间与已约课程冲突", clashes);
        }
        return lessonsLeft() < ids.size() ? refuse(90015, "剩余课时不足", lessonsLeft()) : null;
    }

    /** A refusal; resultData is always there, as the app reads it before the code. */
    private static Reply refuse(int error, String message, Object resultData) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("error", error);
        envelope.addProperty("message", message);
        envelope.add("resultData", Reply.GSON.toJsonTree(resultData));
        return json(envelope);
    }

    private int lessonsLeft() {
        return server.student().get("courseNum").getAsInt();
    }

    private int takenBy(JsonObject slot) {
        JsonElement student = taken.get(slot.get("id").getAsString());
        return student == null ? 0 : student.getAsInt();
    }

    /** A slot as AppointBean JSON. */
    private static JsonObject out(JsonObject slot, int status) {
        JsonObject out = slot.deepCopy();
        out.addProperty("status", status);
        out.add("teacher", TeacherRoutes.teacher(out.remove("teacherId").getAsInt()));
        return out;
    }
}
