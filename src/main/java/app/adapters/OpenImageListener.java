/*
 * Turns a tap into an ACTION_VIEW intent on the URL of the line's first item, and Android picks
 * the app that opens it.
 */
package app.adapters;

import android.content.Intent;
import android.net.Uri;

import listeners.ClickAction;

/**
 * Tap on the leading image of a line of posts: opens that image.
 */
public final class OpenImageListener extends ClickAction {
    public final LinePostAdapter.LinePostViewHolder holder;

    public OpenImageListener(LinePostAdapter.LinePostViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick() {
        String url = holder.adapter.linePostValue.getLinePostFirstItemAsImage();
        // The intent is started from the adapter's context, with the URL parsed exactly as the
        // model returns it.
        holder.adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
