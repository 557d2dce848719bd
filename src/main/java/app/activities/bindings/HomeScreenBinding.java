/*
 * Holds 99 view references, one public final field per constructor argument, assigned in argument
 * order with no lookups or null checks. Field suffixes are 1-based argument positions, while
 * parameter suffixes count only earlier parameters of the same type, so fields must be matched to
 * arguments by position. The arguments include a ViewPager2 with a SpringDotsIndicator, three
 * loading indicators and two CoordinatorLayouts, the first of which is rootView.
 */
package app.activities.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mikepenz.iconics.view.IconicsImageView;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Fields are final and public, so a binding is read-only after construction and callers reach
 * views through it directly.
 */
public final class HomeScreenBinding {

    /**
     * Position 1, rootView; the parameter named coordinatorLayout1 is argument 85 and fills
     * coordinatorLayout85.
     */
    public final CoordinatorLayout coordinatorLayout1;
    public final LinearLayout linearLayout2;
    /**
     * Field iconImage3 is argument 3, the parameter iconImage, not the parameter iconImage3, which
     * is argument 13.
     */
    public final IconicsImageView iconImage3;
    public final TextView textView4;
    public final IconicsImageView iconImage5;
    /**
     * Loading indicators map by position: loadingIndicator to field 6, loadingIndicator1 to 16 and
     * loadingIndicator2 to 48.
     */
    public final AVLoadingIndicatorView loadingIndicator6;
    public final TextView textView7;
    public final LinearLayout linearLayout8;
    /**
     * linearLayout8 and linearLayout9 take linearLayout1 and linearLayout2, the second and third
     * LinearLayout parameters.
     */
    public final LinearLayout linearLayout9;
    public final IconicsImageView iconImage10;
    public final TextView textView11;
    public final TextView textView12;
    public final IconicsImageView iconImage13;
    /**
     * Two CardView fields: cardView14 comes from cardView and cardView97 from cardView1.
     */
    public final CardView cardView14;
    public final IconicsImageView iconImage15;
    public final AVLoadingIndicatorView loadingIndicator16;
    /**
     * Fields textView17 to textView23 take seven consecutive TextView arguments, textView4 to
     * textView10, so a swap among them compiles without error.
     */
    public final TextView textView17;
    public final TextView textView18;
    public final TextView textView19;
    public final TextView textView20;
    public final TextView textView21;
    public final TextView textView22;
    public final TextView textView23;
    /**
     * The only CollapsingToolbarLayout, argument 24.
     */
    public final CollapsingToolbarLayout toolbarLayout24;
    public final IconicsImageView iconImage25;
    public final IconicsImageView iconImage26;
    public final LinearLayout linearLayout27;
    public final TextView textView28;
    public final TextView textView29;
    public final TextView textView30;
    /**
     * The only ImageView field, argument 31, passed as imageView.
     */
    public final ImageView imageView31;
    public final TextView textView32;
    public final TextView textView33;
    /**
     * Plain View fields: view34 comes from view, view35 from view1 and view81 from view2; these
     * parameters accept any view subtype, so a misplaced argument here compiles whatever its type.
     */
    public final View view34;
    public final View view35;
    public final LinearLayout linearLayout36;
    public final IconicsImageView iconImage37;
    public final TextView textView38;
    public final TextView textView39;
    public final IconicsImageView iconImage40;
    public final TextView textView41;
    public final IconicsImageView iconImage42;
    public final TextView textView43;
    public final LinearLayout linearLayout44;
    public final IconicsImageView iconImage45;
    public final TextView textView46;
    /**
     * dotsIndicator47 and viewPager73 are the only SpringDotsIndicator and ViewPager2 arguments,
     * at positions 47 and 73.
     */
    public final SpringDotsIndicator dotsIndicator47;
    public final AVLoadingIndicatorView loadingIndicator48;
    public final LinearLayout linearLayout49;
    public final LinearLayout linearLayout50;
    /**
     * Arguments 50 to 67 form six triples of LinearLayout, IconicsImageView and TextView, running
     * from linearLayout50, iconImage51, textView52 through linearLayout65, iconImage66,
     * textView67.
     */
    public final IconicsImageView iconImage51;
    public final TextView textView52;
    public final LinearLayout linearLayout53;
    public final IconicsImageView iconImage54;
    public final TextView textView55;
    public final LinearLayout linearLayout56;
    public final IconicsImageView iconImage57;
    public final TextView textView58;
    public final LinearLayout linearLayout59;
    public final IconicsImageView iconImage60;
    public final TextView textView61;
    public final LinearLayout linearLayout62;
    public final IconicsImageView iconImage63;
    public final TextView textView64;
    public final LinearLayout linearLayout65;
    public final IconicsImageView iconImage66;
    public final TextView textView67;
    /**
     * Positions 68 to 70 put the icon before the layout, unlike the preceding triples, so
     * following the triple pattern here would misplace arguments.
     */
    public final IconicsImageView iconImage68;
    public final LinearLayout linearLayout69;
    public final TextView textView70;
    public final LinearLayout linearLayout71;
    public final TextView textView72;
    public final ViewPager2 viewPager73;
    public final TextView textView74;
    public final LinearLayout linearLayout75;
    public final TextView textView76;
    public final TextView textView77;
    public final TextView textView78;
    public final IconicsImageView iconImage79;
    public final TextView textView80;
    public final View view81;
    public final IconicsImageView iconImage82;
    public final LinearLayout linearLayout83;
    public final TextView textView84;
    /**
     * Field coordinatorLayout85 takes the parameter coordinatorLayout1, a different view from
     * field coordinatorLayout1, which holds rootView.
     */
    public final CoordinatorLayout coordinatorLayout85;
    public final TextView textView86;
    public final IconicsImageView iconImage87;
    public final LinearLayout linearLayout88;
    public final TextView textView89;
    public final IconicsImageView iconImage90;
    public final TextView textView91;
    public final IconicsImageView iconImage92;
    public final TextView textView93;
    /**
     * Positions 94 to 96 alternate LinearLayout, TextView and LinearLayout, filled from
     * linearLayout19, textView39 and linearLayout20.
     */
    public final LinearLayout linearLayout94;
    public final TextView textView95;
    public final LinearLayout linearLayout96;
    public final CardView cardView97;
    public final IconicsImageView iconImage98;
    public final TextView textView99;

    /**
     * Positional contract: the 99 arguments must arrive in exactly this order, and two arguments
     * of the same type passed in swapped order compile and silently land in each other's fields.
     * Null arguments are stored unchanged.
     */
    public HomeScreenBinding(
            CoordinatorLayout rootView,
            LinearLayout linearLayout,
            IconicsImageView iconImage,
            TextView textView,
            IconicsImageView iconImage1,
            AVLoadingIndicatorView loadingIndicator,
            TextView textView1,
            LinearLayout linearLayout1,
            LinearLayout linearLayout2,
            IconicsImageView iconImage2,
            TextView textView2,
            TextView textView3,
            IconicsImageView iconImage3,
            CardView cardView,
            IconicsImageView iconImage4,
            AVLoadingIndicatorView loadingIndicator1,
            TextView textView4,
            TextView textView5,
            TextView textView6,
            TextView textView7,
            TextView textView8,
            TextView textView9,
            TextView textView10,
            CollapsingToolbarLayout toolbarLayout,
            IconicsImageView iconImage5,
            IconicsImageView iconImage6,
            LinearLayout linearLayout3,
            TextView textView11,
            TextView textView12,
            TextView textView13,
            ImageView imageView,
            TextView textView14,
            TextView textView15,
            View view,
            View view1,
            LinearLayout linearLayout4,
            IconicsImageView iconImage7,
            TextView textView16,
            TextView textView17,
            IconicsImageView iconImage8,
            TextView textView18,
            IconicsImageView iconImage9,
            TextView textView19,
            LinearLayout linearLayout5,
            IconicsImageView iconImage10,
            TextView textView20,
            SpringDotsIndicator dotsIndicator,
            AVLoadingIndicatorView loadingIndicator2,
            LinearLayout linearLayout7,
            LinearLayout linearLayout8,
            IconicsImageView iconImage11,
            TextView textView21,
            LinearLayout linearLayout9,
            IconicsImageView iconImage12,
            TextView textView22,
            LinearLayout linearLayout10,
            IconicsImageView iconImage13,
            TextView textView23,
            LinearLayout linearLayout11,
            IconicsImageView iconImage14,
            TextView textView24,
            LinearLayout linearLayout12,
            IconicsImageView iconImage15,
            TextView textView25,
            LinearLayout linearLayout13,
            IconicsImageView iconImage16,
            TextView textView26,
            IconicsImageView iconImage17,
            LinearLayout linearLayout14,
            TextView textView27,
            LinearLayout linearLayout15,
            TextView textView28,
            ViewPager2 viewPager,
            TextView textView29,
            LinearLayout linearLayout16,
            TextView textView30,
            TextView textView31,
            TextView textView32,
            IconicsImageView iconImage18,
            TextView textView33,
            View view2,
            IconicsImageView iconImage19,
            LinearLayout linearLayout17,
            TextView textView34,
            CoordinatorLayout coordinatorLayout1,
            TextView textView35,
            IconicsImageView iconImage20,
            LinearLayout linearLayout18,
            TextView textView36,
            IconicsImageView iconImage21,
            TextView textView37,
            IconicsImageView iconImage22,
            TextView textView38,
            LinearLayout linearLayout19,
            TextView textView39,
            LinearLayout linearLayout20,
            CardView cardView1,
            IconicsImageView iconImage23,
            TextView textView40
    ) {
        // Each line copies argument n into the field with suffix n; for example, argument 4,
        // textView, goes to textView4, and argument 28, textView11, goes to textView28.
        this.coordinatorLayout1 = rootView;
        this.linearLayout2 = linearLayout;
        this.iconImage3 = iconImage;
        this.textView4 = textView;
        // iconImage5 takes the parameter iconImage1, the second IconicsImageView argument; the
        // parameter iconImage5 is argument 25.
        this.iconImage5 = iconImage1;
        this.loadingIndicator6 = loadingIndicator;
        this.textView7 = textView1;
        this.linearLayout8 = linearLayout1;
        this.linearLayout9 = linearLayout2;
        this.iconImage10 = iconImage2;
        // Field textView11 takes the parameter textView2, while the parameter textView11 is
        // argument 28 and goes to textView28 below.
        this.textView11 = textView2;
        this.textView12 = textView3;
        // Names cross here: field iconImage13 takes the parameter iconImage3, while the parameter
        // iconImage13 is argument 57 and fills field iconImage57.
        this.iconImage13 = iconImage3;
        this.cardView14 = cardView;
        this.iconImage15 = iconImage4;
        // loadingIndicator16 takes loadingIndicator1, placed between iconImage15 and the
        // seven-TextView run that starts at textView17.
        this.loadingIndicator16 = loadingIndicator1;
        this.textView17 = textView4;
        this.textView18 = textView5;
        this.textView19 = textView6;
        this.textView20 = textView7;
        this.textView21 = textView8;
        this.textView22 = textView9;
        this.textView23 = textView10;
        this.toolbarLayout24 = toolbarLayout;
        this.iconImage25 = iconImage5;
        this.iconImage26 = iconImage6;
        this.linearLayout27 = linearLayout3;
        this.textView28 = textView11;
        this.textView29 = textView12;
        this.textView30 = textView13;
        this.imageView31 = imageView;
        this.textView32 = textView14;
        this.textView33 = textView15;
        this.view34 = view;
        this.view35 = view1;
        this.linearLayout36 = linearLayout4;
        this.iconImage37 = iconImage7;
        this.textView38 = textView16;
        this.textView39 = textView17;
        this.iconImage40 = iconImage8;
        this.textView41 = textView18;
        this.iconImage42 = iconImage9;
        this.textView43 = textView19;
        // Parameter names skip linearLayout6: linearLayout5 is argument 44, and the next
        // LinearLayout parameter, linearLayout7, is argument 49, so parameter suffixes cannot be
        // used to count positions.
        this.linearLayout44 = linearLayout5;
        this.iconImage45 = iconImage10;
        this.textView46 = textView20;
        this.dotsIndicator47 = dotsIndicator;
        this.loadingIndicator48 = loadingIndicator2;
        this.linearLayout49 = linearLayout7;
        this.linearLayout50 = linearLayout8;
        this.iconImage51 = iconImage11;
        this.textView52 = textView21;
        this.linearLayout53 = linearLayout9;
        this.iconImage54 = iconImage12;
        this.textView55 = textView22;
        this.linearLayout56 = linearLayout10;
        // Field iconImage57 takes the parameter iconImage13; the field named iconImage13 holds
        // iconImage3 from argument 13.
        this.iconImage57 = iconImage13;
        this.textView58 = textView23;
        this.linearLayout59 = linearLayout11;
        this.iconImage60 = iconImage14;
        this.textView61 = textView24;
        this.linearLayout62 = linearLayout12;
        this.iconImage63 = iconImage15;
        this.textView64 = textView25;
        this.linearLayout65 = linearLayout13;
        this.iconImage66 = iconImage16;
        this.textView67 = textView26;
        this.iconImage68 = iconImage17;
        this.linearLayout69 = linearLayout14;
        this.textView70 = textView27;
        this.linearLayout71 = linearLayout15;
        this.textView72 = textView28;
        // viewPager73 takes argument 73; it is the only ViewPager2, so here the compiler does
        // catch a wrong type, unlike in the repeated TextView runs.
        this.viewPager73 = viewPager;
        this.textView74 = textView29;
        this.linearLayout75 = linearLayout16;
        // Arguments 76 to 78 are three consecutive TextViews, textView30 to textView32.
        this.textView76 = textView30;
        this.textView77 = textView31;
        this.textView78 = textView32;
        this.iconImage79 = iconImage18;
        this.textView80 = textView33;
        this.view81 = view2;
        this.iconImage82 = iconImage19;
        this.linearLayout83 = linearLayout17;
        this.textView84 = textView34;
        this.coordinatorLayout85 = coordinatorLayout1;
        this.textView86 = textView35;
        this.iconImage87 = iconImage20;
        this.linearLayout88 = linearLayout18;
        this.textView89 = textView36;
        this.iconImage90 = iconImage21;
        // Positions 90 to 93 alternate icon and TextView, filled from iconImage21, textView37,
        // iconImage22 and textView38.
        this.textView91 = textView37;
        this.iconImage92 = iconImage22;
        this.textView93 = textView38;
        this.linearLayout94 = linearLayout19;
        this.textView95 = textView39;
        // linearLayout96 takes linearLayout20 and cardView97 takes cardView1, just before the last
        // icon and TextView.
        this.linearLayout96 = linearLayout20;
        this.cardView97 = cardView1;
        this.iconImage98 = iconImage23;
        // The last argument, textView40, fills textView99; every final field must be assigned once
        // here or compilation fails, which keeps the 99 fields and assignments in step.
        this.textView99 = textView40;
    }
}
