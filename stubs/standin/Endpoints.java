/*
 * Stand-in server (see StandInServer): registers the endpoints of each part's jobs, one class a
 * part in this folder.
 */
package standin;

final class Endpoints {
    private Endpoints() {
    }

    static void register(StandInServer server) {
        EpaKitsEndpoints.register(server);
    }
}
