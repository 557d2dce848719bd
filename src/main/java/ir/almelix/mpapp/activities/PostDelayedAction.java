package ir.almelix.mpapp.activities;

import listeners.ClickAction;

public final class PostDelayedAction extends ClickAction {
public final PostActivity activity;
public PostDelayedAction(PostActivity activity) {
this.activity = activity;
}
@Override
public final void onClick() {
// Runs HideKeyboardTask 200 ms later on the content layout's queue.
activity.binding.scrollView60.postDelayed(new HideKeyboardTask(this), 200);
}
}
