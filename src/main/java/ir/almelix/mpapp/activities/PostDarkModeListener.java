/*
 * Listens to the post screen's dark-mode switch. Every change recolours the switch; unless the
 * system theme is followed on API 29 or above, it also hides the given card, saves the new
 * dark-theme value and calls PostActivity's dismissProgressDialog and delayedRefresh in that
 * order.
 */
package ir.almelix.mpapp.activities;

import android.os.Build;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import ir.almelix.mpapp.libraries.AppUtil;

public final class PostDarkModeListener implements CompoundButton.OnCheckedChangeListener {
    public final PostActivity postActivity;
    public final SwitchCompat switchView;
    public final CardView cardView;

    public PostDarkModeListener(PostActivity postActivity, SwitchCompat switchView, CardView cardView) {
        this.postActivity = postActivity;
        this.switchView = switchView;
        this.cardView = cardView;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean z) {
        // The colour follows the new state on every change, even when the rest of the change is
        // then ignored.
        AppUtil.applySwitchColor(this.postActivity.activityContext, this.switchView, z, this.postActivity.appConfig.getMainAppElementsColor());
        // The stored value changes only below API 29 or when the system theme is not followed;
        // otherwise only the colour changes.
        if (Build.VERSION.SDK_INT < 29 || !this.postActivity.deviceChecker.isFollowSystemTheme()) {
            this.cardView.setVisibility(View.GONE);
            // z is the new checked state, and both branches run the same steps, saving true or
            // false.
            if (z) {
                this.postActivity.deviceChecker.setDarkTheme(true);
                this.postActivity.deviceChecker.save();

                PostActivity.dismissProgressDialog(this.postActivity);
                PostActivity.delayedRefresh(this.postActivity);
                return;
            }
            this.postActivity.deviceChecker.setDarkTheme(false);
            this.postActivity.deviceChecker.save();

            PostActivity.dismissProgressDialog(this.postActivity);
            PostActivity.delayedRefresh(this.postActivity);
        }
    }
}
