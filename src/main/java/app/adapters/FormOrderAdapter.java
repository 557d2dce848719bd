/*
 * Binds a list of form orders into RecyclerView rows. Each row is a card with a colored status
 * badge, order number, title, date and arrow icon, styled from the app config and the dark-mode
 * flag. Every field is public and set from outside. orders, config, fontLoader, text and activity
 * must be assigned before the list is shown, because getItemCount and onBindViewHolder use them
 * without null checks. onCreateViewHolder inflates and checks the row layout, and onBindViewHolder
 * styles it and attaches a FormOrderClickTask that reaches this adapter's listener through the
 * holder's owner.
 */
package app.adapters;

import android.graphics.PorterDuff;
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

import com.mikepenz.iconics.view.IconicsImageView;

import bindings.FormOrderItemBinding;
import helpers.CornerRadiusHelper;
import styling.TextStyler;
import views.ViewFinder;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.FormOrder;

import java.util.List;

public final class FormOrderAdapter extends RecyclerView.Adapter {
    public AppCompatActivity activity;
    public AppConfig config;

    /**
     * Passed to every AppUtil color lookup in onBindViewHolder, together with the matching config
     * color.
     */
    public boolean darkMode;

    public AppText text;

    public List<FormOrder> orders;
    /**
     * Stays null unless set from outside, and then FormOrderClickTask ignores taps. When set, it
     * must be a FormOrdersCallbackListener, because the click task casts it to that type.
     */
    public FormOrderListener listener;

    public FontLoader fontLoader;

    /**
     * Keeps the row binding so each bind reaches the row's views without new lookups. owner lets
     * click tasks built from the holder reach this adapter's listener.
     */
    public final class FormOrderViewHolder extends RecyclerView.ViewHolder {
        public final FormOrderItemBinding binding;
        // Adapter that created this holder
        public final FormOrderAdapter owner = FormOrderAdapter.this;

        public FormOrderViewHolder(FormOrderItemBinding formOrderItemBinding) {
            super(formOrderItemBinding.rootView);
            this.binding = formOrderItemBinding;
        }
    }

    /**
     * Declares no methods. FormOrderClickTask casts it to FormOrdersCallbackListener to reach the
     * order list.
     */
    public interface FormOrderListener {
    }

    @Override
    public final int getItemCount() {
        // Throws if orders was never assigned. An empty list shows no rows.
        return this.orders.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FormOrderViewHolder formOrderViewHolder = (FormOrderViewHolder) viewHolder;
        FormOrder formOrder = this.orders.get(i);
        FormOrderItemBinding formOrderItemBinding = formOrderViewHolder.binding;
        TextView textView = formOrderItemBinding.date;
        FormOrderAdapter formOrderAdapter = formOrderViewHolder.owner;
        // The date uses the environment font with the flag false, while the status and titles
        // start from the flag-true variant.
        textView.setTypeface(formOrderAdapter.fontLoader.getTypeface(formOrderAdapter.config.getFontOfAppEnvironment(), false));
        AppConfig AppConfig = formOrderAdapter.config;
        Typeface typeface = formOrderAdapter.fontLoader.getTypeface(AppConfig.getFontOfAppEnvironment(), true);
        // Each applyTypeface call returns a typeface that feeds the next one. Status gets it with
        // true, title gets that result with false, and the title's result is set on titleMini, so
        // these lines must keep this order.
        Typeface titleTypeface = TextStyler.applyTypeface(formOrderItemBinding.status, typeface, AppConfig, formOrderAdapter.fontLoader, true);
        Typeface titleMiniTypeface = TextStyler.applyTypeface(formOrderItemBinding.title, titleTypeface, AppConfig, formOrderAdapter.fontLoader, false);
        formOrderItemBinding.titleMini.setTypeface(titleMiniTypeface);
        formOrderItemBinding.date.setTextColor(AppUtil.resolveColor(formOrderAdapter.activity, formOrderAdapter.config.getAppEnvironmentTransparentTextColor(), formOrderAdapter.darkMode, 2));
        // As an Android ARGB int, -1 is opaque white, so the status text does not follow darkMode
        // and relies on the colored badge behind it.
        formOrderItemBinding.status.setTextColor(-1);
        formOrderItemBinding.title.setTextColor(AppUtil.resolveColor(formOrderAdapter.activity, formOrderAdapter.config.getAppEnvironmentTextColor(), formOrderAdapter.darkMode, 5));
        formOrderItemBinding.titleMini.setTextColor(AppUtil.resolveColor(formOrderAdapter.activity, formOrderAdapter.config.getAppEnvironmentTextColor(), formOrderAdapter.darkMode, 4));
        formOrderItemBinding.arrow.setIcon(AppUtil.getIcon(formOrderAdapter.config.getInlistCategoryArrowIconCode()));
        formOrderItemBinding.arrow.setColorFilter(AppUtil.resolveColor(formOrderAdapter.activity, formOrderAdapter.config.getInlistCategoryArrowColor(), formOrderAdapter.darkMode, 1), PorterDuff.Mode.SRC_IN);
        // A new drawable on each bind gives each badge its own color. The corner radius comes from
        // the config through CornerRadiusHelper.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(CornerRadiusHelper.getCornerRadius(AppConfig));
        // Statuses are matched exactly and case-sensitively against fixed keys, each with its own
        // badge color and AppText label. getStatus() must not be null, since equals is called on
        // it.
        if (formOrder.getStatus().equals("working")) {
            gradientDrawable.setColor(AppUtil.parseColor("#833BFA"));
            formOrderItemBinding.status.setText(formOrderAdapter.text.getFormOrderWorking());
        } else if (formOrder.getStatus().equals("finished")) {
            gradientDrawable.setColor(AppUtil.parseColor("#0CAF23"));
            formOrderItemBinding.status.setText(formOrderAdapter.text.getFormOrderFinished());
        } else if (formOrder.getStatus().equals("waiting")) {
            gradientDrawable.setColor(AppUtil.parseColor("#D8841A"));
            formOrderItemBinding.status.setText(formOrderAdapter.text.getFormOrderWaiting());
        } else if (formOrder.getStatus().equals("refunded")) {
            gradientDrawable.setColor(AppUtil.parseColor("#E02F89"));
            formOrderItemBinding.status.setText(formOrderAdapter.text.getFormOrderRefunded());
        } else if (formOrder.getStatus().equals("checking")) {
            gradientDrawable.setColor(AppUtil.parseColor("#6BA91C"));
            formOrderItemBinding.status.setText(formOrderAdapter.text.getFormOrderChecking());
        } else if (formOrder.getStatus().equals("canceled")) {
            gradientDrawable.setColor(AppUtil.parseColor("#1CA599"));
            formOrderItemBinding.status.setText(formOrderAdapter.text.getFormOrderCanceled());
        } else if (formOrder.getStatus().equals("submitted")) {
            gradientDrawable.setColor(AppUtil.parseColor("#c33737"));
            formOrderItemBinding.status.setText(formOrderAdapter.text.getFormOrderSubmitted());
        } else if (formOrder.getStatus().equals("need_changes")) {
            gradientDrawable.setColor(AppUtil.parseColor("#EAA213"));
            formOrderItemBinding.status.setText(formOrderAdapter.text.getFormOrderNeedChanges());
        } else if (formOrder.getStatus().equals("receiving")) {
            gradientDrawable.setColor(AppUtil.parseColor("#06927d"));
            formOrderItemBinding.status.setText(formOrderAdapter.text.getFormOrderReceiving());
        } else if (formOrder.getStatus().equals("need_resubmit")) {
            gradientDrawable.setColor(AppUtil.parseColor("#f48700"));
            formOrderItemBinding.status.setText(formOrderAdapter.text.getFormOrderNeedResubmit());
        } else {
            // Any other value, such as "shipped", gets the config's unpaid color and the raw
            // status string as its label, so an unmatched status is still shown.
            gradientDrawable.setColor(AppUtil.parseColor(formOrderAdapter.config.getAppEnvironmentUnpaidColor()));
            formOrderItemBinding.status.setText(formOrder.getStatus());
        }
        formOrderItemBinding.status.setBackground(gradientDrawable);
        formOrderItemBinding.date.setText(AppUtil.formatDate(formOrderAdapter.config, formOrder.getDate()));
        // For example, if getOrder() returns "Order" and the id is 42, the title is "Order "
        // followed by 42 as formatted by AppUtil.formatNumber.
        formOrderItemBinding.title.setText(formOrderAdapter.text.getOrder() + " " + AppUtil.formatNumber(formOrderAdapter.config, formOrder.getId()));
        formOrderItemBinding.titleMini.setText(formOrder.getTitle());
        int n = AppUtil.resolveBackgroundColor(AppConfig, formOrderAdapter.activity, formOrderAdapter.darkMode, AppConfig.getAppEnvironmentBoxesBackgroundColor(), 3);
        formOrderItemBinding.card.setCardBackgroundColor(n);
        // The card radius is held as text in the config. It is converted to an int, then from dp
        // to pixels.
        formOrderItemBinding.card.setRadius(AppUtil.dpToPx(AppUtil.toInt(AppConfig.getAppEnvironmentCardRadius())));
        // The click task keeps the bind-time index i and uses it to pick the order from the
        // listener's list.
        formOrderItemBinding.card.setOnClickListener(new FormOrderClickTask(formOrderViewHolder, i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        // Inflated with attachToRoot false, because RecyclerView adds the row view itself.
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_form_order, recyclerView, false);
        // id is updated before each lookup, so the exception below names the first view not found.
        // For example, a layout without a card reports R.id.card.
        int id = R.id.arrow;
        IconicsImageView iconicsImageView = (IconicsImageView) ViewFinder.findChildViewById(R.id.arrow, inflate);
        if (iconicsImageView != null) {
            id = R.id.card;
            CardView cardView = (CardView) ViewFinder.findChildViewById(R.id.card, inflate);
            if (cardView != null) {
                id = R.id.date;
                TextView dateView = (TextView) ViewFinder.findChildViewById(R.id.date, inflate);
                if (dateView != null) {
                    // The root of the row layout must be a LinearLayout, or this cast throws.
                    LinearLayout linearLayout = (LinearLayout) inflate;
                    id = R.id.status;
                    TextView statusView = (TextView) ViewFinder.findChildViewById(R.id.status, inflate);
                    if (statusView != null) {
                        id = R.id.title;
                        TextView titleView = (TextView) ViewFinder.findChildViewById(R.id.title, inflate);
                        if (titleView != null) {
                            id = R.id.title_mini;
                            TextView titleMiniView = (TextView) ViewFinder.findChildViewById(R.id.title_mini, inflate);
                            if (titleMiniView != null) {
                                return new FormOrderViewHolder(new FormOrderItemBinding(linearLayout, dateView, statusView, titleView, titleMiniView, cardView, iconicsImageView));
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null. It turns the id into its resource
        // name for the message.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
