/*
 * Keeps the ViewPager2 passed as the third constructor argument in the final field viewPager, set
 * once when the binding is built.
 */
package app.activities.bindings;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public final class SliderBinding {

    public final ViewPager2 viewPager;

    public SliderBinding(
            LinearLayout rootView,
            SpringDotsIndicator dotsIndicator,
            ViewPager2 viewPager,
            LinearLayout linearLayout
    ) {
        this.viewPager = viewPager;
    }

}
