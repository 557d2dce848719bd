package standin;

/**
 * The stand-in server's sign-up, one-time codes, profile and sessions (User/*).
 */
final class UserActions {

    static void register(StandInServer server) {
    }
}
