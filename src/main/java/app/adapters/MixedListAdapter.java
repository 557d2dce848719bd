/*
 * Shows one list in which categories and posts are interleaved, each MixedItem reporting its own
 * view type. Both row kinds inflate IntegratedPostPerformanceBinding; CategoryViewHolder and
 * PostViewHolder apply the styling that never changes per row once, in their constructors, from
 * the adapter's config and category. onBindViewHolder then fills in per-item data such as images,
 * texts, badges, prices and counters. Because the constructors read the adapter's public fields,
 * config, category, context, text and fontProvider must be set before the first holder is created.
 * Category clicks go to SubcategoryClick and post clicks to PostClickListener, both reaching the
 * fragment through the listener field.
 */
package app.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.mikepenz.iconics.IconicsDrawable;

import app.activities.bindings.IntegratedPostPerformanceBinding;
import app.categories.ui.CategoryPostsCallback;
import app.categories.ui.SubcategoryClick;
import helpers.CornerRadiusHelper;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.CategoriesItem;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SubscribeOrderItem;
import ir.almelix.mpapp.models.mixedcatposts.CategoryItemWrapper;
import ir.almelix.mpapp.models.mixedcatposts.MixedItem;
import ir.almelix.mpapp.models.mixedcatposts.PostItemWrapper;

import java.util.List;

/**
 * RecyclerView adapter for a list that mixes categories and posts.
 *
 * <p>View type 0 draws a category row in a {@link CategoryViewHolder}, any other type draws a
 * post row in a {@link PostViewHolder}. Both use the same item binding.
 */
public final class MixedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Declares no methods. Click handling casts the stored listener to
   * CategoryPostsCallback.PostsItemClickListener, so the assigned object must be of that type;
   * PostClickListener skips opening a post when it is null.
   */
  public interface OnItemClickListener {}

  public Context context;
  /**
   * Source of the list layout settings: list type, image ratio, margins, corner radius and which
   * counters to show. Holders read it only when constructed, so changing it later leaves existing
   * holders styled as before.
   */
  public CategoriesItem category;
  public AppConfig config;
  public AppText text;
  public FontLoader fontProvider;
  /**
   * Passed to image loading and resolveColor, and picks the light or dark amazing-discount colors.
   */
  public boolean isDarkMode;
  /**
   * Compared against each post's subscription ids on every bind to choose the pro badge style.
   */
  public List<SubscribeOrderItem> subscribeOrders;
  public OnItemClickListener listener;
  /**
   * Each entry's getType() is its view type; type 0 entries must be CategoryItemWrapper and all
   * others PostItemWrapper, since onBindViewHolder casts them by holder kind.
   */
  public List<MixedItem> items;

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    return items.get(position).getType();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    MixedItem item = items.get(position);

    // The holder kind, chosen from the view type in onCreateViewHolder, decides how the item is
    // cast.
    if (holder instanceof CategoryViewHolder catHolder) {
      CategoriesItem cat = ((CategoryItemWrapper) item).getCategory();

      // Strings shorter than two characters count as empty and hide the view; both branches set
      // visibility because holders are recycled between rows.
      if (cat.getImage().length() < 2) {
        catHolder.binding.img.setVisibility(android.view.View.GONE);
      } else {
        catHolder.binding.img.setVisibility(android.view.View.VISIBLE);
        AppUtil.loadImage(
            catHolder.adapter.context,
            cat.getImage(),
            catHolder.binding.img,
            catHolder.adapter.config,
            catHolder.adapter.isDarkMode);
      }

      catHolder.binding.title.setText(cat.getTitle());

      if (cat.getSummary().length() < 2) {
        catHolder.binding.description.setVisibility(android.view.View.GONE);
      } else {
        catHolder.binding.description.setVisibility(android.view.View.VISIBLE);
        catHolder.binding.description.setText(cat.getSummary());
      }

      // The click handler needs the fragment, reached through the listener's callback, plus the
      // bound category.
      catHolder.binding.rootView.setOnClickListener(new SubcategoryClick(((CategoryPostsCallback.PostsItemClickListener) catHolder.adapter.listener).callback.fragment, cat));
    } else {
      PostViewHolder postHolder = (PostViewHolder) holder;
      Post post = ((PostItemWrapper) item).getPost();

      // Pro-tag badge
      if (AppUtil.hasSubscribeIds(post.getSubscribeIds())) {
        // Both badge styles were built once in the holder constructor, so this bind only picks the
        // subscribed or unsubscribed icon, tint and background without creating drawables per row.
        postHolder.binding.proTagBackground.setVisibility(android.view.View.VISIBLE);
        postHolder.binding.proTagIcon.setVisibility(android.view.View.VISIBLE);
        if (AppUtil.isSubscribed(post.getSubscribeIds(), postHolder.adapter.subscribeOrders)) {
          postHolder.binding.proTagIcon.setIcon(postHolder.subscribedIcon);
          postHolder.binding.proTagIcon.setColorFilter(
              postHolder.subscribedIconColor, PorterDuff.Mode.SRC_IN);
          postHolder.binding.proTagBackground.setBackground(postHolder.subscribedBackground);
        } else {
          postHolder.binding.proTagIcon.setIcon(postHolder.unsubscribedIcon);
          postHolder.binding.proTagIcon.setColorFilter(
              postHolder.unsubscribedIconColor, PorterDuff.Mode.SRC_IN);
          postHolder.binding.proTagBackground.setBackground(postHolder.unsubscribedBackground);
        }
      } else {
        postHolder.binding.proTagBackground.setVisibility(android.view.View.GONE);
      }

      // Arrow icon — always hidden in posts
      postHolder.binding.arrowIcon.setVisibility(android.view.View.GONE);

      // Hidden on every bind; nothing in this adapter makes the label row visible.
      postHolder.binding.labelRow.setVisibility(android.view.View.GONE);

      // Amazing discount — shared label; timer only for type 2
      if (post.getPpIsAmazingDiscount() != 0) {
        // A recycled holder may still own a running countdown from its previous post, so it is
        // cancelled before this post's discount is shown and, for type 2, replaced.
        if (postHolder.countDownTimer != null) {
          postHolder.countDownTimer.cancel();
        }
        postHolder.binding.amazingDiscountLabel.setVisibility(android.view.View.VISIBLE);
        if (post.getPpIsAmazingDiscount() == 1) {
          postHolder.binding.amazingDiscountTimerRoot.setVisibility(android.view.View.GONE);
        } else if (post.getPpIsAmazingDiscount() == 2) {
          postHolder.binding.amazingDiscountTimerRoot.setVisibility(android.view.View.VISIBLE);
          // The deadline is parsed to milliseconds and the time label is filled once right away
          // rather than waiting for the timer. The new timer is kept on the holder so a later bind
          // can cancel it.
          long millis = AppUtil.parseTimeMillis(post.getPpAmazingDiscountDeadline());
          postHolder.binding.amazingDiscountTime.setText(AppUtil.formatCountdown(postHolder.adapter.config, millis));
          postHolder.countDownTimer = new CountDownLabelTimer(postHolder, millis);
          postHolder.countDownTimer.start();
        }
      } else {
        postHolder.binding.amazingDiscountLabel.setVisibility(android.view.View.GONE);
        postHolder.binding.amazingDiscountTimerRoot.setVisibility(android.view.View.GONE);
      }

      // Prices
      AppUtil.bindPrices(
          postHolder.adapter.context,
          post,
          postHolder.adapter.fontProvider,
          postHolder.adapter.config,
          postHolder.adapter.text,
          postHolder.binding.pricesRow,
          postHolder.binding.price,
          postHolder.binding.priceOld,
          postHolder.binding.outOfStock,
          postHolder.binding.discount,
          postHolder.binding.currencySymbol,
          postHolder.adapter.isDarkMode,
          "");

      // Likes counter
      String likesCount = AppUtil.formatNumber(postHolder.adapter.config, post.getLikeCounter());
      // Counts are formatted through config; whether the likes and views widgets are visible was
      // fixed in the constructor, so the text is set even when hidden.
      postHolder.binding.likesText.setText(likesCount);

      // Views counter
      String viewsCount = AppUtil.formatNumber(postHolder.adapter.config, post.getViewCounter());
      postHolder.binding.viewsText.setText(viewsCount);

      // Image
      if (post.getImage().length() < 2) {
        postHolder.binding.img.setVisibility(android.view.View.GONE);
      } else {
        postHolder.binding.img.setVisibility(android.view.View.VISIBLE);
        AppUtil.loadImage(
            postHolder.adapter.context,
            post.getImage(),
            postHolder.binding.img,
            postHolder.adapter.config,
            postHolder.adapter.isDarkMode);
      }

      // Title
      postHolder.binding.title.setText(post.getTitle());

      // Description
      if (post.getSummary().length() < 2) {
        postHolder.binding.description.setVisibility(android.view.View.GONE);
      } else {
        postHolder.binding.description.setVisibility(android.view.View.VISIBLE);
        postHolder.binding.description.setText(post.getSummary());
      }

      // A new listener per bind carries this holder and post, so a recycled row opens the post it
      // currently shows.
      postHolder.binding.rootView.setOnClickListener(new PostClickListener(postHolder, post));
    }
  }

  /**
   * Styles a row used only for categories: post-only widgets are hidden here once, since no
   * category bind ever shows them again, and the image layout follows the category settings.
   */
  public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final IntegratedPostPerformanceBinding binding;
    /**
     * Field initializers run right after the super call, so the constructor body below can already
     * read the adapter's config and category.
     */
    final MixedListAdapter adapter = MixedListAdapter.this;

    public CategoryViewHolder(IntegratedPostPerformanceBinding binding) {
      super(binding.rootView);
      binding.proTagBackground.setVisibility(android.view.View.GONE);
      binding.labelRow.setVisibility(android.view.View.GONE);
      binding.viewsIcon.setVisibility(android.view.View.GONE);
      binding.viewsText.setVisibility(android.view.View.GONE);
      binding.likesIcon.setVisibility(android.view.View.GONE);
      binding.likesText.setVisibility(android.view.View.GONE);
      binding.dateText.setVisibility(android.view.View.GONE);
      binding.pricesRow.setVisibility(android.view.View.GONE);

      // A divider value of exactly "1" swaps in the boxed item background; otherwise the layout's
      // own background stays.
      if (adapter.config.getListsAndGridsDivider().equals("1")) {
        binding.rootView.setBackgroundResource(
            ir.almelix.mpapp.R.drawable.box_item_background);
      }

      // The arrow takes its icon code and tint from config and appears only on category rows; post
      // rows hide it on bind.
      if (adapter.config.getInlistCategoryArrowActive().equals("1")) {
        binding.arrowIcon.setVisibility(android.view.View.VISIBLE);
        binding.arrowIcon.setIcon(
            AppUtil.getIcon(adapter.config.getInlistCategoryArrowIconCode()));
        binding.arrowIcon.setColorFilter(
            AppUtil.resolveColor(
                adapter.context,
                adapter.config.getInlistCategoryArrowColor(),
                adapter.isDarkMode,
                0x04),
            PorterDuff.Mode.SRC_IN);
      } else {
        binding.arrowIcon.setVisibility(android.view.View.GONE);
      }

      // Rounds all image corners by the category's radius converted from dp to pixels.
      ShapeAppearanceModel.Builder shapeBuilder =
          binding.img.getShapeAppearanceModel().toBuilder();
      shapeBuilder.setAllCornerSizes(AppUtil.dpToPx(adapter.category.getImgCornerRadius()));
      binding.img.setShapeAppearanceModel(shapeBuilder.build());

      int imgMargin = AppUtil.dpToPx(adapter.category.getImageMargin());
      androidx.constraintlayout.widget.ConstraintLayout.LayoutParams imgLp =
          (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams)
              binding.img.getLayoutParams();
      LinearLayout.LayoutParams relLp =
          (LinearLayout.LayoutParams) binding.imgConstraint.getLayoutParams();
      // An empty ratio falls back to square "1:1"; otherwise the category's string, e.g. "16:9",
      // becomes the ConstraintLayout dimension ratio.
      imgLp.dimensionRatio =
          adapter.category.getImageRatio().equals("") ? "1:1" : adapter.category.getImageRatio();

      // List type 2 stacks image above text with margins on start, end and top; every other type
      // places the image beside the text with margins on start, top and bottom.
      if (adapter.category.getListType() == 2) {
        binding.linearRoot.setOrientation(LinearLayout.VERTICAL);
        imgLp.setMarginEnd(imgMargin);
        imgLp.setMarginStart(imgMargin);
        imgLp.topMargin = imgMargin;
      } else {
        binding.linearRoot.setOrientation(LinearLayout.HORIZONTAL);
        imgLp.setMarginStart(imgMargin);
        imgLp.topMargin = imgMargin;
        imgLp.bottomMargin = imgMargin;
      }

      // List type 1 uses a fixed image height: the mobile height if non-zero, else the general
      // height, else 65 dp; mobile 0 and general 80 gives 80 dp. Width 0 lets the ratio derive the
      // width and the container wraps it. Other types use MATCH_PARENT (-1) width and height 0, so
      // the ratio derives the height, inside a full-width container of wrap_content (-2) height.
      if (adapter.category.getListType() == 1) {
        int h =
            adapter.category.getListImgHeightMobile() != 0
                ? adapter.category.getListImgHeightMobile()
                : adapter.category.getListImgHeight();
        imgLp.height = AppUtil.dpToPx(h != 0 ? h : 65);
        imgLp.width = 0;
        relLp.width = -2;
      } else {
        imgLp.width = -1;
        relLp.width = -1;
        imgLp.height = 0;
        relLp.height = -2;
      }

      // The edited params only take effect once set back on their views.
      binding.img.setLayoutParams(imgLp);
      binding.imgConstraint.setLayoutParams(relLp);

      // Here the raw dp value must exceed 1 before conversion. With a converted margin of 16 px,
      // list type 2 pads 8 px on every side, while other types pad 16 px left and right and 8 px
      // top and bottom.
      if (adapter.category.getBoxMargin() > 1) {
        int boxMargin = AppUtil.dpToPx(adapter.category.getBoxMargin());
        if (adapter.category.getListType() == 2) {
          binding.rootView.setPadding(
              boxMargin / 2, boxMargin / 2, boxMargin / 2, boxMargin / 2);
        } else {
          binding.rootView.setPadding(boxMargin, boxMargin / 2, boxMargin, boxMargin / 2);
        }
      }

      // Title and description colors, fonts and line limits come from config, with the dark-mode
      // flag passed to resolveColor.
      binding.title.setTextColor(
          AppUtil.resolveColor(
              adapter.context, adapter.config.getInlistTitleTextColor(), adapter.isDarkMode, 0x05));
      binding.title.setTypeface(
          adapter.fontProvider.getTypeface(adapter.config.getFontOfAppEnvironment(), true));
      binding.title.setMaxLines(
          AppUtil.parseIntOrDefault(1, adapter.config.getInlistTitleMaxLines()));
      binding.description.setTextColor(
          AppUtil.resolveColor(
              adapter.context, adapter.config.getInlistDescTextColor(), adapter.isDarkMode, 0x03));
      binding.description.setTypeface(
          adapter.fontProvider.getTypeface(adapter.config.getFontOfAppEnvironment(), false));
      binding.description.setMaxLines(
          AppUtil.parseIntOrDefault(1, adapter.config.getInlistDescriptionMaxLine()));
      this.binding = binding;
    }
  }

  /**
   * Styles a post row once at creation: badge drawables for both subscription states, the shared
   * image layout, counter visibility and the amazing-discount label. Per-post values are applied
   * in onBindViewHolder.
   */
  public final class PostViewHolder extends RecyclerView.ViewHolder {
    public final IntegratedPostPerformanceBinding binding;
    final MixedListAdapter adapter = MixedListAdapter.this;
    public final IconicsDrawable subscribedIcon;
    public final int subscribedIconColor;
    public final GradientDrawable subscribedBackground;
    public final IconicsDrawable unsubscribedIcon;
    public final int unsubscribedIconColor;
    public final GradientDrawable unsubscribedBackground;
    public CountDownLabelTimer countDownTimer;

    public PostViewHolder(IntegratedPostPerformanceBinding binding) {
      super(binding.rootView);

      AppConfig cfg = adapter.config;

      // A missing icon code falls back to the named default icon, check-circle for subscribed and
      // star for unsubscribed.
      this.subscribedIcon =
          AppUtil.getIconOrDefault(cfg.getInlistProTagAvailableIconCode(), "pho-check-circle-fill");
      this.subscribedIconColor = AppUtil.parseColor(cfg.getInlistProTagAvailableIconColor());
      // Each state gets its own GradientDrawable, so the two backgrounds differ in color while
      // sharing the radius from CornerRadiusHelper.
      this.subscribedBackground = new GradientDrawable();
      this.subscribedBackground.setCornerRadius(CornerRadiusHelper.getCornerRadius(cfg));
      this.subscribedBackground.setColor(
          AppUtil.parseColor(cfg.getInlistProTagAvailableBackgroundColor()));

      this.unsubscribedIcon =
          AppUtil.getIconOrDefault(cfg.getInlistProTagIconCode(), "pho-star-fill");
      this.unsubscribedIconColor = AppUtil.parseColor(cfg.getInlistProTagIconColor());
      this.unsubscribedBackground = new GradientDrawable();
      this.unsubscribedBackground.setCornerRadius(CornerRadiusHelper.getCornerRadius(cfg));
      this.unsubscribedBackground.setColor(
          AppUtil.parseColor(cfg.getInlistProTagBackgroundColor()));

      ShapeAppearanceModel.Builder shapeBuilder =
          binding.img.getShapeAppearanceModel().toBuilder();
      shapeBuilder.setAllCornerSizes(AppUtil.dpToPx(adapter.category.getImgCornerRadius()));
      binding.img.setShapeAppearanceModel(shapeBuilder.build());

      int imgMargin = AppUtil.dpToPx(adapter.category.getImageMargin());
      androidx.constraintlayout.widget.ConstraintLayout.LayoutParams imgLp =
          (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams)
              binding.img.getLayoutParams();
      LinearLayout.LayoutParams relLp =
          (LinearLayout.LayoutParams) binding.imgConstraint.getLayoutParams();
      imgLp.dimensionRatio =
          adapter.category.getImageRatio().equals("") ? "1:1" : adapter.category.getImageRatio();

      if (adapter.category.getListType() == 2) {
        binding.linearRoot.setOrientation(LinearLayout.VERTICAL);
        imgLp.setMarginEnd(imgMargin);
        imgLp.setMarginStart(imgMargin);
        imgLp.topMargin = imgMargin;
      } else {
        binding.linearRoot.setOrientation(LinearLayout.HORIZONTAL);
        imgLp.setMarginStart(imgMargin);
        imgLp.topMargin = imgMargin;
        imgLp.bottomMargin = imgMargin;
      }

      if (adapter.category.getListType() == 1) {
        int h =
            adapter.category.getListImgHeightMobile() != 0
                ? adapter.category.getListImgHeightMobile()
                : adapter.category.getListImgHeight();
        imgLp.height = AppUtil.dpToPx(h != 0 ? h : 65);
        imgLp.width = 0;
        relLp.width = -2;
      } else {
        imgLp.width = -1;
        relLp.width = -1;
        imgLp.height = 0;
        relLp.height = -2;
      }

      binding.img.setLayoutParams(imgLp);
      binding.imgConstraint.setLayoutParams(relLp);

      // Unlike the category row, the threshold is checked after converting to pixels, so padding
      // applies once the pixel value exceeds 1.
      int boxMargin = AppUtil.dpToPx(adapter.category.getBoxMargin());
      if (boxMargin > 1) {
        if (adapter.category.getListType() == 2) {
          binding.rootView.setPadding(
              boxMargin / 2, boxMargin / 2, boxMargin / 2, boxMargin / 2);
        } else {
          binding.rootView.setPadding(boxMargin, boxMargin / 2, boxMargin, boxMargin / 2);
        }
      }

      binding.title.setTextColor(
          AppUtil.resolveColor(
              adapter.context, adapter.config.getInlistTitleTextColor(), adapter.isDarkMode, 0x05));
      binding.title.setTypeface(
          adapter.fontProvider.getTypeface(adapter.config.getFontOfAppEnvironment(), true));
      binding.title.setMaxLines(
          AppUtil.parseIntOrDefault(1, adapter.config.getInlistTitleMaxLines()));
      binding.description.setTextColor(
          AppUtil.resolveColor(
              adapter.context, adapter.config.getInlistDescTextColor(), adapter.isDarkMode, 0x03));
      binding.description.setTypeface(
          adapter.fontProvider.getTypeface(adapter.config.getFontOfAppEnvironment(), false));
      binding.description.setMaxLines(
          AppUtil.parseIntOrDefault(1, adapter.config.getInlistDescriptionMaxLine()));

      // The date, likes and views row is hidden when the app config turns off all three or when
      // the category turns off all three; either condition alone hides it.
      if (adapter.config.getShowDateOfPost().equals("0")
          && adapter.config.getShowLikesOfPost().equals("0")
          && adapter.config.getShowViewsOfPost().equals("0")) {
        binding.viewsLikesDateRow.setVisibility(android.view.View.GONE);
      }

      if (adapter.category.getShowDates() == 0
          && adapter.category.getShowLikes() == 0
          && adapter.category.getShowPostviews() == 0) {
        binding.viewsLikesDateRow.setVisibility(android.view.View.GONE);
      }

      if (adapter.config.getListsAndGridsDivider().equals("1")) {
        binding.rootView.setBackgroundResource(
            ir.almelix.mpapp.R.drawable.box_item_background);
      }

      // Likes counter
      if (adapter.config.getShowLikesOfPost().equals("1")
          && adapter.category.getShowLikes() == 1) {
        // Likes show only when the app flag is "1" and the category flag is 1; any other
        // combination, such as app "1" with category 0, hides icon and text for the life of this
        // holder.
        binding.likesIcon.setVisibility(android.view.View.VISIBLE);
        binding.likesText.setVisibility(android.view.View.VISIBLE);
        binding.likesIcon.setColorFilter(
            AppUtil.resolveColor(
                adapter.context,
                adapter.config.getLikeCounterIconColor(),
                adapter.isDarkMode,
                0x02),
            PorterDuff.Mode.SRC_IN);
        binding.likesText.setTextColor(
            AppUtil.resolveColor(
                adapter.context,
                adapter.config.getInlistLikeCounterColor(),
                adapter.isDarkMode,
                0x03));
        binding.likesText.setTypeface(
            adapter.fontProvider.getTypeface(adapter.config.getFontOfAppEnvironment(), false));
      } else {
        binding.likesIcon.setVisibility(android.view.View.GONE);
        binding.likesText.setVisibility(android.view.View.GONE);
      }

      // Views counter
      if (adapter.config.getShowViewsOfPost().equals("1")
          && adapter.category.getShowPostviews() == 1) {
        // Same rule as likes, using the views flags of app config and category.
        binding.viewsIcon.setVisibility(android.view.View.VISIBLE);
        binding.viewsText.setVisibility(android.view.View.VISIBLE);
        binding.viewsIcon.setColorFilter(
            AppUtil.resolveColor(
                adapter.context,
                adapter.config.getViewCounterIconColor(),
                adapter.isDarkMode,
                0x02),
            PorterDuff.Mode.SRC_IN);
        binding.viewsText.setTextColor(
            AppUtil.resolveColor(
                adapter.context,
                adapter.config.getInlistViewCounterColor(),
                adapter.isDarkMode,
                0x03));
        binding.viewsText.setTypeface(
            adapter.fontProvider.getTypeface(adapter.config.getFontOfAppEnvironment(), false));
      } else {
        binding.viewsIcon.setVisibility(android.view.View.GONE);
        binding.viewsText.setVisibility(android.view.View.GONE);
      }

      // Amazing discount label styling
      binding.amazingDiscountLabel.setVisibility(android.view.View.VISIBLE);
      // Only the label's fixed content, fonts, icon and colors are set here; onBindViewHolder
      // decides per post whether the label and its timer are visible.
      binding.amazingDiscountText.setText(adapter.text.getAmazingDiscount());
      binding.amazingDiscountText.setTypeface(
          adapter.fontProvider.getTypeface(adapter.config.getFontOfAppEnvironment(), true));
      binding.amazingDiscountTime.setTypeface(
          adapter.fontProvider.getTypeface(adapter.config.getFontOfAppEnvironment(), false));
      binding.amazingDiscountIcon.setIcon(
          AppUtil.getIcon(adapter.config.getAmazingDiscountIconCode()));
      // Dark mode uses the dark discount color for text, icon tint and time alike; otherwise the
      // light color is used for all three.
      if (adapter.isDarkMode) {
        binding.amazingDiscountText.setTextColor(
            AppUtil.parseColor(adapter.config.getAmazingDiscountTextColorDark()));
        binding.amazingDiscountIcon.setColorFilter(
            AppUtil.parseColor(adapter.config.getAmazingDiscountTextColorDark()),
            PorterDuff.Mode.SRC_IN);
        binding.amazingDiscountTime.setTextColor(
            AppUtil.parseColor(adapter.config.getAmazingDiscountTextColorDark()));
      } else {
        binding.amazingDiscountText.setTextColor(
            AppUtil.parseColor(adapter.config.getAmazingDiscountTextColor()));
        binding.amazingDiscountIcon.setColorFilter(
            AppUtil.parseColor(adapter.config.getAmazingDiscountTextColor()),
            PorterDuff.Mode.SRC_IN);
        binding.amazingDiscountTime.setTextColor(
            AppUtil.parseColor(adapter.config.getAmazingDiscountTextColor()));
      }

      this.binding = binding;
    }
  }

  /**
   * Creates a {@link CategoryViewHolder} for view type 0 and a {@link PostViewHolder} for any
   * other view type.
   */
  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (viewType == 0) {
      IntegratedPostPerformanceBinding binding =
          IntegratedPostPerformanceBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
      return new CategoryViewHolder(binding);
    }
    IntegratedPostPerformanceBinding binding =
        IntegratedPostPerformanceBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
    return new PostViewHolder(binding);
  }
}
