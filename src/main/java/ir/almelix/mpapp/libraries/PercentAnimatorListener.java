/*
 * Drives a percentage bar from a ValueAnimator: each frame shows the rounded value as localized
 * digits followed by a percent sign and sets the bar's layout weight to the raw float.
 */
package ir.almelix.mpapp.libraries;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class PercentAnimatorListener
        implements ValueAnimator.AnimatorUpdateListener {

    public final FormContext parent;
    public final TextView percentText;
    public final View bar;

    public PercentAnimatorListener(FormContext parent, TextView percentText, View bar) {
        this.parent = parent;
        this.percentText = percentText;
        this.bar = bar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires a float animator such as ValueAnimator.ofFloat, and an int animator
        // would throw ClassCastException; for example 42.6 shows "43%" while the weight becomes
        // 42.6.
        float animatedValue = (float) animation.getAnimatedValue();
        int roundedValue = Math.round(animatedValue);
        String displayedPercent = AppUtil.formatNumber(parent.appSettings, roundedValue) + "%";
        percentText.setText(displayedPercent);

        // Animate the bar's layout weight
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bar.getLayoutParams();
        // The weight only has an effect because the bar sits in a LinearLayout, and
        // setLayoutParams is needed so the change triggers a new layout.
        params.weight = animatedValue;
        bar.setLayoutParams(params);
    }
}
