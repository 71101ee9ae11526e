// Part of the stand-in for the school's server: the home tab (banners, versions, tiles).
package stubserver;

import com.google.gson.JsonObject;

class HomeRoutes implements Routes {

    private JsonObject data;

    @Override
    public void load() {
        data = SchoolServer.seed("home");
    }

    @Override
    public void register(SchoolServer server) {
    }
}
