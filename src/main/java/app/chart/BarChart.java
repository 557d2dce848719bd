/*
 * Holds bar chart settings and a list of bars, each with a start and a current value.
 * createDefault builds a four-bar sample chart. update and finish, overriding ChartData, set each
 * bar's value during and at the end of a step.
 */
package app.chart;

import labels.LabelFormat;
import labels.LabelHolder;

import java.util.ArrayList;
import java.util.List;

public final class BarChart extends ChartData {
    public int barWidth;
    public int gap;
    public int strokeWidth;
    public int fillColor;
    public int strokeColor;
    public List<Bar> bars;

    public static BarChart createDefault() {
        BarChart chart = new BarChart();
        chart.barWidth = 42;
        chart.gap = 16;
        chart.strokeWidth = 2;
        LabelHolder holder = new LabelHolder();
        LabelFormat format = new LabelFormat();
        holder.format = format;
        format.prepare();
        // -16777216 is the color int for opaque black, used for both fill and stroke.
        chart.fillColor = -16777216;
        chart.strokeColor = -16777216;
        chart.bars = new ArrayList<>();
        chart.axisX = null;
        chart.axisY = null;
        ArrayList<Bar> list = new ArrayList<>(4);
        // The sample heights in list order are 40, 20, 30 and 50.
        list.add(new Bar(40.0F));
        list.add(new Bar(20.0F));
        list.add(new Bar(30.0F));
        list.add(new Bar(50.0F));
        chart.bars = list;
        return chart;
    }

    @Override
    public void update(float dt) {
        for (Bar bar : bars) {
            // The dt term is multiplied by zero, so for any dt (say 0.5 with start 40) value
            // becomes 40.
            bar.value = 0.0F * dt + bar.start;
        }
    }

    @Override
    public void finish() {
        for (Bar bar : bars) {
            // Sets value and start both to the current start, so a bar with start 30 ends with
            // both at 30.
            bar.start = bar.value = bar.start + 0.0F;
        }
    }
}
