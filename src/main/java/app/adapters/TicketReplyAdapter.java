/*
 * Shows a ticket's replies as cards, each with the reply text, an optional attachment link, and a
 * date rendered in the configured calendar. The class never assigns its public fields, so they
 * must be filled before the first bind. onBindViewHolder styles the row and passes the reply text
 * and the attachment to the shared NativeStringParser, with ReplyTextCallback and
 * AttachmentCallback receiving the results. The date is formatted directly in the bind. The rule
 * label separates user replies from all others and decides the card color and which side gets the
 * 60dp indent.
 */
package app.adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.activities.bindings.TicketReplyBinding;
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import jalali.PersianDate;
import helpers.CornerRadiusHelper;
import views.ViewFinder;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.TicketReply;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public final class TicketReplyAdapter extends RecyclerView.Adapter<TicketReplyAdapter.TicketReplyViewHolder> {

    public AppCompatActivity activity;
    public boolean darkMode;
    public FontLoader fontLoader;
    public AppConfig config;
    public AppText text;
    public List<TicketReply> replies;
    /**
     * Read by AttachmentCallback on click; it must be a TicketShowListener for an attachment to
     * open.
     */
    public ReplyListener listener;
    /**
     * Shared by every row; each parse call gets its own callback bound to one holder.
     */
    public NativeStringParser parser;

    public final class TicketReplyViewHolder extends RecyclerView.ViewHolder {

        public final TicketReplyBinding binding;
        // Gives the top-level callbacks access to the owning adapter
        public final TicketReplyAdapter adapter = TicketReplyAdapter.this;

        public TicketReplyViewHolder(TicketReplyBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }

    }


    @NonNull
    @Override
    public TicketReplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int vt) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket_reply, parent, false);
        // Required children are looked up in turn, and viewId records the last one tried for the
        // error message below.
        int viewId = R.id.attachment_dl;
        TextView attachmentDl = (TextView) ViewFinder.findChildViewById(viewId, itemView);
        if (attachmentDl != null) {
            viewId = R.id.card;
            CardView card = (CardView) ViewFinder.findChildViewById(viewId, itemView);
            if (card != null) {
                viewId = R.id.reply_date;
                TextView replyDate = (TextView) ViewFinder.findChildViewById(viewId, itemView);
                if (replyDate != null) {
                    viewId = R.id.reply_text;
                    TextView replyText = (TextView) ViewFinder.findChildViewById(viewId, itemView);
                    if (replyText != null) {
                        // The root must be a LinearLayout and is passed twice, as the root view
                        // and as rootLayout.
                        LinearLayout rootView = (LinearLayout) itemView;
                        TicketReplyBinding binding = new TicketReplyBinding(rootView, rootView, attachmentDl, replyDate, replyText, card);

                        return new TicketReplyViewHolder(binding);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; viewId then holds the missing view's id.
        String resourceName = itemView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    @Override
    public void onBindViewHolder(@NonNull TicketReplyViewHolder holder, int rowIndex) {

        TicketReply reply = this.replies.get(rowIndex);


        holder.binding.replyText.setTypeface(this.fontLoader.getTypeface(this.config.getFontOfAppEnvironment(), false));

        Typeface tf2 = this.fontLoader.getTypeface(this.config.getFontOfAppEnvironment(), false);
        holder.binding.replyDate.setTypeface(tf2);

        holder.binding.replyText.setTextColor(AppUtil.resolveColor(this.activity, this.config.getAppEnvironmentTextColor(), this.darkMode, 5));

        holder.binding.replyDate.setTextColor(AppUtil.resolveColor(this.activity, this.config.getAppEnvironmentTextColor(), this.darkMode, 5));


        // Cleared first, so a recycled row does not show a previous reply's text before the
        // callback fills it.
        holder.binding.replyText.setText("");
        String text = reply.getText();
        String finalText = text;

        ReplyTextCallback callback = new ReplyTextCallback(holder);

        // The parsed result arrives through the callback, which writes it to replyText.
        this.parser.parse(finalText, callback);


        // A blank attachment hides the link here. Otherwise visibility is left for
        // AttachmentCallback to set, and the link stays empty if parsing fails.
        holder.binding.attachmentDl.setText("");
        if (!reply.getAttachment().trim().equals("")) {

            String attachment = reply.getAttachment();

            AttachmentCallback attachmentCallback = new AttachmentCallback(holder);

            this.parser.parse(attachment, attachmentCallback);

        } else {
            holder.binding.attachmentDl.setVisibility(View.GONE);
        }


        String date = reply.getDate();
        String persianDate;

        // Expects the year-month-day hour:minute:second pattern, parsed with the US locale so the
        // device locale does not change the parse.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

        Date date1;
        try {

            // If parsing or any step below throws, the catch leaves date as the raw string, and
            // that raw string is displayed.
            date1 = format.parse(date);

            Calendar cal = Calendar.getInstance();
            cal.setTime(date1);

            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DAY_OF_MONTH);

            // Only year, month and day are copied, so the time of day plays no part in the Jalali
            // conversion.
            GregorianCalendar gc = new GregorianCalendar(year, month, day);

            PersianDate pdate = new PersianDate(0);
            pdate.fromGregorian(gc);


            // The calendar type is matched after trimming; any unknown value falls through to the
            // day/month/year layout in the last branch.
            if (this.config.getAppCalendarType().trim().equals("jalali")) {

                //--------- jalali ----------

                if (this.config.getAppCalendarShowMonthType().trim().equals("name")) {

                    String monthName = pdate.getMonthName();
                    // Hours and minutes are not zero-padded; for example, 9 hours and 5 minutes
                    // show as "9:5".
                    persianDate = pdate.day + " " + monthName + " " + pdate.year + " - " + cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE);

                    date = AppUtil.localizeDigits(this.config, persianDate);

                } else {

                    // The Jalali numeric layout is year/month/day, the reverse of the Gregorian
                    // day/month/year.
                    persianDate = pdate.year + "/" + pdate.month + "/" + pdate.day + " - " + cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE);
                    date = AppUtil.localizeDigits(this.config, persianDate);
                }

            } else if (this.config.getAppCalendarType().trim().equals("gregorian")) {

                //-------- gregorian ----------

                if (this.config.getAppCalendarShowMonthType().trim().equals("name")) {

                    // Month names are in US English whatever the device locale is.
                    String monthName = new SimpleDateFormat("MMMM", Locale.US).format(cal.getTime());
                    persianDate = cal.get(Calendar.DAY_OF_MONTH) + " " + monthName + " " + cal.get(Calendar.YEAR) + " - " + cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE);

                    date = AppUtil.localizeDigits(this.config, persianDate);

                } else {

                    // Calendar.MONTH starts at zero, hence the +1; for example, index 2 shows as
                    // 3.
                    persianDate = cal.get(Calendar.DAY_OF_MONTH) + "/" + (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.YEAR) + " - " + cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE);
                    date = AppUtil.localizeDigits(this.config, persianDate);
                }

            } else if (this.config.getAppCalendarType().trim().equals("hijri")) {

                //------- hijri ---------

                UmmalquraCalendar HijriCal = new UmmalquraCalendar();
                // The Hijri fields come from the same instant, while hours and minutes are still
                // read from cal.
                HijriCal.setTime(cal.getTime());

                if (this.config.getAppCalendarShowMonthType().trim().equals("name")) {

                    // Uses the short Arabic month name.
                    String monthName = HijriCal.getDisplayName(Calendar.MONTH,
                            Calendar.SHORT, new Locale("ar"));
                    persianDate = HijriCal.get(Calendar.DAY_OF_MONTH) + " " + monthName + " " + HijriCal.get(Calendar.YEAR) + " - " + cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE);

                    date = AppUtil.localizeDigits(this.config, persianDate);

                } else {
                    persianDate = HijriCal.get(Calendar.YEAR) + "/" + (HijriCal.get(Calendar.MONTH) + 1) + "/" + HijriCal.get(Calendar.DAY_OF_MONTH) + " - " + cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE);
                    date = AppUtil.localizeDigits(this.config, persianDate);
                }

            } else {

                // Fallback for unrecognized calendar types, using the same layout as the Gregorian
                // numeric branch.
                persianDate = cal.get(Calendar.DAY_OF_MONTH) + "/" + (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.YEAR) + " - " + cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE);
                date = AppUtil.localizeDigits(this.config, persianDate);

            }

        } catch (Exception ignored) {
        }

        holder.binding.replyDate.setText(date);


        // Only the trimmed label "user" selects the user styling; every other label takes the
        // other branch.
        if (reply.getRuleLabel().trim().equals("user")) {

            holder.binding.card.setCardBackgroundColor(AppUtil.resolveBackgroundColor(this.config, this.activity, this.darkMode, this.config.getAppEnvironmentTicketsUserReplyBoxColor(), 5));
            // User replies are indented 60dp from the left and all others from the right, so the
            // two sides sit apart.
            holder.binding.rootLayout.setPadding(AppUtil.dpToPx(60), 0, 0, 0);

        } else {

            holder.binding.card.setCardBackgroundColor(AppUtil.resolveBackgroundColor(this.config, this.activity, this.darkMode, this.config.getAppEnvironmentTicketsAdminReplyBoxColor(), 4));
            holder.binding.rootLayout.setPadding(0, 0, AppUtil.dpToPx(60), 0);

        }


        // All cards take their corner radius from CornerRadiusHelper, whichever side they are on.
        holder.binding.card.setRadius(CornerRadiusHelper.getCornerRadius(this.config));

    }

    @Override
    public int getItemCount() {
        // The count comes from replies, which must be set before the list is laid out.
        return this.replies.size();
    }

    /**
     * Has no methods; AttachmentCallback casts the instance to TicketShowListener to reach its
     * activity.
     */
    public interface ReplyListener {

    }

}
