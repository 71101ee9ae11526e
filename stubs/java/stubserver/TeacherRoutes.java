// Part of the stand-in for the school's server: teachers and their binding.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import static stubserver.Reply.fail;
import static stubserver.Reply.ok;
import static stubserver.Reply.raw;
import static stubserver.Reply.sonzn;
import static stubserver.Reply.sonznFail;

/**
 * Every teacher with a code ("teachers") and which student has bound which teacher ("bindings":
 * studentId, teacherId, addTime). A teacher's userImgUrl is kept relative to the server and sent
 * as a full address; the server answers it with a plain square picture.
 */
class TeacherRoutes implements Routes {

    /** The module of the running server, for the static accessors other modules use. */
    private static TeacherRoutes current;

    private SchoolServer server;
    private JsonObject data;

    @Override
    public void load() {
        data = SchoolServer.seed("teacher");
        current = this;
    }

    @Override
    public void register(SchoolServer server) {
        this.server = server;
        current = this;

        // the current student's bound teachers, as LessonTeacherBean
        server.route("plapi/student/teacherListForPeilian", request -> {
            JsonArray list = new JsonArray();
            for (JsonObject binding : bindingsOf(server.currentStudentId())) {
                int teacherId = binding.get("teacherId").getAsInt();
                JsonObject teacher = teacherOut(teacherId);
                teacher.addProperty("code", find(teacherId).get("code").getAsString());
                teacher.addProperty("addTime", binding.get("addTime").getAsString());
                list.add(teacher);
            }
            return sonzn(list);
        });
        // the current student's bound teachers, as TeacherBean (booking screen)
        server.route("plapi/student/teacherList", request -> sonzn(boundTeachers()));
        // a code no teacher has answers success without resultData
        server.route("plapi/teacher", request -> {
            String code = request.param("code");
            for (JsonElement element : data.getAsJsonArray("teachers")) {
                JsonObject teacher = element.getAsJsonObject();
                if (teacher.get("code").getAsString().equals(code)) {
                    return sonzn(teacherOut(teacher.get("id").getAsInt()));
                }
            }
            return sonzn(null);
        });
        server.route("plapi/student/bindTeacher", request -> {
            int teacherId = request.intParam("teacherId", -1);
            if (find(teacherId) == null) {
                return sonznFail(1, "该教师不存在");
            }
            int studentId = server.currentStudentId();
            if (bindingOf(studentId, teacherId) != null) {
                return sonznFail(2, "已绑定该教师");
            }
            JsonObject binding = new JsonObject();
            binding.addProperty("studentId", studentId);
            binding.addProperty("teacherId", teacherId);
            binding.addProperty("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            data.getAsJsonArray("bindings").add(binding);
            return sonzn(null);
        });
        // vo.id is the teacher's id (LessonTeacherBean.id)
        server.route("userBind/UserBind_unBindTeacher", request -> {
            JsonObject binding = bindingOf(server.currentStudentId(), request.intParam("vo.id", -1));
            if (binding == null) {
                return fail(1, "未绑定该教师");
            }
            data.getAsJsonArray("bindings").remove(binding);
            return ok(null);
        });

        byte[] avatar = avatarPng();
        for (JsonElement element : SchoolServer.seed("teacher").getAsJsonArray("teachers")) {
            server.route(element.getAsJsonObject().get("userImgUrl").getAsString(),
                    request -> raw("image/png", avatar));
        }
    }

    /** The current student's bound teachers as TeacherBean JSON (id, realName, userImgUrl, institutionName, campusName). */
    public static JsonArray boundTeachers() {
        JsonArray list = new JsonArray();
        for (JsonObject binding : current.bindingsOf(current.server.currentStudentId())) {
            list.add(current.teacherOut(binding.get("teacherId").getAsInt()));
        }
        return list;
    }

    /** The teacher with ID as TeacherBean JSON, or null. */
    public static JsonObject teacher(int id) {
        return current.find(id) == null ? null : current.teacherOut(id);
    }

    private JsonObject find(int teacherId) {
        for (JsonElement element : data.getAsJsonArray("teachers")) {
            if (element.getAsJsonObject().get("id").getAsInt() == teacherId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A teacher's public fields, the picture as a full address. */
    private JsonObject teacherOut(int teacherId) {
        JsonObject teacher = find(teacherId);
        JsonObject out = new JsonObject();
        out.addProperty("id", teacherId);
        out.addProperty("realName", teacher.get("realName").getAsString());
        out.addProperty("userImgUrl", server.baseUrl() + teacher.get("userImgUrl").getAsString());
        out.addProperty("institutionName", teacher.get("institutionName").getAsString());
        out.addProperty("campusName", teacher.get("campusName").getAsString());
        return out;
    }

    private List<JsonObject> bindingsOf(int studentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("bindings")) {
            if (element.getAsJsonObject().get("studentId").getAsInt() == studentId) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    private JsonObject bindingOf(int studentId, int teacherId) {
        for (JsonObject binding : bindingsOf(studentId)) {
            if (binding.get("teacherId").getAsInt() == teacherId) {
                return binding;
            }
        }
        return null;
    }

    private static byte[] avatarPng() {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(0x8FCB8E));
        graphics.fillRect(0, 0, 64, 64);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
