/*
 * Rebuilds an ExoPlayer Format from a Bundle. fromBundle copies each stored entry into a
 * Format.Builder. Where a key is missing, it falls back to the matching value of the default
 * Format held in Format.V. The Format is built only after every builder field has been filled. The
 * static navigation-bar helper is separate and shares no state with fromBundle.
 */
package ir.almelix.mpapp.activities;

import android.os.Bundle;
import android.view.Window;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;

import java.util.ArrayList;

import n5.c_2;
import n5.p0_2;

public final class BundlePlayerFactory
implements Bundleable.Creator {
    /**
     * Converts the configured navigation bar colour string with AppUtil.parseColor and applies the
     * result to the given window.
     */
    public static void applyNavigationBarColor(AppConfig appConfig, Window window) {
        window.setNavigationBarColor(AppUtil.parseColor(appConfig.getNavigationbarColor()));
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        Format.Builder builder = new Format.Builder();
        if (bundle != null) {
            ClassLoader classLoader = c_2.class.getClassLoader();
            int ignored = p0_2.a;
            // The class loader must be set before the getParcelable calls below, because the
            // Bundle uses it to unmarshal parcelable entries such as the Metadata and DrmInitData
            // values.
            bundle.setClassLoader(classLoader);
        }
        // For each string entry, the default is used only when the key is absent or maps to null.
        // An empty string is kept as stored.
        String value = bundle.getString(Format.W);
        Format defaultFormat = Format.V;
        builder.a = value == null ? defaultFormat.a : value;
        value = bundle.getString(Format.X);
        builder.b = value == null ? defaultFormat.b : value;
        value = bundle.getString(Format.Y);
        builder.c = value == null ? defaultFormat.c : value;
        // Bundle.getInt with a second argument returns that default when the key is absent, so
        // every int field falls back to Format.V.
        builder.d = bundle.getInt(Format.Z, defaultFormat.d);
        builder.e = bundle.getInt(Format.a0, defaultFormat.e);
        builder.f = bundle.getInt(Format.b0, defaultFormat.f);
        builder.g = bundle.getInt(Format.c0, defaultFormat.g);
        value = bundle.getString(Format.d0);
        builder.h = value == null ? defaultFormat.i : value;
        // The cast assumes the entry is a Metadata; a parcelable of another type would fail here
        // with ClassCastException.
        Metadata metadata = (Metadata) bundle.getParcelable(Format.e0);
        builder.i = metadata == null ? defaultFormat.j : metadata;
        value = bundle.getString(Format.f0);
        builder.j = value == null ? defaultFormat.k : value;
        value = bundle.getString(Format.g0);
        builder.k = value == null ? defaultFormat.l : value;
        builder.l = bundle.getInt(Format.h0, defaultFormat.m);
        // Each initialisation byte array is stored under its own key: the prefix, an underscore,
        // then the index in base 36, so index 10 becomes "a". The loop stops at the first missing
        // index. For example, entries at 0, 1 and 3 yield a list of two arrays, and entry 3 is
        // never read.
        ArrayList list = new ArrayList();
        int index = 0;
        byte[] initData;
        while ((initData = bundle.getByteArray(Format.i0 + "_" + Integer.toString(index, 36))) != null) {
            list.add(initData);
            ++index;
        }
        builder.m = list;
        // Unlike most fields here, this one has no default: a missing entry leaves the DRM data
        // null.
        builder.n = (DrmInitData) bundle.getParcelable(Format.j0);
        builder.o = bundle.getLong(Format.k0, defaultFormat.p);
        builder.p = bundle.getInt(Format.l0, defaultFormat.q);
        builder.q = bundle.getInt(Format.m0, defaultFormat.r);
        builder.r = bundle.getFloat(Format.n0, defaultFormat.s);
        builder.s = bundle.getInt(Format.o0, defaultFormat.t_3);
        builder.t = bundle.getFloat(Format.p0, defaultFormat.u);
        // This byte array also has no default and is null when the key is absent.
        builder.u = bundle.getByteArray(Format.q0);
        builder.v = bundle.getInt(Format.r0, defaultFormat.w);
        // The nested bundle is decoded by the creator held in o5.b_2.k. When the nested bundle is
        // absent, builder.w keeps the value the builder started with.
        Bundle colorBundle = bundle.getBundle(Format.s0);
        if (colorBundle != null) {
            builder.w = (o5.b_2) o5.b_2.k.fromBundle(colorBundle);
        }
        builder.x = bundle.getInt(Format.t0, defaultFormat.y);
        builder.y = bundle.getInt(Format.u0, defaultFormat.z);
        builder.z = bundle.getInt(Format.v0, defaultFormat.A);
        builder.A = bundle.getInt(Format.w0, defaultFormat.B);
        builder.B = bundle.getInt(Format.x0, defaultFormat.C);
        builder.C = bundle.getInt(Format.y0, defaultFormat.D);
        builder.D = bundle.getInt(Format.A0, defaultFormat.E);
        builder.E = bundle.getInt(Format.B0, defaultFormat.F);
        builder.F = bundle.getInt(Format.z0, defaultFormat.G);
        return new Format(builder);
    }
}
