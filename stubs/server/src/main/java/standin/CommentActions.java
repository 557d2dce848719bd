package standin;

/**
 * The stand-in server's comments and contact-us messages (Comment/*, ContactUs/*).
 */
final class CommentActions {

    static void register(StandInServer server) {
    }
}
