/*
 * Feeds a RecyclerView with image slides, each an image in a rounded card with an optional
 * caption. Its public fields have no constructor, so the creator must assign all of them before
 * the first bind or click. bindItem styles each card from PostSliderVal and the app config, then
 * attaches an ImageRowClickAction that later reads activity, navigator, rootConfig and container
 * back from this adapter through the holder.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.activities.bindings.SliderItemBinding;
import session.SessionManager;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.homeitems.ImageRow;
import ir.almelix.mpapp.models.postitems.PostSliderVal;

import java.util.List;

public final class PostSliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public AppCompatActivity activity;

    /**
     * Slider settings that supply text weight, colours, corner radius, image height and margin.
     */
    public PostSliderVal sliderValue;

    public boolean darkMode;
    public AppConfig appConfig;
    public FontLoader fontProvider;

    public RootConfig rootConfig;

    public SessionManager navigator;

    public List<ImageRow> items;

    /**
     * Passed to IntentLauncher when a slide is clicked; bindItem itself does not use it.
     */
    public ViewGroup container;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final SliderItemBinding binding =
                SliderItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent
                );
        return new PostSliderViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PostSliderViewHolder)holder,position);
    }

    private void bindItem(PostSliderViewHolder holder,int position) {
        ImageRow item = items.get(position);
        String textValue = item.getText();
        // Captions shorter than 2 characters hide the text view; longer ones get a font, colour
        // and background from the slider settings.
        if (textValue.length()<2) {
            holder.binding.textView.setVisibility(View.GONE);
        }
        else {
            holder.binding.textView.setVisibility(View.VISIBLE);
            boolean bold = false;
            int textWeight = AppUtil.toInt(holder.adapter.sliderValue.getTextWeight());
            // Weights above 499 use the bold typeface, e.g. "600" is bold and "400" is regular.
            if (textWeight > 499) {
                bold = true;
            }

            Typeface typeFont = holder.adapter.fontProvider.getTypeface(
                    holder.adapter.appConfig.getFontOfAppEnvironment(),
                    bold
            );

            holder.binding.textView.setTypeface(typeFont);

            String text = item.getText();

            holder.binding.textView.setText(text);
            String textColor = holder.adapter.sliderValue.getTextColor();
            holder.binding.textView.setTextColor(AppUtil.parseColor(textColor));

            String backgroundColor = holder.adapter.sliderValue.getBackgroundColor();
            holder.binding.textView.setBackgroundColor(AppUtil.parseColor(backgroundColor));
        }

        String img = item.getImg();
        Context context = holder.adapter.activity;
        AppUtil.loadImage(context, img, holder.binding.imageView, holder.adapter.appConfig, holder.adapter.darkMode);

        // The corner radius is converted from dp to pixels before being applied to the card.
        float roundCorners = AppUtil.parseDpToPx(holder.adapter.sliderValue.getRoundCorners());
        holder.binding.cardView.setRadius(roundCorners);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.binding.cardView.getLayoutParams();

        int imgHeight = AppUtil.toInt(holder.adapter.sliderValue.getImgHeight());
        // The configured height is first scaled to the screen and then converted from dp to
        // pixels, so slides keep their proportion across screen sizes.
        params.height = AppUtil.dpToPx(AppUtil.scaleToScreen(holder.adapter.activity,imgHeight));

        params.leftMargin = AppUtil.parseDpToPx(holder.adapter.sliderValue.getMargin());
        params.rightMargin = AppUtil.parseDpToPx(holder.adapter.sliderValue.getMargin());

        holder.binding.cardView.setLayoutParams(params);

        // Rows with no intent type, or type "0", lose the card's foreground; the click listener
        // below is still attached.
        if (item.getIntentType().equals("") || item.getIntentType().equals("0")) {
            holder.binding.cardView.setForeground(null);
        }

        holder.binding.cardView.setOnClickListener(
                new ImageRowClickAction(
                        holder,
                        item
                )
        );
    }

    public final class PostSliderViewHolder extends RecyclerView.ViewHolder {
        /**
         * The back reference lets ImageRowClickAction reach this adapter's fields from the clicked
         * holder.
         */
        public final PostSliderAdapter adapter = PostSliderAdapter.this;
        public final app.activities.bindings.SliderItemBinding binding;

        public PostSliderViewHolder(app.activities.bindings.SliderItemBinding binding) {
            super(binding.rootLayout);
            this.binding = binding;
        }
    }
}
