// Part of the stand-in for the school's server: lesson booking.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static stubserver.Reply.json;
import static stubserver.Reply.sonzn;

/**
 * Seed (appoint.json): the teachers' half-hour "slots" {id, teacherId (a teacher of TeacherRoutes),
 * day (yyyyMMdd), block (counted from 09:00)}, the students' "orders" {id, studentId, payType,
 * slotIds, createTime} and "maxSlotsPerOrder". A slot is taken while an order holds it. Booking
 * pays one lesson a slot from the student's "courseNum" (student.json).
 */
class AppointRoutes implements Routes {

    /** Slots in one request above maxSlotsPerOrder; resultData is that maximum. */
    static final int TOO_MANY_SLOTS = 92008;
    /** Fewer lessons left than slots asked for; resultData is the lessons left. */
    static final int NOT_ENOUGH_LESSONS = 90015;
    /** Slots already taken; resultData lists them. */
    static final int SLOTS_TAKEN = 92001;
    /** Slots at the time of one of the student's own bookings; resultData lists [booked, asked] pairs. */
    static final int CLASHES = 92007;

    private SchoolServer server;
    private JsonObject data;

    @Override
    public void load() {
        data = SchoolServer.seed("appoint");
    }

    @Override
    public void register(SchoolServer server) {
        this.server = server;

        // a teacher's slots, by day and block; status 0 free, 1 taken
        server.route("plapi/appoint/getTeacherAppointList", request -> {
            int teacherId = request.intParam("teacherId", -1);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("slots")) {
                JsonObject slot = element.getAsJsonObject();
                if (slot.get("teacherId").getAsInt() == teacherId) {
                    list.add(slot);
                }
            }
            list.sort((a, b) -> Integer.compare(a.get("day").getAsInt() * 100 + a.get("block").getAsInt(),
                    b.get("day").getAsInt() * 100 + b.get("block").getAsInt()));
            JsonArray reply = new JsonArray();
            for (JsonObject slot : list) {
                reply.add(slotOut(slot, takenBy(slot) == 0 ? 0 : 1));
            }
            return sonzn(reply);
        });
        // the body is the list of slot ids; a refusal carries the reason's data (see check)
        server.route("plapi/appoint/checkOrder", request -> {
            List<JsonObject> slots = new ArrayList<>();
            Reply refusal = check(request.jsonBody().getAsJsonArray(), slots);
            if (refusal != null) {
                return refusal;
            }
            JsonArray checked = new JsonArray();
            for (JsonObject slot : slots) {
                checked.add(slotOut(slot, 0));
            }
            return reply(0, "success", checked);
        });
        // books the slots after the same checks, paying one lesson a slot
        server.route("plapi/appoint/order", request -> {
            List<JsonObject> slots = new ArrayList<>();
            Reply refusal = check(request.jsonBody().getAsJsonArray(), slots);
            if (refusal != null) {
                return refusal;
            }
            int orderId = 1;
            for (JsonElement element : data.getAsJsonArray("orders")) {
                orderId = Math.max(orderId, element.getAsJsonObject().get("id").getAsInt() + 1);
            }
            JsonArray slotIds = new JsonArray();
            for (JsonObject slot : slots) {
                slotIds.add(slot.get("id").getAsInt());
            }
            int payType = request.intParam("payType", 1);
            JsonObject order = new JsonObject();
            order.addProperty("id", orderId);
            order.addProperty("studentId", server.currentStudentId());
            order.addProperty("payType", payType);
            order.add("slotIds", slotIds);
            order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            data.getAsJsonArray("orders").add(order);
            int courseNum = lessonsLeft() - slots.size();
            server.student().addProperty("courseNum", courseNum);

            JsonObject pay = new JsonObject();
            pay.addProperty("orderId", orderId);
            pay.addProperty("payType", payType);
            pay.addProperty("lessonCount", slots.size());
            pay.addProperty("courseNum", courseNum);
            return reply(0, "success", pay);
        });
    }

    /**
     * Checks the slot ids for the current student and fills SLOTS with them; returns the refusal,
     * or null when they can be booked.
     */
    private Reply check(JsonArray ids, List<JsonObject> slots) {
        int max = data.get("maxSlotsPerOrder").getAsInt();
        if (ids.size() > max) {
            return reply(TOO_MANY_SLOTS, "每次最多预约" + max + "节", max);
        }
        for (JsonElement id : ids) {
            JsonObject slot = findSlot(id.getAsInt());
            if (slot == null) {
                return reply(1, "预约时间不存在", id);
            }
            slots.add(slot);
        }
        int studentId = server.currentStudentId();
        JsonArray taken = new JsonArray();
        JsonArray clashes = new JsonArray();
        for (JsonObject slot : slots) {
            if (takenBy(slot) != 0) {
                taken.add(slotOut(slot, 1));
                continue;
            }
            for (JsonElement element : data.getAsJsonArray("slots")) {
                JsonObject booked = element.getAsJsonObject();
                if (takenBy(booked) == studentId
                        && booked.get("day").getAsInt() == slot.get("day").getAsInt()
                        && booked.get("block").getAsInt() == slot.get("block").getAsInt()) {
                    JsonArray pair = new JsonArray();
                    pair.add(slotOut(booked, 0));
                    pair.add(slotOut(slot, 1));
                    clashes.add(pair);
                }
            }
        }
        if (taken.size() > 0) {
            return reply(SLOTS_TAKEN, "所选时间已被预约", taken);
        }
        if (clashes.size() > 0) {
            return reply(CLASHES, "所选时间与已约课程冲突", clashes);
        }
        int lessons = lessonsLeft();
        if (lessons < slots.size()) {
            return reply(NOT_ENOUGH_LESSONS, "剩余课时不足", lessons);
        }
        return null;
    }

    /** The envelope with resultData always present: the app reads it before looking at the code. */
    private static Reply reply(int error, String message, Object resultData) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("error", error);
        envelope.addProperty("message", message);
        envelope.add("resultData", Reply.GSON.toJsonTree(resultData));
        return json(envelope);
    }

    private int lessonsLeft() {
        JsonElement courseNum = server.student().get("courseNum");
        return courseNum == null ? 0 : courseNum.getAsInt();
    }

    private JsonObject findSlot(int id) {
        for (JsonElement element : data.getAsJsonArray("slots")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The student whose order holds the slot, or 0. */
    private int takenBy(JsonObject slot) {
        int id = slot.get("id").getAsInt();
        for (JsonElement element : data.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            for (JsonElement slotId : order.getAsJsonArray("slotIds")) {
                if (slotId.getAsInt() == id) {
                    return order.get("studentId").getAsInt();
                }
            }
        }
        return 0;
    }

    /** A slot as AppointBean JSON: id, day, block, status and the teacher. */
    private static JsonObject slotOut(JsonObject slot, int status) {
        JsonObject out = new JsonObject();
        out.addProperty("id", slot.get("id").getAsInt());
        out.addProperty("day", slot.get("day").getAsInt());
        out.addProperty("block", slot.get("block").getAsInt());
        out.addProperty("status", status);
        out.add("teacher", TeacherRoutes.teacher(slot.get("teacherId").getAsInt()));
        return out;
    }
}
