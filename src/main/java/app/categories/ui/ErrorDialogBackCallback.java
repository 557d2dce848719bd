/*
 * Dialog callback for CategoriesFragment's no-network error: confirming triggers the activity's
 * back navigation, while cancel and dismiss do nothing.
 */
package app.categories.ui;

import ir.almelix.mpapp.libraries.DialogHelper;

public final class ErrorDialogBackCallback implements DialogHelper.DialogCallback {
    public final CategoriesFragment fragment;

    public ErrorDialogBackCallback(CategoriesFragment fragment) { this.fragment = fragment; }

    @Override public void onCancel() { }
    @Override public void onConfirm() { fragment.activity.onBackPressed(); }
    @Override public void onDismiss() { }
}
