/*
 * Runs one in-post search for a fixed query over PostActivity.postRows. A first pass strips every
 * BackgroundColorSpan from each row's body text or table cells, removing highlights left by an
 * earlier query. A second pass counts occurrences in each row's string data and paints matches in
 * the configured highlight color. The total becomes the counter text and activity.loadCount; when
 * it is above zero, both navigation icons are enabled and SearchMatchTask is posted 200 ms later.
 */
package ir.almelix.mpapp.activities;

import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.TextView;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.postrow.PostRowModel;

import java.util.List;

public final class PostSearchHighlightTask implements Runnable {
    public final String query;
    public final PostSearchTextWatcher watcher;

    public PostSearchHighlightTask(PostSearchTextWatcher watcher, String searchWord) {
        this.watcher = watcher;
        this.query = searchWord;
    }

    @Override
    public void run() {
        PostSearchTextWatcher w = this.watcher;
        // The task runs after a delay, so the activity may have been destroyed in the meantime.
        if (w.activity.hostActivity.isDestroyed()) return;

        PostActivity activity = w.activity;
        activity.binding.view24.setVisibility(View.VISIBLE);
        String searchWord = this.query;
        // lastQuery is set before any highlighting, so it holds this query even when nothing
        // matches.
        activity.lastQuery = searchWord;

        for (int i = 0; i < activity.postRows.size(); i++) {
            PostRowModel postRowModel = activity.postRows.get(i);
            // A row is handled as a body TextView or, when that is null, as a list of table-cell
            // TextViews; a row with neither is left alone.
            if (postRowModel.getTextView() != null) {
                TextView body = postRowModel.getTextView();
                // Copying the text into a new SpannableString keeps other span types and removes
                // only background spans, so other formatting survives the reset.
                SpannableString spannableString = new SpannableString(body.getText());
                BackgroundColorSpan[] backgroundSpans = spannableString.getSpans(0, spannableString.length(), BackgroundColorSpan.class);
                for (BackgroundColorSpan span : backgroundSpans) {
                    spannableString.removeSpan(span);
                }
                body.setText(spannableString);
                postRowModel.setTextView(body);
            } else if (postRowModel.getAllTableTvs() != null) {
                List<TextView> tvs = postRowModel.getAllTableTvs();
                for (int j = 0; j < tvs.size(); j++) {
                    TextView tv = tvs.get(j);
                    SpannableString s = new SpannableString(tv.getText());
                    BackgroundColorSpan[] spans = s.getSpans(0, s.length(), BackgroundColorSpan.class);
                    for (BackgroundColorSpan span : spans) {
                        s.removeSpan(span);
                    }
                    tv.setText(s);
                }
                postRowModel.setAllTableTvs(tvs);
            }
            activity.postRows.set(i, postRowModel);
        }
        activity.binding.loadingIndicator28.setVisibility(View.VISIBLE);
        activity.binding.textView29.setVisibility(View.VISIBLE);
        activity.binding.textView29.setText("");
        // Matches are counted in getStringData, not in the displayed text, and only rows whose
        // string data contains the query are highlighted.
        int loadCount = 0;
        for (int i = 0; i < activity.postRows.size(); i++) {
            PostRowModel postRowModel = activity.postRows.get(i);
            if (postRowModel.getStringData().contains(searchWord)) {
                loadCount += AppUtil.countOccurrences(postRowModel.getStringData(), searchWord);
                if (postRowModel.getTextView() != null) {
                    TextView body = postRowModel.getTextView();
                    if (postRowModel.getStringData().contains(searchWord)) {
                        String HColor = activity.appConfig.getSearchActivityHighlightColor();
                        SpannableString spannableString = new SpannableString(body.getText());
                        // The scan does not overlap matches, because after a match at start the
                        // next search begins at start plus the query length. Example: query "aa"
                        // in "aaaa" matches at 0 and 2, giving two spans.
                        int start = spannableString.toString().indexOf(searchWord);
                        while (start > -1) {
                            // Each match gets a new span instance, since setting one span object
                            // again on the same text would only move it.
                            BackgroundColorSpan bgs = new BackgroundColorSpan(AppUtil.parseColor(HColor));
                            spannableString.setSpan(bgs, start, start + searchWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            start = spannableString.toString().indexOf(searchWord, start + searchWord.length());
                        }
                        body.setText(spannableString);
                    }
                    postRowModel.setTextView(body);
                } else if (postRowModel.getAllTableTvs() != null) {
                    List<TextView> tvs = postRowModel.getAllTableTvs();
                    for (int j = 0; j < tvs.size(); j++) {
                        TextView tv = tvs.get(j);
                        // Table cells are tested on their trimmed displayed text, while the count
                        // above came from the row's string data.
                        String cellTxt = tv.getText().toString().trim();
                        if (cellTxt.contains(searchWord)) {
                            AppUtil.highlightText(activity.appConfig.getSearchActivityHighlightColor(), tvs.get(j), searchWord);
                        }
                    }
                    postRowModel.setAllTableTvs(tvs);
                }
            }
            activity.postRows.set(i, postRowModel);
        }
        if (loadCount > 0) {
            activity.binding.iconImage25.setAlpha(1.0f);
            activity.binding.iconImage30.setAlpha(1.0f);
            activity.binding.iconImage25.setEnabled(true);
            activity.binding.iconImage30.setEnabled(true);
            // The counter starts at the first match, so 3 matches read "1/3", and SearchMatchTask
            // runs 200 ms later.
            activity.binding.textView29.setText("1/" + loadCount);
            Handler handler = new Handler();
            handler.postDelayed(new SearchMatchTask(activity, searchWord), 200);
        } else {
            activity.binding.iconImage25.setAlpha(0.5f);
            activity.binding.iconImage30.setAlpha(0.5f);
            activity.binding.iconImage25.setEnabled(false);
            activity.binding.iconImage30.setEnabled(false);
            // With no match, both icons are disabled at half opacity and the counter reads 0/0.
            activity.binding.textView29.setText("0/0");
        }
        activity.binding.textView29.setVisibility(View.VISIBLE);
        activity.binding.loadingIndicator28.setVisibility(View.GONE);
        // loadCount is stored last, so code that reads it sees this query's total.
        activity.loadCount = loadCount;
    }
}
