/*
 * Binds a list of shop orders into RecyclerView rows. Each row is a card with a colored status
 * badge, order number, date and arrow icon, styled from the app config and the dark-mode flag.
 * Fields are public and set from outside. orders, config, fontLoader, text and activity must be
 * assigned before display, because they are used without null checks. Each bound card gets an
 * OpenOrderClickListener built from its holder and row index.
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

import bindings.OrderItemBinding;
import helpers.CornerRadiusHelper;
import styling.TextStyler;
import views.ViewFinder;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Order;

import java.util.List;

public final class OrderAdapter extends RecyclerView.Adapter {
    public AppCompatActivity activity;

    public AppConfig config;
    public boolean darkMode;

    public AppText text;

    public List<Order> orders;
    /**
     * Has no default value and stays null until set from outside.
     */
    public OrderListener listener;

    public interface OrderListener {
    }

    public FontLoader fontLoader;

    @Override
    public final int getItemCount() {
        // An empty list shows no rows, and an unassigned list throws here.
        return orders.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) viewHolder;
        Order order = orders.get(i);
        OrderItemBinding orderItemBinding = orderViewHolder.binding;
        TextView textView = orderItemBinding.date;
        OrderAdapter adapter = orderViewHolder.owner;
        // The date uses the environment font with the flag false, while the status and title start
        // from the flag-true variant.
        textView.setTypeface(adapter.fontLoader.getTypeface(adapter.config.getFontOfAppEnvironment(), false));
        AppConfig AppConfig = adapter.config;
        Typeface typeface = adapter.fontLoader.getTypeface(AppConfig.getFontOfAppEnvironment(), true);
        // The typeface returned after styling the status is reused for the title, so the title
        // depends on this call running first.
        Typeface titleTypeface = TextStyler.applyTypeface(orderItemBinding.status, typeface, AppConfig, adapter.fontLoader, true);
        orderItemBinding.title.setTypeface(titleTypeface);
        orderItemBinding.date.setTextColor(AppUtil.resolveColor(adapter.activity, adapter.config.getAppEnvironmentTransparentTextColor(), adapter.darkMode, 2));
        // As an ARGB int, -1 is opaque white, so the status text stays the same regardless of
        // darkMode.
        orderItemBinding.status.setTextColor(-1);
        orderItemBinding.title.setTextColor(AppUtil.resolveColor(adapter.activity, adapter.config.getAppEnvironmentTextColor(), adapter.darkMode, 5));
        orderItemBinding.arrow.setIcon(AppUtil.getIcon(adapter.config.getInlistCategoryArrowIconCode()));
        orderItemBinding.arrow.setColorFilter(AppUtil.resolveColor(adapter.activity, adapter.config.getInlistCategoryArrowColor(), adapter.darkMode, 1), PorterDuff.Mode.SRC_IN);
        // A fresh drawable on each bind keeps each badge's color separate from other rows.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(CornerRadiusHelper.getCornerRadius(AppConfig));
        // Matching is exact and case-sensitive, and getStatus() must not be null. Unlike the form
        // order list, this set includes canceled_byuser and return_req_byuser.
        if (order.getStatus().equals("working")) {
            gradientDrawable.setColor(AppUtil.parseColor("#833BFA"));
            orderItemBinding.status.setText(adapter.text.getOrderWorking());
        } else if (order.getStatus().equals("finished")) {
            gradientDrawable.setColor(AppUtil.parseColor("#0CAF23"));
            orderItemBinding.status.setText(adapter.text.getOrderFinished());
        } else if (order.getStatus().equals("waiting")) {
            gradientDrawable.setColor(AppUtil.parseColor("#D8841A"));
            orderItemBinding.status.setText(adapter.text.getOrderWaiting());
        } else if (order.getStatus().equals("refunded")) {
            gradientDrawable.setColor(AppUtil.parseColor("#E02F89"));
            orderItemBinding.status.setText(adapter.text.getOrderRefunded());
        } else if (order.getStatus().equals("checking")) {
            gradientDrawable.setColor(AppUtil.parseColor("#6BA91C"));
            orderItemBinding.status.setText(adapter.text.getOrderChecking());
        } else if (order.getStatus().equals("canceled")) {
            gradientDrawable.setColor(AppUtil.parseColor("#1CA599"));
            orderItemBinding.status.setText(adapter.text.getOrderCanceled());
        } else if (order.getStatus().equals("canceled_byuser")) {
            gradientDrawable.setColor(AppUtil.parseColor("#E26410"));
            orderItemBinding.status.setText(adapter.text.getOrderCanceledByuser());
        } else if (order.getStatus().equals("return_req_byuser")) {
            gradientDrawable.setColor(AppUtil.parseColor("#A428B5"));
            orderItemBinding.status.setText(adapter.text.getOrderReturnReqByuser());
        } else {
            // Unmatched values, such as "processing", use the config's unpaid color and show the
            // raw status text.
            gradientDrawable.setColor(AppUtil.parseColor(adapter.config.getAppEnvironmentUnpaidColor()));
            orderItemBinding.status.setText(order.getStatus());
        }
        orderItemBinding.status.setBackground(gradientDrawable);
        orderItemBinding.date.setText(AppUtil.formatDate(adapter.config, order.getDate()));
        // The title is the AppText order label, a space, then the id formatted by
        // AppUtil.formatNumber. For id 7 with the label "Order", that is "Order " plus the
        // formatted 7.
        orderItemBinding.title.setText(adapter.text.getOrder() + " " + AppUtil.formatNumber(adapter.config, order.getId()));
        // The card background is the boxes background color resolved against darkMode. The radius
        // below is parsed from config text and converted from dp to pixels.
        int n = AppUtil.resolveBackgroundColor(AppConfig, adapter.activity, adapter.darkMode, AppConfig.getAppEnvironmentBoxesBackgroundColor(), 3);
        orderItemBinding.card.setCardBackgroundColor(n);
        orderItemBinding.card.setRadius(AppUtil.dpToPx(AppUtil.toInt(AppConfig.getAppEnvironmentCardRadius())));
        // The listener keeps the bind-time index i.
        orderItemBinding.card.setOnClickListener(new OpenOrderClickListener(orderViewHolder, i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        // Inflated with attachToRoot false, because RecyclerView adds the row view itself.
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_order, recyclerView, false);
        // id is updated before each lookup, so the exception reports the first view not found.
        // With no title view, it reports R.id.title.
        int id = R.id.arrow;
        IconicsImageView iconicsImageView = (IconicsImageView) ViewFinder.findChildViewById(R.id.arrow, inflate);
        if (iconicsImageView != null) {
            id = R.id.card;
            CardView cardView = (CardView) ViewFinder.findChildViewById(R.id.card, inflate);
            if (cardView != null) {
                id = R.id.date;
                TextView dateView = (TextView) ViewFinder.findChildViewById(R.id.date, inflate);
                if (dateView != null) {
                    // This cast requires the layout root to be a LinearLayout.
                    LinearLayout linearLayout = (LinearLayout) inflate;
                    id = R.id.status;
                    TextView statusView = (TextView) ViewFinder.findChildViewById(R.id.status, inflate);
                    if (statusView != null) {
                        id = R.id.title;
                        TextView titleView = (TextView) ViewFinder.findChildViewById(R.id.title, inflate);
                        if (titleView != null) {
                            return new OrderViewHolder(new OrderItemBinding(linearLayout, dateView, statusView, titleView, cardView, iconicsImageView));
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. It turns the id into its resource name for the
        // message.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Holds the row binding. owner lets listeners built from the holder reach this adapter's
     * fields.
     */
    public final class OrderViewHolder extends RecyclerView.ViewHolder {
        public final OrderItemBinding binding;
        // Adapter that created this holder
        public final OrderAdapter owner = OrderAdapter.this;

        public OrderViewHolder(OrderItemBinding orderItemBinding) {
            super(orderItemBinding.rootView);
            this.binding = orderItemBinding;
        }
    }
}
