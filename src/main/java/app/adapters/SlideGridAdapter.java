/*
 * Lays out Slide items as grid cells. Cell width, spacing, corner radius and image aspect ratio
 * are all computed once in the constructor from a GridVal and the screen width. Each holder
 * applies those values to its views when it is created, so every cell gets the same geometry.
 * onBindViewHolder only sets the caption, loads the image and attaches a SlideClickAction for the
 * position. listener is public and is not set by the constructor.
 */
package app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;

import app.activities.bindings.HomeGridItemBinding;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.postitems.GridVal;
import ir.almelix.mpapp.models.postitems.subitems.Slide;

import views.ViewFinder;

import java.util.List;

public final class SlideGridAdapter extends RecyclerView.Adapter<SlideGridAdapter.SlideGridViewHolder> {

    public final Context context;

    public final List<Slide> slides;

    public final GridVal gridVal;

    public final FontLoader fontLoader;

    public final AppConfig appConfig;

    public final boolean darkMode;

    public final boolean bold;

    public final int halfSpacing;

    public final int itemWidth;

    public final int cornerRadius;

    public final int imageWidth;

    public final String aspectRatio;
    public SlideGridListener listener;

    public interface SlideGridListener {
    }

    /**
     * str is parsed to an int, and values above 499 make the text bold. i10 is the number of
     * columns that divide the available width, and a true z10 uses the configured grid width
     * instead. z11 is the dark-mode flag, and i11 is the padding removed from each side of the
     * screen width.
     */
    public SlideGridAdapter(String str, AppCompatActivity appCompatActivity, List<Slide> list, int i10, boolean z10, boolean z11, GridVal gridVal, FontLoader fontLoader, AppConfig appConfig, int i11) {
        this.context = appCompatActivity;
        this.slides = list;
        this.darkMode = z11;
        this.fontLoader = fontLoader;
        this.appConfig = appConfig;
        this.gridVal = gridVal;
        // Example: a 1080 px screen with i11 = 24 leaves 1032 px; with i10 = 3 and z10 false,
        // itemWidth becomes 344.
        int i12 = Resources.getSystem().getDisplayMetrics().widthPixels - (i11 * 2);
        String gridWidth = gridVal.getGridWidth();
        // On phones a non-empty, non-zero mobile grid width overrides the default grid width
        int width = AppUtil.parseDpToPx(gridVal.getGridWidthMobile() != null && !AppUtil.isTablet(appCompatActivity) && !gridVal.getGridWidthMobile().equals("") && !gridVal.getGridWidthMobile().equals("0") ? gridVal.getGridWidthMobile() : gridWidth);
        int spaceBetween = AppUtil.parseDpToPx(gridVal.getSpaceBetween());
        // Each side of a cell gets half the spacing, so two neighbours together leave the full
        // spaceBetween; integer division drops the remainder, so 9 px gives 4 per side.
        this.halfSpacing = spaceBetween / 2;
        this.cornerRadius = AppUtil.parseDpToPx(gridVal.getRoundCorners());
        // "500" or "700" gives bold text, while "400" does not.
        this.bold = AppUtil.toInt(str) > 499;
        this.itemWidth = z10 ? width : i12 / i10;
        // The image is the cell width minus the full spacing, so with 16 px spacing a 344 px cell
        // holds a 328 px image, which equals the cell minus its two half-spacing paddings.
        this.imageWidth = this.itemWidth - spaceBetween;
        // A null or empty ratio falls back to "1:1"; the string becomes the ConstraintLayout
        // dimension ratio of the image.
        if (gridVal.getAspectRatio() != null && !gridVal.getAspectRatio().equals("")) {
            this.aspectRatio = gridVal.getAspectRatio();
        } else {
            this.aspectRatio = "1:1";
        }
    }

    @Override
    public final int getItemCount() {
        return this.slides.size();
    }

    @Override
    public final void onBindViewHolder(SlideGridViewHolder slideGridViewHolder, final int position) {
        Slide slide = this.slides.get(position);
        // Captions shorter than two characters are hidden, so empty or single-character text shows
        // no label.
        if (slide.getText() == null || slide.getText().length() < 2) {
            slideGridViewHolder.binding.text.setVisibility(View.GONE);
        } else {
            slideGridViewHolder.binding.text.setVisibility(View.VISIBLE);
            slideGridViewHolder.binding.text.setText(slide.getText());
        }
        AppUtil.loadImage(this.context, slide.getImg(), slideGridViewHolder.binding.img, this.appConfig, this.darkMode);
        // The listener goes on innerRoot and is replaced on every bind, so the stored position
        // matches the row currently shown.
        slideGridViewHolder.binding.innerRoot.setOnClickListener(new SlideClickAction(slideGridViewHolder, position));
    }

    @Override
    public final SlideGridViewHolder onCreateViewHolder(ViewGroup viewGroup, int i10) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.home_item_grid_item, viewGroup, false);
        int id = R.id.img;
        ShapeableImageView img = (ShapeableImageView) ViewFinder.findChildViewById(id, view);
        if (img != null) {
            id = R.id.img_constraint;
            // img_constraint is only checked for presence; it is not passed to the binding.
            if ((ConstraintLayout) ViewFinder.findChildViewById(id, view) != null) {
                id = R.id.inner_root;
                LinearLayout innerRoot = (LinearLayout) ViewFinder.findChildViewById(id, view);
                if (innerRoot != null) {
                    LinearLayout root = (LinearLayout) view;
                    id = R.id.text;
                    TextView text = (TextView) ViewFinder.findChildViewById(id, view);
                    if (text != null) {
                        return new SlideGridViewHolder(new HomeGridItemBinding(root, img, innerRoot, root, text));
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final class SlideGridViewHolder extends RecyclerView.ViewHolder {

        public final HomeGridItemBinding binding;
        // Adapter that created this holder
        public final SlideGridAdapter outer = SlideGridAdapter.this;

        public SlideGridViewHolder(HomeGridItemBinding homeGridItemBinding) {
            super(homeGridItemBinding.rootView);
            ViewGroup.LayoutParams layoutParams = homeGridItemBinding.container.getLayoutParams();
            // The width is set only when the inflated view already has layout params, which
            // inflating with a parent provides.
            if (layoutParams != null) {
                layoutParams.width = SlideGridAdapter.this.itemWidth;
                homeGridItemBinding.container.setLayoutParams(layoutParams);
            }
            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) homeGridItemBinding.img.getLayoutParams();
            layoutParams2.dimensionRatio = SlideGridAdapter.this.aspectRatio;
            layoutParams2.width = SlideGridAdapter.this.imageWidth;
            // A height of 0 together with a dimension ratio lets ConstraintLayout derive the
            // height from the width, so a 328 px wide image at "16:9" is about 184 px tall.
            layoutParams2.height = 0;
            homeGridItemBinding.img.setLayoutParams(layoutParams2);
            homeGridItemBinding.innerRoot.setPadding(SlideGridAdapter.this.halfSpacing, SlideGridAdapter.this.halfSpacing, SlideGridAdapter.this.halfSpacing, SlideGridAdapter.this.halfSpacing);
            homeGridItemBinding.text.setTextColor(AppUtil.resolveColor(SlideGridAdapter.this.context, SlideGridAdapter.this.gridVal.getTextColor(), SlideGridAdapter.this.darkMode, 5));
            homeGridItemBinding.text.setTypeface(SlideGridAdapter.this.fontLoader.getTypeface(SlideGridAdapter.this.appConfig.getFontOfAppEnvironment(), SlideGridAdapter.this.bold));
            ShapeableImageView shapeableImageView = homeGridItemBinding.img;
            ShapeAppearanceModel.Builder builder = shapeableImageView.getShapeAppearanceModel().toBuilder();
            // All four image corners get the same radius, converted in the constructor from the
            // GridVal round-corners value.
            builder.setAllCornerSizes(SlideGridAdapter.this.cornerRadius);
            shapeableImageView.setShapeAppearanceModel(builder.build());
            this.binding = homeGridItemBinding;
        }
    }
}
