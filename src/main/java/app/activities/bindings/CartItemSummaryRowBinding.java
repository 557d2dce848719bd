/*
 * Inflates the cart item summary row layout and wraps its views in one immutable holder, so
 * callers reach each child through a final field instead of repeated lookups. The static inflate
 * method creates the layout with no parent and looks up six children by id in a fixed order. It
 * builds the holder only when every lookup succeeds. The first absent child aborts with a
 * NullPointerException that names its resource.
 */
package app.activities.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.almelix.mpapp.R;
import views.ViewFinder;

/**
 * Holds final references only and performs no lookups itself, so a holder built by calling the
 * constructor directly is only as complete as the views passed in.
 */
public final class CartItemSummaryRowBinding {
  public final LinearLayout rootView;

  /**
   * inflate sets this from the same cast root as rootView, so the two fields refer to one view
   * object.
   */
  public final LinearLayout rootView_;

  public final ImageView productImage;

  public final TextView productName;

  public final TextView productOldPrice;

  public final TextView productPrice;

  public final ImageView productPriceCurrencySymbol;

  public final TextView productVariation;

  /**
   * Stores the arguments as given, with no null or type checks; inflate performs those checks
   * before calling it.
   */
  public CartItemSummaryRowBinding(LinearLayout rootView, LinearLayout rootView_,
      ImageView productImage, TextView productName,
      TextView productOldPrice, TextView productPrice,
      ImageView productPriceCurrencySymbol, TextView productVariation) {
    this.rootView = rootView;
    this.rootView_ = rootView_;
    this.productImage = productImage;
    this.productName = productName;
    this.productOldPrice = productOldPrice;
    this.productPrice = productPrice;
    this.productPriceCurrencySymbol = productPriceCurrencySymbol;
    this.productVariation = productVariation;
  }

  public static CartItemSummaryRowBinding inflate(LayoutInflater inflater) {
    // With a null parent no container layout params are generated for the root and nothing is
    // attached, so the caller must add rootView to its own hierarchy.
    View rootView = inflater.inflate(R.layout.item_cart_item_summery_row, null, false);
    // Declared outside the labeled block so it is still in scope on the error path after a break.
    int id;
    // Each missing child view breaks out with its id for the error below.
    missingId: {
      // The cast comes before any lookup, so a layout whose root is not a LinearLayout fails here
      // with ClassCastException rather than with the missing-view error.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.product_image;
      ImageView productImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_oldprice;
      TextView productOldPrice = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (productOldPrice == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_price_currency_symbol;
      ImageView productPriceCurrencySymbol = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (productPriceCurrencySymbol == null) {
        break missingId;
      }

      id = R.id.product_variation;
      TextView productVariation = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (productVariation == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; rootView_ is passed for both root
      // parameters.
      return new CartItemSummaryRowBinding(rootView_, rootView_, productImage,
          productName, productOldPrice, productPrice, productPriceCurrencySymbol, productVariation);
    }
    // getResourceName turns the numeric id of the failed lookup into its package:type/entry name,
    // so a missing product_price child gives a message ending in that entry; an id unknown to the
    // resources would raise Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
