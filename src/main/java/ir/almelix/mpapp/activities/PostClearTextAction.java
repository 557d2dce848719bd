/*
 * Empties editText26 in the post screen's binding on click.
 */
package ir.almelix.mpapp.activities;

import listeners.ClickAction;

public final class PostClearTextAction extends ClickAction {
        public final PostActivity activity;

        public PostClearTextAction(PostActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick() {
            activity.binding.editText26.setText("");
        }
    }
