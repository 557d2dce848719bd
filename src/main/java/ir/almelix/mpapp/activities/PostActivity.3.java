package ir.almelix.mpapp.activities;

import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.activity.result.d_2;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import app.activities.bindings.DetailScreenBinding;
import com.mikepenz.iconics.view.IconicsImageView;
import drawables.DrawableStyler;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.broadcastreceivers.MusicNotificationDismissedReceiver;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.ApiCallbacks;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.libraries.NativeStringParser;
import storage.PreferenceManager2;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.Purchase;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SubscribeOrderItem;
import ir.almelix.mpapp.models.SubscribesItem;
import ir.almelix.mpapp.services.BackgroundMusicService;
import java.util.ArrayList;
import java.util.List;
import listeners.ClickAction;
import ir.almelix.mpapp.libraries.AdManager;
import session.SessionManager;
import helpers.CornerRadiusHelper;
import views.ViewFinder;

/**
 * Detail screen for a single post. It gates access by subscription, single purchase and quiz, and
 * also receives music playback callbacks and notification-dismiss stops.
 */
public class PostActivity extends AppCompatActivity implements
        MusicNotificationDismissedReceiver.PlaybackStopTarget, BackgroundMusicService.MusicServiceCallback {
    public static final int NO_POSITION;
    public AppConfig appConfig;
    public AppText appText;
    public boolean darkMode;
    public NativeStringParser stringParser;
    public d_2 activityResultLauncher;
    public RootConfig rootConfig;
    public Post post;
    public PostActivity activityContext;
    public PostActivity hostActivity;
    public SessionManager userSession;
    public int currentIndex;
    public String formTag = "";
    public DetailScreenBinding binding;
    public LayoutInflater inflater;
    public FontLoader fontProvider;
    public OnlineDAO onlineDao;
    public AdManager adManager;
    public boolean singleBuyPaid = false;
    public boolean hasActiveSubscription = false;
    public String pendingUrl;
    public int currentIndex2 = -1;
    public final ApiCallbacks cacheHelper = new ApiCallbacks();
    public PreferenceManager2 deviceChecker;
    public boolean previewShown = false;
    public Runnable pendingRunnable;
    public final Handler handler = new Handler();
    public boolean isLiked = false;

    /**
     * Runs the access gates in a fixed order: the subscription gate first, then the
     * single-purchase gate (checkSingleBuy), then the quiz gate (checkDependOnQuiz), which leads
     * to the interstitial. A post with no subscribeIds skips straight to the single-purchase
     * check.
     */
    public final void showSubscribeState() {
        if (AppUtil.isNotEmpty(post.getSubscribeIds())) {
            boolean hasedExpired = false;
            // stays true while the user has no active subscription for this post
            boolean hasedSubsribeForThisPost = true;

            if (userSession.isLoggedIn()) {
                String subsOrders = rootConfig.getSubscribeOrders();
                List<SubscribeOrderItem> subsOrdersArray = AppUtil.parseSubscribeOrders(stringParser, subsOrders);

                boolean hasSubscribeForThisPost = false;
                hasedExpired = false;

                if (subsOrdersArray.size() > 0) {
                    for (int i = 0; i < subsOrdersArray.size(); i++) {
                        SubscribeOrderItem x = subsOrdersArray.get(i);

                        // Each id is wrapped in quotes before the substring test, so with
                        // subscribeIds ["12"] an order for id 1 looks for "1" with its quotes and
                        // does not match; without the quotes it would match inside 12.
                        if (post.getSubscribeIds().trim().contains("\"" + x.getSubscribeId() + "\"")) {
                            if (x.getStatus().trim().equals("expired")) {
                                hasedExpired = true;
                            } else if (x.getStatus().trim().equals("active")) {
                                // This field is only ever set to true here, never cleared, so it
                                // keeps a true value from any earlier call.
                                hasActiveSubscription = true;
                                hasSubscribeForThisPost = true;
                            }
                        }
                    }

                    // Access opens only if at least one matching order is "active". Expired-only
                    // orders, a non-empty subscribeIds with no matching order, an empty order
                    // list, or a logged-out user all leave the subscribe gate shown.
                    hasedSubsribeForThisPost = !hasSubscribeForThisPost;

                }
            }

            // Builds the subscribe gate in linearLayout96. The whole block runs again on every
            // call, so listeners are replaced and subscribe cards are appended to linearLayout92
            // again.
            if (hasedSubsribeForThisPost) {
                binding.linearLayout41.setVisibility(View.GONE);
                binding.linearLayout96.setVisibility(View.VISIBLE);

                // The last argument to getBackgroundColor/getTextColor selects a colour variant;
                // the same value is used across this screen for like elements.
                binding.linearLayout96.setBackgroundColor(AppUtil.getBackgroundColor(appConfig, activityContext, darkMode, appConfig.getAppEnvironmentMainBackgroundColor(), 2));

                // Both back controls, this icon and iconImage46, close the screen.
                binding.iconImage84.setIcon(AppUtil.getIcon(appConfig.getBackArrowIconCode()));
                binding.iconImage84.setColorFilter(AppUtil.getTextColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 5), PorterDuff.Mode.SRC_IN);

                TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView94);
                binding.textView94.setTextColor(AppUtil.getTextColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 5));

                TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView87);
                binding.textView87.setTextColor(AppUtil.getTextColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 4));

                TypefaceUtil.applyTypeface(appConfig, fontProvider, true, binding.textView86);
                ViewStyler.apply(appConfig, binding.textView86);
                binding.linearLayout85.setBackgroundColor(AppUtil.parseColor(appConfig.getBuyBtnColor()));

                TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView88);
                binding.textView88.setTextColor(AppUtil.getTextColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 4));

                TypefaceUtil.applyTypeface(appConfig, fontProvider, true, binding.textView93);
                binding.textView93.setTextColor(AppUtil.parseColor(appConfig.getExpiredSubscribeTextColor()));

                GradientDrawable expiredDrawable = new GradientDrawable();
                expiredDrawable.setCornerRadius(CornerRadiusHelper.getRadius(appConfig));
                expiredDrawable.setColor(AppUtil.parseColor(appConfig.getExpiredSubscribeBackgroundColor()));

                binding.textView93.setBackground(expiredDrawable);

                binding.iconImage84.setOnClickListener(new ClickAction() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                });

                // Posts marked 1 for rewarded ads get a second route in, watching an ad; any other
                // value leaves buying a subscription as the only route shown.
                if (post.getOpenwithRewardedAd() == 1) {
                    binding.textView87.setText(appText.getShowPostIsPossibleAfterWatchRewardedAdOrBuyASubscribe());

                    binding.textView95.setVisibility(View.VISIBLE);
                    binding.textView95.setText(appText.getWatchAdAndShowPost());

                    TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView95);
                    binding.textView95.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
                    GradientDrawable rewardButtonDrawable = new GradientDrawable();
                    rewardButtonDrawable.setCornerRadius(CornerRadiusHelper.getRadius(appConfig));

                    DrawableStyler.applyBorder(appConfig, rewardButtonDrawable);

                    binding.textView95.setBackground(rewardButtonDrawable);

                    binding.textView95.setOnClickListener(new ClickAction() {
                        @Override
                        public void onClick() {
                            showRewardedVideo(PostActivity.this);
                        }
                    });

                } else {
                    binding.textView95.setVisibility(View.GONE);

                    binding.textView87.setText(appText.getYouNeedBuySubscribeToAccessThisPost());
                }


                // More than one listed subscription selects the "one of the above" wording; one or
                // none selects the singular wording.
                if (AppUtil.countItems(post.getSubscribeIds().trim()) > 1) {
                    binding.textView88.setText(appText.getYouCanAccessThisPostByHavingOneOfAboveSubscribes());
                } else {
                    binding.textView88.setText(appText.getYouCanAccessThisPostByHavingAboveSubscribe());
                }

                List<SubscribesItem> subscribes = rootConfig.getSubscribes();
                // With no subscriptions defined, both messages are shown and no cards are added.
                if (subscribes.size() < 1) {
                    AppUtil.showMessage(appConfig, hostActivity, binding.coordinatorLayout74, "NO DEFINED SUBSCRIBE FOUND");
                    AppUtil.showMessage(appConfig, hostActivity, binding.coordinatorLayout74, "Id of needed subscribe on this post can't be found on defined subscribes");
                } else {
                    boolean findSubscribeShow = false;
                    for (int i = 0; i < subscribes.size(); i++) {
                        // The same quoted-id test as the order loop, so only subscriptions listed
                        // on this post get a card.
                        if (post.getSubscribeIds().trim().contains("\"" + subscribes.get(i).getId() + "\"")) {
                            findSubscribeShow = true;

                            // missingId always holds the id of the view being looked up, so if a
                            // lookup returns null the exception below names that view.
                            View card_item = inflater.inflate(R.layout.item_subscribe_for_post, null, false);
                            int missingId = R.id.card;
                            CardView card = (CardView) ViewFinder.findView(missingId, card_item);
                            if (card != null) {
                                missingId = R.id.icon;
                                IconicsImageView icon = (IconicsImageView) ViewFinder.findView(missingId, card_item);
                                if (icon != null) {
                                    LinearLayout rootView = (LinearLayout) card_item;
                                    missingId = R.id.title;
                                    TextView title = (TextView) ViewFinder.findView(missingId, card_item);
                                    if (title != null) {
                                        card.setCardBackgroundColor(AppUtil.getBackgroundColor(appConfig, activityContext, darkMode, appConfig.getAppEnvironmentBoxesBackgroundColor(), 3));
                                        card.setRadius(CornerRadiusHelper.getRadius(appConfig));

                                        icon.setIcon(AppUtil.getIcon(subscribes.get(i).getIconCode()));
                                        icon.setColorFilter(AppUtil.parseColor(subscribes.get(i).getIconColor()), PorterDuff.Mode.SRC_IN);

                                        TypefaceUtil.applyTypeface(appConfig, fontProvider, false, title);
                                        title.setTextColor(AppUtil.getTextColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 5));
                                        title.setText(subscribes.get(i).getName());

                                        card.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                IntentLauncher intentLauncher = new IntentLauncher(
                                                        binding.coordinatorLayout74,
                                                        hostActivity,
                                                        userSession,
                                                        rootConfig);
                                                // Opens the subscribe flow with this post's
                                                // subscription id list. The buy button
                                                // (linearLayout85) launches the same flow.
                                                intentLauncher.launch("104", post.getSubscribeIds());
                                            }
                                        });

                                        binding.linearLayout92.addView(rootView);
                                        // Skips the throw below; it is reached only when one of
                                        // the three lookups returned null.
                                        continue;
                                    }
                                }
                            }
                            String resourceName = card_item.getResources().getResourceName(missingId);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        }
                    }

                    // Subscriptions exist, but none of them matches this post's ids.
                    if (!findSubscribeShow) {
                        AppUtil.showMessage(
                                appConfig,
                                hostActivity,
                                binding.coordinatorLayout74,
                                "Id of needed subscribe on this post can't be found on defined subscribes"
                        );
                    }

                }

                // Shown only when the gate is up and the user has an expired matching order and no
                // active one; a logged-out user never sees it.
                if (hasedExpired) {
                    binding.textView93.setVisibility(View.VISIBLE);
                    binding.textView93.setText(appText.getYourSubscribeHasExpired());
                } else {
                    binding.textView93.setVisibility(View.GONE);
                }

                // The login prompt appears only for logged-out users, since a logged-in user's
                // orders were already checked above.
                if (userSession.isLoggedIn()) {
                    binding.textView89.setVisibility(View.GONE);
                    binding.textView90.setVisibility(View.GONE);
                } else {
                    binding.textView89.setVisibility(View.VISIBLE);
                    binding.textView90.setVisibility(View.VISIBLE);

                    binding.textView89.setTextColor(AppUtil.getTextColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 5));
                    binding.textView89.setText(appText.getIfYouAlreadyPurchasedAnySubscribePleaseLogin());

                    TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView89);

                    TypefaceUtil.applyTypeface(appConfig, fontProvider, true, binding.textView90);
                    ViewStyler.apply(appConfig, binding.textView90);
                    binding.textView90.setText(appText.getLogin());

                    GradientDrawable loginDrawable = new GradientDrawable();
                    loginDrawable.setCornerRadius(CornerRadiusHelper.getRadius(appConfig));

                    DrawableStyler.applyBorder(appConfig, loginDrawable);

                    binding.textView90.setBackground(loginDrawable);

                    binding.textView90.setOnClickListener(new ClickAction() {
                        @Override
                        public void onClick() {
                            IntentLauncher intentLauncher = new IntentLauncher(
                                    binding.coordinatorLayout74,
                                    hostActivity,
                                    userSession,
                                    rootConfig);
                            // Opens the login flow with no extra argument.
                            intentLauncher.launch("105", "");
                        }
                    });
                }

                if (AppUtil.isNotEmpty(post.getDataPreview())) {
                    binding.textView91.setVisibility(View.VISIBLE);

                    GradientDrawable previewDrawable = new GradientDrawable();
                    previewDrawable.setCornerRadius(CornerRadiusHelper.getRadius(appConfig));
                    previewDrawable.setColor(AppUtil.parseColor(appConfig.getLowFocusButtonColor()));

                    binding.textView91.setBackground(previewDrawable);

                    TypefaceUtil.applyTypeface(appConfig, fontProvider, true, binding.textView91);
                    binding.textView91.setTextColor(AppUtil.getTextColor(activityContext, appConfig.getLowFocusButtonTextColor(), darkMode, 5));
                    binding.textView91.setText(appText.getPreviewOfPost());

                    binding.cardView65.setCardBackgroundColor(AppUtil.parseColor(appConfig.getPreviewWarningCardBackgroundColor()));
                    binding.cardView65.setRadius(CornerRadiusHelper.getRadius(appConfig));

                    TypefaceUtil.applyTypeface(appConfig, fontProvider, true, binding.textView66);
                    binding.textView66.setText(appText.getJsonMemberReturn());

                    ViewStyler.apply(appConfig, binding.textView66);

                    TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView67);
                    binding.textView67.setText(appText.getYouAreInPreview());

                    ViewStyler.apply(appConfig, binding.textView67);


                    // Preview mode swaps the gate for the content area and the warning card.
                    // textView66 reverses the swap, and previewShown tracks which state is on
                    // screen.
                    binding.textView91.setOnClickListener(new ClickAction() {
                        @Override
                        public void onClick() {
                            binding.linearLayout96.setVisibility(View.GONE);
                            binding.cardView65.setVisibility(View.VISIBLE);
                            binding.contentLayout.setVisibility(View.VISIBLE);

                            loadPreview(post.getDataPreview());

                            previewShown = true;
                        }
                    });

                    binding.textView66.setOnClickListener(new ClickAction() {
                        @Override
                        public void onClick() {
                            binding.contentLayout.setVisibility(View.GONE);
                            binding.linearLayout96.setVisibility(View.VISIBLE);
                            binding.cardView65.setVisibility(View.GONE);
                            previewShown = false;
                        }
                    });
                } else {
                    binding.textView91.setVisibility(View.GONE);
                }

                binding.textView86.setText(appText.getReadDetailsAndBuySubscribe());

                binding.textView94.setText(post.getTitle());

                binding.iconImage46.setOnClickListener(new ClickAction() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                });

                binding.linearLayout85.setOnClickListener(new ClickAction() {
                    @Override
                    public void onClick() {
                        IntentLauncher intentLauncher = new IntentLauncher(
                                binding.coordinatorLayout74,
                                hostActivity,
                                userSession,
                                rootConfig);
                        intentLauncher.launch("104", post.getSubscribeIds());
                    }
                });

            } else {
                // The user holds an active matching subscription, so the gate is hidden and the
                // single-purchase check follows.
                binding.linearLayout96.setVisibility(View.GONE);
                checkSingleBuy();
            }
        } else {
            binding.linearLayout96.setVisibility(View.GONE);
            checkSingleBuy();
        }
    }

    /**
     * Second gate. Posts not marked 1 for single purchase go straight to the quiz gate and hide
     * the price area (linearLayout70).
     */
    public final void checkSingleBuy() {
        if (post.getSingleBuy() == 1) {
            boolean userBoughtPost = false;

            if (userSession.isLoggedIn()) {
                String purchaseJson = rootConfig.getPurchases();
                List<Purchase> purchases;
                // A blank or one-character purchases string is treated as no purchases and is not
                // parsed.
                if (purchaseJson.trim().length() > 1) {
                    purchases = Purchase.fromJsonArray(stringParser.c(purchaseJson));
                } else {
                    purchases = new ArrayList<>();
                }

                if (purchases.size() > 0) {
                    for (int i = 0; i < purchases.size(); i++) {
                        Purchase purchase = purchases.get(i);

                        // A purchase counts only if all three hold: type "singlepost", a type id
                        // equal to this post's id, and status "paid". Any one matching purchase is
                        // enough.
                        if (purchase.getPurchaseType().trim().equals("singlepost") &&
                                post.getId() == purchase.getTypeId() &&
                                purchase.getStatus().trim().equals("paid")) {
                            userBoughtPost = true;
                        }
                    }
                }
            }

            // A paying user moves on to the quiz gate with the price bound as paid. A non-paying
            // user sees the preview content, stats, comments and an unpaid price, and the quiz
            // gate is not checked.
            if (userBoughtPost) {
                singleBuyPaid = true;
                checkDependOnQuiz();
                bindPrice(true);
            } else {
                binding.linearLayout41.setVisibility(View.GONE);

                binding.contentLayout.setVisibility(View.VISIBLE);

                loadPreview(post.getDataPreview());

                bindStats();

                showCommentsSection();

                bindPrice(false);
            }

            binding.linearLayout70.setVisibility(View.VISIBLE);
        } else {
            binding.linearLayout70.setVisibility(View.GONE);
            checkDependOnQuiz();
        }
    }

    /**
     * Third gate. The server reports the dependency state as a fixed status string. A status not
     * listed below leads to neither the ad nor a dialog.
     */
    public final void checkDependOnQuiz() {
        if (post.getDependOnQuiz() != 0) {
            String checkQuiz = post.getIsDependedQuizPassed();

            // Both of these statuses are treated as having no quiz dependency.
            if (checkQuiz.equals("quiz_is_independent") ||
                    checkQuiz.equals("wrong_depended_quiz_id")) {
                showInterstitialAd();
            } else if (checkQuiz.equals("server_does_not_save_answers")) {

                // The server keeps no answers, so the score comes from answers saved on the device
                // under this quiz's id. If none are saved, the quiz dialog is shown.
                List<QuizKeyModel> quizUserAnswerArray = userSession.loadQuizKeys(post.getDependedQuizData().getId());
                if (quizUserAnswerArray != null) {

                    // This branch passes a fixed 3 as the first argument, where the server branch
                    // passes the quiz's own negative-mark setting.
                    int personalMarking = AppUtil.calculateQuizPercent(3, stringParser, post.getDependedQuizData().getQuizKey(), quizUserAnswerArray);
                    // The pass mark is inclusive: with a minimum of 60, a score of 60 passes.
                    if (personalMarking >= post.getDependedQuizData().getMinPercentToPass()) {
                        showInterstitialAd();
                    } else {
                        showDependedQuizDialog();
                    }
                } else {
                    showDependedQuizDialog();
                }

            } else if (checkQuiz.equals("server_have_answer_but_user_is_not_loggedin")) {

                // The user must log in before a server-side answer can be checked, so the content
                // container is hidden and a login dialog is shown.
                binding.linearLayout41.setVisibility(View.GONE);

                new DialogHelper(binding.coordinatorLayout74, hostActivity, userSession, rootConfig)
                        .show(appText.getYouNeedLoginToAccessThis(), true);

            } else if (checkQuiz.equals("server_have_answer_but_no_user_answer_found")) {
                showDependedQuizDialog();
            } else if (checkQuiz.equals("server_have_answer")) {

                // Here the user's answers come with the post's quiz data, not from local storage.
                List<QuizKeyModel> quizUserAnswerArray =
                        QuizKeyModel.fromJsonArray(stringParser.c(post.getDependedQuizData().getQuizUserAnswer()));

                int personalMarking = AppUtil.calculateQuizPercent(post.getDependedQuizData().getNegativeMark(), stringParser, post.getDependedQuizData().getQuizKey(), quizUserAnswerArray);
                if (personalMarking >= post.getDependedQuizData().getMinPercentToPass()) {
                    showInterstitialAd();
                } else {
                    showDependedQuizDialog();
                }
            }
        } else {
            showInterstitialAd();
        }
    }
}
