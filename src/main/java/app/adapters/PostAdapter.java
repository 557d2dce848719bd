/*
 * Binds a list of Post objects into IntegratedPostItemBinding rows for a RecyclerView. Each row's
 * price row, date, likes and views counters, image, title, summary, pro tag, margins and corner
 * radii are driven by AppConfig values. Each counter is shown only when both its global post flag
 * and its search-list flag are "1". The context, config, posts, text, fonts and darkMode fields
 * must be set before binding. A tap on the card is passed to FavoriteClickTask with the holder and
 * position.
 */
package app.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.activities.bindings.IntegratedPostItemBinding;

import helpers.CornerRadiusHelper;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;

import java.util.List;

public final class PostAdapter extends RecyclerView.Adapter {

    public Context context;
    public AppConfig config;
    public List<Post> posts;
    public AppText text;
    public FontLoader fonts;
    public PostActionListener listener;
    public boolean darkMode;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IntegratedPostItemBinding binding = IntegratedPostItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new PostViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PostViewHolder cHolder = (PostViewHolder) holder;
        // A post counts as paid, and gets the pro tag, when it has subscribe ids or singleBuy
        // equals 1.
        if (AppUtil.hasSubscribeIds(this.posts.get(position).getSubscribeIds()) || this.posts.get(position).getSingleBuy() == 1) {
            cHolder.binding.proTagBackground.setVisibility(View.VISIBLE);
            cHolder.binding.proTagIcon.setVisibility(View.VISIBLE);
            cHolder.binding.proTagIcon.setIcon(AppUtil.getIcon(this.config.getInlistProTagIconCode()));
            cHolder.binding.proTagIcon.setColorFilter(AppUtil.parseColor(this.config.getInlistProTagIconColor()), PorterDuff.Mode.SRC_IN);
            // A new GradientDrawable on each bind gives the tag background the app's corner radius
            // and the configured tag color.
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(CornerRadiusHelper.getCornerRadius(this.config));
            shape.setColor(AppUtil.parseColor(this.config.getInlistProTagBackgroundColor()));
            cHolder.binding.proTagBackground.setBackground(shape);
        } else {
            cHolder.binding.proTagBackground.setVisibility(View.GONE);
        }
        // These four parts of the shared item layout are hidden on every bind in this list.
        cHolder.binding.arrowIcon.setVisibility(View.GONE);
        cHolder.binding.labelRow.setVisibility(View.GONE);
        cHolder.binding.amazingDiscountLabel.setVisibility(View.GONE);
        cHolder.binding.amazingDiscountTimerRoot.setVisibility(View.GONE);

        cHolder.binding.card.setCardBackgroundColor(AppUtil.resolveBackgroundColor(this.config, this.context, this.darkMode, this.config.getInlistBoxBackgroundColor(), 5));
        // parseIntOrDefault gets 10 as its fallback, and the resulting dp value is converted to
        // pixels for the corner radius.
        cHolder.binding.card.setRadius(AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, this.config.getSearchActivityBoxCornerRadius())));
        cHolder.binding.cardImg.setRadius(AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, this.config.getSearchActivityImgCornerRadius())));

        // AppUtil.bindPrices fills the price views only when the search list shows prices.
        // Otherwise the whole row is hidden.
        if (this.config.getSearchActivityShowPrice().equals("1")) {
            AppUtil.bindPrices(this.context, this.posts.get(position), this.fonts, this.config, this.text, cHolder.binding.pricesRow, cHolder.binding.price, cHolder.binding.priceOld, cHolder.binding.outOfStock, cHolder.binding.discount, cHolder.binding.currencySymbol, this.darkMode, "");
        } else {
            cHolder.binding.pricesRow.setVisibility(View.GONE);
        }

        // The counters row is hidden when all three global flags are "0", or when all three
        // search-list flags are "0".
        if (this.config.getShowDateOfPost().equals("0") && this.config.getShowLikesOfPost().equals("0") && this.config.getShowViewsOfPost().equals("0")) {
            cHolder.binding.viewsLikesDateRow.setVisibility(View.GONE);
        }
        if (this.config.getSearchActivityShowDates().equals("0") && this.config.getSearchActivityShowLikes().equals("0") && this.config.getSearchActivityShowPostViews().equals("0")) {
            cHolder.binding.viewsLikesDateRow.setVisibility(View.GONE);
        }
        // Example: ShowDateOfPost "1" with SearchActivityShowDates "0" hides the date, because
        // both flags must be "1".
        if (this.config.getShowDateOfPost().equals("1") && this.config.getSearchActivityShowDates().equals("1")) {
            cHolder.binding.dateText.setVisibility(View.VISIBLE);
            cHolder.binding.dateText.setTypeface(this.fonts.getTypeface(this.config.getFontOfAppEnvironment(), false));
            cHolder.binding.dateText.setTextColor(AppUtil.resolveColor(this.context, this.config.getInlistDateColor(), this.darkMode, 3));
            cHolder.binding.dateText.setText(AppUtil.formatDate(this.config, this.posts.get(position).getDate()));
        } else {
            cHolder.binding.dateText.setVisibility(View.GONE);
        }
        // The likes icon and text are shown or hidden together, under the same two-flag rule as
        // the date.
        if (this.config.getShowLikesOfPost().equals("1") && this.config.getSearchActivityShowLikes().equals("1")) {
            cHolder.binding.likesIcon.setVisibility(View.VISIBLE);
            cHolder.binding.likesText.setVisibility(View.VISIBLE);
            cHolder.binding.likesIcon.setColorFilter(AppUtil.resolveColor(this.context, this.config.getLikeCounterIconColor(), this.darkMode, 2), PorterDuff.Mode.SRC_IN);
            cHolder.binding.likesText.setTextColor(AppUtil.resolveColor(this.context, this.config.getInlistLikeCounterColor(), this.darkMode, 3));
            cHolder.binding.likesText.setTypeface(this.fonts.getTypeface(this.config.getFontOfAppEnvironment(), false));
            cHolder.binding.likesText.setText(AppUtil.formatNumber(this.config, this.posts.get(position).getLikeCounter()));
        } else {
            cHolder.binding.likesIcon.setVisibility(View.GONE);
            cHolder.binding.likesText.setVisibility(View.GONE);
        }
        if (this.config.getShowViewsOfPost().equals("1") && this.config.getSearchActivityShowPostViews().equals("1")) {
            cHolder.binding.viewsIcon.setVisibility(View.VISIBLE);
            cHolder.binding.viewsText.setVisibility(View.VISIBLE);
            cHolder.binding.viewsIcon.setColorFilter(AppUtil.resolveColor(this.context, this.config.getViewCounterIconColor(), this.darkMode, 2), PorterDuff.Mode.SRC_IN);
            cHolder.binding.viewsText.setTextColor(AppUtil.resolveColor(this.context, this.config.getInlistViewCounterColor(), this.darkMode, 3));
            cHolder.binding.viewsText.setTypeface(this.fonts.getTypeface(this.config.getFontOfAppEnvironment(), false));
            cHolder.binding.viewsText.setText(AppUtil.formatNumber(this.config, this.posts.get(position).getViewCounter()));
        } else {
            cHolder.binding.viewsIcon.setVisibility(View.GONE);
            cHolder.binding.viewsText.setVisibility(View.GONE);
        }

        String imgUrl = this.posts.get(position).getImage();
        // A URL shorter than two characters, such as the empty string, counts as no image and
        // collapses the image view.
        if (imgUrl.length() < 2) {
            cHolder.binding.img.setVisibility(View.GONE);
        } else {
            cHolder.binding.img.setVisibility(View.VISIBLE);
            AppUtil.loadImage(this.context, imgUrl, cHolder.binding.img, this.config, this.darkMode);
        }

        // The image margin and height come from config with fallbacks of 10 and 60 dp. The layout
        // params are changed and then set back so the new sizes take effect.
        int margin = AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, this.config.getSearchActivityImgMargin()));
        LinearLayout.LayoutParams lpLeftIcon = (LinearLayout.LayoutParams) cHolder.binding.cardImg.getLayoutParams();
        lpLeftIcon.setMarginStart(margin);
        lpLeftIcon.topMargin = margin;
        lpLeftIcon.bottomMargin = margin;
        lpLeftIcon.height = AppUtil.dpToPx(AppUtil.parseIntOrDefault(60, this.config.getSearchActivityListImgHeight()));
        cHolder.binding.cardImg.setLayoutParams(lpLeftIcon);

        // Box margin applies only above 1. Example: a value of 8 pads left and right by dpToPx(8)
        // and top and bottom by half that, so two adjacent rows together leave one full margin
        // between cards.
        if (AppUtil.toInt(this.config.getSearchActivityBoxMargin()) > 1) {
            int margin2 = AppUtil.dpToPx(AppUtil.toInt(this.config.getSearchActivityBoxMargin()));
            cHolder.binding.rootView.setPadding(margin2, margin2 / 2, margin2, margin2 / 2);
        }

        cHolder.binding.title.setText(this.posts.get(position).getTitle());
        cHolder.binding.title.setTextColor(AppUtil.resolveColor(this.context, this.config.getInlistTitleTextColor(), this.darkMode, 5));
        cHolder.binding.title.setTypeface(this.fonts.getTypeface(this.config.getFontOfAppEnvironment(), true));
        // Title and description line limits use 1 as the fallback.
        cHolder.binding.title.setMaxLines(AppUtil.parseIntOrDefault(1, this.config.getInlistTitleMaxLines()));

        String desc = this.posts.get(position).getSummary();
        // As with the image, a summary shorter than two characters hides the description.
        if (desc.length() < 2) {
            cHolder.binding.description.setVisibility(View.GONE);
        } else {
            cHolder.binding.description.setVisibility(View.VISIBLE);
            cHolder.binding.description.setText(desc);
            cHolder.binding.description.setTextColor(AppUtil.resolveColor(this.context, this.config.getInlistDescTextColor(), this.darkMode, 3));
            cHolder.binding.description.setTypeface(this.fonts.getTypeface(this.config.getFontOfAppEnvironment(), false));
            cHolder.binding.description.setMaxLines(AppUtil.parseIntOrDefault(1, this.config.getInlistDescriptionMaxLine()));
        }

        // The divider goes under every row except the last. With 5 posts, positions 0 to 3 get it
        // and position 4 does not.
        if (this.config.getListsAndGridsDivider().equals("1") && position + 1 < this.posts.size()) {
            cHolder.binding.dividerHorizontal.setVisibility(View.VISIBLE);
        }

        // A new click task on each bind carries this holder and the current position.
        cHolder.binding.card.setOnClickListener(new FavoriteClickTask(cHolder, position));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Payloads are ignored, so any partial update runs the full bind.
        onBindViewHolder((PostViewHolder) holder, position);
    }

    @Override
    public final int getItemCount() {
        // posts must be set before the RecyclerView first asks for the count.
        return this.posts.size();
    }

    public final class PostViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives code that holds only the holder access to the enclosing adapter.
         */
        public final PostAdapter owner = PostAdapter.this;
        public final IntegratedPostItemBinding binding;

        public PostViewHolder(IntegratedPostItemBinding binding) {
            // rootView becomes itemView, and it is also the view padded by the box margin.
            super(binding.rootView);
            this.binding = binding;
        }
    }

    public interface PostActionListener {
    }
}
