/*
 * Feeds a RecyclerView with post cards laid out in a line, plus an optional leading image. The
 * constructor fixes the shared config, the fallback aspect ratio and the initial item count. Each
 * view holder's constructor applies the styling that is the same for every post: the theme-driven
 * orientation and height, the background and corners, image margins and ratio, and title and
 * description fonts and colours. bindPost then fills in per-post content: the pro tag, the
 * discount label and countdown, prices, the date, likes and views, the image, padding and width,
 * the texts and the click target. Theme "0" gives fixed-width vertical cards; any other theme
 * gives full-width rows with the image beside the text.
 */
package app.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.shape.ShapeAppearanceModel;

import app.activities.bindings.IntegratedPostPerformanceBinding;
import helpers.CornerRadiusHelper;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.TypefaceUtil;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SubscribeOrderItem;
import ir.almelix.mpapp.models.postitems.subitems.CommonLinePostVal;

import java.util.List;

public final class LinePostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Post> posts;
    public final Context context;
    public final boolean darkMode;
    public final AppConfig appConfig;
    public final AppText appText;
    public final FontLoader fontProvider;
    public final CommonLinePostVal linePostValue;
    /**
     * Numeric string read in the holder constructor; values above 499 select the bold title
     * typeface.
     */
    public final String textWeight;
    /**
     * Dimension ratio string for the post image's ConstraintLayout params, set to "1:1" only when
     * the config returns null.
     */
    public final String aspectRatio;
    public final List<SubscribeOrderItem> subscribeOrderItems;
    /**
     * Fixed in the constructor from the list size at that time; bindPost compares positions with
     * it to find the last card for theme "0" padding and width.
     */
    public int itemCount = 0;


    public interface LinePostListener {
        void onItemClick(int position);
        void onTimeout();
    }

    public LinePostListener listener;

    public LinePostAdapter
            (String textWeight,
             List<Post> posts,
             AppCompatActivity activity,
             AppText appText,
             AppConfig appConfig,
             CommonLinePostVal linePostValue,
             FontLoader fontProvider,
             boolean darkMode,
             List<SubscribeOrderItem> subscribeOrderItems
            ) {
        this.posts = posts;
        this.context = activity;
        this.darkMode = darkMode;
        this.appConfig = appConfig;
        this.appText = appText;
        this.fontProvider = fontProvider;
        this.linePostValue = linePostValue;
        this.textWeight = textWeight;
        this.subscribeOrderItems = subscribeOrderItems;
        this.itemCount = posts.size();
        // A non-empty first-image URL reserves an extra slot before the posts, e.g. 5 posts give 6
        // items.
        if (!linePostValue.getLinePostFirstItemAsImage().equals("")) {
            itemCount= posts.size()+1;
        }
        // Only null falls back to "1:1"; an empty string from the config is kept as it is.
        if (linePostValue.getAspectRatio()==null) {
            this.aspectRatio = "1:1";
        }
        else {
            this.aspectRatio = linePostValue.getAspectRatio();
        }
    }

    @Override
    public int getItemCount() {
        // Recomputed from the current list on every call, using the same first-image rule as the
        // constructor.
        if (!linePostValue.getLinePostFirstItemAsImage().equals("")) {
            return posts.size() + 1;
        }
        return posts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       IntegratedPostPerformanceBinding binding =
                IntegratedPostPerformanceBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent
                );
        return new LinePostViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only LinePostViewHolder instances.
        bindPost((LinePostViewHolder)holder,position);
    }

    /**
     * Maps the adapter position to a post index, then binds either the leading image or the post
     * card, resetting the visibility of every optional part so a recycled holder does not keep the
     * state of its earlier item.
     */
    private void bindPost(LinePostViewHolder holder,int position) {
        // When a first image is configured it takes position 0, so posts are shifted by one
        int index;
        if (!holder.adapter.linePostValue.getLinePostFirstItemAsImage().equals("")) {
            index = position - 1 ;
        }
        else {
            index = position;
        }
        boolean inNight = holder.adapter.darkMode;
        Context context = holder.adapter.context;
        CommonLinePostVal value = holder.adapter.linePostValue;
        AppConfig appConfig = holder.adapter.appConfig;

        // Index -1 occurs only at position 0 when a first image is configured; the card body is
        // hidden and only the alternate image view is shown.
        if (index == -1) {
            holder.binding.linearRoot.setVisibility(View.GONE);
            holder.binding.imageAlterForFirstItem.setVisibility(View.VISIBLE);
            AppUtil.loadImage(context,value.getLinePostFirstItemAsImage(),holder.binding.imageAlterForFirstItem,appConfig,inNight);
            // The mobile grid width replaces the default only on non-tablets and only when it is
            // neither empty nor "0", e.g. default "150" and mobile "120" give 120dp on a phone.
            String gridWidth =value.getGridWidth();
            if (value.getGridWidthMobile()!=null) {
                if (!AppUtil.isTablet(context) && !value.getGridWidthMobile().equals("")&& !value.getGridWidthMobile().equals("0")) {
                    gridWidth =value.getGridWidthMobile();
                }
            }
            // Theme "0" cards have a fixed width taken from the grid width; other themes stretch
            // across the parent.
            if (value.getTheme().equals("0")) {
                    ViewGroup.LayoutParams params = holder.binding.rootView.getLayoutParams();
                    params.width = AppUtil.parseDpToPx(gridWidth);
                    holder.binding.rootView.setLayoutParams(params);

                }
            else {
                ViewGroup.LayoutParams params = holder.binding.rootView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                holder.binding.rootView.setLayoutParams(params);
            }
            // Clicks on the leading image go to OpenImageListener rather than to the post click
            // listener.
            holder.binding.imageAlterForFirstItem.setOnClickListener(new OpenImageListener(holder));
        }
        else {
            Post item = holder.adapter.posts.get(index);
            holder.binding.linearRoot.setVisibility(View.VISIBLE);
            holder.binding.imageAlterForFirstItem.setVisibility(View.GONE);

            // The pro tag appears only for posts that carry subscribe ids; its style depends on
            // whether the user already holds one of them.
            if (AppUtil.hasSubscribeIds(item.getSubscribeIds())) {
                holder.binding.proTagBackground.setVisibility(View.VISIBLE);
                holder.binding.proTagIcon.setVisibility(View.VISIBLE);

                List<SubscribeOrderItem>items = holder.adapter.subscribeOrderItems;
                // Subscribed users see the "available" icon and colours, defaulting to a
                // check-circle icon; everyone else sees the locked style, defaulting to a star
                // icon.
                if (AppUtil.isSubscribed(item.getSubscribeIds(),items)) {
                    holder.binding.proTagIcon.setIcon(AppUtil.getIconOrDefault(appConfig.getInlistProTagAvailableIconCode(),"pho-check-circle-fill"));
                    holder.binding.proTagIcon.setColorFilter(AppUtil.parseColor(appConfig.getInlistProTagAvailableIconColor()), PorterDuff.Mode.SRC_IN);

                    GradientDrawable shape = new GradientDrawable();
                    shape.setCornerRadius(CornerRadiusHelper.getCornerRadius(appConfig));
                    shape.setColor(AppUtil.parseColor(appConfig.getInlistProTagAvailableBackgroundColor()));
                    holder.binding.proTagBackground.setBackground(shape);
                }
                else {
                    holder.binding.proTagIcon.setIcon(AppUtil.getIconOrDefault(appConfig.getInlistProTagIconCode(),"pho-star-fill"));
                    holder.binding.proTagIcon.setColorFilter(AppUtil.parseColor(appConfig.getInlistProTagIconColor()), PorterDuff.Mode.SRC_IN);

                    GradientDrawable shape = new GradientDrawable();
                    shape.setCornerRadius(CornerRadiusHelper.getCornerRadius(appConfig));
                    shape.setColor(AppUtil.parseColor(appConfig.getInlistProTagBackgroundColor()));
                    holder.binding.proTagBackground.setBackground(shape);
                }
            }
            else {
                holder.binding.proTagBackground.setVisibility(View.GONE);
            }



            // A non-empty card text colour overrides the day and night theme colours here and in
            // the date, likes, views and prices below.
            String extremeCardTxtColor = value.getLinePostExtremeCardTxtColor();

            // A discount value of 0 hides the label and timer; 1 shows the label only; 2 shows the
            // label with a live countdown.
            if (item.getPpIsAmazingDiscount() != 0) {
                // A recycled holder may still run the timer from its earlier item, so it is
                // cancelled before a new one may be started.
                if (holder.timer != null) {
                    holder.timer.cancel();
                }

                holder.binding.amazingDiscountLabel.setVisibility(View.VISIBLE);

                if (!extremeCardTxtColor.equals("")) {
                    holder.binding.amazingDiscountText.setTextColor(AppUtil.parseColor(extremeCardTxtColor));
                    holder.binding.amazingDiscountIcon.setColorFilter(AppUtil.parseColor(extremeCardTxtColor), PorterDuff.Mode.SRC_IN);
                    holder.binding.amazingDiscountTime.setTextColor(AppUtil.parseColor(extremeCardTxtColor));
                } else {
                    if (inNight) {
                        holder.binding.amazingDiscountText.setTextColor(AppUtil.parseColor(appConfig.getAmazingDiscountTextColorDark()));
                        holder.binding.amazingDiscountIcon.setColorFilter(AppUtil.parseColor(appConfig.getAmazingDiscountTextColorDark()), PorterDuff.Mode.SRC_IN);
                        holder.binding.amazingDiscountTime.setTextColor(AppUtil.parseColor(appConfig.getAmazingDiscountTextColorDark()));
                    } else {
                        holder.binding.amazingDiscountText.setTextColor(AppUtil.parseColor(appConfig.getAmazingDiscountTextColor()));
                        holder.binding.amazingDiscountIcon.setColorFilter(AppUtil.parseColor(appConfig.getAmazingDiscountTextColor()), PorterDuff.Mode.SRC_IN);
                        holder.binding.amazingDiscountTime.setTextColor(AppUtil.parseColor(appConfig.getAmazingDiscountTextColor()));
                    }
                }

                holder.binding.amazingDiscountText.setText(holder.adapter.appText.getAmazingDiscount());
                holder.binding.amazingDiscountText.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), true));

                holder.binding.amazingDiscountIcon.setIcon(AppUtil.getIcon("mdi-ticket-percent"));

                holder.binding.amazingDiscountTime.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));

                if (item.getPpIsAmazingDiscount() == 1) {
                    holder.binding.amazingDiscountTimerRoot.setVisibility(View.GONE);
                } else if (item.getPpIsAmazingDiscount() == 2) {
                    holder.binding.amazingDiscountTimerRoot.setVisibility(View.VISIBLE);

                    // The deadline is parsed to epoch millis and formatted once right away, so the
                    // time is shown before the timer's first tick.
                    long finishAtMillis = AppUtil.parseTimeMillis(item.getPpAmazingDiscountDeadline());
                    holder.binding.amazingDiscountTime.setText(
                            AppUtil.formatCountdown(
                                    appConfig,
                                    finishAtMillis
                            )
                    );

                    // The timer is kept on the holder so the next bind of this holder can cancel
                    // it.
                    holder.timer = new AmazingCountDownTimer(holder, finishAtMillis);
                    holder.timer.start();
                }
            } else {
                holder.binding.amazingDiscountLabel.setVisibility(View.GONE);
                holder.binding.amazingDiscountTimerRoot.setVisibility(View.GONE);
            }

            // Prices are bound only when line-post price display is "1"; AppUtil.bindPrices fills
            // the price, old price, out-of-stock, discount and currency views.
            if (appConfig.getLinePostsShowPrice().equals("1")) {
                AppUtil.bindPrices(holder.adapter.context, item, holder.adapter.fontProvider, holder.adapter.appConfig, holder.adapter.appText, holder.binding.pricesRow, holder.binding.price, holder.binding.priceOld, holder.binding.outOfStock, holder.binding.discount, holder.binding.currencySymbol, holder.adapter.darkMode, value.getLinePostExtremeCardTxtColor());
            } else {
                holder.binding.pricesRow.setVisibility(View.GONE);
            }

            // The meta row is hidden when the global flags turn off all three of date, likes and
            // views.
            if (appConfig.getShowDateOfPost().equals("0") && appConfig.getShowLikesOfPost().equals("0") && appConfig.getShowViewsOfPost().equals("0")) {
                holder.binding.viewsLikesDateRow.setVisibility(View.GONE);
            }

            // The same applies when the line-post flags turn off all three, even if the global
            // flags allow them.
            if (appConfig.getLinePostsShowDates().equals("0") && appConfig.getLinePostsShowLikes().equals("0") && appConfig.getLinePostsShowPostViews().equals("0")) {
                holder.binding.viewsLikesDateRow.setVisibility(View.GONE);
            }

            // Each meta item needs both its global flag and its line-post flag set to "1"; for
            // example, the date is hidden if either one is "0".
            if (appConfig.getShowDateOfPost().equals("1") && appConfig.getLinePostsShowDates().equals("1")) {
                holder.binding.dateText.setVisibility(View.VISIBLE);
                Typeface font = holder.adapter.fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false);
                holder.binding.dateText.setTypeface(font);
                if (!value.getLinePostExtremeCardTxtColor().equals("")) {
                    holder.binding.dateText.setTextColor(AppUtil.parseColor(value.getLinePostExtremeCardTxtColor()));

                } else {
                    // resolveColor receives the configured colour, the night flag and a number
                    // that differs by element (3 for texts, 2 for icons).
                    holder.binding.dateText.setTextColor(AppUtil.resolveColor(context, appConfig.getInlistDateColor(), inNight, 3));

                }

                holder.binding.dateText.setText(AppUtil.formatDate(holder.adapter.appConfig, item.getDate()));
            } else {
                holder.binding.dateText.setVisibility(View.GONE);
            }

            if (appConfig.getShowLikesOfPost().equals("1") && appConfig.getLinePostsShowLikes().equals("1")) {
                holder.binding.likesIcon.setVisibility(View.VISIBLE);
                holder.binding.likesText.setVisibility(View.VISIBLE);
                if (!value.getLinePostExtremeCardTxtColor().equals("")) {
                    holder.binding.likesIcon.setColorFilter(AppUtil.parseColor(value.getLinePostExtremeCardTxtColor()), PorterDuff.Mode.SRC_IN);
                    holder.binding.likesText.setTextColor(AppUtil.parseColor(value.getLinePostExtremeCardTxtColor()));

                } else {
                    holder.binding.likesIcon.setColorFilter(AppUtil.resolveColor(context, appConfig.getLikeCounterIconColor(), inNight, 2), PorterDuff.Mode.SRC_IN);
                    holder.binding.likesText.setTextColor(AppUtil.resolveColor(context, appConfig.getInlistLikeCounterColor(), inNight, 3));

                }
                holder.binding.likesText.setTypeface(holder.adapter.fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                holder.binding.likesText.setText(AppUtil.formatNumber(appConfig, item.getLikeCounter()));
            } else {
                holder.binding.likesIcon.setVisibility(View.GONE);
                holder.binding.likesText.setVisibility(View.GONE);
            }
            if (appConfig.getShowViewsOfPost().equals("1") && appConfig.getLinePostsShowPostViews().equals("1")) {
                holder.binding.viewsIcon.setVisibility(View.VISIBLE);
                holder.binding.viewsText.setVisibility(View.VISIBLE);

                if (!value.getLinePostExtremeCardTxtColor().equals("")) {
                    holder.binding.viewsIcon.setColorFilter(AppUtil.parseColor(value.getLinePostExtremeCardTxtColor()), PorterDuff.Mode.SRC_IN);
                    holder.binding.viewsText.setTextColor(AppUtil.parseColor(value.getLinePostExtremeCardTxtColor()));

                } else {
                    holder.binding.viewsIcon.setColorFilter(AppUtil.resolveColor(context, appConfig.getViewCounterIconColor(), inNight, 2), PorterDuff.Mode.SRC_IN);
                    holder.binding.viewsText.setTextColor(AppUtil.resolveColor(context, appConfig.getInlistViewCounterColor(), inNight, 3));

                }
                holder.binding.viewsText.setTypeface(holder.adapter.fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                holder.binding.viewsText.setText(AppUtil.formatNumber(appConfig, item.getViewCounter()));
            } else {
                holder.binding.viewsIcon.setVisibility(View.GONE);
                holder.binding.viewsText.setVisibility(View.GONE);
            }

            String img = item.getImage();
            // Image strings shorter than 2 characters count as no image, and the image view is
            // removed from the layout.
            if (img.length()<2) {
                holder.binding.img.setVisibility(View.GONE);
            }
            else {
                holder.binding.img.setVisibility(View.VISIBLE);
                AppUtil.loadImage(context, img, holder.binding.img, appConfig, inNight);
            }

            // Padding is applied only when the space value is above 1. In theme "0", for a space
            // of 8, middle cards get 8,8,0,8 and the last card gets 8,8,8,8, so each gap between
            // cards comes from one side only. Other themes split the vertical space, giving
            // 8,4,8,4.
            int spaceBetweenValue = AppUtil.toInt(value.getSpaceBetween());
            if (value.getTheme().equals("0")) {
                if (spaceBetweenValue > 1) {
                    int space = AppUtil.parseDpToPx(value.getSpaceBetween());
                    if (position == holder.adapter.itemCount - 1) {
                        holder.binding.rootView.setPaddingRelative(space, space, space, space);
                    } else {
                        holder.binding.rootView.setPaddingRelative(space, space, 0, space);
                    }
                }
            }
            else {
                if (spaceBetweenValue > 1) {
                    int space = AppUtil.parseDpToPx(value.getSpaceBetween());
                    holder.binding.rootView.setPaddingRelative(space, space/2, space, space/2);
                }
            }

            ViewGroup.LayoutParams params = holder.binding.rootView.getLayoutParams();
            if (value.getTheme().equals("0")) {
                int spaceBetween = AppUtil.parseDpToPx(value.getSpaceBetween());

                // Only the last card gets the extra space added to its width, to cover its extra
                // end padding, e.g. grid 150 and space 8 give px(8)+px(150) for the last card and
                // px(150) for the others.
                if (position != holder.adapter.itemCount - 1) {
                    spaceBetween = 0;
                }

                String gridWidth = value.getGridWidth();
                if (value.getGridWidthMobile()!=null) {
                    if (!AppUtil.isTablet(context) && !value.getGridWidthMobile().equals("")&& !value.getGridWidthMobile().equals("0")) {
                        gridWidth = value.getGridWidthMobile();
                    }
                }
                params.width = spaceBetween + AppUtil.parseDpToPx(gridWidth);
            }
            else {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            holder.binding.rootView.setLayoutParams(params);

            holder.binding.title.setText(item.getTitle());

            String description = item.getSummary();

            // Summaries shorter than 2 characters hide the description view.
            if (description.length()<2) {
                holder.binding.description.setVisibility(View.GONE);
            }
            else {
                holder.binding.description.setVisibility(View.VISIBLE);
                holder.binding.description.setText(description);
            }

            // The listener receives the index into posts, not the adapter position, so the
            // leading-image offset is already removed.
            holder.binding.rootView.setOnClickListener(
                    new PostClickListener2(
                            holder,
                            index
                    )
            );
        }

    }

    /**
     * Created once per recycled view; the constructor styles the view from adapter state that does
     * not change per post, so bindPost does not need to repeat that work.
     */
    public final class  LinePostViewHolder extends RecyclerView.ViewHolder {
        public final LinePostAdapter adapter = LinePostAdapter.this;
        /**
         * Set only by bindPost for countdown discounts; it stays null until then.
         */
        public AmazingCountDownTimer timer;
        public final app.activities.bindings.IntegratedPostPerformanceBinding binding;

        public LinePostViewHolder (app.activities.bindings.IntegratedPostPerformanceBinding binding) {
            super(binding.rootView);
            CommonLinePostVal value = linePostValue;

            // Theme "0" cards fill the row height; other themes wrap their content.
            if (value.getTheme().equals("0")) {
                binding.rootView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            else {
                binding.rootView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            binding.arrowIcon.setVisibility(View.GONE);
            binding.labelRow.setVisibility(View.GONE);

            boolean inNight = darkMode;
            Context context = LinePostAdapter.this.context;
            AppConfig appConfig = LinePostAdapter.this.appConfig;

            // The background colour comes from the card colour if set, otherwise from the block
            // background, otherwise from the app's list box colour.
            int boxBackgr;
            if (!value.getLinePostExtremeCardBgColor().equals("")) {
                boxBackgr = AppUtil.parseColor(value.getLinePostExtremeCardBgColor());
            }
            else {
                if (!value.getBackgroundColor().equals("")) {
                    boxBackgr = AppUtil.resolveBackgroundColor(appConfig,context,inNight,value.getBackgroundColor(),5);
                }
                else {
                    boxBackgr = AppUtil.resolveBackgroundColor(appConfig,context,inNight,appConfig.getInlistBoxBackgroundColor(), 5);
                }
            }

            // Corner radius falls back to 10dp when the configured value cannot be parsed as an
            // int.
            int cornerRadius = AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, appConfig.getLinePostsBoxCornerRadius()));

            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(boxBackgr);
            drawable.setCornerRadius(cornerRadius);


            binding.linearRoot.setBackground(drawable);
            // Clipping to the rounded background outline keeps the children inside the corners.
            binding.linearRoot.setClipToOutline(true);

            ShapeAppearanceModel shapeAppearanceModel = binding.img.getShapeAppearanceModel();
            ShapeAppearanceModel.Builder shapeBuilder = shapeAppearanceModel.toBuilder();

            int imgCornerRadius = AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, appConfig.getLinePostsImgCornerRadius()));
            shapeBuilder.setAllCornerSizes(imgCornerRadius);
            binding.img.setShapeAppearanceModel(shapeBuilder.build());


            int imgMargin = AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, appConfig.getLinePostsImgMargin()));


            ConstraintLayout.LayoutParams imgParms = (ConstraintLayout.LayoutParams) binding.img.getLayoutParams();
            LinearLayout.LayoutParams constraintParams = (LinearLayout.LayoutParams) binding.imgConstraint.getLayoutParams();

            // Theme "0" stacks the image above the text with margins on the start, end and top;
            // other themes put it beside the text with margins on the start, top and bottom.
            if (value.getTheme().equals("0")) {
                binding.linearRoot.setOrientation(LinearLayout.VERTICAL);
                imgParms.setMarginEnd(imgMargin);
                imgParms.setMarginStart(imgMargin);
                imgParms.topMargin = imgMargin;
            }
            else {
                binding.linearRoot.setOrientation(LinearLayout.HORIZONTAL);
                imgParms.setMarginStart(imgMargin);
                imgParms.topMargin = imgMargin;
                imgParms.bottomMargin = imgMargin;
            }

            // Only theme "1" sizes the image by height from the grid width (a "0" width becomes
            // 60dp), leaving width 0 so the ratio derives it, e.g. "1:1" with 80 gives an 80dp
            // square. All other themes use full width and height 0, so the height comes from the
            // ratio.
            if (value.getTheme().equals("1")) {
                String gridWidth = value.getGridWidth();
                if (value.getGridWidthMobile()!=null) {
                    if (!AppUtil.isTablet(context) && !value.getGridWidthMobile().equals("")&& !value.getGridWidthMobile().equals("0")) {
                        gridWidth = value.getGridWidthMobile();
                    }
                }
                if (gridWidth.equals("0")) {
                    gridWidth = "60";
                }
                imgParms.height = AppUtil.parseDpToPx(gridWidth);
                imgParms.width = 0;
                constraintParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            else {
                imgParms.width = ViewGroup.LayoutParams.MATCH_PARENT;
                constraintParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                imgParms.height = 0;
                constraintParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // The same aspect ratio applies in both layouts; the side set to 0 is the one the
            // ratio computes.
            imgParms.dimensionRatio = aspectRatio;
            binding.img.setLayoutParams(imgParms);
            binding.imgConstraint.setLayoutParams(constraintParams);


            // Weights above 499 get the bold typeface
            if (AppUtil.toInt(textWeight) > 499) {
                TypefaceUtil.applyTypeface(appConfig, fontProvider, true, binding.title);
            }
            else {
                TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.title);
            }

            if (!value.getLinePostExtremeCardTxtColor().equals("")) {
                binding.title.setTextColor(AppUtil.parseColor(value.getLinePostExtremeCardTxtColor()));
            }
            else {
                binding.title.setTextColor(AppUtil.resolveColor(context, appConfig.getInlistTitleTextColor(), inNight, 5));
            }

            // Title and description max lines fall back to 1 when their config values cannot be
            // parsed.
            binding.title.setMaxLines(AppUtil.parseIntOrDefault(1, appConfig.getInlistTitleMaxLines()));

            if (!value.getLinePostExtremeCardTxtColor().equals("")) {
                binding.description.setTextColor(AppUtil.parseColor(value.getLinePostExtremeCardTxtColor()));
            }
            else {
                binding.description.setTextColor(AppUtil.resolveColor(context, appConfig.getInlistDescTextColor(), inNight, 3));
            }
            binding.description.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
            binding.description.setMaxLines(AppUtil.parseIntOrDefault(1, appConfig.getInlistDescriptionMaxLine()));
            String listDivider = value.getListDivider();
            // A divider value of "1" replaces the root background with the shared item background
            // drawable.
            if (listDivider.equals("1")) {
                binding.rootView.setBackgroundResource(R.drawable.box_item_background);
            }

            // The field is assigned last; the styling above works on the constructor parameter.
            this.binding = binding;
        }
    }
}
