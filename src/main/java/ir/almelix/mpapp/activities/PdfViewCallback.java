/*
 * Click action that asks the PDF view activity to reload its content.
 */
package ir.almelix.mpapp.activities;

import listeners.ClickAction;

public final class PdfViewCallback extends ClickAction {
public final PDFViewActivity activity;
public PdfViewCallback(PDFViewActivity activity) {this.activity = activity;}
@Override
public final void onClick() {
activity.reload();
}
}
