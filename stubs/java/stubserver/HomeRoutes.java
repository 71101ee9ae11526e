// Part of the stand-in for the school's server: the home tab (banners, versions, tiles) and videos.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Reply.fail;
import static stubserver.Reply.ok;
import static stubserver.Reply.raw;

/**
 * home.json: "banners" (state 1 shown, type 1 this app, campusId 0 every campus; urlState 1 a
 * module "url" with "params" that only "permitCampusIds" may open, 2 its "article" page), the
 * "homeCourse" ids, app "versions", "masterFiles" (videos) and "masterLikes".
 */
class HomeRoutes implements Routes {

    private JsonObject data;

    @Override
    public void load() {
        data = SchoolServer.seed("home");
    }

    @Override
    public void register(SchoolServer server) {
        String base = server.baseUrl();
        server.route("advertising/Banner_findAll", request -> {
            int campusId = server.student().get("campusId").getAsInt();
            JsonArray listAll = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("banners")) {
                JsonObject banner = element.getAsJsonObject();
                int id = banner.get("id").getAsInt(), campus = banner.get("campusId").getAsInt();
                if (banner.get("state").getAsInt() != request.intParam("vo.state", 1)
                        || banner.get("type").getAsInt() != request.intParam("vo.type", 1)
                        || campus != 0 && campus != campusId) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("campusId", campus);
                row.addProperty("img", base + "advertising/Banner_img?id=" + id);
                row.add("urlState", banner.get("urlState"));
                row.addProperty("hasPermission", !banner.has("permitCampusIds")
                        || banner.getAsJsonArray("permitCampusIds").contains(new JsonPrimitive(campusId)));
                row.add("url", banner.get("urlState").getAsInt() == 2 ? new JsonPrimitive(base + "advertising/Banner_page?id=" + id) : banner.get("url"));
                if (banner.has("params")) {
                    row.addProperty("params", banner.get("params").toString());
                }
                listAll.add(row);
            }
            JsonObject reply = new JsonObject();
            reply.add("listAll", listAll);
            return ok(reply);
        });
        server.route("advertising/Banner_img", request -> {
            JsonObject banner = find("banners", request.intParam("id", -1));
            if (banner == null) {
                return Reply.notFound(request.path());
            }
            try (InputStream in = getClass().getResourceAsStream("img/" + banner.get("img").getAsString())) {
                return raw("image/png", in.readAllBytes());
            }
        });
        server.route("advertising/Banner_page", request -> {
            JsonObject banner = find("banners", request.intParam("id", -1));
            if (banner == null || !banner.has("article")) {
                return Reply.notFound(request.path());
            }
            JsonObject article = banner.getAsJsonObject("article");
            return page(article.get("title").getAsString(), article.get("text").getAsString());
        });
        server.route("message/Message_findUnReadCount", request -> {
            JsonObject count = new JsonObject();
            count.addProperty("unReadNum", MessageRoutes.unreadCount(server.currentStudentId()));
            return ok(count);
        });
        // versions of vo.type, newest first, paged
        server.route("common/VersionManager_findPage", request -> {
            List<JsonObject> versions = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("versions")) {
                JsonObject version = element.getAsJsonObject().deepCopy();
                if (version.remove("type").getAsInt() == request.intParam("vo.type", 1)) {
                    version.addProperty("downloadUrl", base + version.get("downloadUrl").getAsString());
                    versions.add(version);
                }
            }
            versions.sort(Comparator.comparingInt((JsonObject v) -> -v.get("versionCode").getAsInt()));
            return ok(pagination(-1, page(versions, request)));
        });
        server.route("course/CourseType_findHomeCourse", request -> ok(data.get("homeCourse")));
        // every "vo.<field>" is stored on the student, as a number where the field holds one
        server.route("user/Student_updateForApp", request -> {
            JsonObject student = server.student();
            for (Map.Entry<String, String> param : request.params().entrySet()) {
                if (param.getKey().startsWith("vo.")) {
                    String field = param.getKey().substring(3), value = param.getValue();
                    JsonElement old = student.get(field);
                    student.add(field, old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isNumber()
                            && value.matches("-?\\d+") ? new JsonPrimitive(Long.parseLong(value)) : new JsonPrimitive(value));
                }
            }
            return ok(null);
        });
        // videos of vo.courseTypeId (0 all) whose title or master holds vo.searchName, ordered by
        // vo.searchType: 1 newest (highest id), 2 most viewed, 3 most liked
        server.route("master/MasterFile_findPage", request -> {
            int courseTypeId = request.intParam("vo.courseTypeId", 0);
            String search = request.param("vo.searchName") == null ? "" : request.param("vo.searchName").trim();
            List<JsonObject> files = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("masterFiles")) {
                JsonObject file = element.getAsJsonObject();
                if ((courseTypeId <= 0 || file.get("courseTypeId").getAsInt() == courseTypeId)
                        && (file.get("fileName").getAsString().contains(search) || file.get("masterName").getAsString().contains(search))) {
                    files.add(file);
                }
            }
            int order = request.intParam("vo.searchType", 1);
            String key = order == 2 ? "viewNum" : order == 3 ? "likeNum" : "id";
            files.sort(Comparator.comparingInt((JsonObject f) -> -f.get(key).getAsInt()));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject file : page(files, request)) {
                JsonObject row = file.deepCopy();
                row.remove("courseTypeId");
                int id = row.get("id").getAsInt();
                row.addProperty("fileUrl", base + "master/video/" + id + ".mp4");
                row.addProperty("yesLike", like(server.currentStudentId(), id) != null);
                rows.add(row);
            }
            return ok(pagination(files.size(), rows));
        });
        // vo.state true likes, false takes the like back; a repeat changes nothing
        server.route("master/MasterFileLike_likeOrCancelLike", request -> {
            JsonObject file = find("masterFiles", request.intParam("vo.masterFileId", -1));
            if (file == null) {
                return fail(1, "视频不存在");
            }
            int userId = request.intParam("vo.userId", -1), fileId = file.get("id").getAsInt();
            JsonObject like = like(userId, fileId);
            boolean state = Boolean.parseBoolean(request.param("vo.state"));
            if (state == (like == null)) {
                if (state) {
                    like = new JsonObject();
                    like.addProperty("userId", userId);
                    like.addProperty("masterFileId", fileId);
                    data.getAsJsonArray("masterLikes").add(like);
                } else {
                    data.getAsJsonArray("masterLikes").remove(like);
                }
                file.addProperty("likeNum", file.get("likeNum").getAsInt() + (state ? 1 : -1));
            }
            return ok(null);
        });
        server.route("master/MasterFileView_save", request -> count(request, "viewNum"));
        server.route("master/MasterFileShare_save", request -> count(request, "shareNum"));
        // the page a shared link opens
        server.route("master/share", request -> {
            JsonObject file = find("masterFiles", request.intParam("id", -1));
            return file == null ? Reply.notFound(request.path()) : page(file.get("fileName").getAsString(),
                    file.get("masterName").getAsString() + "</p><video controls src=\"" + base + "master/video/"
                            + file.get("id") + ".mp4\"></video><p>");
        });
    }

    private JsonObject find(String list, int id) {
        for (JsonElement element : data.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject like(int userId, int masterFileId) {
        for (JsonElement element : data.getAsJsonArray("masterLikes")) {
            JsonObject like = element.getAsJsonObject();
            if (like.get("userId").getAsInt() == userId && like.get("masterFileId").getAsInt() == masterFileId) {
                return like;
            }
        }
        return null;
    }

    private Reply count(Request request, String field) {
        JsonObject file = find("masterFiles", request.intParam("vo.masterFileId", -1));
        if (file == null) {
            return fail(1, "视频不存在");
        }
        file.addProperty(field, file.get(field).getAsInt() + 1);
        return ok(null);
    }

    private static List<JsonObject> page(List<JsonObject> all, Request request) {
        return SchoolServer.page(all, request.intParam("page.currentRows", 0), request.intParam("page.pageSize", 10));
    }

    /** {"pagination":{"totalRows":TOTAL (left out when negative),"resultList":ROWS}} */
    private static JsonObject pagination(int total, List<JsonObject> rows) {
        JsonObject pagination = new JsonObject();
        if (total >= 0) {
            pagination.addProperty("totalRows", total);
        }
        pagination.add("resultList", Reply.GSON.toJsonTree(rows));
        JsonObject reply = new JsonObject();
        reply.add("pagination", pagination);
        return reply;
    }

    private static Reply page(String title, String text) {
        return raw("text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>");
    }
}
