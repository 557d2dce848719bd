package standin;

/**
 * The stand-in server's pending purchases, coupons and wallet balances (Purchase/*); it never marks a purchase paid.
 */
final class PurchaseActions {

    static void register(StandInServer server) {
    }
}
