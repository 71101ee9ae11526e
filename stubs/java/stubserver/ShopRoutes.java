// Part of the stand-in for the school's server: the headwear shop.
package stubserver;

import com.google.gson.JsonObject;

class ShopRoutes implements Routes {

    private JsonObject data;

    @Override
    public void load() {
        data = SchoolServer.seed("shop");
    }

    @Override
    public void register(SchoolServer server) {
    }
}
