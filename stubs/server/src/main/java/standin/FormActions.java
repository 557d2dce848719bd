package standin;

/**
 * The stand-in server's forms, form orders and polls (Form/*, Poll/*).
 */
final class FormActions {

    static void register(StandInServer server) {
    }
}
