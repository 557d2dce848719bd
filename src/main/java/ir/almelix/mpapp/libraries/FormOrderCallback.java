/*
 * Handles the server reply to a form submission and turns the screen held by FormSubmitAction into
 * its result state. On error it restores the submit controls and shows the message in a snackbar.
 * On success it hides the fields and price bar and shows the footer with the success icon, then
 * branches. For form_order forms it schedules a switch to FormOrderActivity after 1500 ms, which a
 * tap on the message view also triggers. Other forms offer an optional resend that empties every
 * field in place, then launch the form's on-success intent. Both callbacks and the delayed switch
 * first check that the activity is not destroyed.
 */
package ir.almelix.mpapp.libraries;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.flexbox.FlexboxLayout;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.FormOrderActivity;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

import org.osmdroid.views.MapView;

public final class FormOrderCallback
        implements OnlineDAO.Bs5ResponseCallback {

    public final FormSubmitAction holder;

    public FormOrderCallback(FormSubmitAction holder) {
        this.holder = holder;
    }

    @Override
    public void onError(SimpleError error) {
        // Re-enables the submit card, shows its label and hides the loading view so the form can
        // be sent again; snackbar type 0 is used here and 1 on success.
        if (!holder.owner.activity.isDestroyed()) {
            holder.submitCard.setEnabled(true);
            holder.submitLabel.setVisibility(View.VISIBLE);
            holder.loadingView.setVisibility(View.GONE);
            AppUtil.showSnackbar(0, holder.owner.appSettings, holder.owner.activity, holder.owner.container, error.getErrorMessage());
        }
    }

    @Override
    public void onSuccess(
            Bs5Response bs5Response) {
        if (!holder.owner.activity.isDestroyed()) {
            // Only the exact nature "form_order" leads to the order-screen redirect; every other
            // nature takes the resend branch below.
            if (holder.form.getNature().equals("form_order")) {
                // When resubmitId is "1", the target order id comes from
                // holder.resubmitFormOrderId rather than the response, and auto_redirect is always
                // "0".
                if (holder.resubmitId.equals("1")) {
                    holder.footer.setVisibility(View.VISIBLE);
                    holder.fieldsContainer.setVisibility(View.GONE);
                    holder.priceBar.setVisibility(View.GONE);
                    holder.iconView.setIcon(AppUtil.getIcon(holder.owner.appSettings.getFormSuccessfullySubmittedIcon()));
                    holder.titleView.setText(holder.owner.appText.getFormResubmissionSuccessful() + "\n" + holder.owner.appText
                            .getIncaseYouHaveNotRedirectToFormOrderNote());
                    AppUtil.showSnackbar(1, holder.owner.appSettings, holder.owner.activity, holder.owner.container,
                            holder.owner.appText.getFormResubmissionSuccessful());
                    holder.messageView.setText(holder.owner.appText.getReturnToTrackFormOrder());
                    holder.messageView.setVisibility(View.VISIBLE);
                    holder.submitCard.setEnabled(true);
                    holder.submitCard.setVisibility(View.GONE);
                    holder.loadingView.setVisibility(View.GONE);
                    // The no-argument Handler binds to the calling thread's Looper, so this
                    // callback has to run on a thread that has one, normally the main thread; the
                    // runnable checks the activity again because it may be destroyed during the
                    // 1500 ms.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!holder.owner.activity.isDestroyed()) {
                                Intent switchIntent = new Intent(holder.owner.activity, FormOrderActivity.class);
                                switchIntent.putExtra("form_order_id", holder.resubmitFormOrderId);
                                switchIntent.putExtra("auto_redirect", "0");
                                holder.owner.activity.startActivity(switchIntent);
                                holder.owner.activity.finish();
                            }
                        }
                    }, 1500);
                    // A tap on the message view performs the same switch at once instead of
                    // waiting for the timer.
                    holder.messageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent switchIntent = new Intent(holder.owner.activity, FormOrderActivity.class);
                            switchIntent.putExtra("form_order_id", holder.resubmitFormOrderId);
                            switchIntent.putExtra("auto_redirect", "0");
                            holder.owner.activity.startActivity(switchIntent);
                            holder.owner.activity.finish();
                        }
                    });
                } else {
                    // The defaults are the payment label and auto_redirect "1", and an initial
                    // price of -1 switches to the track-order label, the track-order note and "0";
                    // for example initPrice 5000 keeps "1" with the fixed message, while -1 gives
                    // "0".
                    String buttonText = holder.owner.appText.getPayment();
                    String message;
                    String autoRedirect;
                    if (holder.form.getInitPrice() == -1) {
                        message = holder.owner.appText.getIncaseYouHaveNotRedirectToFormOrderNote();
                        autoRedirect = "0";
                        buttonText = holder.owner.appText.getTrackFormOrder();
                    } else {
                        autoRedirect = "1";
                        // A fixed message string used when the initial price is not -1, in place
                        // of an appText entry.
                        message = "\u062f\u0631 \u0635\u0648\u0631\u062a\u06cc \u06a9\u0647 \u0628\u0635\u0648\u0631\u062a \u062e\u0648\u062f\u06a9\u0627\u0631 \u0628\u0647 \u0635\u0641\u062d\u0647 \u067e\u0631\u062f\u0627\u062e\u062a \u0645\u0646\u062a\u0642\u0644 \u0646\u0634\u062f\u06cc\u062f \u0628\u0631\u0648\u06cc \u062f\u06a9\u0645\u0647 \u0632\u06cc\u0631 \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f";
                    }
                    holder.footer.setVisibility(View.VISIBLE);
                    holder.fieldsContainer.setVisibility(View.GONE);
                    holder.priceBar.setVisibility(View.GONE);
                    holder.iconView.setIcon(AppUtil.getIcon(holder.owner.appSettings.getFormSuccessfullySubmittedIcon()));
                    // The title puts the server's fa text and the chosen message on two lines.
                    holder.titleView.setText(bs5Response.getFa() + "\n" + message);
                    holder.messageView.setText(buttonText);
                    holder.messageView.setVisibility(View.VISIBLE);
                    holder.submitCard.setEnabled(true);
                    holder.submitCard.setVisibility(View.GONE);
                    holder.loadingView.setVisibility(View.GONE);
                    // The new order id is taken from the response data and captured by both the
                    // timer and the click listener below.
                    String formOrderId = bs5Response.getData();
                    AppUtil.showSnackbar(1, holder.owner.appSettings, holder.owner.activity, holder.owner.container, bs5Response.getFa());
                    Handler handler = new Handler();
                    // This copy is needed because autoRedirect is assigned in two branches and so
                    // is not effectively final, which the anonymous classes require.
                    final String finalAutoRedirect = autoRedirect;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!holder.owner.activity.isDestroyed()) {
                                Intent switchIntent = new Intent(holder.owner.activity, FormOrderActivity.class);
                                switchIntent.putExtra("form_order_id", formOrderId);
                                switchIntent.putExtra("auto_redirect", finalAutoRedirect);
                                holder.owner.activity.startActivity(switchIntent);
                                holder.owner.activity.finish();
                            }
                        }
                    }, 1500);
                    holder.messageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent switchIntent = new Intent(holder.owner.activity, FormOrderActivity.class);
                            switchIntent.putExtra("form_order_id", formOrderId);
                            switchIntent.putExtra("auto_redirect", finalAutoRedirect);
                            holder.owner.activity.startActivity(switchIntent);
                            holder.owner.activity.finish();
                        }
                    });
                }
            } else {
                // Forms of any other nature show the server's fa text alone.
                holder.footer.setVisibility(View.VISIBLE);
                holder.fieldsContainer.setVisibility(View.GONE);
                holder.priceBar.setVisibility(View.GONE);
                holder.iconView.setIcon(AppUtil.getIcon(holder.owner.appSettings.getFormSuccessfullySubmittedIcon()));
                holder.titleView.setText(bs5Response.getFa());
                // The message view acts as a resend button only when getUserCanResendData()
                // returns 1, otherwise it is hidden.
                if (holder.form.getUserCanResendData() == 1) {
                    holder.messageView.setVisibility(View.VISIBLE);
                    holder.messageView.setText(holder.owner.appText.getResendForm());
                } else {
                    holder.messageView.setVisibility(View.GONE);
                }
                holder.submitCard.setEnabled(true);
                holder.submitCard.setVisibility(View.GONE);
                holder.loadingView.setVisibility(View.GONE);
                // The listener is attached even when the message view is hidden; it reverses the
                // result screen and empties each field so the same form can be filled again.
                holder.messageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.footer.setVisibility(View.GONE);
                        holder.fieldsContainer.setVisibility(View.VISIBLE);
                        holder.priceBar.setVisibility(View.VISIBLE);
                        holder.submitCard.setVisibility(View.VISIBLE);
                        holder.submitLabel.setVisibility(View.VISIBLE);
                        // Reset every form field to its empty state
                        ViewGroup fieldsContainer = holder.fieldsContainer;
                        // Each child is read through a TextView at R.id.type naming its field
                        // kind, which picks the views to clear; kinds not listed here are left as
                        // they are.
                        for (int i = 0; i < fieldsContainer.getChildCount(); i++) {
                            View field = fieldsContainer.getChildAt(i);
                            String type = ((TextView) field.findViewById(R.id.type)).getText().toString();
                            if (type.equals("text") || type.equals("phone") || type.equals("email") || type.equals("password")
                                    || type.equals("number") || type.equals("number2")) {
                                ((EditText) field.findViewById(R.id.edittext)).getText().clear();
                            } else if (type.equals("date_fa") || type.equals("date_en") || type.equals("clock")) {
                                // Date and clock fields keep a stored value and a displayed text
                                // in two TextViews, and both are emptied.
                                TextView dateValue = (TextView) field.findViewById(R.id.date_val);
                                TextView dateShow = (TextView) field.findViewById(R.id.date_show);
                                dateValue.setText("");
                                dateShow.setText("");
                            } else if (type.equals("select") || type.equals("select2")) {
                                ((AlmelixSpinner) field.findViewById(R.id.spinner)).reset();
                            } else if (type.equals("province_city")) {
                                // A province_city field holds two spinners, and both are reset.
                                AlmelixSpinner provinceSpinner = (AlmelixSpinner) field.findViewById(R.id.spinner_province);
                                AlmelixSpinner citySpinner = (AlmelixSpinner) field.findViewById(R.id.spinner_city);
                                provinceSpinner.reset();
                                citySpinner.reset();
                            } else if (type.equals("map_location")) {
                                MapView mapView = (MapView) field.findViewById(R.id.map_view);
                                TextView selectedData = (TextView) field.findViewById(R.id.map_selected_data);
                                // Clearing all overlays removes the chosen point from the map,
                                // invalidate makes the map redraw without it, and the
                                // selected-data text is then emptied.
                                mapView.getOverlays().clear();
                                mapView.invalidate();
                                selectedData.setText("");
                            } else if (type.equals("checkbox") || type.equals("checkbox2")) {
                                FlexboxLayout flexRoot = (FlexboxLayout) field.findViewById(R.id.flex_root);
                                // Each child of flex_root holds one checkbox at R.id.checkbox, and
                                // every checked one is unchecked.
                                for (int j = 0; j < flexRoot.getChildCount(); j++) {
                                    AppCompatCheckBox checkBox = (AppCompatCheckBox) flexRoot.getChildAt(j)
                                            .findViewById(R.id.checkbox);
                                    if (checkBox.isChecked()) {
                                        checkBox.setChecked(false);
                                    }
                                }
                            } else if (type.equals("captcha")) {
                                // New multiplication question with its expected answer
                                TextView answer = (TextView) field.findViewById(R.id.answer);
                                ((EditText) field.findViewById(R.id.edittext)).getText().clear();
                                TextView description = (TextView) field.findViewById(R.id.description);
                                // A fresh question replaces the old one; for example first 3 and
                                // second 4 fill the getMultiplyXInXIs pattern with 3 and 4, its
                                // digits are localized for display, and "12" is written to the
                                // answer view.
                                int first = AppUtil.randomInt(2, 5);
                                int second = AppUtil.randomInt(1, 7);
                                String question = String.format(holder.owner.appText.getMultiplyXInXIs(), first, second);
                                description.setText(AppUtil.localizeDigits(holder.owner.appSettings, question));
                                answer.setText(String.valueOf(first * second));
                            }
                        }
                    }
                });
                // The snackbar and the form's on-success intent run right after the result screen
                // is set up, whether or not a resend is offered.
                AppUtil.showSnackbar(1, holder.owner.appSettings, holder.owner.activity, holder.owner.container, bs5Response.getFa());
                new IntentLauncher(holder.owner.container, holder.owner.activity, holder.owner.sessionManager, holder.owner.rootConfig)
                        .launch(holder.form.getOnSuccessIntentType(), holder.form.getOnSuccessIntentData());
            }
        }
    }
}
