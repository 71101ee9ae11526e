// Part of the stand-in for the school's server: teachers and their binding.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static stubserver.Reply.*;

/**
 * Seed (teacher.json): "teachers" with their codes and the students' "bindings". Avatars are
 * LessonRoutes' pictures.
 */
class TeacherRoutes implements Routes {

    private static TeacherRoutes current;

    private SchoolServer server;
    private JsonObject data;

    @Override
    public void load() {
        data = SchoolServer.seed("teacher");
    }

    @Override
    public void register(SchoolServer server) {
        this.server = server;
        current = this;
        server.route("plapi/student/teacherListForPeilian", request -> {
            JsonArray list = new JsonArray();
            for (JsonObject binding : bindings(0)) {
                JsonObject teacher = find(binding.get("teacherId").getAsInt()), out = out(teacher);
                out.add("code", teacher.get("code"));
                out.add("addTime", binding.get("addTime"));
                list.add(out);
            }
            return sonzn(list);
        });
        server.route("plapi/student/teacherList", request -> sonzn(boundTeachers()));
        server.route("plapi/teacher", request -> {
            for (JsonElement teacher : data.getAsJsonArray("teachers")) {
                if (teacher.getAsJsonObject().get("code").getAsString().equals(request.param("code"))) {
                    return sonzn(out(teacher.getAsJsonObject()));
                }
            }
            return sonzn(null);
        });
        server.route("plapi/student/bindTeacher", request -> {
            int teacherId = request.intParam("teacherId", -1);
            if (find(teacherId) == null || !bindings(teacherId).isEmpty()) {
                return sonznFail(1, "绑定失败");
            }
            JsonObject binding = new JsonObject();
            binding.addProperty("studentId", server.currentStudentId());
            binding.addProperty("teacherId", teacherId);
            binding.addProperty("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            data.getAsJsonArray("bindings").add(binding);
            return sonzn(null);
        });
        server.route("userBind/UserBind_unBindTeacher", request -> {
            List<JsonObject> binding = bindings(request.intParam("vo.id", -1));
            if (binding.isEmpty()) {
                return fail(1, "未绑定该教师");
            }
            data.getAsJsonArray("bindings").remove(binding.get(0));
            return ok(null);
        });
    }

    /** The current student's bound teachers as TeacherBean JSON. */
    public static JsonArray boundTeachers() {
        JsonArray list = new JsonArray();
        for (JsonObject binding : current.bindings(0)) {
            list.add(teacher(binding.get("teacherId").getAsInt()));
        }
        return list;
    }

    /** The teacher with ID as TeacherBean JSON. */
    public static JsonObject teacher(int id) {
        return current.out(current.find(id));
    }

    private JsonObject find(int teacherId) {
        for (JsonElement teacher : data.getAsJsonArray("teachers")) {
            if (teacher.getAsJsonObject().get("id").getAsInt() == teacherId) {
                return teacher.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject out(JsonObject teacher) {
        JsonObject out = teacher.deepCopy();
        out.remove("code");
        out.addProperty("userImgUrl", server.baseUrl() + "plapi/picture?name=teacher" + teacher.get("id"));
        return out;
    }

    /** The current student's bindings: all for TEACHER_ID 0, else that teacher's. */
    private List<JsonObject> bindings(int teacherId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("bindings")) {
            JsonObject binding = element.getAsJsonObject();
            if (binding.get("studentId").getAsInt() == server.currentStudentId()
                    && (teacherId == 0 || binding.get("teacherId").getAsInt() == teacherId)) {
                list.add(binding);
            }
        }
        return list;
    }
}
