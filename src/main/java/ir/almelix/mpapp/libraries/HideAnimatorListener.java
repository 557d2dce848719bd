/*
 * Animator listener that hides the voice player's emphasis layout once the animation it listens to
 * ends.
 */
package ir.almelix.mpapp.libraries;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideAnimatorListener extends AnimatorListenerAdapter
{
    public final VoicePlayer player;

    public HideAnimatorListener(VoicePlayer player)
    {
        super();
        this.player = player;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        super.onAnimationEnd(animation);
        // Any exception raised while reaching or hiding the view is swallowed, so a failure here
        // never propagates out of the animation callback.
        try
        {
            player.views.emphasisLayout.setVisibility(View.GONE);
        }
        catch (Exception ex)
        {

        }
    }
}
