package defaults;

/**
 * Default colours of a chart point: primary and secondary, opaque black like the bar chart's fill
 * and stroke defaults.
 */
public final class PointDefaults {

    /** 0xFF000000, opaque black. */
    public static int primary = 0xFF000000;
    /** 0xFF000000, opaque black. */
    public static int secondary = 0xFF000000;

    private PointDefaults() {
    }
}
