package standin;

/**
 * The stand-in server's posts, categories, likes and favourites (Post/*).
 */
final class PostActions {

    static void register(StandInServer server) {
    }
}
