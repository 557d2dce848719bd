package standin;

/**
 * The stand-in server's support tickets and their replies (Ticket/*).
 */
final class TicketActions {

    static void register(StandInServer server) {
    }
}
