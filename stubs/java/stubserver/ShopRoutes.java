// Part of the stand-in for the school's server: the headwear shop and the student's own records
// (honours, frog coins, favourites, play records, practice records, activation, feedback).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static stubserver.Reply.GSON;
import static stubserver.Reply.fail;
import static stubserver.Reply.ok;
import static stubserver.Reply.raw;

/**
 * Seed (shop.json): "headwear" {id, levelName, img, requireScore (frog coins), giftScore,
 * validDay (days an exchange lasts, 0 for ever), isExchangeable, width, leftOffset, topOffset};
 * "studentHeadwear" {id, studentId, headwearId, validDay} (exchanged or earned headwear);
 * "bonusPoints" {id, studentId, point, reason}; "honors" {id, studentId, rankTypeNameEn,
 * rankTypeName, rankNum, point}; "favourites" and "playRecords" {id, studentId, songName,
 * bookName, courseTypeId}; "activationCodes" {id, studentId, courseId, validDays};
 * "complainTypes" {id, type, port}; "advices" and "uploads" (kept as sent). A seed record's
 * "daysAgo" becomes its time ("time", milliseconds) when loaded, so the data stays recent.
 * A headwear's picture "img" is a file of stubserver/img, served by MineRoutes (user/Headwear_img).
 * Practice records and homework are MessageRoutes' (practice.json, message.json).
 * The current student's frog coins are server.student()'s "score" minus its "costScore"; the
 * headwear worn is its "headwear" {id, name, img, width, leftOffset, topOffset}.
 */
class ShopRoutes implements Routes {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private JsonObject data;
    /** The uploaded files' contents, by their number in "uploads". */
    private List<byte[]> files;

    @Override
    public void load() {
        data = SchoolServer.seed("shop");
        files = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (String list : new String[]{"studentHeadwear", "bonusPoints", "honors", "favourites",
                "playRecords", "activationCodes"}) {
            stamp(data.getAsJsonArray(list), now);
        }
    }

    @Override
    public void register(SchoolServer server) {
        // exchangeable headwear, paged; with vo.id only that headwear
        server.route("user/Headwear_findForGift", request -> {
            List<JsonObject> all = new ArrayList<>();
            int id = request.intParam("vo.id", -1);
            for (JsonObject headwear : objects(data.getAsJsonArray("headwear"))) {
                if (id == -1 ? headwear.get("isExchangeable").getAsBoolean() : headwear.get("id").getAsInt() == id) {
                    all.add(headwear);
                }
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject headwear : pageOf(all, request)) {
                rows.add(shopRow(server, headwear));
            }
            return ok(pagination(all.size(), rows));
        });

        // exchange: the headwear's price leaves the student's coins, or nothing happens
        server.route("user/StudentHeadwear_saveNew", request -> {
            JsonObject headwear = find(data.getAsJsonArray("headwear"), request.intParam("vo.headwearId", -1));
            if (headwear == null || !headwear.get("isExchangeable").getAsBoolean()) {
                return fail(1, "该头饰不可兑换");
            }
            int price = headwear.get("requireScore").getAsInt();
            JsonObject student = server.student();
            int costScore = number(student, "costScore");
            if (number(student, "score") - costScore < price) {
                return fail(2, "蛙币不足");
            }
            student.addProperty("costScore", costScore + price);
            int studentId = server.currentStudentId();
            long now = System.currentTimeMillis();
            JsonObject record = new JsonObject();
            record.addProperty("id", nextId(data.getAsJsonArray("studentHeadwear")));
            record.addProperty("studentId", studentId);
            record.add("headwearId", headwear.get("id"));
            record.add("validDay", headwear.get("validDay"));
            record.addProperty("time", now);
            data.getAsJsonArray("studentHeadwear").add(record);
            JsonObject spent = new JsonObject();
            spent.addProperty("id", nextId(data.getAsJsonArray("bonusPoints")));
            spent.addProperty("studentId", studentId);
            spent.addProperty("point", -price);
            spent.addProperty("reason", "兑换头饰：" + headwear.get("levelName").getAsString());
            spent.addProperty("time", now);
            data.getAsJsonArray("bonusPoints").add(spent);
            if ("true".equals(request.param("vo.isUse"))) {
                wear(server, headwear);
            }
            return ok(null);
        });

        // the student's exchanges, newest first
        server.route("user/StudentHeadwear_findForRecord", request -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject record : ofStudent(data.getAsJsonArray("studentHeadwear"), server.currentStudentId())) {
                if (find(data.getAsJsonArray("headwear"), record.get("headwearId").getAsInt()).get("isExchangeable").getAsBoolean()) {
                    all.add(record);
                }
            }
            all.sort(newestFirst());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject record : pageOf(all, request)) {
                JsonObject headwear = find(data.getAsJsonArray("headwear"), record.get("headwearId").getAsInt());
                JsonObject row = new JsonObject();
                row.add("headwearId", headwear.get("id"));
                row.add("levelName", headwear.get("levelName"));
                row.addProperty("levelImgUrl", picture(server, headwear));
                row.addProperty("createTm", format.format(new Date(record.get("time").getAsLong())));
                int left = daysLeft(record);
                row.addProperty("isValid", left > 0);
                row.addProperty("validDay", Math.max(0, left));
                rows.add(row);
            }
            return ok(pagination(all.size(), rows));
        });

        // the student's headwear (earned for ever or exchanged and still valid), one row per headwear
        server.route("user/Headwear_findPage", request -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject record : ofStudent(data.getAsJsonArray("studentHeadwear"), server.currentStudentId())) {
                if (daysLeft(record) <= 0) {
                    continue;
                }
                JsonObject same = null;
                for (JsonObject kept : all) {
                    if (kept.get("headwearId").getAsInt() == record.get("headwearId").getAsInt()) {
                        same = kept;
                    }
                }
                if (same == null) {
                    all.add(record);
                } else if (daysLeft(record) > daysLeft(same)) {
                    all.set(all.indexOf(same), record);
                }
            }
            all.sort(Comparator.comparingInt(record -> record.get("headwearId").getAsInt()));
            int worn = worn(server);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject record : pageOf(all, request)) {
                JsonObject headwear = find(data.getAsJsonArray("headwear"), record.get("headwearId").getAsInt());
                JsonObject row = new JsonObject();
                row.add("id", record.get("id"));
                row.add("headwearId", headwear.get("id"));
                row.add("levelName", headwear.get("levelName"));
                row.addProperty("levelImgUrl", picture(server, headwear));
                row.add("width", headwear.get("width"));
                row.add("leftOffset", headwear.get("leftOffset"));
                row.add("topOffset", headwear.get("topOffset"));
                row.addProperty("validDay", record.get("validDay").getAsInt() == 0 ? 0 : daysLeft(record));
                row.addProperty("isUse", headwear.get("id").getAsInt() == worn);
                rows.add(row);
            }
            return ok(pagination(all.size(), rows));
        });

        // wear one: vo.id is the student's headwear record, vo.headwearId its headwear
        server.route("user/StudentHeadwear_updateNew", request -> {
            JsonObject record = find(data.getAsJsonArray("studentHeadwear"), request.intParam("vo.id", -1));
            if (record == null || record.get("studentId").getAsInt() != server.currentStudentId()
                    || record.get("headwearId").getAsInt() != request.intParam("vo.headwearId", -1)) {
                return fail(1, "没有这个头饰");
            }
            if (daysLeft(record) <= 0) {
                return fail(2, "头饰已过期");
            }
            wear(server, find(data.getAsJsonArray("headwear"), record.get("headwearId").getAsInt()));
            return ok(null);
        });

        // the student's places on the rank lists of one type, newest first
        server.route("rank/RankList_findPage", request -> {
            String type = request.param("vo.rankTypeNameEn");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject honor : ofStudent(data.getAsJsonArray("honors"), server.currentStudentId())) {
                if (type == null || type.isEmpty() || type.equals(honor.get("rankTypeNameEn").getAsString())) {
                    all.add(honor);
                }
            }
            all.sort(newestFirst());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject honor : pageOf(all, request)) {
                JsonObject row = new JsonObject();
                row.add("id", honor.get("id"));
                row.add("rankTypeName", honor.get("rankTypeName"));
                row.addProperty("rankNum", "第" + honor.get("rankNum").getAsInt() + "名");
                row.addProperty("point", "+" + honor.get("point").getAsInt());
                row.addProperty("createTm", day(honor.get("time").getAsLong()));
                rows.add(row);
            }
            return ok(pagination(all.size(), rows));
        });

        // the student's frog coins gained and spent between two days (both included), newest first
        server.route("rank/BonusPoint_findByStudentId", request -> {
            long from = dayParam(request, "vo.bonusPointTmFrom", Long.MIN_VALUE);
            long to = dayParam(request, "vo.bonusPointTmTo", Long.MAX_VALUE - DAY) + DAY;
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject point : ofStudent(data.getAsJsonArray("bonusPoints"), server.currentStudentId())) {
                long time = point.get("time").getAsLong();
                if (time >= from && time < to) {
                    all.add(point);
                }
            }
            all.sort(newestFirst());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject point : pageOf(all, request)) {
                JsonObject row = new JsonObject();
                row.add("id", point.get("id"));
                row.add("reason", point.get("reason"));
                int value = point.get("point").getAsInt();
                row.addProperty("point", value > 0 ? "+" + value : String.valueOf(value));
                row.addProperty("bonusPointTm", minute(point.get("time").getAsLong()));
                rows.add(row);
            }
            return ok(pagination(all.size(), rows));
        });

        // favourite songs and play records, newest first; each can be deleted
        server.route("practice/Song_findFavouriteSongs", request -> songs(server, "favourites", request));
        server.route("practice/Song_deleteFavourite", request -> delete(server, "favourites", request));
        server.route("practice/FileUserRecord_findPage", request -> songs(server, "playRecords", request));
        server.route("practice/FileUserRecord_delete", request -> delete(server, "playRecords", request));

        // the student's finished homework (MessageRoutes' homework), latest finished first
        server.route("course/HomeworkNewv_findFinishByStudentId", request -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject work : ofStudent(MessageRoutes.homework(), server.currentStudentId())) {
                if (work.has("isFinish") && work.get("isFinish").getAsBoolean()) {
                    all.add(work);
                }
            }
            all.sort(Comparator.comparing((JsonObject work) -> work.has("finishTm") ? work.get("finishTm").getAsString() : "").reversed());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject work : pageOf(all, request)) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"id", "homeWorkType", "homeworkDescribe", "teacherName", "songName",
                        "createTm", "isFinish"}) {
                    if (work.has(field)) {
                        row.add(field, work.get(field));
                    }
                }
                rows.add(row);
            }
            return ok(pagination(all.size(), rows));
        });

        // practice records between two days (both included), newest first
        server.route("practice/PracticeRecord_findByStudentId", request -> {
            long from = dayParam(request, "vo.createTmFrom", Long.MIN_VALUE);
            long to = dayParam(request, "vo.createTmTo", Long.MAX_VALUE - DAY) + DAY;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject record : MessageRoutes.practiceRecords(server.currentStudentId())) {
                long time = format.parse(record.get("createTm").getAsString()).getTime();
                if (time >= from && time < to) {
                    all.add(record);
                }
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject record : pageOf(all, request)) {
                JsonObject row = new JsonObject();
                row.add("id", record.get("id"));
                row.add("songName", record.get("songName"));
                row.add("createTm", record.get("createTm"));
                row.add("practiceTime", record.get("practiceTime"));
                row.add("score", record.get("score"));
                rows.add(row);
            }
            return ok(pagination(all.size(), rows));
        });

        // the student's latest activation: open while its last day has not passed
        server.route("user/ActivationCode_findLastByStudentId", request -> {
            List<JsonObject> codes = ofStudent(data.getAsJsonArray("activationCodes"), request.intParam("vo.studentId", -1));
            if (codes.isEmpty()) {
                return fail(1, "没有激活记录");
            }
            codes.sort(newestFirst());
            JsonObject code = codes.get(0);
            Calendar end = Calendar.getInstance();
            end.setTimeInMillis(code.get("time").getAsLong());
            end.add(Calendar.DAY_OF_MONTH, code.get("validDays").getAsInt());
            int remain = (int) Math.max(0, Math.ceil((end.getTimeInMillis() - System.currentTimeMillis()) / (double) DAY));
            JsonObject reply = new JsonObject();
            reply.add("courseId", code.get("courseId"));
            reply.addProperty("open", remain > 0);
            reply.addProperty("endTime", day(end.getTimeInMillis()));
            reply.addProperty("remainDays", remain);
            return ok(reply);
        });

        // feedback types of one port (1 the student app)
        server.route("complain/ComplainType_findType", request -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject type : objects(data.getAsJsonArray("complainTypes"))) {
                if (type.get("port").getAsInt() == request.intParam("vo.port", 1)) {
                    all.add(type);
                }
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject type : pageOf(all, request)) {
                JsonObject row = new JsonObject();
                row.add("id", type.get("id"));
                row.add("type", type.get("type"));
                rows.add(row);
            }
            return ok(pagination(all.size(), rows));
        });

        // an uploaded file is kept and served back at the address in the reply
        server.route("common/fileUpload", request -> {
            Request.Part file = null;
            for (Request.Part part : request.parts()) {
                if (part.filename() != null) {
                    file = part;
                }
            }
            if (file == null || file.bytes().length == 0) {
                return fail(1, "没有文件");
            }
            JsonObject upload = new JsonObject();
            upload.addProperty("id", files.size() + 1);
            upload.addProperty("name", file.filename());
            upload.addProperty("mimeType", request.param("mimeType") == null ? "application/octet-stream" : request.param("mimeType"));
            upload.addProperty("directory", request.param("directory"));
            data.getAsJsonArray("uploads").add(upload);
            files.add(file.bytes());
            JsonObject reply = new JsonObject();
            reply.addProperty("url", server.baseUrl() + "upload/file?id=" + files.size());
            return ok(reply);
        });
        server.route("upload/file", request -> {
            int id = request.intParam("id", 0);
            if (id < 1 || id > files.size()) {
                return Reply.notFound(request.path());
            }
            JsonObject upload = data.getAsJsonArray("uploads").get(id - 1).getAsJsonObject();
            return raw(upload.get("mimeType").getAsString(), files.get(id - 1));
        });

        // feedback: text, an existing type and an optional picture address
        server.route("complain/ComplainAdvice_save", request -> {
            String content = request.param("vo.content");
            if (content == null || content.trim().isEmpty()) {
                return fail(1, "请填写反馈内容");
            }
            JsonObject type = find(data.getAsJsonArray("complainTypes"), request.intParam("vo.complainTypeId", -1));
            if (type == null) {
                return fail(2, "请选择问题类型");
            }
            JsonObject advice = new JsonObject();
            advice.addProperty("id", nextId(data.getAsJsonArray("advices")));
            advice.addProperty("studentId", server.currentStudentId());
            advice.add("complainTypeId", type.get("id"));
            advice.addProperty("content", content);
            advice.addProperty("imgUrl", request.param("vo.imgUrl") == null ? "" : request.param("vo.imgUrl"));
            data.getAsJsonArray("advices").add(advice);
            return ok(null);
        });
    }

    private Reply songs(SchoolServer server, String list, Request request) {
        List<JsonObject> all = ofStudent(data.getAsJsonArray(list), server.currentStudentId());
        all.sort(newestFirst());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject song : pageOf(all, request)) {
            JsonObject row = new JsonObject();
            row.add("id", song.get("id"));
            row.add("songName", song.get("songName"));
            row.add("bookName", song.get("bookName"));
            row.add("courseTypeId", song.get("courseTypeId"));
            row.addProperty("createTm", minute(song.get("time").getAsLong()));
            rows.add(row);
        }
        return ok(pagination(all.size(), rows));
    }

    private Reply delete(SchoolServer server, String list, Request request) {
        JsonObject row = find(data.getAsJsonArray(list), request.intParam("vo.id", -1));
        if (row == null || row.get("studentId").getAsInt() != server.currentStudentId()) {
            return fail(1, "记录不存在");
        }
        data.getAsJsonArray(list).remove(row);
        return ok(null);
    }

    private JsonObject shopRow(SchoolServer server, JsonObject headwear) {
        int id = headwear.get("id").getAsInt();
        Set<Integer> exchangers = new HashSet<>();
        Integer left = null;
        for (JsonObject record : objects(data.getAsJsonArray("studentHeadwear"))) {
            if (record.get("headwearId").getAsInt() == id) {
                exchangers.add(record.get("studentId").getAsInt());
                if (record.get("studentId").getAsInt() == server.currentStudentId() && daysLeft(record) > 0) {
                    left = Math.max(left == null ? 0 : left, daysLeft(record));
                }
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.add("levelName", headwear.get("levelName"));
        row.addProperty("levelImgUrl", picture(server, headwear));
        row.addProperty("requireScore", String.valueOf(headwear.get("requireScore").getAsInt()));
        row.add("giftScore", headwear.get("giftScore"));
        row.add("validDay", headwear.get("validDay"));
        row.add("isExchangeable", headwear.get("isExchangeable"));
        row.add("width", headwear.get("width"));
        row.add("leftOffset", headwear.get("leftOffset"));
        row.add("topOffset", headwear.get("topOffset"));
        row.addProperty("exchange", String.valueOf(exchangers.size()));
        row.addProperty("isUse", id == worn(server));
        row.addProperty("isDel", false);
        row.addProperty("studentId", String.valueOf(server.currentStudentId()));
        if (left != null) {
            row.addProperty("effectiveDays", left);
        }
        return row;
    }

    /** Puts the headwear on the current student (what the Mine tab shows). */
    private static void wear(SchoolServer server, JsonObject headwear) {
        JsonObject worn = new JsonObject();
        worn.add("id", headwear.get("id"));
        worn.add("name", headwear.get("levelName"));
        worn.add("img", headwear.get("img"));
        worn.add("width", headwear.get("width"));
        worn.add("leftOffset", headwear.get("leftOffset"));
        worn.add("topOffset", headwear.get("topOffset"));
        server.student().add("headwear", worn);
    }

    /** The id of the headwear the current student wears, or 0. */
    private static int worn(SchoolServer server) {
        JsonElement headwear = server.student().get("headwear");
        return headwear == null || !headwear.isJsonObject() ? 0 : number(headwear.getAsJsonObject(), "id");
    }

    private static String picture(SchoolServer server, JsonObject headwear) {
        return server.baseUrl() + "user/Headwear_img?name=" + headwear.get("img").getAsString();
    }

    /** Days an exchange still lasts (a headwear kept for ever counts as always left). */
    private static int daysLeft(JsonObject record) {
        int validDay = record.get("validDay").getAsInt();
        if (validDay == 0) {
            return Integer.MAX_VALUE;
        }
        long end = record.get("time").getAsLong() + validDay * DAY;
        return (int) Math.max(0, Math.ceil((end - System.currentTimeMillis()) / (double) DAY));
    }

    /** The day (yyyy-M-d) sent as NAME, at its first moment; DEFAULT when none is sent. */
    private static long dayParam(Request request, String name, long defaultValue) throws ParseException {
        String day = request.param(name);
        if (day == null || day.trim().isEmpty()) {
            return defaultValue;
        }
        return new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(day.trim()).getTime();
    }

    private static void stamp(JsonArray rows, long now) {
        for (JsonObject row : objects(rows)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(now - row.get("daysAgo").getAsInt() * DAY);
            calendar.set(Calendar.HOUR_OF_DAY, 10 + row.get("id").getAsInt() % 8);
            calendar.set(Calendar.MINUTE, 5 * (row.get("id").getAsInt() % 12));
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            row.remove("daysAgo");
            row.addProperty("time", calendar.getTimeInMillis());
        }
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    private static String minute(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    private static Comparator<JsonObject> newestFirst() {
        return Comparator.comparingLong((JsonObject row) -> row.get("time").getAsLong()).reversed();
    }

    private static List<JsonObject> pageOf(List<JsonObject> all, Request request) {
        return SchoolServer.page(all, request.intParam("page.currentRows", 0), request.intParam("page.pageSize", 10));
    }

    private static JsonObject pagination(int totalRows, List<JsonObject> rows) {
        JsonObject page = new JsonObject();
        page.addProperty("totalRows", totalRows);
        page.add("resultList", GSON.toJsonTree(rows));
        JsonObject reply = new JsonObject();
        reply.add("pagination", page);
        return reply;
    }

    private static int number(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    private static List<JsonObject> ofStudent(JsonArray array, int studentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : objects(array)) {
            if (row.get("studentId").getAsInt() == studentId) {
                list.add(row);
            }
        }
        return list;
    }

    private static JsonObject find(JsonArray array, int id) {
        for (JsonObject row : objects(array)) {
            if (row.get("id").getAsInt() == id) {
                return row;
            }
        }
        return null;
    }

    private static int nextId(JsonArray array) {
        int max = 0;
        for (JsonObject row : objects(array)) {
            max = Math.max(max, row.get("id").getAsInt());
        }
        return max + 1;
    }
}
