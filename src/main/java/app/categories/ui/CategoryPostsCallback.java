/*
 * Turns the reply to a category request into the category screen's content. An error shows either
 * the nothing-found view or an error dialog that goes back. A result with neither posts nor
 * subcategories shows nothing-found. Otherwise it picks a linear or grid layout, and decides
 * whether subcategories go into the list or into a boxed row above it and whether posts are shown
 * alongside them. It then builds a MixedListAdapter from the fragment's config and sets it on the
 * recycler view, writing the layout manager and adapter back into the fragment's fields.
 */
package app.categories.ui;

import app.adapters.MixedListAdapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.TypefaceUtil;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.CategoriesItem;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.mixedcatposts.CategoryItemWrapper;
import ir.almelix.mpapp.models.mixedcatposts.MixedItem;
import ir.almelix.mpapp.models.mixedcatposts.PostItemWrapper;

import java.util.ArrayList;
import java.util.List;

import styling.ClickableStyler;

public final class CategoryPostsCallback implements OnlineDAO.CategoryItemsListener {
    public final CategoriesFragment fragment;

    public CategoryPostsCallback(CategoriesFragment fragment) { this.fragment = fragment; }

    @Override
    public void onCategoryError(SimpleError error) {
        CategoriesFragment f = fragment;
        if (f.activity.isDestroyed()) return;

        // Error code 26404 is handled as an empty result: there is no dialog, only the
        // nothing-found view.
        if (error.getErrorCode() == 26404) {
            f.binding.loadingView.setVisibility(View.GONE);
            f.binding.nothingFoundView.setVisibility(View.VISIBLE);

        } else {
            f.binding.loadingView.setVisibility(View.GONE);
            new DialogHelper(f.binding.container, f.activity, f.configStore, f.rootConfig).show(false, f.appText.getError(), error.getErrorMessage(), f.appText.getOk(), "", "", new DialogHelper.DialogCallback() {
                @Override public void onCancel() { }
                // Confirming the error navigates back from this category screen.
                @Override public void onConfirm() { f.activity.onBackPressed(); }
                @Override public void onDismiss() { }
            });
        }
    }

    @Override
    public void onCategoryLoaded(CategoriesItem category, List<CategoriesItem> subcategories, List<Post> posts) {
        CategoriesFragment f = fragment;
        if (f.activity.isDestroyed()) return;
        // Both lists being empty is the only success case that shows nothing-found.
        if (posts.size() == 0 && subcategories.size() == 0) {
            f.binding.nothingFoundView.setVisibility(View.VISIBLE);
            f.binding.loadingView.setVisibility(View.GONE);

        } else {
            f.binding.loadingView.setVisibility(View.GONE);
            // List type 1 uses a single-column list; any other value uses a grid.
            if (category.getListType() == 1) {
                f.layoutManager = new LinearLayoutManager(f.hostActivity);
                f.binding.recyclerview.setClipToPadding(false);
            } else {
                // The column count comes from the mobile grid width, falls back to the general
                // grid width when that is 0, and is then adjusted by AppUtil.getGridColumns for
                // the device. The padding is half the box margin in pixels on every side, so a
                // margin of 16 px gives 8 px.
                int cols = category.getGridWidthMobile();
                if (cols == 0) cols = category.getGridWidth();
                cols = AppUtil.getGridColumns(cols, f.hostActivity);
                f.layoutManager = new GridLayoutManager(f.hostActivity, cols);
                f.binding.recyclerview.setClipToPadding(false);
                int v = AppUtil.dpToPx(category.getBoxMargin()) / 2;
                f.binding.recyclerview.setPadding(v, v, v, v);
            }

            // Subcategories form a separate section only when both lists are non-empty, and then
            // posts are kept only if showMixedPosts is non-zero. For example, 2 subcategories and
            // 5 posts with showMixedPosts 0 show only the subcategories. With only one kind of
            // item, needPosts stays true and needSubCat false.
            boolean needSubCat = false;
            boolean needPosts = true;
            if (subcategories.size() > 0 && posts.size() > 0) {
                needSubCat = true;
                if (category.getShowMixedPosts() == 0) needPosts = false;
            }
            String mode = category.getSubcatsWithPostsDisplayMode();
            int subs = 1;
            // A subs value of 0 selects the boxed row. This happens only when subcategories are a
            // separate section and the mode is boxed_scroll or normal_scroll; in every other case,
            // subcategories become list items.
            if (needSubCat && (mode.equals("boxed_scroll") || mode.equals("normal_scroll"))) subs = 0;

            // Subcategories go either into the list itself or into the boxed row above it
            ArrayList<MixedItem> mixed = new ArrayList<>();
            // Subcategory wrappers are added before any posts, so they head the list.
            if (subs == 1) {
                f.binding.boxedView.setVisibility(View.GONE);
                for (CategoriesItem ci : subcategories) mixed.add(new CategoryItemWrapper(ci));
            } else {
                f.binding.boxedView.setVisibility(View.VISIBLE);
                // The ratio defaults to 1:1; the box height tries the mobile value, then the
                // general value, then 65 dp.
                String ratio = category.getImageRatio();
                if (ratio.equals("")) ratio = "1:1";
                int boxH = category.getSubcatBoxedImgHeightMobile();
                if (boxH == 0) boxH = category.getSubcatBoxedImgHeight();
                if (boxH == 0) boxH = 65;
                int imgH = AppUtil.dpToPx(boxH);

                for (CategoriesItem ci : subcategories) {
                    View v = f.inflater.inflate(R.layout.cat_item_boxed, null);
                    LinearLayout root = v.findViewById(R.id.root);
                    LinearLayout layoutWrapper = v.findViewById(R.id.item_wrapper);
                    ShapeableImageView img = v.findViewById(R.id.img);
                    ConstraintLayout imgWrapper = v.findViewById(R.id.img_constraint);
                    TextView title = v.findViewById(R.id.title);
                    TypefaceUtil.applyTypeface(f.appConfig, f.fontHelper, true, title);
                    ClickableStyler.apply(f.appConfig, f.hostActivity, f.darkMode, 5, title);
                    title.setText(ci.getTitle());

                    // boxed_scroll lays each box out horizontally; normal_scroll lays it out
                    // vertically.
                    if (category.getSubcatsWithPostsDisplayMode().equals("boxed_scroll")) layoutWrapper.setOrientation(LinearLayout.HORIZONTAL);
                    else layoutWrapper.setOrientation(LinearLayout.VERTICAL);

                    String url = ci.getImage();
                    // Image urls shorter than two characters hide the image instead of loading it.
                    if (url.length() < 2) img.setVisibility(View.GONE);
                    else {
                        img.setVisibility(View.VISIBLE);
                        AppUtil.loadImage(f.hostActivity, url, img, f.appConfig, f.darkMode);
                    }
                    // All four corners of the image get the category's corner radius, converted
                    // from dp to pixels.
                    ShapeAppearanceModel.Builder builder = img.getShapeAppearanceModel().toBuilder();
                    int corner = AppUtil.dpToPx(category.getImgCornerRadius());
                    builder.setAllCornerSizes(corner);
                    img.setShapeAppearanceModel(builder.build());

                    ConstraintLayout.LayoutParams imgParams = (ConstraintLayout.LayoutParams) img.getLayoutParams();
                    LinearLayout.LayoutParams wrapParams = (LinearLayout.LayoutParams) imgWrapper.getLayoutParams();
                    imgParams.dimensionRatio = ratio;
                    imgParams.height = imgH;
                    // A width of 0 with a dimension ratio lets ConstraintLayout derive the width
                    // from the fixed height, so ratio 1:1 at 65 dp gives a 65 dp square. A width
                    // of -2 is WRAP_CONTENT, so the wrapper sizes to the image.
                    imgParams.width = 0;
                    wrapParams.width = -2;
                    img.setLayoutParams(imgParams);
                    imgWrapper.setLayoutParams(wrapParams);

                    // Tapping a box opens that subcategory in a new CategoriesFragment.
                    layoutWrapper.setOnClickListener(new SubcategoryClick(f, ci));

                    f.binding.boxedViewRoot.addView(v);
                }
                // BoxedScrollTask is posted to the horizontal scroll view with a 100 ms delay
                // rather than run here, so it runs after the boxes have been added.
                f.binding.boxedHsViewRoot.postDelayed(new BoxedScrollTask(f), 100L);
            }

            if (needPosts) for (Post p : posts) mixed.add(new PostItemWrapper(p));

            // The fragment's string parser was created when the DAO completed, which happens
            // before the request, and so before this reply.
            List subStrList = AppUtil.parseSubscribeOrders(f.stringParser, f.rootConfig.getSubscribeOrders());
            MixedListAdapter adapter = new MixedListAdapter();
            adapter.items = mixed;
            adapter.context = f.hostActivity;
            adapter.isDarkMode = f.darkMode;
            adapter.config = f.appConfig;
            adapter.text = f.appText;
            adapter.category = category;
            adapter.fontProvider = f.fontHelper;
            adapter.subscribeOrders = subStrList;
            f.adapter = adapter;
            // The click listener set last receives the raw posts list, kept separate from the
            // mixed items the adapter shows.
            f.binding.recyclerview.setItemViewCacheSize(20);
            f.binding.recyclerview.setLayoutManager(f.layoutManager);
            f.binding.recyclerview.setVisibility(View.VISIBLE);
            f.binding.recyclerview.setItemAnimator(new DefaultItemAnimator());
            f.binding.recyclerview.setAdapter(f.adapter);
            f.adapter.listener = new PostsItemClickListener(posts);
        }
    }

    /**
     * The list's listener: a tapped post opens with the category's posts around it, to move to
     * the next or previous one.
     */
    public final class PostsItemClickListener implements MixedListAdapter.OnItemClickListener {
        /**
         * This is a link back to the enclosing callback, and through it to the fragment.
         */
        public final CategoryPostsCallback callback = CategoryPostsCallback.this;
        public final List<Post> posts;

        public PostsItemClickListener(List<Post> posts) { this.posts = posts; }
    }
}
