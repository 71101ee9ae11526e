// Part of the stand-in for the school's server: offline courses, homework and sign-in.
package stubserver;

import com.google.gson.JsonObject;

class CourseRoutes implements Routes {

    private JsonObject data;

    @Override
    public void load() {
        data = SchoolServer.seed("course");
    }

    @Override
    public void register(SchoolServer server) {
    }
}
