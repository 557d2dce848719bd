package drawing;

/**
 * Drawing options of a chart point group; the chart sample data only creates it with the
 * defaults.
 */
public final class DrawOptions {

    public DrawOptions() {
    }
}
