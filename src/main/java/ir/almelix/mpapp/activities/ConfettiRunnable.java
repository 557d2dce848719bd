/*
 * Fires a one-shot confetti burst on the quiz results screen's KonfettiView, using the list given
 * at construction as the particle colors.
 */
package ir.almelix.mpapp.activities;

import java.util.ArrayList;
import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public final class ConfettiRunnable implements Runnable {

    public final QuizResultsActivity activity;
    public final List items;

    public ConfettiRunnable(QuizResultsActivity resultsActivity, ArrayList savedStatus) {
        this.activity = resultsActivity;
        this.items = savedStatus;
    }

    @Override
    public final void run() {
        QuizResultsActivity resultsActivity = this.activity;
        KonfettiView konfettiView = resultsActivity.binding.konfettiView;
        final ParticleSystem particles = new ParticleSystem(konfettiView);
        particles.addColors(this.items);
        particles.setDirection(0, 359);
        particles.setSpeed(1f, 5f);
        particles.setFadeOutEnabled(true);
        particles.setTimeToLive(4000L);
        particles.addShapes(Shape.Square.INSTANCE, Shape.Circle.INSTANCE);
        particles.addSizes(new Size(10, 8.0f), new Size(12, 10.0f));
        // The burst starts at the horizontal center and a third of the way down, so a 1080x1920
        // view gives (540, 640). Before the view is laid out, both sizes are 0 and the burst
        // starts at the top-left corner.
        float x = resultsActivity.binding.konfettiView.getWidth() / 2.0f;
        float y = resultsActivity.binding.konfettiView.getHeight() / 3.0f;
        particles.setPosition(x, y);
        // Emits 300 squares and circles in all directions, each fading out within 4000 ms.
        particles.burst(300);
    }
}
