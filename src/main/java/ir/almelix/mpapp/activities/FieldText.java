/*
 * Groups a trimmed-text helper with three callbacks: a reflective lookup of the FLAC extractor
 * constructor, a factory that rebuilds a PlaybackException from a Bundle, and an animator update
 * that slides a view sideways.
 */
package ir.almelix.mpapp.activities;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.android.exoplayer2.PlaybackException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class FieldText implements com.google.android.exoplayer2.f_2.a_2,
        y3.f_2.a_2.a_3, h6.h_2.a_2 {

    public static String getTrimmedText(EditText inputField) {
        // Trimming means a field holding only spaces yields an empty string.
        return inputField.getText().toString().trim();
    }

    // Returns the FLAC extractor constructor only when the FLAC extension library is available.
    @Override
    public Constructor a() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int[] extractorFlags = y3.f_2.b;
        Boolean bool = Boolean.TRUE;
        // isAvailable is invoked statically with a null receiver, and the returned constructor
        // takes a single int. If the extension classes are absent, ClassNotFoundException
        // propagates to the caller.
        return bool.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable").invoke(null)) ? Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(y3.i_2.class).getConstructor(Integer.TYPE) : null;
    }

    @Override
    public com.google.android.exoplayer2.f_2 c(Bundle bundle) {
        return new PlaybackException(bundle);
    }

    @Override
    public void e(ValueAnimator animator, View view) {
        // The animated value is used directly as the horizontal offset in pixels.
        float floatValue = ((Float) animator.getAnimatedValue()).floatValue();
        view.setTranslationX(floatValue);
    }
}
