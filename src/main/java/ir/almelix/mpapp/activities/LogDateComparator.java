/*
 * Orders FormOrderMergedLogsItem objects by date in the reverse of the date's natural order,
 * because o2 is compared to o1; any other element type throws ClassCastException.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.models.FormOrderMergedLogsItem;

import java.util.Comparator;

public final class LogDateComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        return ((FormOrderMergedLogsItem) o2).date
                .compareTo(((FormOrderMergedLogsItem) o1).date);
    }
}
