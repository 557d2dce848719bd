package labels;

/**
 * Holds the label format of a chart.
 */
public final class LabelHolder {

    public LabelFormat format;

    public LabelHolder() {
    }
}
