package ir.tapsell.plus;

/**
 * Stand-in for the Tapsell Plus SDK's ad request callback (see TapsellPlus).
 */
public abstract class AdRequestCallback {

    public void response() {
    }

    public void error(String message) {
    }
}
