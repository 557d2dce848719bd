/*
 * Keeps the card's index, fixed when the listener is created, and passes it to the adapter's
 * listener on a tap.
 */
package app.adapters;

import listeners.ClickAction;

/**
 * Tap on a line-post card: hands the post's index to the adapter's listener, which opens it.
 */
public final class PostClickListener2 extends ClickAction {
    public final LinePostAdapter.LinePostViewHolder holder;
    public final int index;

    public PostClickListener2(LinePostAdapter.LinePostViewHolder holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onClick() {
        // When no listener is set, the tap is ignored.
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onItemClick(index);
        }
    }
}
