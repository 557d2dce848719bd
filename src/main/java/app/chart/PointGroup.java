package app.chart;

import drawing.DrawOptions;

import java.util.ArrayList;
import java.util.List;

public final class PointGroup {
    public List<ChartPoint> points;

    /**
     * Starts with an empty, mutable point list.
     */
    public PointGroup() {
        new DrawOptions();
        points = new ArrayList<>();
    }

    // Leaves the points unset; the caller assigns them.
    public PointGroup(int marker) {}
}
