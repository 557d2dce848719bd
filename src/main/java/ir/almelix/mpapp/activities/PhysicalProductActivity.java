/*
 * Loads a physical product through OnlineDAO once the DAO is ready, then fills the page and tracks
 * the chosen variable combination, which the add-to-cart button sends along with the product id.
 * State shared by the nested click actions and callbacks lives in public fields. product stays
 * null until the load succeeds, and both the like action and the cart action return early while it
 * is null. Variable rows are built from the product's details, each option wired to
 * PhysicalProductVariableTask with the variable map, and a chosen combination comes back through
 * applyVariableMapItem. Replies to cart and favourite requests go to callbacks that hold the
 * nested actions.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.activities.bindings.ItemDetailBinding;
import app.adapters.GalleryAdapter;
import databinding.ActivityPhysicalProductBinding;
import helpers.CornerRadiusHelper;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.Bs5ResponseCallbackB;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.libraries.MapUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.almelix.mpapp.models.physicalproducts.PpDetails;
import ir.almelix.mpapp.models.physicalproducts.PpVariable;
import ir.almelix.mpapp.models.physicalproducts.PpVariableMapItem;
import listeners.ClickAction;
import session.SessionManager;
import storage.PreferenceManager2;

/**
 * A physical product's page, opened with its post id in "post_id": its gallery (a tap opens the
 * full-screen gallery), price and discount, description, variables (one row per variable, whose
 * options pick the combination that is bought and its price), like, add to cart (the badge counts
 * what was added here) and the way to the cart ("128"). A user who is not logged in is asked to
 * log in before liking or adding. Its helpers name some fields in several ways; those stand here
 * under each name.
 */
public class PhysicalProductActivity extends AppCompatActivity {

    /** Read by the back action; nothing sets it. */
    public static int defaultFlag;

    /**
     * All four names refer to this activity once onCreate has run.
     */
    public PhysicalProductActivity activity, hostActivity, context, activityContext;
    /**
     * One SessionManager under three names, closed once in onDestroy.
     */
    public SessionManager session, sessionManager, userSession;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    public boolean darkMode;
    public FontLoader fontLoader;
    public ActivityPhysicalProductBinding binding;
    public OnlineDAO onlineDao;
    public PhysicalProductHolder cartAction;
    public String postId;
    /** The product's post, once loaded, and the details its data holds. */
    public Post product;
    public PpDetails details;
    /** The option chosen for each variable, in the order of the rows ("" for none yet). */
    public final List<String> selectedVariableIds = new ArrayList<>();
    /** The combination of the chosen options, null while they match none. */
    public PpVariableMapItem selectedVariable;
    /** How many were added to the cart on this page. */
    public int cartCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = hostActivity = context = activityContext = this;
        // A single session object is assigned to all three fields, so closing it through any one
        // of them closes it for the others.
        session = sessionManager = userSession = new SessionManager(this);
        rootConfig = session.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        darkMode = new PreferenceManager2(this).isDarkTheme();
        fontLoader = new FontLoader(this);
        binding = ActivityPhysicalProductBinding.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);
        // Only the exact value "rtl" gives right-to-left; anything else gives left-to-right.
        binding.rootLayout.setLayoutDirection(appConfig.getAppLayoutsDirection().equals("rtl")
                ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        binding.rootLayout.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, this, darkMode,
                appConfig.getAppEnvironmentMainBackgroundColor(), 5));

        AppUtil.styleActionBar(this, appConfig, fontLoader, darkMode, binding.backIcon, binding.actionbarTitle, binding.actionbar);
        binding.backIcon.setOnClickListener(new PhysicalProductFinishAction(this));
        binding.cartIcon.setIcon(AppUtil.getIcon("gmi-shopping-cart"));
        // The cart icon takes the title's current text colour, so it has to come after
        // styleActionBar has styled the title.
        binding.cartIcon.setColorFilter(binding.actionbarTitle.getCurrentTextColor(), PorterDuff.Mode.SRC_IN);
        binding.cartIcon.setOnClickListener(new PhysicalProductPurchaseAction(this));
        binding.loading.setIndicator(appConfig.getLoadingModel());
        LoadingIndicatorStyler.apply(appConfig, binding.loading);

        // Kept in a field because the login prompt's listener is built around this same action.
        cartAction = new PhysicalProductHolder(this);
        binding.addToCart.setOnClickListener(cartAction);
        binding.addToCartText.setText(appText.getBuyBtnText());
        binding.addToCartIcon.setIcon(AppUtil.getIcon("gmi-shopping-cart"));
        ButtonStyler.apply(appConfig, binding.addToCartText);
        binding.addToCart.setBackgroundColor(AppUtil.parseColor(appConfig.getBuyBtnColor()));
        binding.likeButton.setOnClickListener(new FavoriteClickAction(this));

        // The post id is read before the DAO is created, because the DAO's completion callback
        // starts the load that uses it.
        postId = getIntent().getStringExtra("post_id");
        onlineDao = new OnlineDAO(appText, appConfig, this, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                // The product is requested only after the DAO reports it is ready.
                loadProduct();
            }

            @Override
            public void onError(String error) {
                AppUtil.showToast(context, error);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUtil.handleActivityResult(requestCode, resultCode, new PreferenceManager2(this), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        session.close();
    }

    private void loadProduct() {
        onlineDao.getPost(postId, session.getUserId(), new OnlineDAO.PostCallback() {
            @Override
            public void onSuccess(Post post) {
                // A reply can arrive after the screen has closed; it is dropped then, so destroyed
                // views are not touched.
                if (!isDestroyed()) {
                    showProduct(post);
                }
            }

            @Override
            public void onError(SimpleError error) {
                if (!isDestroyed()) {
                    binding.loading.setVisibility(View.GONE);
                    // There is nothing to show without the product, so the dialog's OK closes the
                    // page; cancel and dismiss do nothing.
                    new DialogHelper(binding.rootLayout, activity, session, rootConfig).show(false, appText.getError(),
                            error.getErrorMessage(), appText.getOk(), "", "", new DialogHelper.DialogCallback() {
                                @Override
                                public void onConfirm() {
                                    finish();
                                }

                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onDismiss() {
                                }
                            });
                }
            }
        });
    }

    /** Shows the loaded product: texts, like state, gallery, variables and price. */
    public void showProduct(Post post) {
        product = post;
        // Prices, gallery, variables and the variable map all come from the details parsed out of
        // the post's data.
        details = PpDetails.fromPostData(post.getData());
        binding.loading.setVisibility(View.GONE);
        binding.content.setVisibility(View.VISIBLE);
        binding.actionbarTitle.setText(post.getTitle());
        binding.title.setText(post.getTitle());
        binding.description.setText(details.getDescription());
        TypefaceUtil.applyTypeface(appConfig, fontLoader, true, binding.title);
        TypefaceUtil.applyTypeface(appConfig, fontLoader, false, binding.description);
        // Only the value 1 counts as liked; any other value shows the outline icon.
        if (post.getIsUserFav() == 1) {
            binding.likeButton.setIcon(AppUtil.getIcon(appConfig.getPpLikeFillIconCode()));
            binding.likeButton.setColorFilter(AppUtil.parseColor(appConfig.getPpLikeFillColor()));
        } else {
            binding.likeButton.setIcon(AppUtil.getIcon(appConfig.getPpLikeIconCode()));
            // The un-liked icon is tinted from a fixed dark colour passed through resolveColor
            // with the dark-theme flag.
            binding.likeButton.setColorFilter(AppUtil.resolveColor(this, "#202020", darkMode, 5), PorterDuff.Mode.SRC_IN);
        }

        // The full-screen gallery gets the images as a JSON array, each {"url": ...}.
        GalleryAdapter gallery = new GalleryAdapter(session, binding.coordinatorLayout, new ArrayList<>(details.getGallery()), this);
        // The click handler gets the gallery already serialized with Gson, so a tap does not need
        // to build the JSON again.
        gallery.setGalleryListener(new ImageClickHandler(this, new Gson().toJson(details.getGallery())));
        binding.gallery.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.gallery.setAdapter(gallery);
        // With no images, the gallery strip is hidden.
        binding.gallery.setVisibility(details.getGallery().isEmpty() ? View.GONE : View.VISIBLE);

        // One row per variable; its options are framed, the chosen one in the selected colour.
        binding.selectedVariablesLayout.removeAllViews();
        for (PpVariable variable : details.getVariables()) {
            View row = getLayoutInflater().inflate(R.layout.item_pp_variable, binding.selectedVariablesLayout, false);
            // The row's binding exposes the options container as footerLayout; each option view of
            // this variable is added there.
            ItemDetailBinding summary = new ItemDetailBinding((LinearLayout) row, row.findViewById(R.id.selected_title),
                    row.findViewById(R.id.title), row.findViewById(R.id.row_current_selected_var_id), null, null,
                    row.findViewById(R.id.options));
            ((TextView) row.findViewById(R.id.title)).setText(variable.getTitle());
            for (PpVariable option : variable.getItems()) {
                View item = getLayoutInflater().inflate(R.layout.item_pp_variable_item, summary.footerLayout, false);
                // Each option binds its title view and a second view that holds the option's id as
                // text.
                ItemDetailBinding optionViews = new ItemDetailBinding(item.findViewById(R.id.variable_item_root),
                        item.findViewById(R.id.title), null, item.findViewById(R.id.variable_item_id), null, null, null);
                optionViews.titleText.setText(option.getTitle());
                optionViews.subtitleText.setText(option.getId());
                GradientDrawable frame = new GradientDrawable();
                frame.setCornerRadius(CornerRadiusHelper.getCornerRadius(appConfig));
                // Every option starts with a 1 dp border in the not-selected colour.
                frame.setStroke(AppUtil.dpToPx(1), AppUtil.parseColor(appConfig.getPpVariableItemNotSelectedColor()));
                optionViews.rootLayout.setBackground(frame);
                // The task gets the option's views, its row and the product's whole variable map.
                optionViews.rootLayout.setOnClickListener(new PhysicalProductVariableTask(this, optionViews, summary,
                        details.getVariableMap()));
                summary.footerLayout.addView(item);
            }
            binding.selectedVariablesLayout.addView(row);
        }
        // A product with variables can be added once its options match a combination.
        applyVariableMapItem(null, !details.getVariableMap().isEmpty());
    }

    /**
     * Takes the combination of the chosen options (notFound: they match none): its price is
     * shown, or the product's own while there is none, and only a product without variables or
     * a matched combination can be added to the cart.
     */
    public void applyVariableMapItem(PpVariableMapItem item, boolean notFound) {
        // selectedVariable is cleared whenever notFound is true, even if an item was passed, so
        // the cart never sends a combination that was marked unmatched.
        selectedVariable = notFound ? null : item;
        if (item == null) {
            // An item that is passed together with notFound true still has its own price shown,
            // because this branch looks only at item.
            showPrice(product.getPrice(), product.getPriceOff());
        } else {
            showPrice(item.getPrice(), item.getPriceOff());
        }
        binding.addToCart.setEnabled(!notFound);
        // A disabled button is also dimmed to half opacity, so the state is visible.
        binding.addToCart.setAlpha(notFound ? 0.5f : 1f);
    }

    private void showPrice(int price, int priceOff) {
        binding.price.setTextColor(AppUtil.resolveColor(this, appConfig.getPriceTextColor(), darkMode, 5));
        binding.priceOld.setTextColor(AppUtil.resolveColor(this, appConfig.getPriceOldTextColor(), darkMode, 2));
        // The strike-through flag is added to the existing paint flags instead of replacing them.
        binding.priceOld.setPaintFlags(binding.priceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.currencySymbol.setImageResource(AppUtil.getCurrencySymbolResource(appConfig.getCurrencySymbol()));
        // A positive priceOff is the price actually charged: for price 200000 and priceOff 150000,
        // "150000" is shown, "200000" appears struck through, and the percent comes from
        // discountPercent.
        if (priceOff > 0) {
            binding.price.setText(AppUtil.formatPrice(appConfig, priceOff));
            binding.priceOld.setText(AppUtil.formatPrice(appConfig, price));
            binding.priceOld.setVisibility(View.VISIBLE);
            binding.discount.setText(AppUtil.formatNumber(appConfig, AppUtil.discountPercent(price, priceOff)) + "%");
            binding.discount.setTextColor(AppUtil.parseColor(appConfig.getDiscountPercentTxtColor()));
            binding.discount.setVisibility(View.VISIBLE);
        } else {
            // With no discount, a price of 0 shows the "free" text instead of a formatted zero.
            binding.price.setText(price == 0 ? appText.getFree() : AppUtil.formatPrice(appConfig, price));
            binding.priceOld.setVisibility(View.GONE);
            binding.discount.setVisibility(View.GONE);
        }
    }

    /** The login prompt: its OK opens the login (PhysicalProductDialogListener). */
    public void showLoginPrompt() {
        // The listener wraps cartAction, and the same prompt serves both the like and the
        // add-to-cart buttons.
        new DialogHelper(binding.rootLayout, this, session, rootConfig).show(true, appText.getError(),
                appText.getYouNeedLoginToAccessThis(), appText.getLogin(), appText.getCancel(), "",
                new PhysicalProductDialogListener(cartAction));
    }

    /** The add-to-cart button: one more of the product, or of its chosen combination. */
    public static final class PhysicalProductHolder extends ClickAction {
        public final PhysicalProductActivity activity;

        public PhysicalProductHolder(PhysicalProductActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick() {
            PhysicalProductActivity a = activity;
            // Taps before the product has loaded are ignored.
            if (a.product == null) {
                return;
            }
            if (!a.session.isLoggedIn()) {
                a.showLoginPrompt();
                return;
            }
            // While the request is in flight, the button shows only its spinner, with the icon and
            // text hidden.
            a.binding.addToCartLoading.setVisibility(View.VISIBLE);
            a.binding.addToCartIcon.setVisibility(View.GONE);
            a.binding.addToCartText.setVisibility(View.GONE);
            OnlineDAO dao = a.onlineDao;
            HashMap<String, String> params = MapUtil.mapOf("packagename", "YOUR_PACKAGE_NAME", "user_id", a.session.getUserId());
            params.put("product_id", String.valueOf(a.product.getId()));
            // A product without a matched combination sends an empty variable_id.
            params.put("variable_id", a.selectedVariable == null ? "" : a.selectedVariable.getId());
            // The reply passes through Bs5ResponseCallbackB to PhysicalProductCallback, which
            // holds this action.
            dao.apiService.sendRequest(new MajorRequestJson(dao.authToken, "Cart", "add_to_cart", params))
                    .enqueue(new Bs5ResponseCallbackB(dao, new PhysicalProductCallback(this)));
        }
    }

    /** The like button: adds the product to the user's favourites, or takes it out. */
    public static final class FavoriteClickAction extends ClickAction {
        public final PhysicalProductActivity activity;

        public FavoriteClickAction(PhysicalProductActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick() {
            PhysicalProductActivity a = activity;
            if (a.product == null) {
                return;
            }
            if (!a.session.isLoggedIn()) {
                a.showLoginPrompt();
                return;
            }
            // The like icon is swapped for a progress view while the favourite request runs.
            a.binding.likeButton.setVisibility(View.GONE);
            a.binding.likeProgress.setVisibility(View.VISIBLE);
            // The current flag decides the direction of the toggle; both calls send the post id
            // from the intent under the type "product".
            if (a.product.getIsUserFav() == 1) {
                a.onlineDao.removePostFromFav(a.session.getUserId(), "product", a.postId, new RemoveFavoriteCallback(this));
            } else {
                a.onlineDao.addPostToFav(a.session.getUserId(), "product", a.postId, new PhysicalProductAddFavCallback(this));
            }
        }
    }

    /** The gallery's listener: a tapped image opens the full-screen gallery with data. */
    public static final class ImageClickHandler implements GalleryAdapter.GalleryListener {
        public final PhysicalProductActivity activity;
        /**
         * The gallery as a JSON array, built in showProduct.
         */
        public final String data;

        public ImageClickHandler(PhysicalProductActivity activity, String data) {
            this.activity = activity;
            this.data = data;
        }
    }
}
