/*
 * Shows a horizontal run of category cards in a RecyclerView, styled from the app config and the
 * line settings object. The holder constructor applies every style that does not depend on the
 * item: background drawable, corner sizes, fonts, text colors, image constraints, and hiding the
 * price, stats and label rows. Binding then sets only the image, title, summary, width and padding
 * for each position, and attaches a CategoryOpenAction click handler. The holder reads lineCats,
 * appConfig, aspectRatio and the other adapter fields through its outer reference, so the
 * constructor must assign them before the first holder is created.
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.shape.ShapeAppearanceModel;

import app.activities.bindings.IntegratedPostPerformanceBinding;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.CategoriesItem;
import ir.almelix.mpapp.models.postitems.LineCatsByCatVal;

import java.util.ArrayList;
import java.util.List;

public final class CategoryGridAdapter
        extends RecyclerView.Adapter {

    public Listener listener;
    /**
     * Taken from the list size once, in the constructor, and used during binding to find the last
     * position; getItemCount reads the list size live instead.
     */
    public int itemCount = 0;
    public final List<CategoriesItem> categories;
    public final Context context;
    public final AppConfig appConfig;
    public final FontLoader fontProvider;
    public final boolean isDark;
    public final LineCatsByCatVal lineCats;
    /**
     * Constraint dimension ratio for every card image, as a "width:height" string; falls back to
     * "1:1" when the line settings give none.
     */
    public final String aspectRatio;


    /**
     * Keeps the list by reference, so getItemCount follows later changes to it. lineCats must be
     * non-null because its aspect ratio is read here.
     */
    public CategoryGridAdapter(ArrayList<CategoriesItem> categories, AppCompatActivity context, AppConfig appConfig,
                               LineCatsByCatVal lineCats, FontLoader fontProvider, boolean isDark) {
        this.categories = categories;
        this.context = context;
        this.isDark = isDark;
        this.appConfig = appConfig;
        this.fontProvider = fontProvider;
        this.lineCats = lineCats;
        this.itemCount = categories.size();
        aspectRatio = lineCats.getAspectRatio() == null ? "1:1" : lineCats.getAspectRatio();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        IntegratedPostPerformanceBinding binding = IntegratedPostPerformanceBinding.inflate(inflater, parent);
        // Each holder is styled in its constructor, so that work runs once per created view rather
        // than on every bind.
        return new CategoryViewHolder(
                binding
        );
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only CategoryViewHolder instances.
        bindCategoryItem((CategoryViewHolder) holder, position);
    }

    private void bindCategoryItem(CategoryViewHolder holder, int position) {
        String imageString = categories.get(position).getImage();
        // An image string shorter than two characters, such as an empty one, hides the image
        // entirely. getImage must not return null, since length() is called on it.
        if (imageString.length() < 2) {
            holder.binding.img.setVisibility(View.GONE);
        } else {
            holder.binding.img.setVisibility(View.VISIBLE);
            AppUtil.loadImage(context, imageString, holder.binding.img, appConfig,
                    isDark);
        }
        String gridWidth = lineCats.getGridWidth();
        // On a phone the mobile width replaces the grid width, but only when it is non-null,
        // non-empty and not "0". For example, grid "150" and mobile "120" give 120; a mobile value
        // of "0" keeps 150. Tablets always use the grid width.
        if (lineCats.getGridWidthMobile() != null) {
            if (!AppUtil.isTablet(context)) {
                if (!lineCats.getGridWidthMobile().equals("") && !lineCats.getGridWidthMobile().equals("0")) {
                    gridWidth = lineCats.getGridWidthMobile();
                }
            }
        }
        ViewGroup.LayoutParams layoutParams = holder.binding.rootView.getLayoutParams();
        int space = AppUtil.toInt(lineCats.getSpaceBetween());
        // Spacing of 0 or 1 leaves the padding and width as the layout defines them. The pixel
        // value is then recomputed from the original string rather than from the parsed int.
        if (space > 1) {
            space = AppUtil.parseDpToPx(lineCats.getSpaceBetween());
            int size = itemCount - 1;
            // Every item gets start, top and bottom padding, so neighbouring cards are one gap
            // apart; only the last item also gets end padding. Its width grows by one gap so the
            // content width stays the same. For example, with 8 dp spacing and a 150 dp grid:
            // other items are 150 wide with 8 start padding, giving 142 of content; the last is
            // 158 wide with 8 on each side, also giving 142. Both branches set the values
            // explicitly because a recycled holder can move between last and non-last positions.
            if (position == size) {
                holder.binding.rootView.setPaddingRelative(space, space, space, space);
                layoutParams.width = space + AppUtil.parseDpToPx(gridWidth);
                holder.binding.rootView.setLayoutParams(layoutParams);
            } else {
                holder.binding.rootView.setPaddingRelative(space, space, 0, space);
                layoutParams.width = AppUtil.parseDpToPx(gridWidth);
                holder.binding.rootView.setLayoutParams(layoutParams);
            }
        }
        String titleString = categories.get(position).getTitle();
        holder.binding.title.setText(titleString);

        String summaryString = categories.get(position).getSummary();
        // Summaries shorter than two characters hide the description view instead of showing a
        // blank line.
        if (summaryString.length() < 2) {
            holder.binding.description.setVisibility(View.GONE);
        } else {
            holder.binding.description.setVisibility(View.VISIBLE);
            holder.binding.description.setText(summaryString);
        }

        // A new click handler is built on each bind so that it carries the position currently
        // shown by this holder.
        holder.binding.rootView.setOnClickListener
                (new CategoryOpenAction(holder, position));
    }

    @Override
    public int getItemCount() {
        // Reads the live list size, unlike itemCount, which was captured at construction.
        return categories.size();
    }

    /**
     * Built once per inflated view. Everything here depends only on adapter-wide settings, never
     * on a position.
     */
    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final IntegratedPostPerformanceBinding binding;
        // Adapter that created this holder
        public final CategoryGridAdapter outer = CategoryGridAdapter.this;

        public CategoryViewHolder(IntegratedPostPerformanceBinding binding) {
            super(binding.rootView);
            binding.arrowIcon.setVisibility(View.GONE);
            binding.proTagBackground.setVisibility(View.GONE);
            int isBackgoundColor;
            // Background priority: the extreme card color if non-empty, then the line's own
            // background color, then the app-wide in-list box color. The last two go through
            // resolveBackgroundColor together with the dark-mode flag.
            if (!lineCats.getLinePostExtremeCardBgColor().equals("")) {
                isBackgoundColor = AppUtil.parseColor(lineCats.getLinePostExtremeCardBgColor());
            } else {
                isBackgoundColor = !lineCats.getBackgroundColor().equals("") ? AppUtil.resolveBackgroundColor(appConfig,context,isDark,lineCats.getBackgroundColor(),5) : AppUtil.resolveBackgroundColor(appConfig,context,isDark,appConfig.getInlistBoxBackgroundColor(),5);
            }
            // The config corner radius is in dp and is converted to pixels before being set on the
            // drawable.
            int linePostsBoxCornerRadius = AppUtil.dpToPx(AppUtil.parseIntOrDefault(10,appConfig.getLinePostsBoxCornerRadius()));
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(isBackgoundColor);
            drawable.setCornerRadius(linePostsBoxCornerRadius);
            binding.linearRoot.setBackground(drawable);
            // Clips the children to the rounded background outline, so the image and text do not
            // overdraw the rounded corners.
            binding.linearRoot.setClipToOutline(true);
            ShapeAppearanceModel imageShapeAppearanceModel = binding.img.getShapeAppearanceModel();
            // Starts from the image's existing shape model, so only the corner sizes change and
            // its other shape settings are kept.
            ShapeAppearanceModel.Builder imageBuilder =
                    imageShapeAppearanceModel.toBuilder();

            imageBuilder.setAllCornerSizes(AppUtil.dpToPx(AppUtil.parseIntOrDefault(10,appConfig.getLinePostsImgCornerRadius())));
            binding.img.setShapeAppearanceModel(imageBuilder.build());


            // These rows are never shown for categories, and bindCategoryItem does not touch them,
            // so hiding them once here is enough.
            binding.price.setVisibility(View.GONE);
            binding.priceOld.setVisibility(View.GONE);
            binding.viewsIcon.setVisibility(View.GONE);
            binding.viewsText.setVisibility(View.GONE);
            binding.likesIcon.setVisibility(View.GONE);
            binding.likesText.setVisibility(View.GONE);
            binding.dateText.setVisibility(View.GONE);
            binding.labelRow.setVisibility(View.GONE);
            binding.pricesRow.setVisibility(View.GONE);
            // The arrow appears only when the config flag is exactly "1". Its icon is tinted with
            // SRC_IN, so the icon keeps its shape but takes the resolved color.
            if (appConfig.getInlistCategoryArrowActive().equals("1")) {
                binding.arrowIcon.setVisibility(View.VISIBLE);
                binding.arrowIcon.setIcon(AppUtil.getIcon(appConfig
                        .getInlistCategoryArrowIconCode()));
                binding.arrowIcon.setColorFilter(
                        AppUtil.resolveColor(context,appConfig
                                .getInlistCategoryArrowColor(),isDark,4), PorterDuff.Mode.SRC_IN);

            } else {
                binding.arrowIcon.setVisibility(View.GONE);
            }
            int img_margin = AppUtil.dpToPx(AppUtil.parseIntOrDefault(10,appConfig.getLinePostsImgMargin()));
            ConstraintLayout.LayoutParams
                    params = (ConstraintLayout.LayoutParams) binding.img.getLayoutParams();
            LinearLayout.LayoutParams params_costraint = (LinearLayout.LayoutParams) binding.imgConstraint.getLayoutParams();
            // Vertical orientation stacks the image above the text block.
            binding.linearRoot.setOrientation(LinearLayout.VERTICAL);
            params.setMarginEnd(img_margin);
            params.setMarginStart(img_margin);
            params.topMargin = img_margin;

            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params_costraint.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // With zero height and a dimension ratio, ConstraintLayout derives the image height
            // from its width. For example, a "16:9" ratio on a 320 px wide image gives 180 px. The
            // image has start, end and top margins but no bottom margin.
            params.height = 0;
            params_costraint.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            params.dimensionRatio = aspectRatio;
            binding.img.setLayoutParams(params);
            binding.imgConstraint.setLayoutParams(params_costraint);


            binding.title.setTextColor(AppUtil.resolveColor(context,appConfig.getInlistTitleTextColor(),isDark,5));
            binding.title.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), true));
            binding.title.setMaxLines(AppUtil.parseIntOrDefault(1,appConfig.getInlistTitleMaxLines()));
            binding.description.setTextColor(AppUtil.resolveColor(context,appConfig.getInlistDescTextColor(),isDark,3));
            binding.description.setTypeface(fontProvider.getTypeface(appConfig.getFontOfAppEnvironment(), false));
            binding.description.setMaxLines(AppUtil.parseIntOrDefault(1,appConfig.getInlistDescriptionMaxLine()));

            // With the divider flag set to "1", the root background is replaced by the box item
            // drawable.
            if (lineCats.getListDivider().equals("1")) {
                binding.rootView.setBackgroundResource(R.drawable.box_item_background);
            }

            this.binding = binding;

        }
    }

    public interface Listener {

    }
}
