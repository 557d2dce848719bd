package ir.tapsell.plus;

/**
 * Stand-in for the Tapsell Plus SDK's banner sizes (see TapsellPlus).
 */
public enum TapsellPlusBannerType {
    /**
     * Only this size exists here; the SDK has more banner sizes.
     */
    BANNER_320x50
}
