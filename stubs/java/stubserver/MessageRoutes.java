// Part of the stand-in for the school's server: messages.
package stubserver;

import com.google.gson.JsonObject;

class MessageRoutes implements Routes {

    private JsonObject data;

    @Override
    public void load() {
        data = SchoolServer.seed("message");
    }

    @Override
    public void register(SchoolServer server) {
    }
}
