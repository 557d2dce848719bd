/*
 * Shows one category screen inside CategoriesActivity. It binds its layout, picks the category to
 * show, adds a breadcrumb entry and an action icon to the host activity, styles the loading and
 * nothing-found views, and then requests the category's posts. onCreate must run first, because
 * onCreateView reads the configuration, texts, theme flag and helpers that onCreate loads. When
 * categoryId is 0, onCreateView uses the first top-level category that is visible in the list.
 * Loading goes through OnlineDAO: its completion callback sends the request, and the reply reaches
 * CategoryPostsCallback, which fills the list.
 */
package app.categories.ui;

import app.adapters.MixedListAdapter;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.activities.bindings.CategoryFragmentBinding;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.CategoriesActivity;
import ir.almelix.mpapp.activities.TypefaceUtil;
import ir.almelix.mpapp.dataproviders.CategoriesResponseHandler;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.libraries.MapUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.CategoriesItem;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import views.ViewFinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import session.SessionManager;
import storage.PreferenceManager2;

public class CategoriesFragment extends Fragment {
    public LayoutInflater inflater;
    public OnlineDAO dao;
    public CategoryFragmentBinding binding;
    /**
     * This is the id of the category to show; SubcategoryClick sets it on a new instance before
     * opening it. A value of 0 makes onCreateView pick the first category with parent -1 and
     * visible flag 1.
     */
    public int categoryId;
    /**
     * This stays null only when the root config has no categories. Otherwise it is set to the
     * first category, and then to the one whose id equals categoryId, if there is one.
     */
    public CategoriesItem selectedCategory = null;
    public FontLoader fontHelper;
    /**
     * This is created only when the DAO reports completion, so it is null until then;
     * CategoryPostsCallback uses it to parse subscribe orders.
     */
    public NativeStringParser stringParser;
    public CategoriesActivity activity;
    public SessionManager configStore;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    public FragmentActivity hostActivity;
    public boolean darkMode;
    public PreferenceManager2 settings;
    /**
     * This and the adapter are assigned by CategoryPostsCallback when posts arrive, not by this
     * class.
     */
    public RecyclerView.LayoutManager layoutManager;
    public MixedListAdapter adapter;
    /**
     * The cast means the fragment must be hosted by CategoriesActivity; any other host throws
     * ClassCastException here.
     */
    @Override public void onCreate(Bundle state) {
        super.onCreate(state);
        activity = (CategoriesActivity) getActivity();
        hostActivity = getActivity();
        configStore = new SessionManager(hostActivity);
        settings = new PreferenceManager2(hostActivity);
        fontHelper = new FontLoader(hostActivity);
        inflater = activity.getLayoutInflater();
        rootConfig = configStore.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        darkMode = settings.isDarkTheme();
    }
    /**
     * Closes the session store opened in onCreate; the dialogs and click handlers created from
     * this fragment were given that same instance.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        configStore.close();
    }
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
        View view = inflater.inflate(R.layout.category_fragment, parent, false);
        // Holds the id of the view currently being looked up, so that the exception after the
        // block can name the one that was missing.
        int viewId;
        // Bind the views; a missing one ends in the exception below
        bindViews: {
            viewId = R.id.boxed_hs_view_root;
            HorizontalScrollView boxedHsViewRoot = (HorizontalScrollView) ViewFinder.findChildViewById(viewId, view);
            if (boxedHsViewRoot == null) break bindViews;
            viewId = R.id.boxed_view;
            LinearLayout boxedView = (LinearLayout) ViewFinder.findChildViewById(viewId, view);
            if (boxedView == null) break bindViews;
            viewId = R.id.boxed_view_root;
            LinearLayout boxedViewRoot = (LinearLayout) ViewFinder.findChildViewById(viewId, view);
            if (boxedViewRoot == null) break bindViews;
            viewId = R.id.divider;
            View divider = ViewFinder.findChildViewById(viewId, view);
            if (divider == null) break bindViews;
            viewId = R.id.loading;
            AVLoadingIndicatorView loading = (AVLoadingIndicatorView) ViewFinder.findChildViewById(viewId, view);
            if (loading == null) break bindViews;
            viewId = R.id.loading_view;
            LinearLayout loadingView = (LinearLayout) ViewFinder.findChildViewById(viewId, view);
            if (loadingView == null) break bindViews;
            viewId = R.id.nothing_found_icon;
            IconicsImageView nothingFoundIcon = (IconicsImageView) ViewFinder.findChildViewById(viewId, view);
            if (nothingFoundIcon == null) break bindViews;
            viewId = R.id.nothing_found_text;
            TextView nothingFoundText = (TextView) ViewFinder.findChildViewById(viewId, view);
            if (nothingFoundText == null) break bindViews;
            viewId = R.id.nothing_found_view;
            LinearLayout nothingFoundView = (LinearLayout) ViewFinder.findChildViewById(viewId, view);
            if (nothingFoundView == null) break bindViews;
            viewId = R.id.recyclerview;
            RecyclerView recyclerview = (RecyclerView) ViewFinder.findChildViewById(viewId, view);
            if (recyclerview == null) break bindViews;
            // The inflated layout's root must be a FrameLayout. It is passed twice, as the
            // binding's root and again as its last view.
            FrameLayout root = (FrameLayout) view;
            binding = new CategoryFragmentBinding(root, boxedHsViewRoot, boxedView, boxedViewRoot, divider, loading, loadingView,
                    nothingFoundIcon, nothingFoundText, nothingFoundView, recyclerview, root);

            // Both state views start hidden; the DAO callback later shows loading, and
            // CategoryPostsCallback shows nothing-found when needed.
            binding.loadingView.setVisibility(View.GONE);
            binding.nothingFoundView.setVisibility(View.GONE);
            List<CategoriesItem> categories = rootConfig.getCategories();
            // With no categories, only a toast is shown and selectedCategory stays null. As a
            // result, no breadcrumb is added, the action icon is hidden and no request is sent.
            if (categories.size() == 0) AppUtil.showToast(hostActivity, "Categories Are Empty! please create at least One.");
            else {
                selectedCategory = categories.get(0);
                // For example, categories with ids 5 (parent 3), 7 (parent -1, not visible) and 9
                // (parent -1, visible 1) give categoryId 9. If none match, categoryId stays 0.
                if (categoryId == 0) {
                    for (CategoriesItem item : categories) {
                        if (item.getParentId() == -1) {
                            if (item.getVisibleInList() == 1) {
                                categoryId = item.getId();
                                break;
                            }
                        }
                    }
                }
                ArrayList<CategoriesItem> fromCategories = new ArrayList<>();
                // The last match wins. With no match, selectedCategory keeps the first list entry,
                // while categoryId keeps its value and is still used for the request.
                for (CategoriesItem item : categories) if (item.getId() == categoryId) selectedCategory = item;
            }
            if (selectedCategory != null) {
                activity.binding.titleView.setText(selectedCategory.getTitle());
                // Each created category view appends one crumb to the activity's breadcrumb row,
                // so opening subcategories adds one crumb per screen.
                View breadcrumbItem = this.inflater.inflate(R.layout.category_breadcrumb_item, null);
                CardView card = breadcrumbItem.findViewById(R.id.card);
                card.setCardBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, hostActivity, darkMode, appConfig.getBreadcrumbBackgroundColor(), 5));
                IconicsImageView icon = breadcrumbItem.findViewById(R.id.icon);
                TextView textView = breadcrumbItem.findViewById(R.id.text);
                TypefaceUtil.applyTypeface(appConfig, fontHelper, false, textView);
                textView.setTextColor(AppUtil.resolveColor(hostActivity, appConfig.getBreadcrumbTextColor(), darkMode, 5));
                icon.setIcon(AppUtil.getIcon(appConfig.getBreadcrumbIconCode()));
                icon.setColorFilter(AppUtil.resolveColor(hostActivity, appConfig.getBreadcrumbIconColor(), darkMode, 2), PorterDuff.Mode.SRC_IN);
                // This defaults to 1, so the icon stays visible if reading the child count throws.
                // A count of 0 means this is the first crumb, and its icon is hidden, as it is for
                // category id 0.
                int lastChildCount = 1;
                try {
                    lastChildCount = activity.binding.breadcrumbLayout.getChildCount();
                } catch (Exception ignore) {}
                if (selectedCategory.getId() == 0 || lastChildCount == 0) icon.setVisibility(View.GONE);
                textView.setText(selectedCategory.getTitle());
                // The category id is kept as the text of a hidden view, so it can be read back
                // from the crumb.
                TextView id = breadcrumbItem.findViewById(R.id.id);
                id.setVisibility(View.GONE);
                id.setText(String.valueOf(selectedCategory.getId()));
                activity.binding.breadcrumbLayout.addView(breadcrumbItem);
            }
            // Records the category in the activity's map keyed by id; an id already present keeps
            // its first entry.
            if (selectedCategory != null && !activity.visitedCategories.containsKey(selectedCategory.getId())) activity.visitedCategories.put(selectedCategory.getId(), selectedCategory);

            if (selectedCategory == null) activity.binding.actionIcon.setVisibility(View.INVISIBLE);
            else if (selectedCategory.getActionbarIconCode().length() > 1) {
                activity.binding.actionIcon.setVisibility(View.VISIBLE);
                activity.binding.actionIcon.setIcon(AppUtil.getIcon(selectedCategory.getActionbarIconCode()));
                activity.binding.actionIcon.setOnClickListener(new CategoryActionbarClick(this, selectedCategory));
            } else activity.binding.actionIcon.setVisibility(View.INVISIBLE);

            // These views are styled on every view creation, before any result can make them
            // visible.
            binding.nothingFoundIcon.setIcon(AppUtil.getIcon(appConfig.getNothingFoundIconCode()));
            binding.nothingFoundIcon.setColorFilter(AppUtil.resolveColor(hostActivity, appConfig.getNothingFoundIconColor(), darkMode, 1), PorterDuff.Mode.SRC_IN);
            binding.nothingFoundText.setText(appText.getNothingFound());
            binding.nothingFoundText.setTextColor(AppUtil.resolveColor(hostActivity, appConfig.getNothingFoundTextColor(), darkMode, 2));
            TypefaceUtil.applyTypeface(appConfig, fontHelper, false, binding.nothingFoundText);
            binding.loadingView.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, hostActivity, darkMode, appConfig.getLoadingViewBackgroundColor(), 4));
            binding.nothingFoundView.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, hostActivity, darkMode, appConfig.getNothingFoundBackgroundColor(), 4));
            binding.loading.setIndicator(appConfig.getLoadingModel());
            binding.loading.setIndicatorColor(AppUtil.parseColor(appConfig.getLoadingColor()));

            // -- Loading Posts
            dao = new OnlineDAO(appText, appConfig, hostActivity, new OnlineDAO.CompletionCallback() {
                @Override
                public void onComplete() {
                    stringParser = new NativeStringParser(activity, dao);
                    // Without a category, no request is made and the loading view stays hidden.
                    if (selectedCategory == null) return;
                    binding.loadingView.setVisibility(View.VISIBLE);

                    // When offline, the loading view is hidden again and an error dialog is shown;
                    // confirming it goes back through ErrorDialogBackCallback.
                    if (!AppUtil.isNetworkAvailable(hostActivity)) {
                        binding.loadingView.setVisibility(View.GONE);
                        new DialogHelper(binding.container, activity, configStore, rootConfig).show(false, appText.getError(), appText.getErrorNoInternet(), appText.getOk(), "", "", new ErrorDialogBackCallback(CategoriesFragment.this));

                    } else {
                        OnlineDAO onlineDAO = dao;
                        // The parameters are cat_id as a string (categoryId 9 gives "9"), a null
                        // limit, and order_by from the category's subitems order. The reply passes
                        // through CategoriesResponseHandler to CategoryPostsCallback.
                        String catId = String.valueOf(categoryId);
                        String subitemsOrder = selectedCategory.getSubitemsOrder();
                        CategoryPostsCallback callback = new CategoryPostsCallback(CategoriesFragment.this);
                        HashMap params = MapUtil.mapOf("packagename", "com.example.app", "cat_id", catId);
                        params.put("limit", null);
                        params.put("order_by", subitemsOrder);
                        MajorRequestJson json = new MajorRequestJson(onlineDAO.authToken, "Post", "get_list_by_cat_integrated", params);
                        onlineDAO.apiService.sendRequest(json).enqueue(new CategoriesResponseHandler(onlineDAO, callback));
                    }
                }

                @Override
                public void onError(String msg) {
                    // Only a toast is shown here; the loading view was never made visible on this
                    // path, so nothing else needs resetting.
                    AppUtil.showToast(hostActivity, "Error: " + msg);
                }
            });

            return binding.rootView;
        }
        // This is reached only by a break out of bindViews; viewId still holds the id that was not
        // found, so the message names that view's resource.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
