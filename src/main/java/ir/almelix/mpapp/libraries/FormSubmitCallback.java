/*
 * Receives the full form definition loaded for a FormContext.SubmitState and either shows an error
 * card or passes the form to FormContext.renderForm. Both paths first check that the activity is
 * alive and hide the loading view. The error path takes the card title from appText and the
 * message from the error.
 */
package ir.almelix.mpapp.libraries;

import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.postitems.FullFormVal;

public final class FormSubmitCallback
        implements OnlineDAO.FormCallback {

    public final FormContext.SubmitState state;

    public FormSubmitCallback(FormContext.SubmitState state) {
        this.state = state;
    }

    @Override
    public void onError(SimpleError error) {
        if (!state.outer.activity.isDestroyed()) {
            // Both paths hide the loading view.
            state.loadingView.setVisibility(View.GONE);
            // The error card, its message and its footer are made visible together; this callback
            // never hides them again.
            state.errorCard.setVisibility(View.VISIBLE);
            state.errorTitleView.setText(state.outer.appText.getError());
            state.errorMessageView.setVisibility(View.VISIBLE);
            state.errorMessageView.setText(error.getErrorMessage());
            state.errorFooter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(
            FullFormVal form) {
        // All view work is skipped once the activity is destroyed, since the response can arrive
        // after the screen is gone.
        if (!state.outer.activity.isDestroyed()) {
            state.loadingView.setVisibility(View.GONE);
            // Every field of the state is passed through unchanged, including the resubmit ids.
            FormContext.renderForm(state.outer, state.formContainer, form, state.titleView, state.iconView, state.messageView, state.footer, state.priceBar,
                    state.fieldsContainer, state.submitLabel, state.submitCard, state.loadingIndicator, state.resubmitId, state.resubmitFormOrderId);
        }
    }
}
