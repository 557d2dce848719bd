/*
 * Shows image slides in a RecyclerView, each a card with an image and an optional caption. Styling
 * comes from sliderValues and config. rootConfig, host and container are read only by
 * SlideClickTask when a slide is tapped. All fields are public, are set from outside, and must be
 * in place before binding.
 */
package app.adapters;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.activities.bindings.SliderItemBinding;

import session.SessionManager;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.postitems.ImageSliderVal;
import ir.almelix.mpapp.models.postitems.subitems.Slide;

import java.util.List;

public final class SlideAdapter extends RecyclerView.Adapter {
    public AppCompatActivity activity;

    public ViewGroup container;
    public RootConfig rootConfig;
    public SessionManager host;
    public ImageSliderVal sliderValues;
    /**
     * Passed to AppUtil.loadImage for every slide image.
     */
    public boolean useCache;
    /**
     * The caption size, applied in dp units through TypedValue.COMPLEX_UNIT_DIP.
     */
    public int textSize;
    public List<Slide> slides;

    public FontLoader fontLoader;

    public AppConfig config;

    @Override
    public final int getItemCount() {
        // slides must be assigned first. An empty list shows nothing.
        return slides.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SlideViewHolder SlideViewHolder =
                (SlideViewHolder) viewHolder;
        Slide slide = slides.get(i);
        // Captions shorter than 2 characters, including empty ones, are hidden.
        // getText() must not be null.
        if (slide.getText().length() < 2) {
            SlideViewHolder.binding.textView.setVisibility(View.GONE);
        } else {
            // This must be reset here because a recycled holder may have been
            // hidden for an earlier slide.
            SlideViewHolder.binding.textView.setVisibility(View.VISIBLE);
            SlideViewHolder.binding.textView.setTypeface(SlideViewHolder.owner.fontLoader.getTypeface(SlideViewHolder.owner.config.getFontOfAppEnvironment(), false));
            SlideViewHolder.binding.textView.setText(slide.getText());
            SlideViewHolder.binding.textView.setTextColor(AppUtil.parseColor(SlideViewHolder.owner.sliderValues.getTextColor()));
            SlideViewHolder.binding.textView.setBackgroundColor(AppUtil.parseColor(SlideViewHolder.owner.sliderValues.getTextBackgroundColor()));
            SlideViewHolder.binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, SlideViewHolder.owner.textSize);
        }
        // The image is loaded whether or not the caption is shown.
        AppUtil.loadImage(SlideViewHolder.owner.activity, slide.getImg(), SlideViewHolder.binding.imageView, SlideViewHolder.owner.config, SlideViewHolder.owner.useCache);
        CardView cardView = SlideViewHolder.binding.cardView;
        // The radius comes from sliderValues as text and is converted from dp to pixels here.
        cardView.setRadius(AppUtil.parseDpToPx(SlideViewHolder.owner.sliderValues.getRadius()));
        // The card's parent must be a LinearLayout, since its layout params are cast to
        // LinearLayout.LayoutParams.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardView.getLayoutParams();
        AppCompatActivity appCompatActivity = SlideViewHolder.owner.activity;
        // resolveHeight picks from the mobile and default heights for this activity. The result is
        // then converted from dp to pixels.
        layoutParams.height = AppUtil.dpToPx(AppUtil.resolveHeight(appCompatActivity, SlideViewHolder.owner.sliderValues.getHeightMobile(), SlideViewHolder.owner.sliderValues.getHeight()));
        // Both side margins get the same value, resolved from the slider margin and the config's
        // post padding.
        layoutParams.rightMargin = layoutParams.leftMargin = AppUtil.resolvePadding(SlideViewHolder.owner.sliderValues.getMargin(), SlideViewHolder.owner.config.getPostPadding());
        cardView.setLayoutParams(layoutParams);
        // An intent type of "" or "0" removes the card's foreground. The click listener below is
        // still attached in that case.
        if (slide.getIntentType().equals("") || slide.getIntentType().equals("0")) {
            SlideViewHolder.binding.cardView.setForeground(null);
        }
        // The slide object itself, not its index, is handed to the click task.
        SlideViewHolder.binding.cardView.setOnClickListener(new SlideClickTask(SlideViewHolder, slide));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        return new SlideViewHolder(SliderItemBinding.inflate(LayoutInflater.from(recyclerView.getContext()), recyclerView));
    }

    public final class SlideViewHolder extends RecyclerView.ViewHolder {
        public final SliderItemBinding binding;
        // Adapter that created this holder
        public final SlideAdapter owner = SlideAdapter.this;

        public SlideViewHolder(SliderItemBinding sliderItemBinding) {
            super(sliderItemBinding.rootLayout);
            this.binding = sliderItemBinding;
        }
    }
}
