package ir.almelix.mpapp.activities;

import android.widget.LinearLayout;

import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.models.RootConfig;
import session.SessionManager;

/**
 * Handles the buttons of a dialog shown by FormOrderActivity. Confirm opens a screen through
 * IntentLauncher with type "105" and empty data. Cancel finishes the activity. Dismiss does
 * nothing.
 */
public final class FormOrderDialogListener implements DialogHelper.DialogCallback {

        public final FormOrderActivity activity;

        public FormOrderDialogListener(FormOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onConfirm() {
            RootConfig rootConfig = activity.rootConfig;
            SessionManager session = activity.session;
            FormOrderActivity baseActivity = activity.baseActivity;
            LinearLayout v = activity.views.rootLayout;
            // The launcher is built from the activity's root layout, its baseActivity, session and
            // root config, so all of these must be set before the dialog is confirmed.
            IntentLauncher mIntentLauncher = new IntentLauncher(v, baseActivity, session, rootConfig);
            mIntentLauncher.launch("105", "");
        }

        @Override
        public final void onCancel() {
            activity.finish();
        }

        @Override
        public final void onDismiss() {}
    }
