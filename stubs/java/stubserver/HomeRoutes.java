// Part of the stand-in for the school's server: the home tab (banners, versions, tiles).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Reply.fail;
import static stubserver.Reply.ok;
import static stubserver.Reply.raw;

/**
 * Home data (home.json): "courseTypes" (id, name, homeKey: the field of the home course ids that
 * names it), "versions" of the app (type 1 Android), the course-type videos "masterFiles" (id,
 * courseTypeId, type, fileName, masterName, file relative to the server, createTime, viewNum,
 * likeNum, shareNum) and "masterLikes" (userId, masterFileId).
 */
class HomeRoutes implements Routes {

    private JsonObject data;

    @Override
    public void load() {
        data = SchoolServer.seed("home");
    }

    @Override
    public void register(SchoolServer server) {
        registerBanners(server);
        // the current student's unread messages (receiver.receiverTypeId 1: students), from the message data
        server.route("message/Message_findUnReadCount", request -> {
            JsonObject count = new JsonObject();
            count.addProperty("unReadNum", MessageRoutes.unreadCount(server.currentStudentId()));
            return ok(count);
        });
        // versions of one type (vo.type), newest (highest versionCode) first, paged
        server.route("common/VersionManager_findPage", request -> {
            int type = request.intParam("vo.type", 0);
            List<JsonObject> versions = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("versions")) {
                JsonObject version = element.getAsJsonObject();
                if (type <= 0 || version.get("type").getAsInt() == type) {
                    versions.add(version);
                }
            }
            versions.sort(Comparator.comparingInt((JsonObject v) -> v.get("versionCode").getAsInt()).reversed());
            JsonObject pagination = new JsonObject();
            JsonArray rows = new JsonArray();
            for (JsonObject version : SchoolServer.page(versions, request.intParam("page.currentRows", 0),
                    request.intParam("page.pageSize", 10))) {
                JsonObject row = version.deepCopy();
                // the download is kept relative to the server
                row.addProperty("downloadUrl", server.baseUrl() + version.get("downloadUrl").getAsString());
                rows.add(row);
            }
            pagination.add("resultList", rows);
            JsonObject reply = new JsonObject();
            reply.add("pagination", pagination);
            return ok(reply);
        });
        // the course type ids behind the home tiles, by each type's homeKey
        server.route("course/CourseType_findHomeCourse", request -> {
            JsonObject ids = new JsonObject();
            for (JsonElement element : data.getAsJsonArray("courseTypes")) {
                JsonObject courseType = element.getAsJsonObject();
                if (courseType.has("homeKey")) {
                    ids.addProperty(courseType.get("homeKey").getAsString(), courseType.get("id").getAsInt());
                }
            }
            return ok(ids);
        });
        // every "vo.<field>" sent is stored as <field> on the current student
        server.route("user/Student_updateForApp", request -> {
            JsonObject student = server.student();
            for (Map.Entry<String, String> param : request.params().entrySet()) {
                if (!param.getKey().startsWith("vo.")) {
                    continue;
                }
                String field = param.getKey().substring(3);
                JsonElement old = student.get(field);
                if (old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isNumber()) {
                    try {
                        student.addProperty(field, Integer.parseInt(param.getValue()));
                        continue;
                    } catch (NumberFormatException e) {
                        // not a number: kept as text
                    }
                }
                student.addProperty(field, param.getValue());
            }
            return ok(null);
        });
        // a page of videos: course type and type filters (0 or missing for all), the search name
        // in the title or the master's name, and the ordering (1 newest, 2 most viewed, 3 most liked)
        server.route("master/MasterFile_findPage", request -> {
            int courseTypeId = request.intParam("vo.courseTypeId", 0);
            int type = request.intParam("vo.type", 0);
            String searchName = request.param("vo.searchName");
            List<JsonObject> files = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("masterFiles")) {
                JsonObject file = element.getAsJsonObject();
                if (courseTypeId > 0 && file.get("courseTypeId").getAsInt() != courseTypeId) {
                    continue;
                }
                if (type > 0 && file.get("type").getAsInt() != type) {
                    continue;
                }
                if (searchName != null && !searchName.trim().isEmpty()
                        && !file.get("fileName").getAsString().contains(searchName.trim())
                        && !file.get("masterName").getAsString().contains(searchName.trim())) {
                    continue;
                }
                files.add(file);
            }
            Comparator<JsonObject> order;
            switch (request.intParam("vo.searchType", 1)) {
                case 2:
                    order = Comparator.comparingInt((JsonObject f) -> f.get("viewNum").getAsInt()).reversed();
                    break;
                case 3:
                    order = Comparator.comparingInt((JsonObject f) -> f.get("likeNum").getAsInt()).reversed();
                    break;
                default:
                    order = Comparator.comparing((JsonObject f) -> f.get("createTime").getAsString()).reversed();
                    break;
            }
            files.sort(order.thenComparingInt(f -> f.get("id").getAsInt()));
            JsonArray rows = new JsonArray();
            for (JsonObject file : SchoolServer.page(files, request.intParam("page.currentRows", 0),
                    request.intParam("page.pageSize", 10))) {
                JsonObject row = new JsonObject();
                int id = file.get("id").getAsInt();
                row.addProperty("id", id);
                row.addProperty("fileName", file.get("fileName").getAsString());
                row.addProperty("masterName", file.get("masterName").getAsString());
                row.addProperty("fileUrl", server.baseUrl() + file.get("file").getAsString());
                row.addProperty("viewNum", file.get("viewNum").getAsInt());
                row.addProperty("likeNum", file.get("likeNum").getAsInt());
                row.addProperty("shareNum", file.get("shareNum").getAsInt());
                row.addProperty("yesLike", like(server.currentStudentId(), id) != null);
                rows.add(row);
            }
            JsonObject pagination = new JsonObject();
            pagination.addProperty("totalRows", files.size());
            pagination.add("resultList", rows);
            JsonObject reply = new JsonObject();
            reply.add("pagination", pagination);
            return ok(reply);
        });
        // vo.state true likes, false takes the like back; a repeated like or unlike changes nothing
        server.route("master/MasterFileLike_likeOrCancelLike", request -> {
            JsonObject file = masterFile(request.intParam("vo.masterFileId", -1));
            if (file == null) {
                return fail(1, "视频不存在");
            }
            int userId = request.intParam("vo.userId", -1);
            int fileId = file.get("id").getAsInt();
            JsonObject like = like(userId, fileId);
            if (Boolean.parseBoolean(request.param("vo.state"))) {
                if (like == null) {
                    like = new JsonObject();
                    like.addProperty("userId", userId);
                    like.addProperty("masterFileId", fileId);
                    data.getAsJsonArray("masterLikes").add(like);
                    file.addProperty("likeNum", file.get("likeNum").getAsInt() + 1);
                }
            } else if (like != null) {
                data.getAsJsonArray("masterLikes").remove(like);
                file.addProperty("likeNum", Math.max(0, file.get("likeNum").getAsInt() - 1));
            }
            return ok(null);
        });
        server.route("master/MasterFileView_save", request -> count(request, "viewNum"));
        server.route("master/MasterFileShare_save", request -> count(request, "shareNum"));
        // the page a shared link opens: the video with its title and master
        server.route("master/share", request -> {
            JsonObject file = masterFile(request.intParam("id", -1));
            if (file == null) {
                return raw("text/html; charset=utf-8", "<html><body><p>视频不存在</p></body></html>");
            }
            return raw("text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>"
                    + html(file.get("fileName").getAsString()) + "</title></head><body><h3>"
                    + html(file.get("fileName").getAsString()) + "</h3><p>"
                    + html(file.get("masterName").getAsString()) + "</p><video controls width=\"100%\" src=\""
                    + html(server.baseUrl() + file.get("file").getAsString()) + "\"></video></body></html>");
        });
    }

    /**
     * "banners" (home.json): shown while state is 1, for the app of its type, at every campus
     * (campusId 0) or at one; in the order of "sort". urlState 0 is a plain picture, 1 a module
     * ("url" holds its number, "params" its BannerParamsBean) that the campuses in "permitCampusIds"
     * may open, 2 the banner's "article" page. Pictures are in stubserver/img.
     */
    private void registerBanners(SchoolServer server) {
        server.route("advertising/Banner_findAll", request -> {
            int state = request.intParam("vo.state", 1);
            int type = request.intParam("vo.type", 1);
            int campusId = server.student().get("campusId").getAsInt();
            List<JsonObject> banners = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("banners")) {
                JsonObject banner = element.getAsJsonObject();
                int bannerCampus = banner.get("campusId").getAsInt();
                if (banner.get("state").getAsInt() == state && banner.get("type").getAsInt() == type
                        && (bannerCampus == 0 || bannerCampus == campusId)) {
                    banners.add(banner);
                }
            }
            banners.sort(Comparator.comparingInt((JsonObject b) -> b.get("sort").getAsInt()));
            JsonArray listAll = new JsonArray();
            for (JsonObject banner : banners) {
                int id = banner.get("id").getAsInt();
                JsonObject row = new JsonObject();
                row.addProperty("id", id);
                row.addProperty("campusId", banner.get("campusId").getAsInt());
                row.addProperty("img", server.baseUrl() + "advertising/Banner_img?id=" + id);
                row.addProperty("urlState", banner.get("urlState").getAsInt());
                JsonArray permitted = banner.getAsJsonArray("permitCampusIds");
                boolean hasPermission = true;
                if (permitted != null) {
                    hasPermission = false;
                    for (JsonElement permittedCampus : permitted) {
                        hasPermission |= permittedCampus.getAsInt() == campusId;
                    }
                }
                row.addProperty("hasPermission", hasPermission);
                if (banner.get("urlState").getAsInt() == 2) {
                    row.addProperty("url", server.baseUrl() + "advertising/Banner_page?id=" + id);
                } else if (banner.has("url")) {
                    row.addProperty("url", banner.get("url").getAsString());
                }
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
            JsonObject banner = banner(request.intParam("id", -1));
            byte[] png = banner == null ? null : image(banner.get("img").getAsString());
            return png == null ? Reply.notFound(request.path()) : raw("image/png", png);
        });
        server.route("advertising/Banner_page", request -> {
            JsonObject banner = banner(request.intParam("id", -1));
            if (banner == null || !banner.has("article")) {
                return raw("text/html; charset=utf-8", "<html><body><p>页面不存在</p></body></html>");
            }
            JsonObject article = banner.getAsJsonObject("article");
            return raw("text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>"
                    + html(article.get("title").getAsString()) + "</title></head><body><h3>"
                    + html(article.get("title").getAsString()) + "</h3><p>"
                    + html(article.get("text").getAsString()) + "</p></body></html>");
        });
    }

    private JsonObject banner(int id) {
        for (JsonElement element : data.getAsJsonArray("banners")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A picture of stubserver/img, or null. */
    private static byte[] image(String name) {
        try (InputStream in = HomeRoutes.class.getClassLoader().getResourceAsStream("stubserver/img/" + name)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    private JsonObject masterFile(int id) {
        for (JsonElement element : data.getAsJsonArray("masterFiles")) {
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

    /** Raises one count of the video vo.masterFileId by one. */
    private Reply count(Request request, String field) {
        JsonObject file = masterFile(request.intParam("vo.masterFileId", -1));
        if (file == null) {
            return fail(1, "视频不存在");
        }
        file.addProperty(field, file.get(field).getAsInt() + 1);
        return ok(null);
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
