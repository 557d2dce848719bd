package ir.almelix.mpapp.activities;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import ir.almelix.mpapp.libraries.AppUtil;

public final class PostFontSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final PostActivity postActivity;
    public final int initialSize;
    public final CardView cardView;

    public final TextView sizeLabel;

    public PostFontSizeListener(PostActivity postActivity, int initialSize, CardView cardView, TextView sizeLabel) {
        this.postActivity = postActivity;
        this.initialSize = initialSize;
        this.cardView = cardView;
        this.sizeLabel = sizeLabel;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is offset by 12, so progress 0 gives size 12 and progress 6 gives size 18.
        int newSize = progress + 12;
        // Every size is saved and labelled, the starting one too; only another size shows the
        // refresh card. fromUser is not checked, so progress changes made in code also save.
        this.postActivity.deviceChecker.putString("user_selected_font_size", String.valueOf(newSize));
        this.sizeLabel.setText(AppUtil.fontSizeLabel(this.postActivity.appConfig, newSize));
        if (newSize != this.initialSize) {
            this.cardView.setVisibility(View.VISIBLE);
        }
    }
}
