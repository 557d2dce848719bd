/*
 * Forwards a click on a quiz row to the adapter's item listener, passing the position that was
 * fixed when the row was bound.
 */
package app.adapters;

import listeners.ClickAction;

public final class QuestionClickListener extends ClickAction {

    public final QuizListAdapter.QuizItemViewHolder holder;
    public final int position;

    public QuestionClickListener(QuizListAdapter.QuizItemViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick() {
        // If no listener is registered, the click is dropped.
        if (this.holder.adapter.itemClickListener != null) {
            this.holder.adapter.itemClickListener.onItemClick(this.position);
        }
    }

}
