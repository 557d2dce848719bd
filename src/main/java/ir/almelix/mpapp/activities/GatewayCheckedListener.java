/*
 * Reacts to the gateway option switch. It recolours the switch for its new state, then animates
 * the option layout open when checked or closed when unchecked. Closing goes through
 * GatewayActivity's static hide method for either the secondary or the primary gateway, chosen by
 * the activity's isSecondaryGateway flag.
 */
package ir.almelix.mpapp.activities;

import android.transition.TransitionManager;
import android.view.View;
import android.widget.CompoundButton;

import ir.almelix.mpapp.libraries.AppUtil;

public final class GatewayCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final GatewayActivity activity;

    public GatewayCheckedListener(GatewayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppUtil.applySwitchColor(activity.context,
                activity.binding.optionSwitch,isChecked,
                activity.appConfig.getMainAppElementsColor());
        // The transition begins before the visibility change so that the change which follows is
        // animated.
        TransitionManager.beginDelayedTransition(activity.binding.rootLayout);
        if (!isChecked){
            if (activity.isSecondaryGateway){
                GatewayActivity.hideSecondaryOptionLayout(activity, true);
            } else {
                GatewayActivity.hideOptionLayout(activity, true);
            }
        } else {
            activity.binding.optionLayout.setVisibility(View.VISIBLE);
        }
    }

}
