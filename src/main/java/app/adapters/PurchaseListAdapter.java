/*
 * Renders a list of Purchase records as themed cards. onCreateViewHolder inflates the item layout
 * and looks up each required child in turn, failing with the id of the first one that is missing.
 * onBindViewHolder applies fonts and colors from AppConfig and chooses the status badge color and
 * label. It then formats the amount, date, id and tracking code with AppText labels. All public
 * fields must be set before the list is shown; darkMode is passed to every color helper.
 */
package app.adapters;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import helpers.CornerRadiusHelper;
import app.activities.bindings.PurchaseItemBinding;
import styling.TextStyler;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Purchase;

import views.ViewFinder;

import java.util.List;

public final class PurchaseListAdapter extends RecyclerView.Adapter<PurchaseListAdapter.PurchaseViewHolder> {

    public AppCompatActivity activity;

    public AppConfig appConfig;

    public AppText appText;

    public FontLoader fontLoader;

    public boolean darkMode;

    public List<Purchase> purchases;

    public final class PurchaseViewHolder extends RecyclerView.ViewHolder {

        public final PurchaseItemBinding binding;

        public PurchaseViewHolder(PurchaseItemBinding purchaseItemBinding) {
            super(purchaseItemBinding.rootView);
            this.binding = purchaseItemBinding;
        }
    }

    @Override
    public int getItemCount() {
        return this.purchases.size();
    }

    @Override
    public final void onBindViewHolder(PurchaseViewHolder purchaseViewHolder, int i10) {
        Purchase purchase = this.purchases.get(i10);
        PurchaseItemBinding purchaseItemBinding = purchaseViewHolder.binding;
        // priceAmount gets its own typeface call. For the other text views, each
        // TextStyler.applyTypeface call receives the previous call's returned typeface, and the
        // last result is set on trackingCode.
        purchaseItemBinding.priceAmount.setTypeface(this.fontLoader.getTypeface(this.appConfig.getFontOfAppEnvironment(), true));
        Typeface typeface = this.fontLoader.getTypeface(this.appConfig.getFontOfAppEnvironment(), true);
        Typeface typeface2 = TextStyler.applyTypeface(purchaseItemBinding.date, typeface, this.appConfig, this.fontLoader, true);
        Typeface typeface3 = TextStyler.applyTypeface(purchaseItemBinding.status, typeface2, this.appConfig, this.fontLoader, true);
        Typeface typeface4 = TextStyler.applyTypeface(purchaseItemBinding.factorId, typeface3, this.appConfig, this.fontLoader, true);
        Typeface typeface5 = TextStyler.applyTypeface(purchaseItemBinding.title, typeface4, this.appConfig, this.fontLoader, true);
        purchaseItemBinding.trackingCode.setTypeface(typeface5);
        purchaseItemBinding.priceAmount.setTextColor(AppUtil.resolveColor(this.activity, this.appConfig.getPriceTextColor(), this.darkMode, 5));
        purchaseItemBinding.date.setTextColor(AppUtil.resolveColor(this.activity, this.appConfig.getAppEnvironmentTransparentTextColor(), this.darkMode, 2));
        // The status text is fixed white, since -1 is the ARGB int 0xFFFFFFFF, because its
        // background is the colored badge built below.
        purchaseItemBinding.status.setTextColor(-1);
        purchaseItemBinding.factorId.setTextColor(AppUtil.resolveColor(this.activity, this.appConfig.getAppEnvironmentTextColor(), this.darkMode, 5));
        purchaseItemBinding.title.setTextColor(AppUtil.resolveColor(this.activity, this.appConfig.getAppEnvironmentTextColor(), this.darkMode, 5));
        purchaseItemBinding.trackingCode.setTextColor(AppUtil.resolveColor(this.activity, this.appConfig.getAppEnvironmentTransparentTextColor(), this.darkMode, 3));
        // A fresh rounded drawable is made on each bind, so a badge color from one row cannot
        // carry over into a recycled holder.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(CornerRadiusHelper.getCornerRadius(this.appConfig));
        // Statuses are compared exactly. "paid" uses the active color, "expired" the inactive
        // color, and "checking" the unpaid color with its own label. Anything else, such as
        // "pending" or "Paid", gets the not-paid label with the unpaid color, and a null status
        // throws NullPointerException here.
        if (purchase.getStatus().equals("paid")) {
            gradientDrawable.setColor(AppUtil.parseColor(this.appConfig.getAppEnvironmentActiveColor()));
            purchaseItemBinding.status.setText(this.appText.getPaid());
        } else if (purchase.getStatus().equals("expired")) {
            gradientDrawable.setColor(AppUtil.parseColor(this.appConfig.getAppEnvironmentInactiveColor()));
            purchaseItemBinding.status.setText(this.appText.getExpired());
        } else if (purchase.getStatus().equals("checking")) {
            gradientDrawable.setColor(AppUtil.parseColor(this.appConfig.getAppEnvironmentUnpaidColor()));
            purchaseItemBinding.status.setText(this.appText.getChecking());
        } else {
            gradientDrawable.setColor(AppUtil.parseColor(this.appConfig.getAppEnvironmentUnpaidColor()));
            purchaseItemBinding.status.setText(this.appText.getNotPaid());
        }
        purchaseItemBinding.status.setBackground(gradientDrawable);
        // The amount goes through AppUtil.toInt before formatting, and the currency label follows
        // after a single space.
        purchaseItemBinding.priceAmount.setText(AppUtil.formatPrice(this.appConfig, AppUtil.toInt(purchase.getAmount())) + " " + this.appText.getCurrency());
        purchaseItemBinding.date.setText(AppUtil.formatDate(this.appConfig, purchase.getDate()));
        // The id is unboxed with intValue(), so a null id throws NullPointerException here.
        purchaseItemBinding.factorId.setText(this.appText.getFactorId() + ": " + AppUtil.formatNumber(this.appConfig, purchase.getId().intValue()));
        purchaseItemBinding.trackingCode.setText(this.appText.getTrackingCode() + ": " + purchase.getTrackingCode());
        purchaseItemBinding.title.setText(purchase.getTitle());
        // The card background comes from the boxes background color through
        // resolveBackgroundColor, and the radius is the configured card radius converted from dp
        // to pixels.
        int n10 = AppUtil.resolveBackgroundColor(this.appConfig, this.activity, this.darkMode, this.appConfig.getAppEnvironmentBoxesBackgroundColor(), 3);
        purchaseItemBinding.card.setCardBackgroundColor(n10);
        purchaseItemBinding.card.setRadius(AppUtil.dpToPx(AppUtil.toInt(this.appConfig.getAppEnvironmentCardRadius())));
    }

    @Override
    public final PurchaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i10) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_purchase, viewGroup, false);
        int id = R.id.card;
        CardView card = (CardView) ViewFinder.findChildViewById(id, view);
        // Each lookup reassigns id before its test, so when a check fails, the fall-through below
        // reports the resource name of the view that is actually missing.
        if (card != null) {
            id = R.id.date;
            TextView date = (TextView) ViewFinder.findChildViewById(id, view);
            if (date != null) {
                id = R.id.factor_id;
                TextView factorId = (TextView) ViewFinder.findChildViewById(id, view);
                if (factorId != null) {
                    id = R.id.price_amount;
                    TextView priceAmount = (TextView) ViewFinder.findChildViewById(id, view);
                    if (priceAmount != null) {
                        // The inflated view itself is cast to LinearLayout, so the item layout's
                        // top element must be one.
                        LinearLayout root = (LinearLayout) view;
                        id = R.id.status;
                        TextView status = (TextView) ViewFinder.findChildViewById(id, view);
                        if (status != null) {
                            id = R.id.title;
                            TextView title = (TextView) ViewFinder.findChildViewById(id, view);
                            if (title != null) {
                                id = R.id.tracking_code;
                                TextView trackingCode = (TextView) ViewFinder.findChildViewById(id, view);
                                if (trackingCode != null) {
                                    return new PurchaseViewHolder(new PurchaseItemBinding(root, card, date, factorId, priceAmount, status, title, trackingCode));
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
