// Part of the stand-in for the school's server: teachers and their binding.
package stubserver;

import com.google.gson.JsonObject;

class TeacherRoutes implements Routes {

    private JsonObject data;

    @Override
    public void load() {
        data = SchoolServer.seed("teacher");
    }

    @Override
    public void register(SchoolServer server) {
    }
}
