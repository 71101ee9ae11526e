// Part of the stand-in for the school's server: the student's own centre.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static stubserver.Reply.fail;
import static stubserver.Reply.ok;
import static stubserver.Reply.raw;

class MineRoutes implements Routes {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");

    private JsonObject data;
    /** Uploaded avatars by name, and their content types. */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> uploadTypes = new HashMap<>();
    private final Random random = new Random();
    /** The current student as UserInfo; a campus switch answers with it too. */
    private Handler userInfo;

    @Override
    public void load() {
        data = SchoolServer.seed("mine");
        uploads.clear();
        uploadTypes.clear();
    }

    @Override
    public void register(SchoolServer server) {
        registerUserInfo(server);
        registerMine(server);
    }

    /**
     * The current student (student.json) as UserInfo: "campuses" holds each campus of the same
     * student (id = the student's id there), the others go to bortherList; a worn "headwear" has
     * its picture ("img", in stubserver/img), width and offsets. After log-out it is refused.
     */
    private void registerUserInfo(SchoolServer server) {
        userInfo = request -> {
            if (server.loggedOut()) {
                return fail(401, "登录已失效，请重新登录");
            }
            JsonObject student = server.student();
            JsonObject info = new JsonObject();
            int id = student.get("id").getAsInt();
            info.addProperty("id", id);
            info.addProperty("studentMainId", student.get("studentMainId").getAsString());
            info.addProperty("realName", student.get("name").getAsString());
            info.addProperty("sex", student.get("sex").getAsInt());
            info.addProperty("portraitImgUrl", text(student, "portraitImgUrl"));
            info.addProperty("campusId", student.get("campusId").getAsString());
            info.addProperty("campusName", student.get("campusName").getAsString());
            info.addProperty("levelName", text(student, "levelName"));
            JsonElement headwear = student.get("headwear");
            if (headwear != null && headwear.isJsonObject()) {
                JsonObject worn = headwear.getAsJsonObject();
                info.addProperty("headwearImgUrl", server.baseUrl() + "user/Headwear_img?name="
                        + worn.get("img").getAsString());
                info.addProperty("width", worn.get("width").getAsInt());
                info.addProperty("leftOffset", worn.get("leftOffset").getAsInt());
                info.addProperty("topOffset", worn.get("topOffset").getAsInt());
            }
            info.addProperty("score", student.get("score").getAsInt());
            info.addProperty("costScore", student.get("costScore").getAsInt());
            info.addProperty("joinNum", text(student, "joinNum"));
            info.addProperty("showMoney", student.get("showMoney").getAsBoolean());
            info.addProperty("balance", text(student, "balance"));
            info.addProperty("courseNum", text(student, "courseNum"));
            JsonArray bortherList = new JsonArray();
            for (JsonElement element : student.getAsJsonArray("campuses")) {
                JsonObject campus = element.getAsJsonObject();
                if (campus.get("id").getAsInt() != id) {
                    JsonObject brother = new JsonObject();
                    brother.addProperty("id", campus.get("id").getAsInt());
                    brother.addProperty("campusId", campus.get("campusId").getAsString());
                    brother.addProperty("campusName", campus.get("campusName").getAsString());
                    bortherList.add(brother);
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
            InputStream in = name == null || !name.matches("[A-Za-z0-9_-]+\\.png") ? null
                    : MineRoutes.class.getClassLoader().getResourceAsStream("stubserver/img/" + name);
            if (in == null) {
                return Reply.notFound(request.path());
            }
            try (InputStream picture = in) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = picture.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return raw("image/png", out.toByteArray());
            }
        });
    }

    /**
     * The student's own centre (mine.json): "campusCodes" (code, campusId, campusName, courseTypes
     * taught there) for the campus check and binding, and "expenses" (studentId, expenseName,
     * daysAgo and time of day, money, courseNum). Profile, phone, password and campus changes go
     * to the current student (student.json); the phone code waits there as "phoneCode".
     */
    private void registerMine(SchoolServer server) {
        // switches to the campus account whose student id is change_uid; the reply is the new user
        server.route("user/Student_changeCampus", request -> {
            int changeUid = request.intParam("change_uid", -1);
            JsonObject student = server.student();
            for (JsonElement element : student.getAsJsonArray("campuses")) {
                JsonObject campus = element.getAsJsonObject();
                if (campus.get("id").getAsInt() == changeUid) {
                    student.addProperty("id", changeUid);
                    student.add("campusId", campus.get("campusId"));
                    student.add("campusName", campus.get("campusName"));
                    return userInfo.handle(request);
                }
            }
            return fail(1, "没有该校区的账号");
        });
        // the course types (instruments) of the campus with this code
        server.route("user/Student_checkCampusCode", request -> {
            JsonObject campus = campusByCode(request.param("campusCode"));
            if (campus == null) {
                return fail(1, "校区号不存在");
            }
            JsonObject reply = new JsonObject();
            reply.add("courseTypeList", campus.getAsJsonArray("courseTypes").deepCopy());
            return ok(reply);
        });
        // adds an account at the campus with this code, for one of its course types
        server.route("user/Student_bindNewCampus", request -> {
            JsonObject campus = campusByCode(request.param("campusCode"));
            if (campus == null) {
                return fail(1, "校区号不存在");
            }
            int courseTypeId = request.intParam("courseTypeId", -1);
            boolean taught = false;
            for (JsonElement courseType : campus.getAsJsonArray("courseTypes")) {
                taught |= courseType.getAsJsonObject().get("id").getAsInt() == courseTypeId;
            }
            if (!taught) {
                return fail(1, "该校区没有这个乐器");
            }
            JsonArray campuses = server.student().getAsJsonArray("campuses");
            int maxId = 0;
            for (JsonElement element : campuses) {
                JsonObject bound = element.getAsJsonObject();
                if (bound.get("campusId").getAsInt() == campus.get("campusId").getAsInt()) {
                    return fail(1, "已绑定该校区");
                }
                maxId = Math.max(maxId, bound.get("id").getAsInt());
            }
            JsonObject account = new JsonObject();
            account.addProperty("id", maxId + 1);
            account.add("campusId", campus.get("campusId"));
            account.add("campusName", campus.get("campusName"));
            account.addProperty("courseTypeId", courseTypeId);
            campuses.add(account);
            return ok(new JsonObject());
        });
        // the profile: sex "0"/"1" ("" when not chosen), birth date, phone, experience...
        server.route("user/Student_findById", request -> {
            JsonObject student = server.student();
            JsonObject entity = new JsonObject();
            entity.addProperty("sex", text(student, "sex"));
            entity.addProperty("portraitImgUrl", text(student, "portraitImgUrl"));
            entity.addProperty("realName", text(student, "name"));
            entity.addProperty("phone", text(student, "phone"));
            entity.addProperty("birthDt", text(student, "birthDt"));
            entity.addProperty("score", text(student, "score"));
            entity.addProperty("studentNumber", text(student, "studentNumber"));
            entity.addProperty("campusName", text(student, "campusName"));
            JsonObject reply = new JsonObject();
            reply.add("entity", entity);
            return ok(reply);
        });
        // the new avatar (part "upload"); it is served back by common/headImage
        server.route("common/headUpload", request -> {
            Request.Part upload = request.part("upload");
            if (upload == null || upload.bytes().length == 0) {
                return fail(1, "没有上传图片");
            }
            String mimeType = request.param("mimeType");
            String name = UUID.randomUUID().toString().replace("-", "") + ".jpg";
            uploads.put(name, upload.bytes());
            uploadTypes.put(name, mimeType == null ? "image/jpeg" : mimeType);
            String url = server.baseUrl() + "common/headImage?name=" + name;
            server.student().addProperty("portraitImgUrl", url);
            JsonObject reply = new JsonObject();
            reply.addProperty("url", url);
            return ok(reply);
        });
        server.route("common/headImage", request -> {
            String name = request.param("name");
            byte[] bytes = name == null ? null : uploads.get(name);
            return bytes == null ? Reply.notFound(request.path()) : raw(uploadTypes.get(name), bytes);
        });
        // a fresh six-digit code for the new phone, kept with the student until it is used
        server.route("common/Security_doSendForUpdatePhoneAndPwd", request -> {
            String phone = request.param("vo.phoneNumber");
            if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
                return fail(1, "手机号格式不正确");
            }
            JsonObject phoneCode = new JsonObject();
            phoneCode.addProperty("phone", phone);
            phoneCode.addProperty("code", String.format("%06d", random.nextInt(1000000)));
            server.student().add("phoneCode", phoneCode);
            return ok(null);
        });
        // the new phone, with the code sent to it
        server.route("user/Student_updatePhoneAndPwd", request -> {
            JsonObject student = server.student();
            JsonElement sent = student.get("phoneCode");
            String phone = request.param("vo.phone");
            if (sent == null || phone == null
                    || !phone.equals(sent.getAsJsonObject().get("phone").getAsString())
                    || !sent.getAsJsonObject().get("code").getAsString().equals(request.param("randomCode"))) {
                return fail(1, "验证码错误");
            }
            student.addProperty("phone", phone);
            student.remove("phoneCode");
            return ok(null);
        });
        // the current student's expenses between startTm and endTm (both days included), newest first
        server.route("account/StudentExpense_findByDateAndStudentId", request -> {
            LocalDate start = day(request.param("startTm"));
            LocalDate end = day(request.param("endTm"));
            if (start == null || end == null) {
                return fail(1, "日期格式不正确");
            }
            int studentId = server.currentStudentId();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("expenses")) {
                JsonObject expense = element.getAsJsonObject();
                LocalDate date = LocalDate.now().minusDays(expense.get("daysAgo").getAsInt());
                if (expense.get("studentId").getAsInt() == studentId && !date.isBefore(start) && !date.isAfter(end)) {
                    JsonObject row = new JsonObject();
                    row.add("expenseName", expense.get("expenseName"));
                    row.addProperty("createTm", date + " " + expense.get("time").getAsString());
                    row.add("money", expense.get("money"));
                    row.add("courseNum", expense.get("courseNum"));
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparing((JsonObject row) -> row.get("createTm").getAsString()).reversed());
            JsonObject pagination = new JsonObject();
            pagination.addProperty("totalRows", rows.size());
            JsonObject reply = new JsonObject();
            reply.add("pagination", pagination);
            reply.add("resultList", Reply.GSON.toJsonTree(rows));
            return ok(reply);
        });
        // a wrong old password is refused and the password stays
        server.route("user/Student_updatePassword", request -> {
            JsonObject student = server.student();
            String newPassword = request.param("vo.password");
            if (!text(student, "password").equals(request.param("oldPwd"))) {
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

    /** The campus with this code, or null. */
    private JsonObject campusByCode(String code) {
        for (JsonElement element : data.getAsJsonArray("campusCodes")) {
            JsonObject campus = element.getAsJsonObject();
            if (code != null && campus.get("code").getAsString().equals(code.trim())) {
                return campus;
            }
        }
        return null;
    }

    /** A day as the app sends it ("2024-03-05" or "2024-3-5"), or null. */
    private static LocalDate day(String text) {
        try {
            return text == null ? null : LocalDate.parse(text.trim(), DAY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** A field of the student as text ("" when missing or null). */
    private static String text(JsonObject student, String field) {
        JsonElement value = student.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
