package ir.almelix.mpapp.activities;

import java.util.ArrayList;

import ir.almelix.mpapp.libraries.ApiCallbacks;

/**
 * Shows one entry of a list in the post screen's textView4. On success the callback value is the
 * entry's index, and on error a fixed message is shown instead.
 */
public final class PostVariableListener implements ApiCallbacks.ApiCallback {
    public final PostActivity activity;
    public final ArrayList items;

    public PostVariableListener(PostActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onSuccess(Object index) {
        // index must be an Integer within the bounds of items, and the entry must be a
        // CharSequence, or the casts or get will throw.
        activity.binding.textView4.setText((CharSequence) items.get((Integer) index));
    }

    @Override
    public void onError(String message) {
        activity.binding.textView4.setText("Error Reading Data From Server");
    }
}
