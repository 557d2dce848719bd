package ir.almelix.mpapp.activities;

import java.util.ArrayList;
import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Fires a single confetti burst on the quiz results screen, using the items passed in.
 */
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
        final fa.b_2 particles = new fa.b_2(konfettiView);
        particles.a(this.items);
        ja.b_2 direction = particles.b;
        direction.a = Math.toRadians(0);
        direction.b = Math.toRadians(359);
        particles.d();
        final ia.a_2 fade = particles.f;
        fade.a = true;
        fade.b = 4000L;
        particles.b(ia.b_2.c_2.a, ia.b_2.a_2.b);
        particles.c(new ia.c_2(8.0f, 10), new ia.c_2(10.0f, 12));
        // The burst starts at the horizontal centre, one third of the way down. For example, a
        // 1080x1920 view gives (540, 640). Before layout both sizes are 0.
        float x = resultsActivity.binding.konfettiView.getWidth() / 2.0f;
        float y = resultsActivity.binding.konfettiView.getHeight() / 3.0f;
        ja.a_2 location = particles.a;
        location.a = x;
        location.c = y;
        ga.a_2 emitter = new ga.a_2();
        emitter.b = 300;
        emitter.c = false;
        particles.e(emitter);
    }
}
