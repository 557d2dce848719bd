/*
 * Holds chart points in groups, each point with a start and a current value. createDefault builds
 * four one-point groups. update and finish, overriding ChartData, walk every point in every group
 * to set its value. The damping field is fixed at 0.75 when the chain is constructed.
 */
package app.chart;

import defaults.PointDefaults;
import drawing.DrawOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DampedChain extends ChartData {
    public final float damping;
    public List<PointGroup> groups;

    public DampedChain() {
        damping = 0.75F;
        groups = new ArrayList<>();
    }

    // Four groups, each holding one point whose value is its index.
    public static DampedChain createDefault() {
        DampedChain chain = new DampedChain();
        ArrayList<PointGroup> list = new ArrayList<>(4);
        for (int i = 1; i <= 4; i++) {
            ArrayList<ChartPoint> points = new ArrayList<>(4);
            float value = i;
            // The secondary and primary values come from the shared PointDefaults, so every
            // default point starts with the same pair.
            ChartPoint point = new ChartPoint(0);
            point.primary = PointDefaults.primary;
            point.secondary = PointDefaults.secondary;
            point.value = value;
            point.start = value;
            points.add(point);
            PointGroup group = new PointGroup(0);
            new DrawOptions();
            new ArrayList<>();
            // Required because PointGroup(int) leaves points unset; without this line, update
            // would hit a null list.
            group.points = points;
            list.add(group);
        }
        chain.groups = list;
        return chain;
    }

    @Override
    public void update(float dt) {
        // The outer iterator walks groups and the inner loop walks that group's points, so each
        // point in each group is touched once.
        Iterator<PointGroup> iterator = groups.iterator();
        while (iterator.hasNext()) {
            for (ChartPoint point : iterator.next().points) {
                // The dt term is multiplied by zero, so the value is reset to start; the point
                // built for i = 3 gets 3 whatever dt is.
                point.value = 0.0F * dt + point.start;
            }
        }
    }

    @Override
    public void finish() {
        Iterator<PointGroup> iterator = groups.iterator();
        while (iterator.hasNext()) {
            for (ChartPoint point : iterator.next().points) {
                // Makes start and value equal, leaving each point with one settled number.
                point.start = point.value = point.start + 0.0F;
            }
        }
    }
}
