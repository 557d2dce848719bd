/*
 * Forces a Material bottom sheet dialog to open fully expanded as soon as it is shown.
 */
package ir.almelix.mpapp.libraries;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {


    @Override
    public final void onShow(DialogInterface dialog) {
        BottomSheetDialog d = (BottomSheetDialog) dialog;
        // The design_bottom_sheet view is the container whose BottomSheetBehavior controls the
        // sheet's state.
        FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
        // Setting STATE_EXPANDED here makes the sheet open at full height rather than the
        // behavior's default state.
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
