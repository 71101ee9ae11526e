// Part of the stand-in for the school's server: one area's endpoints and data.
package stubserver;

public interface Routes {
    /** Registers this area's endpoints once, with server.route(path, handler). */
    void register(SchoolServer server);

    /** (Re)loads this area's seed data; runs at start and on every reset(). */
    void load();
}
