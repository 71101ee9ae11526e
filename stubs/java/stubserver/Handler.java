// Part of the stand-in for the school's server: one endpoint.
package stubserver;

public interface Handler {
    Reply handle(Request request) throws Exception;
}
