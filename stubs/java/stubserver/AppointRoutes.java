// Part of the stand-in for the school's server: lesson booking.
package stubserver;

import com.google.gson.JsonObject;

class AppointRoutes implements Routes {

    private JsonObject data;

    @Override
    public void load() {
        data = SchoolServer.seed("appoint");
    }

    @Override
    public void register(SchoolServer server) {
    }
}
