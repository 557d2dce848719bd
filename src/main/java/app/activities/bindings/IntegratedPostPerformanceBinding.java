/*
 * Inflates the performance variant of the integrated post item layout under a given parent and
 * binds its children to final fields of one holder. inflate resolves each child by id in a fixed
 * sequence, casting each one to its declared type. It calls the constructor only once every lookup
 * has returned a view. The first absent id leaves the labeled block, and its resource name goes
 * into a NullPointerException. The root is returned unattached, and rootView and rootView_ both
 * reference it as a LinearLayout.
 */
package app.activities.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.R;
import views.ViewFinder;

/**
 * Immutable once built; when produced by inflate, no field is null because each lookup result is
 * checked before construction.
 */
public final class IntegratedPostPerformanceBinding {
  /**
   * The inflated root that the caller attaches; it is the same object as rootView_.
   */
  public final LinearLayout rootView;

  public final IconicsImageView amazingDiscountIcon;

  public final LinearLayout amazingDiscountLabel;

  public final TextView amazingDiscountText;

  public final TextView amazingDiscountTime;

  public final LinearLayout amazingDiscountTimerRoot;

  public final IconicsImageView arrowIcon;

  public final ImageView currencySymbol;

  public final TextView dateText;

  public final TextView description;

  public final TextView discount;

  /**
   * Required like every other child: inflate fails with the missing-view error if the layout has
   * no view under this id.
   */
  public final ImageView imageAlterForFirstItem;

  /**
   * Declared as ShapeableImageView, a Material Components ImageView subclass, so the img child
   * must be that class or the cast in inflate fails.
   */
  public final ShapeableImageView img;

  public final ConstraintLayout imgConstraint;

  public final LinearLayout labelRow;

  public final IconicsImageView likesIcon;

  public final TextView likesText;

  public final LinearLayout linearRoot;

  public final TextView outOfStock;

  public final TextView price;

  public final TextView priceOld;

  public final LinearLayout pricesRow;

  public final LinearLayout proTagBackground;

  public final IconicsImageView proTagIcon;

  /**
   * Holds the same cast root as rootView; the two fields are aliases.
   */
  public final LinearLayout rootView_;

  public final TextView title;

  public final IconicsImageView viewsIcon;

  public final LinearLayout viewsLikesDateRow;

  public final TextView viewsText;

  /**
   * All 29 parameters are positional and several share a type, for example nine LinearLayouts, so
   * swapping two of them compiles and silently binds the wrong view; callers must follow this
   * exact order.
   */
  public IntegratedPostPerformanceBinding(LinearLayout rootView,
      IconicsImageView amazingDiscountIcon,
      LinearLayout amazingDiscountLabel, TextView amazingDiscountText,
      TextView amazingDiscountTime, LinearLayout amazingDiscountTimerRoot,
      IconicsImageView arrowIcon, ImageView currencySymbol,
      TextView dateText, TextView description, TextView discount,
      ImageView imageAlterForFirstItem, ShapeableImageView img,
      ConstraintLayout imgConstraint, LinearLayout labelRow,
      IconicsImageView likesIcon, TextView likesText,
      LinearLayout linearRoot, TextView outOfStock, TextView price,
      TextView priceOld, LinearLayout pricesRow,
      LinearLayout proTagBackground, IconicsImageView proTagIcon,
      LinearLayout rootView_, TextView title,
      IconicsImageView viewsIcon, LinearLayout viewsLikesDateRow,
      TextView viewsText) {
    // Assignments go by name, so reordering these lines changes nothing; only the parameter list
    // order matters.
    this.rootView = rootView;
    this.amazingDiscountIcon = amazingDiscountIcon;
    this.amazingDiscountLabel = amazingDiscountLabel;
    this.amazingDiscountText = amazingDiscountText;
    this.amazingDiscountTime = amazingDiscountTime;
    this.amazingDiscountTimerRoot = amazingDiscountTimerRoot;
    this.arrowIcon = arrowIcon;
    this.currencySymbol = currencySymbol;
    this.dateText = dateText;
    this.description = description;
    this.discount = discount;
    this.imageAlterForFirstItem = imageAlterForFirstItem;
    this.img = img;
    this.imgConstraint = imgConstraint;
    this.labelRow = labelRow;
    this.likesIcon = likesIcon;
    this.likesText = likesText;
    this.linearRoot = linearRoot;
    this.outOfStock = outOfStock;
    this.price = price;
    this.priceOld = priceOld;
    this.pricesRow = pricesRow;
    this.proTagBackground = proTagBackground;
    this.proTagIcon = proTagIcon;
    this.rootView_ = rootView_;
    this.title = title;
    this.viewsIcon = viewsIcon;
    this.viewsLikesDateRow = viewsLikesDateRow;
    this.viewsText = viewsText;
  }

  public static IntegratedPostPerformanceBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Because attachToRoot is false, parent only shapes the root's LayoutParams and the caller
    // remains responsible for adding the view.
    View rootView = inflater.inflate(R.layout.integrated_post_item_preformance, parent, false);
    // Declared outside the labeled block so the error path after a break still sees the id of the
    // failed lookup.
    int id;
    // Each missing child view breaks out with its id for the error below.
    missingId: {
      // The sequence decides which child is reported when several are absent: only the first
      // missing id in this order reaches the error path, and later lookups never run.
      id = R.id.amazing_discount_icon;
      // A view of the wrong class under this id throws ClassCastException at the cast instead of
      // the missing-view error; the same applies to every cast lookup below.
      IconicsImageView amazingDiscountIcon = (IconicsImageView) ViewFinder.findChildViewById(id, rootView);
      if (amazingDiscountIcon == null) {
        break missingId;
      }

      id = R.id.amazing_discount_label;
      LinearLayout amazingDiscountLabel = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (amazingDiscountLabel == null) {
        break missingId;
      }

      id = R.id.amazing_discount_text;
      TextView amazingDiscountText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (amazingDiscountText == null) {
        break missingId;
      }

      id = R.id.amazing_discount_time;
      TextView amazingDiscountTime = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (amazingDiscountTime == null) {
        break missingId;
      }

      id = R.id.amazing_discount_timer_root;
      LinearLayout amazingDiscountTimerRoot = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (amazingDiscountTimerRoot == null) {
        break missingId;
      }

      id = R.id.arrow_icon;
      IconicsImageView arrowIcon = (IconicsImageView) ViewFinder.findChildViewById(id, rootView);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.currency_symbol;
      ImageView currencySymbol = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (currencySymbol == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (description == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (discount == null) {
        break missingId;
      }

      id = R.id.image_alter_for_first_item;
      ImageView imageAlterForFirstItem = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (imageAlterForFirstItem == null) {
        break missingId;
      }

      id = R.id.img;
      // Needs the Material ShapeableImageView class in the layout; a plain ImageView with this id
      // would pass the null check but fail the cast.
      ShapeableImageView img = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_constraint;
      ConstraintLayout imgConstraint = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (imgConstraint == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (label == null) {
        break missingId;
      }

      id = R.id.label_row;
      LinearLayout labelRow = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (labelRow == null) {
        break missingId;
      }

      id = R.id.likes_icon;
      IconicsImageView likesIcon = (IconicsImageView) ViewFinder.findChildViewById(id, rootView);
      if (likesIcon == null) {
        break missingId;
      }

      id = R.id.likes_text;
      TextView likesText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (likesText == null) {
        break missingId;
      }

      id = R.id.linear_root;
      LinearLayout linearRoot = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (linearRoot == null) {
        break missingId;
      }

      id = R.id.out_of_stock;
      TextView outOfStock = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (outOfStock == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_old;
      TextView priceOld = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (priceOld == null) {
        break missingId;
      }

      id = R.id.pricesRow;
      LinearLayout pricesRow = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (pricesRow == null) {
        break missingId;
      }

      id = R.id.pro_tag_background;
      LinearLayout proTagBackground = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (proTagBackground == null) {
        break missingId;
      }

      id = R.id.pro_tag_icon;
      IconicsImageView proTagIcon = (IconicsImageView) ViewFinder.findChildViewById(id, rootView);
      if (proTagIcon == null) {
        break missingId;
      }

      // The root cast happens here, after the pro tag lookups, so a non-LinearLayout root is only
      // detected once every earlier child was found.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.views_icon;
      IconicsImageView viewsIcon = (IconicsImageView) ViewFinder.findChildViewById(id, rootView);
      if (viewsIcon == null) {
        break missingId;
      }

      id = R.id.views_likes_date_row;
      LinearLayout viewsLikesDateRow = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (viewsLikesDateRow == null) {
        break missingId;
      }

      id = R.id.views_text;
      TextView viewsText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (viewsText == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null; rootView is cast again and passed
      // alongside rootView_, which is the same object.
      return new IntegratedPostPerformanceBinding((LinearLayout) rootView, amazingDiscountIcon,
          amazingDiscountLabel, amazingDiscountText, amazingDiscountTime, amazingDiscountTimerRoot,
          arrowIcon, currencySymbol, dateText, description, discount, imageAlterForFirstItem, img,
          imgConstraint, labelRow, likesIcon, likesText, linearRoot, outOfStock, price, priceOld,
          pricesRow, proTagBackground, proTagIcon, rootView_, title, viewsIcon, viewsLikesDateRow,
          viewsText);
    }
    // Because id is reassigned before each attempt, it names the failed child; getResourceName
    // gives its package:type/entry form, or throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means inflate never returns a partly bound holder to its caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
