// Part of the stand-in for the school's server: lessons, courseware and lesson reports.
package stubserver;

import com.google.gson.JsonObject;

class LessonRoutes implements Routes {

    private JsonObject data;

    @Override
    public void load() {
        data = SchoolServer.seed("lesson");
    }

    @Override
    public void register(SchoolServer server) {
    }
}
