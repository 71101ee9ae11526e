// Part of the stand-in for the school's server: one area's endpoints and data.
package stubserver;

public interface Routes {
    // registers the endpoints once, with server.route(path, handler)
    void register(SchoolServer server);

    // (re)loads the seed data, at start and on every reset()
    void load();
}
