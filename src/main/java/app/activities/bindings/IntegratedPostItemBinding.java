/*
 * Inflates the integrated post item layout under a caller-supplied parent and binds its child
 * views to the final fields of one holder object. inflate looks up each child by id in a fixed
 * order and constructs the holder only after the whole chain succeeds. The first absent id breaks
 * out of the labeled block and is reported through a NullPointerException carrying its resource
 * name. The parent supplies layout params but the view is not attached, so the caller adds
 * rootView itself. rootView and rootView_ both end up as the inflated root cast to LinearLayout.
 */
package app.activities.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.R;
import views.ViewFinder;

/**
 * Instances are immutable once built, and inflate produces no null fields because it checks each
 * lookup result before the constructor runs.
 */
public final class IntegratedPostItemBinding {
  /**
   * The inflated layout root; this is the view the caller attaches, and it is the same object as
   * rootView_.
   */
  public final LinearLayout rootView;

  public final IconicsImageView amazingDiscountIcon;

  public final LinearLayout amazingDiscountLabel;

  public final TextView amazingDiscountText;

  public final TextView amazingDiscountTime;

  public final LinearLayout amazingDiscountTimerRoot;

  public final IconicsImageView arrowIcon;

  public final CardView card;

  public final CardView cardImg;

  /**
   * Found by id under the root, unlike rootView, which is the root itself.
   */
  public final LinearLayout linearRoot;

  public final ImageView currencySymbol;

  public final TextView dateText;

  public final TextView description;

  public final TextView discount;

  /**
   * Typed as plain View, so inflate stores whatever view class the layout uses for this id without
   * a cast.
   */
  public final View dividerHorizontal;

  public final View dividerVertical;

  public final ImageView img;

  public final ConstraintLayout imgConstraint;

  public final TextView label;

  public final LinearLayout labelRow;

  public final IconicsImageView likesIcon;

  public final TextView likesText;

  /**
   * inflate assigns this the same cast root as rootView, so both fields hold one object.
   */
  public final LinearLayout rootView_;

  public final TextView outOfStock;

  public final TextView price;

  public final TextView priceOld;

  public final LinearLayout pricesRow;

  public final LinearLayout proTagBackground;

  public final IconicsImageView proTagIcon;

  public final TextView title;

  public final IconicsImageView viewsIcon;

  public final LinearLayout viewsLikesDateRow;

  public final TextView viewsText;

  /**
   * Parameters are positional and many share a type, for example twelve TextViews, so a reordered
   * argument still compiles and silently binds one view to another field. The parameter order also
   * differs from the field declaration order (linearRoot follows likesText here), so match calls
   * against this list, not against the fields.
   */
  public IntegratedPostItemBinding(LinearLayout rootView,
      IconicsImageView amazingDiscountIcon,
      LinearLayout amazingDiscountLabel, TextView amazingDiscountText,
      TextView amazingDiscountTime, LinearLayout amazingDiscountTimerRoot,
      IconicsImageView arrowIcon, CardView card, CardView cardImg,
      ImageView currencySymbol,
      TextView dateText, TextView description, TextView discount,
      View dividerHorizontal, View dividerVertical, ImageView img,
      ConstraintLayout imgConstraint, TextView label,
      LinearLayout labelRow, IconicsImageView likesIcon,
      TextView likesText, LinearLayout linearRoot, TextView outOfStock,
      TextView price, TextView priceOld, LinearLayout pricesRow,
      LinearLayout proTagBackground, IconicsImageView proTagIcon,
      LinearLayout rootView_, TextView title, IconicsImageView viewsIcon,
      LinearLayout viewsLikesDateRow, TextView viewsText) {
    // Assignments are by name, so their order is free; only the parameter order has to match
    // callers.
    this.rootView = rootView;
    this.amazingDiscountIcon = amazingDiscountIcon;
    this.amazingDiscountLabel = amazingDiscountLabel;
    this.amazingDiscountText = amazingDiscountText;
    this.amazingDiscountTime = amazingDiscountTime;
    this.amazingDiscountTimerRoot = amazingDiscountTimerRoot;
    this.arrowIcon = arrowIcon;
    this.card = card;
    this.cardImg = cardImg;
    this.linearRoot = linearRoot;
    this.currencySymbol = currencySymbol;
    this.dateText = dateText;
    this.description = description;
    this.discount = discount;
    this.dividerHorizontal = dividerHorizontal;
    this.dividerVertical = dividerVertical;
    this.img = img;
    this.imgConstraint = imgConstraint;
    this.label = label;
    this.labelRow = labelRow;
    this.likesIcon = likesIcon;
    this.likesText = likesText;
    this.rootView_ = rootView_;
    this.outOfStock = outOfStock;
    this.price = price;
    this.priceOld = priceOld;
    this.pricesRow = pricesRow;
    this.proTagBackground = proTagBackground;
    this.proTagIcon = proTagIcon;
    this.title = title;
    this.viewsIcon = viewsIcon;
    this.viewsLikesDateRow = viewsLikesDateRow;
    this.viewsText = viewsText;
  }

  public static IntegratedPostItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot is false, so parent only decides the LayoutParams type given to the root; the
    // view comes back unattached and the caller adds it.
    View rootView = inflater.inflate(R.layout.integrated_post_item, parent, false);
    // Kept outside the block so the error path after a break can read the id of the lookup that
    // failed.
    int id;
    // Each missing child view breaks out with its id for the error below.
    missingId: {
      // Lookups stop at the first missing id, so when several children are absent only the
      // earliest in this sequence is reported; for example, with both arrow_icon and title
      // missing, the message names arrow_icon.
      id = R.id.amazing_discount_icon;
      // A child found with the wrong class fails at this cast with ClassCastException, not with
      // the missing-view message; the same holds for each cast lookup below.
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

      id = R.id.card;
      // CardView comes from the androidx cardview library; both card and cardImg use this type, so
      // only their ids tell them apart.
      CardView card = (CardView) ViewFinder.findChildViewById(id, rootView);
      if (card == null) {
        break missingId;
      }

      id = R.id.card_img;
      CardView cardImg = (CardView) ViewFinder.findChildViewById(id, rootView);
      if (cardImg == null) {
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

      id = R.id.divider_horizontal;
      // No cast is needed because the field type is View, so any view class under this id is
      // accepted.
      View dividerHorizontal = ViewFinder.findChildViewById(id, rootView);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = R.id.divider_vertical;
      View dividerVertical = ViewFinder.findChildViewById(id, rootView);
      if (dividerVertical == null) {
        break missingId;
      }

      id = R.id.image_alter_for_first_item;
      ImageView imageAlterForFirstItem = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (imageAlterForFirstItem == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = (ImageView) ViewFinder.findChildViewById(id, rootView);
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
      // Must be a LinearLayout inside the root; the root itself is bound separately below.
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

      // The root is cast here, after the pro tag lookups, so a root that is not a LinearLayout
      // only throws ClassCastException once every earlier child has been found; a missing child is
      // reported first.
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

      // Reached only when every lookup returned non-null. rootView is cast again here, and it is
      // the same object as rootView_, so both root fields alias one view.
      return new IntegratedPostItemBinding((LinearLayout) rootView, amazingDiscountIcon,
          amazingDiscountLabel, amazingDiscountText, amazingDiscountTime, amazingDiscountTimerRoot,
          arrowIcon, card, cardImg, currencySymbol, dateText, description, discount,
          dividerHorizontal, dividerVertical, img, imgConstraint, label, labelRow, likesIcon,
          likesText, linearRoot, outOfStock, price, priceOld, pricesRow, proTagBackground,
          proTagIcon, rootView_, title, viewsIcon, viewsLikesDateRow, viewsText);
    }
    // id is overwritten before each attempt, so it still holds the failed lookup; getResourceName
    // gives its package:type/entry name, and an id unknown to the resources would raise
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
