/*
 * Hides the given layout with GONE once an animation ends. The change is skipped when the host
 * activity is already destroyed, so views of a finished screen are not touched.
 */
package ir.almelix.mpapp.libraries;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.LinearLayout;

public final class HideLayoutAnimatorListener extends AnimatorListenerAdapter {
    public final FormContext host;
    public final View layout;
    public HideLayoutAnimatorListener(FormContext host, LinearLayout layout) {
        this.host = host;
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!host.activity.isDestroyed()) {
            layout.setVisibility(View.GONE);
        }
    }
}
