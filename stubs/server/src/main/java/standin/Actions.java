package standin;

/**
 * The entity/actions that the stand-in server answers, each working on the server's data: the
 * root config here, the rest in one class per part of the app.
 */
final class Actions {

    static void register(StandInServer server) {
        // The root config: the app config, its texts and what the home screen renders.
        server.on("AppConfig/get", (params, s) -> s.data.get("root_config"));
        PostActions.register(server);
        CommentActions.register(server);
        TicketActions.register(server);
        FormActions.register(server);
        ShopActions.register(server);
        PurchaseActions.register(server);
        UserActions.register(server);
        QuizActions.register(server);
    }
}
