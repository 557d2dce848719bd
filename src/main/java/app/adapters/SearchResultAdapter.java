/*
 * Shows search result posts in a RecyclerView, styled entirely at bind time from the app config,
 * the text set and the user's subscription orders. The class declares no constructor, so the
 * caller must assign posts, context, appConfig, appText, fontProvider and subscribeOrderItems
 * before the list is laid out. Each bind sets the pro tag, the post-type label, card colors and
 * radii, prices, the date, like and view counters, the image, the title and the summary. It then
 * attaches a SearchItemClickAction, which opens the post at the same position from the listener's
 * own item list.
 */
package app.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import helpers.CornerRadiusHelper;

import app.activities.bindings.IntegratedPostItemBinding;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SubscribeOrderItem;

import java.util.List;

public final class SearchResultAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<Post> posts;
    public AppConfig appConfig;
    public FontLoader fontProvider;
    /**
     * Compared against each post's subscribe ids to choose between the available and locked styles
     * of the pro tag.
     */
    public List<SubscribeOrderItem> subscribeOrderItems;
    /**
     * Read by SearchItemClickAction; when set, it must be a PostListCallback2, because the click
     * handler casts it to that type.
     */
    public Listener listener;
    public AppText appText;
    public boolean isDark;



    public interface Listener {

    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The holder does no styling of its own, so every visual setting comes from
        // bindSearchItem.
        IntegratedPostItemBinding binding = IntegratedPostItemBinding.inflate(inflater, parent);


        return new SearchViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindSearchItem((SearchViewHolder) holder, position);
    }

    private void bindSearchItem(final SearchViewHolder holder, final int position) {
        // Posts without subscribe ids hide the pro tag. Otherwise the icon, its tint and the
        // rounded background depend on whether the user's orders cover the post. The available
        // icon falls back to "pho-check-circle-fill" when the config gives none.
        if (!AppUtil.hasSubscribeIds(posts.get(position).getSubscribeIds())) {
            holder.binding.proTagBackground.setVisibility(View.GONE);
        }else {
            holder.binding.proTagBackground.setVisibility(View.VISIBLE);
            holder.binding.proTagIcon.setVisibility(View.VISIBLE);
            if (AppUtil.isSubscribed(posts.get(position).getSubscribeIds(),subscribeOrderItems)) {
                holder.binding.proTagIcon.setIcon(AppUtil.getIconOrDefault(appConfig.getInlistProTagAvailableIconCode(),"pho-check-circle-fill"));
                holder.binding.proTagIcon.setColorFilter(AppUtil.parseColor(appConfig.getInlistProTagAvailableIconColor()), PorterDuff.Mode.SRC_IN);

                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(CornerRadiusHelper.getCornerRadius(appConfig));
                drawable.setColor(AppUtil.parseColor(appConfig.getInlistProTagAvailableBackgroundColor()));
                holder.binding.proTagBackground.setBackground(drawable);
            }else {
                holder.binding.proTagIcon.setIcon(AppUtil.getIcon(appConfig.getInlistProTagIconCode()));
                holder.binding.proTagIcon.setColorFilter(AppUtil.parseColor(appConfig.getInlistProTagIconColor()), PorterDuff.Mode.SRC_IN);

                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(CornerRadiusHelper.getCornerRadius(appConfig));
                drawable.setColor(AppUtil.parseColor(appConfig.getInlistProTagBackgroundColor()));
                holder.binding.proTagBackground.setBackground(drawable);
            }
        }
        // Search rows never show the arrow.
        holder.binding.arrowIcon.setVisibility(View.GONE);


        GradientDrawable label_txt_backgorund_drawable = new GradientDrawable();
        label_txt_backgorund_drawable.setCornerRadius(CornerRadiusHelper.getCornerRadius(appConfig));
        label_txt_backgorund_drawable.setColor(AppUtil.resolveBackgroundColor(appConfig,context,isDark,appConfig.getSearchLabelBgColor(),1));
        holder.binding.label.setBackground(label_txt_backgorund_drawable);

        holder.binding.label.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(),false));
        holder.binding.label.setTextColor(AppUtil.resolveColor(context,appConfig.getSearchLabelTxtColor(),isDark,4));
        int intentOpenerOnly = posts.get(position).getIntentOpenerOnly();
        int singleBuy = posts.get(position).getSingleBuy();
        int catId = posts.get(position).getCatId();
        String ppType = posts.get(position).getPpType();

        // The first matching rule wins. An intent-opener post gets its own label. Otherwise,
        // singleBuy 0 means a page when catId is -1 and a post in every other case, and singleBuy
        // 1 means a digital product. Any other singleBuy value is labelled by ppType: "object",
        // "duty", or anything else. For example, singleBuy 2 with ppType "duty" gets the service
        // label. ppType must be non-null whenever this last group is reached.
        if (intentOpenerOnly == 1) {
            holder.binding.label.setText(appText.getLabelIntentOpener());
        } else if (singleBuy == 0) {
            if(catId==-1){
                holder.binding.label.setText(appText.getLabelPage());
            }else {
                holder.binding.label.setText(appText.getLabelPost());
            }
        } else if (singleBuy == 1) {
            holder.binding.label.setText(appText.getLabelProductDigital());
        } else if (ppType.equals("object")) {
            holder.binding.label.setText(appText.getLabelProduct());
        } else if (ppType.equals("duty")) {
            holder.binding.label.setText(appText.getLabelProductService());
        } else {
            holder.binding.label.setText(appText.getLabelProductVirtual());
        }

        holder.binding.card.setCardBackgroundColor(AppUtil.resolveBackgroundColor(appConfig,context,isDark,appConfig.getInlistBoxBackgroundColor(),5));
        holder.binding.card.setRadius(AppUtil.dpToPx(AppUtil.parseIntOrDefault(10,appConfig.getSearchActivityBoxCornerRadius())));
        holder.binding.cardImg.setRadius(AppUtil.dpToPx(AppUtil.parseIntOrDefault(10,appConfig.getSearchActivityImgCornerRadius())));

        // Fills the price row, old price, out-of-stock, discount and currency views from the post.
        AppUtil.bindPrices
                (context,posts.get(position),fontProvider,appConfig,appText,
                        holder.binding.pricesRow,
                        holder.binding.price,
                        holder.binding.priceOld,
                        holder.binding.outOfStock,
                        holder.binding.discount,
                        holder.binding.currencySymbol,isDark,"");

        // The stats row is hidden when all three global flags are "0", or when all three
        // search-screen flags are "0". It is never set back to visible, but because both tests
        // read only appConfig, every row gets the same result.
        if(
                appConfig.getShowDateOfPost().equals("0")&&
                        appConfig.getShowLikesOfPost().equals("0")&&
                        appConfig.getShowViewsOfPost().equals("0")
        ){
            holder.binding.viewsLikesDateRow.setVisibility(View.GONE);
        }


        if(
                appConfig.getSearchActivityShowDates().equals("0")&&
                        appConfig.getSearchActivityShowLikes().equals("0")&&
                        appConfig.getSearchActivityShowPostViews().equals("0")
        ){
            holder.binding.viewsLikesDateRow.setVisibility(View.GONE);
        }

        // Each counter shows only when its global flag and its search-screen flag are both "1".
        // For example, global dates "1" with search dates "0" hides the date.
        if (appConfig.getShowDateOfPost().equals("1")
                &&appConfig.getSearchActivityShowDates().equals("1")
        ) {
            holder.binding.dateText.setVisibility(View.VISIBLE);
            holder.binding.dateText.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(),false));
            holder.binding.dateText.setTextColor(AppUtil.resolveColor(context,appConfig.getInlistDateColor(),isDark,3));
            holder.binding.dateText.setText(AppUtil.formatDate(appConfig, posts.get(position).getDate()));
        } else {
            holder.binding.dateText.setVisibility(View.GONE);
        }

        if (appConfig.getShowLikesOfPost().equals("1")
                &&appConfig.getSearchActivityShowLikes().equals("1")) {
            holder.binding.likesIcon.setVisibility(View.VISIBLE);
            holder.binding.likesText.setVisibility(View.VISIBLE);
            holder.binding.likesIcon.setColorFilter(AppUtil.resolveColor(context,appConfig.getLikeCounterIconColor(),isDark,2), PorterDuff.Mode.SRC_IN);
            holder.binding.likesText.setTextColor(AppUtil.resolveColor(context,appConfig.getInlistLikeCounterColor(),isDark,3));
            holder.binding.likesText.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(),false));
            holder.binding.likesText.setText(AppUtil.formatNumber(appConfig, posts.get(position).getLikeCounter()));
        } else {
            holder.binding.likesIcon.setVisibility(View.GONE);
            holder.binding.likesText.setVisibility(View.GONE);
        }


        if (appConfig.getShowViewsOfPost().equals("1")
                &&appConfig.getSearchActivityShowPostViews().equals("1")) {
            holder.binding.viewsIcon.setVisibility(View.VISIBLE);
            holder.binding.viewsText.setVisibility(View.VISIBLE);
            holder.binding.viewsIcon.setColorFilter(AppUtil.resolveColor(context,appConfig.getViewCounterIconColor(),isDark,2), PorterDuff.Mode.SRC_IN);
            holder.binding.viewsText.setTextColor(AppUtil.resolveColor(context,appConfig.getInlistViewCounterColor(),isDark,3));
            holder.binding.viewsText.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(),false));
            holder.binding.viewsText.setText(AppUtil.formatNumber(appConfig, posts.get(position).getViewCounter()));
        } else {
            holder.binding.viewsIcon.setVisibility(View.GONE);
            holder.binding.viewsText.setVisibility(View.GONE);
        }


        String imageString = posts.get(position).getImage();
        // As in other lists, an image string shorter than two characters hides the image view.
        if (imageString.length() < 2) {
            holder.binding.img.setVisibility(View.GONE);
        } else {
            holder.binding.img.setVisibility(View.VISIBLE);
            AppUtil.loadImage(context, imageString, holder.binding.img,appConfig,isDark);
        }
        {
            // The image card gets start, top and bottom margins but no end margin. Its height
            // comes from the config in dp, with 60 passed as the first argument of
            // parseIntOrDefault.
            int img_margin = AppUtil.dpToPx(AppUtil.parseIntOrDefault(10,appConfig.getSearchActivityImgMargin()));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.binding.cardImg.getLayoutParams();
            layoutParams.setMarginStart(img_margin);

            layoutParams.topMargin = img_margin;
            layoutParams.bottomMargin = img_margin;
            layoutParams.height = AppUtil.dpToPx(AppUtil.parseIntOrDefault(60,appConfig.getSearchActivityListImgHeight()));
            holder.binding.cardImg.setLayoutParams(layoutParams);
        }

        // A box margin of 0 or 1 leaves the root padding untouched. Larger values pad the sides by
        // the full margin and the top and bottom by half of it, using integer division on pixels.
        // For example, 31 px gives 15 px above and below.
        if(AppUtil.toInt(appConfig.getSearchActivityBoxMargin())>1){
            int margin_box = AppUtil.dpToPx(AppUtil.toInt(appConfig.getSearchActivityBoxMargin()));
            holder.binding.rootView.setPadding(margin_box,margin_box/2,margin_box,margin_box/2);
        }

        String titleString = posts.get(position).getTitle();
        holder.binding.title.setText(titleString);
        holder.binding.title.setTextColor(AppUtil.resolveColor(context,appConfig.getInlistTitleTextColor(),isDark,5));
        holder.binding.title.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), true));
        holder.binding.title.setMaxLines(AppUtil.parseIntOrDefault(1,appConfig.getInlistTitleMaxLines()));

        String summaryString = posts.get(position).getSummary();
        // The description's color, font and line limit are applied only when it is shown.
        if (summaryString.length() < 2) {
            holder.binding.description.setVisibility(View.GONE);
        } else {
            holder.binding.description.setVisibility(View.VISIBLE);
            holder.binding.description.setText(summaryString);
            holder.binding.description.setTextColor(AppUtil.resolveColor(context,appConfig.getInlistDescTextColor(),isDark,3));
            holder.binding.description.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
            holder.binding.description.setMaxLines(AppUtil.parseIntOrDefault(1,appConfig.getInlistDescriptionMaxLine()));
        }

        // With dividers enabled, every row except the last shows the divider. For example, with 5
        // posts, positions 0 to 3 show it and position 4 hides it. With dividers disabled, the
        // divider keeps whatever visibility the layout or an earlier bind gave it.
        if (appConfig.getListsAndGridsDivider().equals("1")) {
            if ((position + 1) < posts.size()) {
                holder.binding.dividerVertical.setVisibility(View.VISIBLE);
            } else {
                holder.binding.dividerVertical.setVisibility(View.GONE);
            }
        }


        // The click listener is set on the card, not on the root view, so padding added from the
        // box margin is not clickable.
        holder.binding.card.setOnClickListener(new SearchItemClickAction(holder,position));


    }

    @Override
    public int getItemCount() {
        // posts must already be assigned; it is read live here.
        return posts.size();
    }



    public final class SearchViewHolder extends RecyclerView.ViewHolder {

        /**
         * Lets SearchItemClickAction reach the adapter's listener from the holder alone.
         */
        final SearchResultAdapter outer = SearchResultAdapter.this;

        public final IntegratedPostItemBinding binding;

        public SearchViewHolder(IntegratedPostItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }


    }
}
