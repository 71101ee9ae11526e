// Part of the stand-in for the school's server: the headwear shop and the student's own records
// (honours, frog coins, favourites, play records, practice records, activation, feedback).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.Reply.fail;
import static stubserver.Reply.ok;

/**
 * Seed (shop.json): "headwear" (requireScore 0: a level's headwear, not exchangeable; validDay 0:
 * kept for ever; picture img/headwear{id}.png), the students' rows of "studentHeadwear",
 * "bonusPoints", "honors", "favourites", "playRecords", "activationCodes" (their "daysAgo" becomes
 * "time"), and "complainTypes". The coins are server.student()'s score - costScore.
 */
class ShopRoutes implements Routes {

    private static final long DAY = 86400000L;
    private static final String[] DATED = {"studentHeadwear", "bonusPoints", "honors", "favourites", "playRecords", "activationCodes"};

    private JsonObject data;
    private final List<byte[]> files = new ArrayList<>();
    private final List<String> fileTypes = new ArrayList<>();

    @Override
    public void load() {
        data = SchoolServer.seed("shop");
        data.add("advices", new JsonArray());
        // the ranked students CourseRoutes makes (2001-2010), their activations run out like the seed's
        for (int i = 1; i <= 10; i++) {
            data.getAsJsonArray("activationCodes").add(JsonParser.parseString("{id:" + (100 + i) + ",studentId:"
                    + (2000 + i) + ",validDays:180,daysAgo:" + (180 + 10 * i) + "}"));
        }
        files.clear();
        fileTypes.clear();
        for (String name : DATED) {
            for (JsonObject row : rows(name)) {
                row.addProperty("time", LocalDate.now().minusDays(row.remove("daysAgo").getAsInt())
                        .atTime(10 + id(row) % 8, 5 * (id(row) % 12)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            }
        }
    }

    @Override
    public void register(SchoolServer server) {
        server.route("user/Headwear_findForGift", r -> {
            int id = r.intParam("vo.id", -1);
            return page(filter(rows("headwear"), h -> id == -1 ? price(h) > 0 : id(h) == id), r, h -> {
                JsonObject row = pick(h, "id", "levelName", "validDay", "width", "leftOffset", "topOffset");
                row.addProperty("levelImgUrl", picture(server, h));
                row.addProperty("requireScore", "" + price(h));
                row.addProperty("isExchangeable", price(h) > 0);
                row.addProperty("exchange", "" + rows("studentHeadwear").stream().filter(s -> headwearId(s) == id(h))
                        .map(s -> s.get("studentId").getAsInt()).distinct().count());
                return row;
            });
        });

        server.route("user/StudentHeadwear_saveNew", r -> {
            JsonObject h = find("headwear", r.intParam("vo.headwearId", -1));
            if (h == null || price(h) == 0) {
                return fail(1, "该头饰不可兑换");
            }
            JsonObject student = server.student();
            int cost = student.get("costScore").getAsInt();
            if (student.get("score").getAsInt() - cost < price(h)) {
                return fail(2, "蛙币不足");
            }
            student.addProperty("costScore", cost + price(h));
            JsonObject record = add("studentHeadwear", server);
            record.addProperty("headwearId", id(h));
            record.add("validDay", h.get("validDay"));
            JsonObject spent = add("bonusPoints", server);
            spent.addProperty("point", -price(h));
            spent.addProperty("reason", "兑换头饰：" + h.get("levelName").getAsString());
            if ("true".equals(r.param("vo.isUse"))) {
                wear(server, h);
            }
            return ok(null);
        });

        server.route("user/StudentHeadwear_findForRecord", r -> page(newest(filter(mine("studentHeadwear", server),
                s -> price(headwear(s)) > 0)), r, s -> {
            JsonObject row = pick(headwear(s), "levelName");
            row.addProperty("headwearId", headwearId(s));
            row.addProperty("levelImgUrl", picture(server, headwear(s)));
            row.addProperty("createTm", format("yyyy-MM-dd'T'HH:mm:ss", time(s)));
            row.addProperty("isValid", daysLeft(s) > 0);
            row.addProperty("validDay", daysLeft(s));
            return row;
        }));

        // the student's headwear still valid, one per headwear (the longest lasting)
        server.route("user/Headwear_findPage", r -> {
            Map<Integer, JsonObject> kept = new TreeMap<>();
            for (JsonObject s : filter(mine("studentHeadwear", server), s -> daysLeft(s) > 0)) {
                kept.merge(headwearId(s), s, (a, b) -> daysLeft(b) > daysLeft(a) ? b : a);
            }
            int worn = worn(server);
            return page(new ArrayList<>(kept.values()), r, s -> {
                JsonObject row = pick(s, "id", "headwearId");
                row.add("levelName", headwear(s).get("levelName"));
                row.addProperty("levelImgUrl", picture(server, headwear(s)));
                row.addProperty("validDay", s.get("validDay").getAsInt() == 0 ? 0 : daysLeft(s));
                row.addProperty("isUse", headwearId(s) == worn);
                return row;
            });
        });

        server.route("user/StudentHeadwear_updateNew", r -> {
            JsonObject s = find("studentHeadwear", r.intParam("vo.id", -1));
            if (s == null || s.get("studentId").getAsInt() != server.currentStudentId()
                    || headwearId(s) != r.intParam("vo.headwearId", -1)) {
                return fail(1, "没有这个头饰");
            }
            if (daysLeft(s) <= 0) {
                return fail(2, "头饰已过期");
            }
            wear(server, headwear(s));
            return ok(null);
        });

        server.route("rank/RankList_findPage", r -> {
            String type = r.param("vo.rankTypeNameEn");
            return page(newest(filter(mine("honors", server), h -> type == null || type.isEmpty()
                    || type.equals(h.get("rankTypeNameEn").getAsString()))), r, h -> {
                JsonObject row = pick(h, "rankTypeName");
                row.addProperty("rankNum", "第" + h.get("rankNum").getAsInt() + "名");
                row.addProperty("point", "+" + h.get("point").getAsInt());
                row.addProperty("createTm", format("yyyy-MM-dd", time(h)));
                return row;
            });
        });

        server.route("rank/BonusPoint_findByStudentId", r -> {
            Predicate<Long> within = between(r, "vo.bonusPointTmFrom", "vo.bonusPointTmTo");
            return page(newest(filter(mine("bonusPoints", server), p -> within.test(time(p)))), r, p -> {
                JsonObject row = pick(p, "reason");
                int point = p.get("point").getAsInt();
                row.addProperty("point", point > 0 ? "+" + point : "" + point);
                row.addProperty("bonusPointTm", format("yyyy-MM-dd HH:mm", time(p)));
                return row;
            });
        });

        for (String[] list : new String[][]{{"favourites", "practice/Song_findFavouriteSongs", "practice/Song_deleteFavourite"},
                {"playRecords", "practice/FileUserRecord_findPage", "practice/FileUserRecord_delete"}}) {
            server.route(list[1], r -> page(newest(mine(list[0], server)), r, s -> {
                JsonObject row = pick(s, "id", "songName", "bookName", "courseTypeId");
                row.addProperty("createTm", format("yyyy-MM-dd HH:mm", time(s)));
                return row;
            }));
            server.route(list[2], r -> {
                JsonObject row = find(list[0], r.intParam("vo.id", -1));
                if (row == null || row.get("studentId").getAsInt() != server.currentStudentId()) {
                    return fail(1, "记录不存在");
                }
                data.getAsJsonArray(list[0]).remove(row);
                return ok(null);
            });
        }

        // MessageRoutes' homework the student finished, latest finished first
        server.route("course/HomeworkNewv_findFinishByStudentId", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : MessageRoutes.homework()) {
                JsonObject w = e.getAsJsonObject();
                if (w.get("studentId").getAsInt() == server.currentStudentId() && w.has("isFinish") && w.get("isFinish").getAsBoolean()) {
                    all.add(w);
                }
            }
            all.sort(Comparator.comparing((JsonObject w) -> w.has("finishTm") ? w.get("finishTm").getAsString() : "").reversed());
            return page(all, r, w -> pick(w, "id", "homeWorkType", "homeworkDescribe", "teacherName", "songName", "createTm"));
        });

        server.route("practice/PracticeRecord_findByStudentId", r -> {
            Predicate<Long> within = between(r, "vo.createTmFrom", "vo.createTmTo");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject p : MessageRoutes.practiceRecords(server.currentStudentId())) {
                if (within.test(format.parse(p.get("createTm").getAsString()).getTime())) {
                    all.add(p);
                }
            }
            return page(all, r, p -> pick(p, "songName", "createTm", "practiceTime", "score"));
        });

        // the latest activation: open while its last day has not passed
        server.route("user/ActivationCode_findLastByStudentId", r -> {
            int student = r.intParam("vo.studentId", -1);
            List<JsonObject> codes = newest(filter(rows("activationCodes"), c -> c.get("studentId").getAsInt() == student));
            if (codes.isEmpty()) {
                return fail(1, "没有激活记录");
            }
            long end = time(codes.get(0)) + codes.get(0).get("validDays").getAsInt() * DAY;
            JsonObject reply = new JsonObject();
            reply.addProperty("open", remain(end) > 0);
            reply.addProperty("endTime", format("yyyy-MM-dd", end));
            reply.addProperty("remainDays", remain(end));
            return ok(reply);
        });

        server.route("complain/ComplainType_findType", r -> page(filter(rows("complainTypes"),
                t -> t.get("port").getAsInt() == r.intParam("vo.port", 1)), r, t -> pick(t, "id", "type")));

        // an uploaded file is kept and served back at the address in the reply
        server.route("common/fileUpload", r -> {
            Request.Part file = r.parts().stream().filter(p -> p.filename() != null).reduce((a, b) -> b).orElse(null);
            if (file == null || file.bytes().length == 0) {
                return fail(1, "没有文件");
            }
            files.add(file.bytes());
            fileTypes.add(r.param("mimeType") == null ? "application/octet-stream" : r.param("mimeType"));
            JsonObject reply = new JsonObject();
            reply.addProperty("url", server.baseUrl() + "upload/file?id=" + files.size());
            return ok(reply);
        });
        server.route("upload/file", r -> {
            int id = r.intParam("id", 0);
            return id < 1 || id > files.size() ? Reply.notFound(r.path()) : Reply.raw(fileTypes.get(id - 1), files.get(id - 1));
        });

        server.route("complain/ComplainAdvice_save", r -> {
            String content = r.param("vo.content");
            if (content == null || content.trim().isEmpty()) {
                return fail(1, "请填写反馈内容");
            }
            JsonObject type = find("complainTypes", r.intParam("vo.complainTypeId", -1));
            if (type == null) {
                return fail(2, "请选择问题类型");
            }
            JsonObject advice = add("advices", server);
            advice.addProperty("complainTypeId", id(type));
            advice.addProperty("content", content);
            advice.addProperty("imgUrl", r.param("vo.imgUrl"));
            return ok(null);
        });
    }

    private List<JsonObject> rows(String name) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    private List<JsonObject> mine(String name, SchoolServer server) {
        return filter(rows(name), row -> row.get("studentId").getAsInt() == server.currentStudentId());
    }

    private JsonObject find(String name, int id) {
        return rows(name).stream().filter(row -> id(row) == id).findFirst().orElse(null);
    }

    private JsonObject headwear(JsonObject record) {
        return find("headwear", headwearId(record));
    }

    // the stand-in sells no activation: the seed's have all run out, only a test's own call adds one
    void grant(SchoolServer server, int validDays) {
        add("activationCodes", server).addProperty("validDays", validDays);
    }

    /** A new row of the current student in list NAME, made now. */
    private JsonObject add(String name, SchoolServer server) {
        JsonObject row = new JsonObject();
        row.addProperty("id", rows(name).stream().mapToInt(ShopRoutes::id).max().orElse(0) + 1);
        row.addProperty("studentId", server.currentStudentId());
        row.addProperty("time", System.currentTimeMillis());
        data.getAsJsonArray(name).add(row);
        return row;
    }

    private static Reply page(List<JsonObject> all, Request r, Function<JsonObject, JsonObject> row) {
        JsonArray list = new JsonArray();
        for (JsonObject o : SchoolServer.page(all, r.intParam("page.currentRows", 0), r.intParam("page.pageSize", 10))) {
            list.add(row.apply(o));
        }
        JsonObject page = new JsonObject();
        page.addProperty("totalRows", all.size());
        page.add("resultList", list);
        JsonObject reply = new JsonObject();
        reply.add("pagination", page);
        return ok(reply);
    }

    private static JsonObject pick(JsonObject from, String... names) {
        JsonObject row = new JsonObject();
        for (String name : names) {
            if (from.has(name)) {
                row.add(name, from.get(name));
            }
        }
        return row;
    }

    private static List<JsonObject> filter(List<JsonObject> rows, Predicate<JsonObject> keep) {
        return rows.stream().filter(keep).collect(Collectors.toList());
    }

    private static List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong(ShopRoutes::time).reversed());
        return rows;
    }

    private static void wear(SchoolServer server, JsonObject headwear) {
        JsonObject worn = pick(headwear, "id", "width", "leftOffset", "topOffset");
        worn.addProperty("img", "headwear" + id(headwear) + ".png");
        server.student().add("headwear", worn);
    }

    private static int worn(SchoolServer server) {
        JsonElement headwear = server.student().get("headwear");
        return headwear != null && headwear.isJsonObject() ? id(headwear.getAsJsonObject()) : 0;
    }

    private static String picture(SchoolServer server, JsonObject headwear) {
        return server.baseUrl() + "user/Headwear_img?name=headwear" + id(headwear) + ".png";
    }

    /** Days an exchange still lasts (one kept for ever: always). */
    private static int daysLeft(JsonObject record) {
        int validDay = record.get("validDay").getAsInt();
        return validDay == 0 ? Integer.MAX_VALUE : remain(time(record) + validDay * DAY);
    }

    /** Calendar days from today to the day END falls on, never below 0. */
    private static int remain(long end) {
        return (int) Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), Instant.ofEpochMilli(end).atZone(ZoneId.systemDefault()).toLocalDate()));
    }

    /** Times from the first moment of day FROM to the end of day TO (yyyy-M-d), both optional. */
    private static Predicate<Long> between(Request r, String from, String to) throws ParseException {
        long start = day(r.param(from), Long.MIN_VALUE);
        long end = day(r.param(to), Long.MAX_VALUE - DAY) + DAY;
        return time -> time >= start && time < end;
    }

    private static long day(String day, long none) throws ParseException {
        return day == null || day.trim().isEmpty() ? none : new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(day.trim()).getTime();
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    private static int id(JsonObject row) {
        return row.get("id").getAsInt();
    }

    private static int headwearId(JsonObject record) {
        return record.get("headwearId").getAsInt();
    }

    private static long time(JsonObject row) {
        return row.get("time").getAsLong();
    }

    private static int price(JsonObject headwear) {
        return headwear.get("requireScore").getAsInt();
    }
}
