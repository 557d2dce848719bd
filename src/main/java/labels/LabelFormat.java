package labels;

/**
 * Format of a chart's value labels. It has no settings of its own yet: the chart sample data
 * creates it with the defaults.
 */
public final class LabelFormat {

    public LabelFormat() {
    }

    /** Readies the format for use; with only the defaults there is nothing to compute. */
    public void prepare() {
    }
}
