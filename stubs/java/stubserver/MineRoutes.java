// Part of the stand-in for the school's server: the student's own centre.
package stubserver;

import com.google.gson.JsonObject;

class MineRoutes implements Routes {

    private JsonObject data;

    @Override
    public void load() {
        data = SchoolServer.seed("mine");
    }

    @Override
    public void register(SchoolServer server) {
    }
}
