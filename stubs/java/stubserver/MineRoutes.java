// Part of the stand-in for the school's server: the student's own centre.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import static stubserver.Reply.fail;
import static stubserver.Reply.ok;
import static stubserver.Reply.raw;

/**
 * The current student is student.json ("campuses": each campus account of the same student, id =
 * the student id there); mine.json holds "campusCodes" (code, campus, course types taught there)
 * and "expenses" (studentId, daysAgo, time, ...; newest first).
 */
class MineRoutes implements Routes {

    private JsonObject data;
    /** Uploaded avatars by name. */
    private final Map<String, Reply> uploads = new HashMap<>();
    private final Random random = new Random();

    @Override
    public void load() {
        data = SchoolServer.seed("mine");
        uploads.clear();
    }

    @Override
    public void register(SchoolServer server) {
        Handler userInfo = request -> {
            if (server.loggedOut()) {
                return fail(401, "登录已失效，请重新登录");
            }
            JsonObject student = server.student();
            JsonObject info = pick(student, "id", "studentMainId", "sex", "portraitImgUrl", "campusId", "campusName",
                    "levelName", "score", "costScore", "joinNum", "showMoney", "balance", "courseNum");
            info.add("realName", student.get("name"));
            JsonElement headwear = student.get("headwear");
            if (headwear != null && headwear.isJsonObject()) {
                JsonObject worn = headwear.getAsJsonObject();
                info.addProperty("headwearImgUrl", server.baseUrl() + "user/Headwear_img?name=" + worn.get("img").getAsString());
                info.add("width", worn.get("width"));
                info.add("leftOffset", worn.get("leftOffset"));
                info.add("topOffset", worn.get("topOffset"));
            }
            JsonArray bortherList = new JsonArray();
            for (JsonElement campus : student.getAsJsonArray("campuses")) {
                if (!campus.getAsJsonObject().get("id").equals(student.get("id"))) {
                    bortherList.add(pick(campus.getAsJsonObject(), "id", "campusName"));
                }
            }
            info.add("bortherList", bortherList);
            JsonObject reply = new JsonObject();
            reply.add("studentInfo", info);
            return ok(reply);
        };
        server.route("user/Student_getUserInfo", userInfo);
        server.route("user/Headwear_img", request -> {
            String name = request.param("name");
            InputStream in = name == null || !name.matches("\\w+\\.png") ? null
                    : MineRoutes.class.getClassLoader().getResourceAsStream("stubserver/img/" + name);
            if (in == null) {
                return Reply.notFound(request.path());
            }
            try (InputStream picture = in) {
                return raw("image/png", picture.readAllBytes());
            }
        });
        server.route("user/Student_changeCampus", request -> {
            JsonObject student = server.student();
            for (JsonElement element : student.getAsJsonArray("campuses")) {
                JsonObject campus = element.getAsJsonObject();
                if (campus.get("id").getAsInt() == request.intParam("change_uid", -1)) {
                    student.add("id", campus.get("id"));
                    student.add("campusId", campus.get("campusId"));
                    student.add("campusName", campus.get("campusName"));
                    return userInfo.handle(request);
                }
            }
            return fail(1, "没有该校区的账号");
        });
        server.route("user/Student_checkCampusCode", request -> {
            JsonObject campus = campusByCode(request.param("campusCode"));
            if (campus == null) {
                return fail(1, "校区号不存在");
            }
            return ok(pick(campus, "courseTypeList"));
        });
        server.route("user/Student_bindNewCampus", request -> {
            JsonObject campus = campusByCode(request.param("campusCode"));
            if (campus == null) {
                return fail(1, "校区号不存在");
            }
            int courseTypeId = request.intParam("courseTypeId", -1);
            boolean taught = false;
            for (JsonElement courseType : campus.getAsJsonArray("courseTypeList")) {
                taught |= courseType.getAsJsonObject().get("id").getAsInt() == courseTypeId;
            }
            if (!taught) {
                return fail(1, "该校区没有这个乐器");
            }
            JsonArray campuses = server.student().getAsJsonArray("campuses");
            int maxId = 0;
            for (JsonElement element : campuses) {
                JsonObject bound = element.getAsJsonObject();
                if (bound.get("campusId").equals(campus.get("campusId"))) {
                    return fail(1, "已绑定该校区");
                }
                maxId = Math.max(maxId, bound.get("id").getAsInt());
            }
            JsonObject account = pick(campus, "campusId", "campusName");
            account.addProperty("id", maxId + 1);
            account.addProperty("courseTypeId", courseTypeId);
            campuses.add(account);
            return ok(new JsonObject());
        });
        // the profile: sex "0"/"1" ("" when not chosen)
        server.route("user/Student_findById", request -> {
            JsonObject student = server.student();
            JsonObject entity = new JsonObject();
            for (String field : new String[]{"sex", "portraitImgUrl", "phone", "birthDt", "score", "studentNumber", "campusName"}) {
                JsonElement value = student.get(field);
                entity.addProperty(field, value == null || value.isJsonNull() ? "" : value.getAsString());
            }
            entity.add("realName", student.get("name"));
            JsonObject reply = new JsonObject();
            reply.add("entity", entity);
            return ok(reply);
        });
        server.route("common/headUpload", request -> {
            Request.Part upload = request.part("upload");
            if (upload == null || upload.bytes().length == 0) {
                return fail(1, "没有上传图片");
            }
            String name = "head" + uploads.size() + ".jpg";
            uploads.put(name, raw(request.param("mimeType"), upload.bytes()));
            String url = server.baseUrl() + "common/headImage?name=" + name;
            server.student().addProperty("portraitImgUrl", url);
            JsonObject reply = new JsonObject();
            reply.addProperty("url", url);
            return ok(reply);
        });
        server.route("common/headImage", request -> uploads.getOrDefault(request.param("name"), Reply.notFound(request.path())));
        // a six-digit code for the new phone, kept with the student until it is used; the text
        // message that phone would receive is printed on the console
        server.route("common/Security_doSendForUpdatePhoneAndPwd", request -> {
            String phone = request.param("vo.phoneNumber");
            if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
                return fail(1, "手机号格式不正确");
            }
            JsonObject phoneCode = new JsonObject();
            phoneCode.addProperty("phone", phone);
            phoneCode.addProperty("code", String.format("%06d", random.nextInt(1000000)));
            server.student().add("phoneCode", phoneCode);
            System.out.println("SMS to " + phone + ": " + phoneCode.get("code").getAsString());
            return ok(null);
        });
        server.route("user/Student_updatePhoneAndPwd", request -> {
            JsonObject student = server.student();
            JsonObject sent = student.getAsJsonObject("phoneCode");
            String phone = request.param("vo.phone");
            if (sent == null || !sent.get("phone").getAsString().equals(phone)
                    || !sent.get("code").getAsString().equals(request.param("randomCode"))) {
                return fail(1, "验证码错误");
            }
            student.addProperty("phone", phone);
            student.remove("phoneCode");
            return ok(null);
        });
        // the current student's expenses between startTm and endTm (both included), newest first
        server.route("account/StudentExpense_findByDateAndStudentId", request -> {
            LocalDate start = LocalDate.parse(request.param("startTm"), DateTimeFormatter.ofPattern("yyyy-M-d"));
            LocalDate end = LocalDate.parse(request.param("endTm"), DateTimeFormatter.ofPattern("yyyy-M-d"));
            JsonArray rows = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("expenses")) {
                JsonObject expense = element.getAsJsonObject();
                LocalDate date = LocalDate.now().minusDays(expense.get("daysAgo").getAsInt());
                if (expense.get("studentId").getAsInt() == server.currentStudentId() && !date.isBefore(start) && !date.isAfter(end)) {
                    JsonObject row = pick(expense, "expenseName", "money", "courseNum");
                    row.addProperty("createTm", date + " " + expense.get("time").getAsString());
                    rows.add(row);
                }
            }
            JsonObject pagination = new JsonObject();
            pagination.addProperty("totalRows", rows.size());
            JsonObject reply = new JsonObject();
            reply.add("pagination", pagination);
            reply.add("resultList", rows);
            return ok(reply);
        });
        server.route("user/Student_updatePassword", request -> {
            JsonObject student = server.student();
            String newPassword = request.param("vo.password");
            if (!student.get("password").getAsString().equals(request.param("oldPwd"))) {
                return fail(1, "原密码错误");
            }
            if (newPassword == null || newPassword.isEmpty()) {
                return fail(1, "新密码不能为空");
            }
            student.addProperty("password", newPassword);
            return ok(null);
        });
        server.route("user/Student_logOut", request -> {
            server.logOut();
            return ok(null);
        });
    }

    private JsonObject campusByCode(String code) {
        for (JsonElement campus : data.getAsJsonArray("campusCodes")) {
            if (code != null && campus.getAsJsonObject().get("code").getAsString().equals(code.trim())) {
                return campus.getAsJsonObject();
            }
        }
        return null;
    }

    /** A copy of the named fields that FROM has. */
    private static JsonObject pick(JsonObject from, String... names) {
        JsonObject copy = new JsonObject();
        for (String name : names) {
            if (from.has(name)) {
                copy.add(name, from.get(name).deepCopy());
            }
        }
        return copy;
    }
}
