/*
 * Wraps either a log or a response behind one type so both can share a single list. It has no Gson
 * annotations and is filled only through its two constructors.
 */
package ir.almelix.mpapp.models;

/**
 * One entry of a form order's merged timeline: either an order log ("order_log") or a user
 * response ("response"), with the date the timeline is sorted by.
 */
public class FormOrderMergedLogsItem {

    public String type;
    public String date;
    /**
     * Only one of these two is set: the constructor used leaves the other null, so callers need a
     * null check or must rely on the type they passed in.
     */
    private FormOrderLogsItem formOrderLog;
    private FormOrderResponsesItem formOrderResponse;

    public FormOrderMergedLogsItem(String type, String date, FormOrderLogsItem formOrderLog) {
        this.type = type;
        this.date = date;
        this.formOrderLog = formOrderLog;
    }

    public FormOrderMergedLogsItem(String type, String date, FormOrderResponsesItem formOrderResponse) {
        this.type = type;
        this.date = date;
        this.formOrderResponse = formOrderResponse;
    }

	public String getDate() { return date; }
	public FormOrderLogsItem getFormOrderLog() { return formOrderLog; }
	public FormOrderResponsesItem getFormOrderResponse() { return formOrderResponse; }
}
