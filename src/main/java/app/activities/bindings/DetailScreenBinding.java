/*
 * Holds 104 view references, one public final field per constructor argument, assigned in argument
 * order with no lookups or null checks. A field's numeric suffix is the 1-based position of its
 * argument, but a parameter's suffix counts only earlier parameters of the same type. The two
 * numberings therefore differ, and fields must be matched to arguments by position, never by name.
 * The first argument, rootView, is a CoordinatorLayout; a second CoordinatorLayout arrives later
 * as argument 74.
 */
package app.activities.bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Every field is final and public, so callers read views directly and a binding never changes
 * after construction; pointing at different views means building a new one.
 */
public final class DetailScreenBinding {

    /**
     * Position 1, the rootView argument; this is not the parameter named coordinatorLayout1, which
     * is argument 74 and fills coordinatorLayout74.
     */
    public final CoordinatorLayout coordinatorLayout1;
    public final LinearLayout linearLayout2;
    /**
     * Field iconImage3 is argument 3, the parameter iconImage; do not confuse it with the
     * parameter iconImage3, which is argument 12.
     */
    public final IconicsImageView iconImage3;
    public final TextView textView4;
    /**
     * The only RelativeLayout, argument 5.
     */
    public final RelativeLayout relativeLayout5;
    public final IconicsImageView iconImage6;
    /**
     * Three plain View fields: view7 takes view, view24 takes view1 and view77 takes view2; a View
     * parameter accepts any view subtype, so a misplaced argument here compiles regardless of its
     * type.
     */
    public final View view7;
    /**
     * Five CardView fields map by position: cardView8 from cardView, cardView45 from cardView1,
     * cardView52 from cardView2, cardView65 from cardView3 and cardView68 from cardView4.
     */
    public final CardView cardView8;
    public final IconicsImageView iconImage9;
    public final TextView textView10;
    /**
     * The only CollapsingToolbarLayout, argument 11, passed as toolbarLayout.
     */
    public final CollapsingToolbarLayout toolbarLayout11;
    public final IconicsImageView iconImage12;
    public final LinearLayout linearLayout13;
    public final TextView textView14;
    public final TextView textView15;
    /**
     * Two ImageView fields: imageView16 comes from imageView and imageView61 from imageView1.
     */
    public final ImageView imageView16;
    public final IconicsImageView iconImage17;
    public final LinearLayout linearLayout18;
    public final TextView textView19;
    public final TextView textView20;
    public final LinearLayout linearLayout21;
    public final IconicsImageView iconImage22;
    public final IconicsImageView iconImage23;
    public final View view24;
    public final IconicsImageView iconImage25;
    /**
     * One of two EditText fields: editText26 takes the parameter editText, and editText49 takes
     * editText1.
     */
    public final EditText editText26;
    public final LinearLayout linearLayout27;
    /**
     * Three loading indicators map by position: loadingIndicator to field 28, loadingIndicator1 to
     * 40 and loadingIndicator2 to 79.
     */
    public final AVLoadingIndicatorView loadingIndicator28;
    public final TextView textView29;
    public final IconicsImageView iconImage30;
    public final LinearLayout linearLayout31;
    public final LinearLayout linearLayout32;
    public final IconicsImageView iconImage33;
    public final LinearLayout linearLayout34;
    public final TextView textView35;
    public final TextView textView36;
    public final IconicsImageView iconImage37;
    public final LinearLayout linearLayout38;
    public final TextView textView39;
    public final AVLoadingIndicatorView loadingIndicator40;
    public final LinearLayout linearLayout41;
    public final IconicsImageView iconImage42;
    public final TextView textView43;
    public final TextView textView44;
    public final CardView cardView45;
    public final IconicsImageView iconImage46;
    public final TextView textView47;
    public final LinearLayout linearLayout48;
    public final EditText editText49;
    /**
     * The only AppCompatCheckBox, argument 50, passed as checkBox.
     */
    public final AppCompatCheckBox checkBox50;
    public final TextView textView51;
    public final CardView cardView52;
    public final TextView textView53;
    public final TextView textView54;
    public final LinearLayout linearLayout55;
    public final TextView textView56;
    public final TextView textView57;
    public final LinearLayout linearLayout58;
    public final LinearLayout linearLayout59;
    /**
     * The only NestedScrollView, argument 60, passed as scrollView.
     */
    public final NestedScrollView scrollView60;
    public final ImageView imageView61;
    public final IconicsImageView iconImage62;
    public final TextView textView63;
    public final TextView textView64;
    public final CardView cardView65;
    public final TextView textView66;
    public final TextView textView67;
    public final CardView cardView68;
    public final TextView textView69;
    public final LinearLayout linearLayout70;
    public final TextView textView71;
    /**
     * The only ShapeableImageView, argument 72, passed as shapeImage.
     */
    public final ShapeableImageView shapeImage72;
    /**
     * The only ConstraintLayout, argument 73.
     */
    public final ConstraintLayout constraintLayout73;
    public final CoordinatorLayout coordinatorLayout74;
    public final TextView textView75;
    public final IconicsImageView iconImage76;
    public final View view77;
    public final LinearLayout linearLayout78;
    public final AVLoadingIndicatorView loadingIndicator79;
    public final IconicsImageView iconImage80;
    public final IconicsImageView iconImage81;
    public final IconicsImageView iconImage82;
    public final TextView textView83;
    public final IconicsImageView iconImage84;
    public final LinearLayout linearLayout85;
    public final TextView textView86;
    public final TextView textView87;
    public final TextView textView88;
    public final TextView textView89;
    public final TextView textView90;
    public final TextView textView91;
    public final LinearLayout linearLayout92;
    public final TextView textView93;
    public final TextView textView94;
    public final TextView textView95;
    /**
     * Position 96, filled from the parameter linearLayout19; its suffix follows the same position
     * rule as every other field.
     */
    public final LinearLayout linearLayout96Footer;
    public final IconicsImageView iconImage97;
    public final TextView textView98;
    public final IconicsImageView iconImage99;
    public final TextView textView100;
    public final LinearLayout linearLayout101;
    public final IconicsImageView iconImage102;
    public final LinearLayout linearLayout103;
    public final TextView textView104;

    /**
     * Argument order is the whole contract: two views of the same type, such as two TextViews,
     * passed in swapped order still compile, but each ends up in the other's field. A null
     * argument is stored as is, because no argument is checked.
     */
    public DetailScreenBinding(
            CoordinatorLayout rootView,
            LinearLayout linearLayout,
            IconicsImageView iconImage,
            TextView textView,
            RelativeLayout relativeLayout,
            IconicsImageView iconImage1,
            View view,
            CardView cardView,
            IconicsImageView iconImage2,
            TextView textView1,
            CollapsingToolbarLayout toolbarLayout,
            IconicsImageView iconImage3,
            LinearLayout linearLayout1,
            TextView textView2,
            TextView textView3,
            ImageView imageView,
            IconicsImageView iconImage4,
            LinearLayout linearLayout2,
            TextView textView4,
            TextView textView5,
            LinearLayout linearLayout3,
            IconicsImageView iconImage5,
            IconicsImageView iconImage6,
            View view1,
            IconicsImageView iconImage7,
            EditText editText,
            LinearLayout linearLayout4,
            AVLoadingIndicatorView loadingIndicator,
            TextView textView6,
            IconicsImageView iconImage8,
            LinearLayout linearLayout5,
            LinearLayout linearLayout6,
            IconicsImageView iconImage9,
            LinearLayout linearLayout7,
            TextView textView7,
            TextView textView8,
            IconicsImageView iconImage10,
            LinearLayout linearLayout8,
            TextView textView9,
            AVLoadingIndicatorView loadingIndicator1,
            LinearLayout linearLayout9,
            IconicsImageView iconImage11,
            TextView textView10,
            TextView textView11,
            CardView cardView1,
            IconicsImageView iconImage12,
            TextView textView12,
            LinearLayout linearLayout11,
            EditText editText1,
            AppCompatCheckBox checkBox,
            TextView textView13,
            CardView cardView2,
            TextView textView14,
            TextView textView15,
            LinearLayout linearLayout12,
            TextView textView16,
            TextView textView17,
            LinearLayout linearLayout13,
            LinearLayout linearLayout14,
            NestedScrollView scrollView,
            ImageView imageView1,
            IconicsImageView iconImage13,
            TextView textView18,
            TextView textView19,
            CardView cardView3,
            TextView textView20,
            TextView textView21,
            CardView cardView4,
            TextView textView22,
            LinearLayout linearLayout15,
            TextView textView23,
            ShapeableImageView shapeImage,
            ConstraintLayout constraintLayout,
            CoordinatorLayout coordinatorLayout1,
            TextView textView24,
            IconicsImageView iconImage14,
            View view2,
            LinearLayout linearLayout16,
            AVLoadingIndicatorView loadingIndicator2,
            IconicsImageView iconImage15,
            IconicsImageView iconImage16,
            IconicsImageView iconImage17,
            TextView textView25,
            IconicsImageView iconImage18,
            LinearLayout linearLayout17,
            TextView textView26,
            TextView textView27,
            TextView textView28,
            TextView textView29,
            TextView textView30,
            TextView textView31,
            LinearLayout linearLayout18,
            TextView textView32,
            TextView textView33,
            TextView textView34,
            LinearLayout linearLayout19,
            IconicsImageView iconImage19,
            TextView textView35,
            IconicsImageView iconImage20,
            TextView textView36,
            LinearLayout linearLayout20,
            IconicsImageView iconImage21,
            LinearLayout linearLayout21,
            TextView textView37
    ) {
        // Each line copies argument n into the field with suffix n; for example, argument 2,
        // linearLayout, lands in linearLayout2, and argument 13, linearLayout1, lands in
        // linearLayout13.
        this.coordinatorLayout1 = rootView;
        this.linearLayout2 = linearLayout;
        this.iconImage3 = iconImage;
        this.textView4 = textView;
        this.relativeLayout5 = relativeLayout;
        this.iconImage6 = iconImage1;
        this.view7 = view;
        this.cardView8 = cardView;
        this.iconImage9 = iconImage2;
        this.textView10 = textView1;
        this.toolbarLayout11 = toolbarLayout;
        // Names cross here: field iconImage12 takes the parameter iconImage3, which is argument
        // 12, while the parameter iconImage12 is argument 46 and goes to field iconImage46.
        this.iconImage12 = iconImage3;
        this.linearLayout13 = linearLayout1;
        this.textView14 = textView2;
        this.textView15 = textView3;
        this.imageView16 = imageView;
        this.iconImage17 = iconImage4;
        this.linearLayout18 = linearLayout2;
        // textView19 and textView20 take textView4 and textView5; the parameter textView4 is
        // argument 19, even though a field named textView4 already holds argument 4.
        this.textView19 = textView4;
        this.textView20 = textView5;
        this.linearLayout21 = linearLayout3;
        this.iconImage22 = iconImage5;
        this.iconImage23 = iconImage6;
        this.view24 = view1;
        this.iconImage25 = iconImage7;
        this.editText26 = editText;
        this.linearLayout27 = linearLayout4;
        this.loadingIndicator28 = loadingIndicator;
        this.textView29 = textView6;
        this.iconImage30 = iconImage8;
        this.linearLayout31 = linearLayout5;
        this.linearLayout32 = linearLayout6;
        this.iconImage33 = iconImage9;
        this.linearLayout34 = linearLayout7;
        this.textView35 = textView7;
        this.textView36 = textView8;
        this.iconImage37 = iconImage10;
        this.linearLayout38 = linearLayout8;
        this.textView39 = textView9;
        this.loadingIndicator40 = loadingIndicator1;
        // Parameter names skip linearLayout10: linearLayout9 is argument 41, and the next
        // LinearLayout parameter, linearLayout11, is argument 48, so parameter suffixes give no
        // clue to position.
        this.linearLayout41 = linearLayout9;
        this.iconImage42 = iconImage11;
        // Field textView43 takes the parameter textView10, whereas field textView10 was filled
        // earlier from textView1 at position 10.
        this.textView43 = textView10;
        this.textView44 = textView11;
        this.cardView45 = cardView1;
        this.iconImage46 = iconImage12;
        this.textView47 = textView12;
        this.linearLayout48 = linearLayout11;
        this.editText49 = editText1;
        // Adding an argument anywhere shifts the positions of all later arguments, and every
        // caller passing them by position must change with it.
        this.checkBox50 = checkBox;
        this.textView51 = textView13;
        this.cardView52 = cardView2;
        this.textView53 = textView14;
        this.textView54 = textView15;
        this.linearLayout55 = linearLayout12;
        this.textView56 = textView16;
        this.textView57 = textView17;
        // Field linearLayout58 takes the parameter linearLayout13; the field linearLayout13
        // already holds linearLayout1 from position 13.
        this.linearLayout58 = linearLayout13;
        this.linearLayout59 = linearLayout14;
        this.scrollView60 = scrollView;
        this.imageView61 = imageView1;
        this.iconImage62 = iconImage13;
        this.textView63 = textView18;
        this.textView64 = textView19;
        this.cardView65 = cardView3;
        this.textView66 = textView20;
        this.textView67 = textView21;
        this.cardView68 = cardView4;
        this.textView69 = textView22;
        this.linearLayout70 = linearLayout15;
        this.textView71 = textView23;
        this.shapeImage72 = shapeImage;
        this.constraintLayout73 = constraintLayout;
        // coordinatorLayout74 receives the parameter coordinatorLayout1; the field
        // coordinatorLayout1 is rootView from position 1, so the two names point at different
        // views.
        this.coordinatorLayout74 = coordinatorLayout1;
        this.textView75 = textView24;
        this.iconImage76 = iconImage14;
        this.view77 = view2;
        this.linearLayout78 = linearLayout16;
        this.loadingIndicator79 = loadingIndicator2;
        // Arguments 80 to 82 are three consecutive IconicsImageViews, iconImage15 to iconImage17.
        this.iconImage80 = iconImage15;
        this.iconImage81 = iconImage16;
        this.iconImage82 = iconImage17;
        this.textView83 = textView25;
        this.iconImage84 = iconImage18;
        this.linearLayout85 = linearLayout17;
        // Arguments 86 to 91 are six consecutive TextViews, textView26 to textView31, and the
        // compiler cannot check their relative order.
        this.textView86 = textView26;
        this.textView87 = textView27;
        this.textView88 = textView28;
        this.textView89 = textView29;
        this.textView90 = textView30;
        this.textView91 = textView31;
        this.linearLayout92 = linearLayout18;
        // Arguments 93 to 95 are three more consecutive TextViews, textView32 to textView34,
        // placed just before the LinearLayout that fills linearLayout96Footer.
        this.textView93 = textView32;
        this.textView94 = textView33;
        this.textView95 = textView34;
        this.linearLayout96Footer = linearLayout19;
        this.iconImage97 = iconImage19;
        this.textView98 = textView35;
        this.iconImage99 = iconImage20;
        this.textView100 = textView36;
        this.linearLayout101 = linearLayout20;
        this.iconImage102 = iconImage21;
        this.linearLayout103 = linearLayout21;
        // Every final field must be assigned exactly once in this constructor, or the class does
        // not compile, which keeps the 104 fields and 104 assignments in step.
        this.textView104 = textView37;
    }

}
