/*
 * Turns a list of tickets into RecyclerView rows. onCreateViewHolder inflates a ticket row and
 * looks up every required child view, packing them into a FormOrdersLoader held by a
 * TicketViewHolder; if a view is missing it throws with that view's resource name.
 * onBindViewHolder styles one row from the shared config, text, typefaces and dark-mode flag:
 * fonts, colors, number, date, and colored priority and status badges. It then attaches a click
 * listener to the card. The public fields are read on every bind, so they must all be assigned
 * before the first one.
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

import app.activities.bindings.FormOrdersLoader;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Ticket;
import helpers.CornerRadiusHelper;
import styling.TextStyler;
import views.ViewFinder;

import java.util.List;

public final class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.TicketViewHolder> {
    public TicketListener listener;
    public AppConfig config;
    public AppText text;
    public boolean darkMode;
    public FontLoader typefaces;
    public AppCompatActivity activity;
    /**
     * Indexed by bind position and sized by getItemCount, so it must be non-null before the
     * adapter is attached.
     */
    public List<Ticket> tickets;

    public interface TicketListener {
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the adapter that created it.
     */
    public final class TicketViewHolder extends RecyclerView.ViewHolder {
        public final FormOrdersLoader views;
        // Gives the row's click action the owning adapter and its listener
        public final TicketAdapter owner = TicketAdapter.this;

        public TicketViewHolder(FormOrdersLoader views) {
            super(views.root);
            this.views = views;
        }
    }

    @Override
    public TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket, parent, false);
        // Tracks the view being looked up so a missing one can be reported by name.
        int id = R.id.card;
        // Each lookup is nested inside the previous null check, so the first missing view skips
        // every later lookup and falls through to the throw with id still naming it.
        CardView card = (CardView) ViewFinder.findChildViewById(id, itemView);
        if (card != null) {
            id = R.id.date;
            TextView date = (TextView) ViewFinder.findChildViewById(id, itemView);
            if (date != null) {
                id = R.id.number;
                TextView number = (TextView) ViewFinder.findChildViewById(id, itemView);
                if (number != null) {
                    id = R.id.priority_text;
                    TextView priorityText = (TextView) ViewFinder.findChildViewById(id, itemView);
                    if (priorityText != null) {
                        id = R.id.priority_value;
                        TextView priorityValue = (TextView) ViewFinder.findChildViewById(id, itemView);
                        if (priorityValue != null) {
                            // The inflated root must be a LinearLayout, or this cast throws
                            // ClassCastException before any later lookup.
                            LinearLayout root = (LinearLayout) itemView;
                            id = R.id.status_text;
                            TextView statusText = (TextView) ViewFinder.findChildViewById(id, itemView);
                            if (statusText != null) {
                                id = R.id.status_value;
                                TextView statusValue = (TextView) ViewFinder.findChildViewById(id, itemView);
                                if (statusValue != null) {
                                    id = R.id.subject;
                                    TextView subject = (TextView) ViewFinder.findChildViewById(id, itemView);
                                    if (subject != null) {
                                        FormOrdersLoader views = new FormOrdersLoader(root, card, date, number,
                                                priorityText, priorityValue, statusText, statusValue, subject);
                                        return new TicketViewHolder(views);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the date view is missing, id is still R.id.date here, and
        // getResourceName gives its full package-qualified name for the message.
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(TicketViewHolder holder, int position) {
        // position comes from RecyclerView and lies in 0 to getItemCount() - 1 for the same list.
        Ticket ticket = this.tickets.get(position);
        FormOrdersLoader views = holder.views;
        TextView date = views.date;
        // The date takes the false-flag variant of the environment font directly; the chain below
        // starts from the true-flag variant.
        date.setTypeface(typefaces.getTypeface(config.getFontOfAppEnvironment(), false));
        String fontOfAppEnvironment = config.getFontOfAppEnvironment();
        Typeface typeface = typefaces.getTypeface(fontOfAppEnvironment, true);
        TextView number = views.number;
        // Each applyTypeface call returns the typeface the next call takes as input, so these
        // calls must stay in this order. statusValue receives the last result as is.
        Typeface typeface1 = TextStyler.applyTypeface(number, typeface, config, typefaces, true);
        TextView subject = views.subject;
        Typeface typeface2 = TextStyler.applyTypeface(subject, typeface1, config, typefaces, false);
        TextView priorityText = views.priorityText;
        Typeface typeface3 = TextStyler.applyTypeface(priorityText, typeface2, config, typefaces, true);
        TextView priorityValue = views.priorityValue;
        Typeface typeface4 = TextStyler.applyTypeface(priorityValue, typeface3, config, typefaces, false);
        TextView statusText = views.statusText;
        Typeface typeface5 = TextStyler.applyTypeface(statusText, typeface4, config, typefaces, true);
        TextView statusValue = views.statusValue;
        statusValue.setTypeface(typeface5);

        String transparentTextColor = config.getAppEnvironmentTransparentTextColor();
        // The date uses the transparent text color at level 2, while the number, subject and the
        // two labels use the normal text color at level 5.
        date.setTextColor(AppUtil.resolveColor(activity, transparentTextColor, darkMode, 2));
        number.setTextColor(AppUtil.resolveColor(activity, config.getAppEnvironmentTextColor(), darkMode, 5));
        subject.setTextColor(AppUtil.resolveColor(activity, config.getAppEnvironmentTextColor(), darkMode, 5));
        priorityText.setTextColor(AppUtil.resolveColor(activity, config.getAppEnvironmentTextColor(), darkMode, 5));
        statusText.setTextColor(AppUtil.resolveColor(activity, config.getAppEnvironmentTextColor(), darkMode, 5));
        // -1 is the color int for opaque white, used for the badge text that sits on the colored
        // backgrounds set below.
        priorityValue.setTextColor(-1);
        statusValue.setTextColor(-1);

        // The formatted id gets a leading "#"; for id 42 the text is "#" followed by whatever
        // formatNumber returns for 42.
        number.setText("#" + AppUtil.formatNumber(config, ticket.getId()));
        subject.setText(ticket.getSubject());
        priorityText.setText(text.getPriority());
        statusText.setText(text.getStatus());
        date.setText(AppUtil.formatDate(config, ticket.getDate()));

        // A new drawable on each bind keeps rows from sharing one mutable background, where a
        // setColor on one row would change the others.
        GradientDrawable priorityBackground = new GradientDrawable();
        priorityBackground.setCornerRadius(CornerRadiusHelper.getCornerRadius(config));
        // Only 2 and 3 have their own cases; 1, 0, negatives and any other value all show as low
        // priority.
        switch (ticket.getPriority()) {
            case 2:
                priorityValue.setText(text.getMiddle());
                priorityBackground.setColor(AppUtil.parseColor(config.getPriorityMiddleColor()));
                break;
            case 3:
                priorityValue.setText(text.getHigh());
                priorityBackground.setColor(AppUtil.parseColor(config.getPriorityHightColor()));
                break;
            default:
                priorityValue.setText(text.getLow());
                priorityBackground.setColor(AppUtil.parseColor(config.getPriorityLowColor()));
                break;
        }
        priorityValue.setBackground(priorityBackground);

        GradientDrawable statusBackground = new GradientDrawable();
        statusBackground.setCornerRadius(CornerRadiusHelper.getCornerRadius(config));
        // Matching is exact and case-sensitive; unknown strings fall to the closed style. A null
        // status makes the String switch throw NullPointerException.
        switch (ticket.getStatus()) {
            case "useranswered":
                statusValue.setText(text.getUserAnswered());
                statusBackground.setColor(AppUtil.parseColor(config.getTicketStatusColorUseranswered()));
                break;
            case "answered":
                statusValue.setText(text.getAnswered());
                statusBackground.setColor(AppUtil.parseColor(config.getTicketStatusColorAnswered()));
                break;
            case "waiting":
                statusValue.setText(text.getWaiting());
                statusBackground.setColor(AppUtil.parseColor(config.getTicketStatusColorWaiting()));
                break;
            case "working":
                statusValue.setText(text.getWorking());
                statusBackground.setColor(AppUtil.parseColor(config.getTicketStatusColorWorking()));
                break;
            case "closed":
            default:
                statusValue.setText(text.getClosed());
                statusBackground.setColor(AppUtil.parseColor(config.getTicketStatusColorClosed()));
                break;
        }
        statusValue.setBackground(statusBackground);

        int boxColor = AppUtil.resolveBackgroundColor(config, activity, darkMode, config.getAppEnvironmentTicketsBoxColor(), 5);
        CardView card = views.card;
        card.setCardBackgroundColor(boxColor);
        // The config's card radius is converted to an int, then from dp to pixels.
        card.setRadius(AppUtil.dpToPx(AppUtil.toInt(config.getAppEnvironmentCardRadius())));
        // A new listener is created on every bind, replacing the earlier one, and it captures this
        // holder and the position of this bind.
        card.setOnClickListener(new TicketClickListener(holder, position));
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }
}
