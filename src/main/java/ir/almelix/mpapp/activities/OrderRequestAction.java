/*
 * Holds the OrderActivity that a request belongs to; subclasses pass it up through the constructor
 * and read it from the final field.
 */
package ir.almelix.mpapp.activities;

/**
 * A request about the order shown (a cancel or a return); OrderCallback handles its reply on
 * the order's screen.
 */
public abstract class OrderRequestAction {

    public final OrderActivity activity;

    protected OrderRequestAction(OrderActivity activity) {
        this.activity = activity;
    }
}
