/*
 * Runnable that hides the soft keyboard from editText26's window, then clears that field and hides
 * linearLayout27 on the activity held by its PostDelayedAction.
 */
package ir.almelix.mpapp.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class HideKeyboardTask implements Runnable {

    public final PostDelayedAction holder;

    public HideKeyboardTask(PostDelayedAction holder){
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            InputMethodManager imm =
                    (InputMethodManager) holder.activity
                            .getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                    holder.activity.binding.editText26.getWindowToken(), 0);
            holder.activity.binding.editText26.setText("");
            holder.activity.binding.linearLayout27.setVisibility(View.GONE);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
