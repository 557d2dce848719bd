package standin;

/**
 * The stand-in server's the cart, shipping data and orders (Order/*).
 */
final class ShopActions {

    static void register(StandInServer server) {
    }
}
