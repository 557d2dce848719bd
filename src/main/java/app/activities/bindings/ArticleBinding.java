/*
 * Holds four views of one hierarchy as public final fields, filled once from constructor arguments
 * with no lookups or null checks.
 */
package app.activities.bindings;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.codesgood.views.JustifiedTextView;

public final class ArticleBinding {

    public final LinearLayout headerLayout;
    public final LinearLayout contentLayout;
    public final LinearLayout footerLayout;
    public final WebView webView;

    public ArticleBinding(
            LinearLayout rootView,
            CardView cardView,
            LinearLayout linearLayout,
            TextView textView,
            JustifiedTextView justifiedTextView,
            LinearLayout linearLayout1,
            WebView webView
    ) {
        // headerLayout is the rootView argument itself, while contentLayout and footerLayout come
        // from the third and sixth arguments.
        this.headerLayout = rootView;
        this.contentLayout = linearLayout;
        this.footerLayout = linearLayout1;
        this.webView = webView;
    }

}
