package purchases;

/**
 * Stand-in for the store billing library's result of a setup or a purchase (see
 * billing.BillingHelper): its response code (0 = success) and the purchase token.
 */
public class PurchaseResult {
    public final int responseCode;
    public final String token;

    public PurchaseResult(int responseCode, String token) {
        this.responseCode = responseCode;
        this.token = token;
    }
}
