/*
 * Pairs a built row view with what find-in-page needs: the row's plain text, and either one
 * TextView or the list of table cell TextViews. The constructor stores all five values without
 * checks. Only the two text view fields have setters, so they are the only values that can change
 * after construction.
 */
package ir.almelix.mpapp.models.postrow;

import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * One rendered row of a post: its view, the plain text it shows (for find-in-page), and the text
 * views that find-in-page highlights, either one text view or all cells of a table.
 */
public class PostRowModel {

    private View view;
    private String stringData;
    private TextView textView;
    private List<TextView> allTableTvs;
    /**
     * Any other object the row's builder keeps with it. Nothing reads it back.
     */
    private Object extra;

    public PostRowModel(View view, String stringData, TextView textView, List<TextView> allTableTvs, Object extra) {
        this.view = view;
        this.stringData = stringData;
        this.textView = textView;
        this.allTableTvs = allTableTvs;
        this.extra = extra;
    }

	public View getView() { return view; }
	public String getStringData() { return stringData; }
	public TextView getTextView() { return textView; }
	public void setTextView(TextView value) { this.textView = value; }
	public List<TextView> getAllTableTvs() { return allTableTvs; }
	public void setAllTableTvs(List<TextView> value) { this.allTableTvs = value; }
}
