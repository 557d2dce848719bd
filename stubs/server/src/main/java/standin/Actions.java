package standin;

/**
 * The entity/actions that the stand-in server answers, each working on the server's data.
 */
final class Actions {

    static void register(StandInServer server) {
        // The root config: the app config, its texts and what the home screen renders.
        server.on("AppConfig/get", (params, s) -> s.data.get("root_config"));
    }
}
