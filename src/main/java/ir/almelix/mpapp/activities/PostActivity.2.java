package ir.almelix.mpapp.activities;

import android.content.ContentValues;
import android.content.res.ColorStateList;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.mikepenz.iconics.typeface.library.iconics.MaterialDesignIcon;
import compat.CheckBoxTinter;
import databinding.ActivityPostBinding;
import icons.IconicsIcon;
import ir.almelix.mpapp.broadcastreceivers.MusicNotificationDismissedReceiver;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.libraries.ViewHelper;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.almelix.mpapp.services.BackgroundMusicService;
import java.util.HashMap;
import listeners.ClickAction;
import storage.LikeCallback;
import storage.PreferenceManager2;
import storage.RemoveLikeCallback;
import session.SessionManager;
import helpers.CornerRadiusHelper;

/**
 * Screen for a single post. It binds the stats row and the access gates around the content, and
 * receives callbacks from the background music service and its notification-dismiss receiver.
 */
public class PostActivity extends AppCompatActivity implements MusicNotificationDismissedReceiver.PlaybackStopTarget, BackgroundMusicService.MusicServiceCallback {


    public ActivityPostBinding binding;
    public NativeStringParser stringParser;
    public int postId;
    public AppConfig appConfig;
    public RootConfig rootConfig;
    public AppText appText;
    public Post post;
    public SessionManager userSession;
    public PreferenceManager2 deviceChecker;
    public boolean darkMode;
    public ViewHelper viewHelper;
    public PostActivity hostActivity;
    public PostActivity activityContext;
    public boolean directForm = false;
    public String primaryText = "";
    public String secondaryText = "";
    public boolean stateFlag = false;
    public int currentIndex2 = -1;
    public OnlineDAO onlineDao;

    public FontLoader fontProvider;

    public boolean isLiked = false;

    /**
     * Fills the likes, views, date and last-update rows of the post screen and wires the like
     * toggle. It needs post, appConfig, appText, userSession and onlineDao to be set first.
     */
    public final void bindStats() {
        // A value of 1 hides likes, views, date and last update together, whatever the four
        // appConfig flags say.
        if (this.post.getHideLikeViewDates() == 1) {
            binding.linearLayout38.setVisibility(View.GONE);
            binding.linearLayout103.setVisibility(View.GONE);
            binding.linearLayout18.setVisibility(View.GONE);
            binding.linearLayout34.setVisibility(View.GONE);
        } else {
            // Each stats block shows only when its config flag is exactly the string "1". Any
            // other value hides the block.
            if (this.appConfig.getShowLikesOfPost().equals("1")) {
                binding.linearLayout38.setVisibility(View.VISIBLE);

                binding.iconImage102.setColorFilter(AppUtil.resolveColor(activityContext, "#0000005F", darkMode, 3), PorterDuff.Mode.SRC_IN);
                binding.textView39.setText(AppUtil.formatNumber(appConfig, post.getLikeCounter()));

                binding.textView39.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 5));
                TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView39);

                // Sets isLiked once from the stored state when the stats are bound. The click
                // handler reads this value but never changes it.
                if (this.userSession.isPostLiked(postId)) {
                    isLiked = true;
                    binding.iconImage37.setIcon(new IconicsIcon(hostActivity, MaterialDesignIcon.Icon.mdi_heart));
                    binding.iconImage37.setColorFilter(AppUtil.parseColor(appConfig.getLikeIconColor()), PorterDuff.Mode.SRC_IN);

                } else {
                    isLiked = false;
                    binding.iconImage37.setIcon(new IconicsIcon(hostActivity, MaterialDesignIcon.Icon.mdi_heart_outline));
                    binding.iconImage37.setColorFilter(AppUtil.resolveColor(activityContext, "#0000005F", darkMode, 3), PorterDuff.Mode.SRC_IN);

                }

                // Toggles the like locally and reports the change to the server
                binding.linearLayout38.setOnClickListener(new ClickAction() {
                    @Override
                    public void onClick() {

                        // Branches on the stored liked_posts row rather than the isLiked field, so
                        // repeated taps alternate between like and unlike. isLiked keeps its
                        // bind-time value so the counter arithmetic below stays anchored to the
                        // loaded count.
                        if (userSession.isPostLiked(postId)) {
                            binding.iconImage37.setIcon(new IconicsIcon(hostActivity, MaterialDesignIcon.Icon.mdi_heart_outline));
                            binding.iconImage37.setColorFilter(AppUtil.resolveColor(activityContext, "#0000005F", darkMode, 3), PorterDuff.Mode.SRC_IN);
                            // The local liked_posts row is touched only while the session database
                            // is open. The icon, counter and server request below go ahead either
                            // way.
                            SQLiteDatabase database = userSession.databaseHelper.database;
                            if (database.isOpen()) {
                                database.delete("liked_posts", "post_id=" + postId, null);
                            }
                            // The counter text is computed from the count loaded with the post and
                            // the liked state captured at bind time, not from a running total.
                            // With a loaded count of 10 and isLiked true, unliking shows 9 and
                            // liking again shows 10. With isLiked false, liking shows 11 and
                            // unliking shows 10. The shown value therefore never moves more than
                            // one step from the loaded count, however often the user taps.
                            if (isLiked) {
                                binding.textView39.setText(AppUtil.formatNumber(appConfig, post.getLikeCounter() - 1));
                            } else {
                                binding.textView39.setText(AppUtil.formatNumber(appConfig, post.getLikeCounter()));
                            }

                            HashMap params = new HashMap<>();
                            // Both like requests send the same two parameters, the package name
                            // and the post id as a string. They differ only in the action name.
                            params.put("packagename", "com.example.client");
                            params.put("id", String.valueOf(postId));
                            MajorRequestJson json = new MajorRequestJson(onlineDao.requestToken, "Post", "remove_like_a_post", params);
                            // The request is queued asynchronously, so the icon and counter have
                            // already changed before the server answers.
                            onlineDao.apiService.majorRequest(json).enqueue(new RemoveLikeCallback());

                        } else {

                            binding.iconImage37.setIcon(new IconicsIcon(hostActivity, MaterialDesignIcon.Icon.mdi_heart));
                            binding.iconImage37.setColorFilter(AppUtil.parseColor(appConfig.getLikeIconColor()), PorterDuff.Mode.SRC_IN);
                            SQLiteDatabase database = userSession.databaseHelper.database;
                            if (database.isOpen()) {
                                ContentValues values = new ContentValues();
                                values.put("post_id", Integer.valueOf(postId));
                                database.insert("liked_posts", null, values);
                            }
                            if (isLiked) {
                                binding.textView39.setText(AppUtil.formatNumber(appConfig, post.getLikeCounter()));
                            } else {
                                binding.textView39.setText(AppUtil.formatNumber(appConfig, post.getLikeCounter() + 1));
                            }

                            HashMap params = new HashMap<>();
                            params.put("packagename", "com.example.client");
                            params.put("id", String.valueOf(postId));
                            MajorRequestJson json = new MajorRequestJson(onlineDao.requestToken, "Post", "like_a_post", params);
                            onlineDao.apiService.majorRequest(json).enqueue(new LikeCallback());
                        }

                    }
                });
            } else {
                binding.linearLayout38.setVisibility(View.GONE);
            }


            // The view count is display-only, with no click handling.
            if (this.appConfig.getShowViewsOfPost().equals("1")) {
                binding.linearLayout103.setVisibility(View.VISIBLE);
                binding.iconImage102.setIcon(new IconicsIcon(this.hostActivity, MaterialDesignIcon.Icon.mdi_eye));
                binding.iconImage102.setColorFilter(AppUtil.resolveColor(activityContext, "#0000005F", darkMode, 3), PorterDuff.Mode.SRC_IN);
                binding.textView104.setText(AppUtil.formatNumber(appConfig, post.getViewCounter()));
                binding.textView104.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 5));
                TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView104);
            } else {
                binding.linearLayout103.setVisibility(View.GONE);
            }
            // The date row uses the same text colour and typeface as the other stats rows.
            if (this.appConfig.getShowDateOfPost().equals("1")) {
                binding.linearLayout18.setVisibility(View.VISIBLE);
                binding.textView19.setText(AppUtil.formatDate(appConfig, post.getDate()));
                binding.iconImage17.setIcon(new IconicsIcon(this.hostActivity, MaterialDesignIcon.Icon.mdi_calendar));
                binding.iconImage17.setColorFilter(AppUtil.resolveColor(activityContext, "#0000005F", darkMode, 3), PorterDuff.Mode.SRC_IN);
                binding.textView19.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 5));
                TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView19);
            } else {
                binding.linearLayout18.setVisibility(View.GONE);
            }
            if (this.appConfig.getShowLastUpdateOfPost().equals("1")) {
                // Update dates of two characters or fewer are treated as absent, and the row is
                // hidden instead of showing a formatted value.
                if (post.getDateUpdated().length() > 2) {
                    binding.linearLayout34.setVisibility(View.VISIBLE);
                    binding.textView35.setText(AppUtil.formatDate(appConfig, post.getDateUpdated()));
                    binding.textView36.setText(appText.getLastUpdateAt());
                    binding.iconImage33.setColorFilter(AppUtil.resolveColor(activityContext, "#0000005F", darkMode, 3), PorterDuff.Mode.SRC_IN);
                    binding.textView35.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 5));
                    binding.textView36.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 4));
                    TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView35);
                    TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView36);
                    TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView36);
                } else {
                    binding.linearLayout34.setVisibility(View.GONE);
                }
            } else {
                binding.linearLayout34.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Decides which panel the post screen shows, in this order: under construction (admins pass),
     * then password, then login-only, then showSubscribeState. Whenever a gate stops the user,
     * linearLayout41 is hidden.
     */
    public final void bindAccessState() {
        if (post.getIsUnderConstruction() != 0) {
            // Only a logged-in user whose user object exists and whose isAdmin is exactly 1
            // passes. Everyone else gets the under-construction panel and never reaches the
            // password or login checks.
            if (!userSession.isLoggedIn() || userSession.getSession().getUserObject() == null || userSession.getSession().getUserObject().getIsAdmin() != 1) {
                binding.linearLayout41.setVisibility(View.GONE);
                // Shows the under-construction panel, which has a back icon that finishes the
                // activity, the post title, and the under-construction message.
                binding.linearLayout101.setVisibility(View.VISIBLE);
                binding.linearLayout101.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, activityContext, darkMode, appConfig.getAppEnvironmentMainBackgroundColor(), 2));
                binding.iconImage97.setIcon(AppUtil.iconFromCode(appConfig.getBackArrowIconCode()));
                binding.iconImage97.setColorFilter(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 5), PorterDuff.Mode.SRC_IN);
                TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView100);
                binding.textView100.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 5));
                TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView98);
                binding.textView98.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 4));
                binding.iconImage97.setOnClickListener(new ClickAction() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                });
                binding.textView100.setText(post.getTitle());
                binding.iconImage99.setColorFilter(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 4), PorterDuff.Mode.SRC_IN);
                binding.iconImage99.setIcon(AppUtil.iconFromCode(appConfig.getUnderConstructionIconCode()));
                binding.textView98.setText(appText.getPostIsUnderConstruction());
            } else {
                // Admins are told the post is under construction, then go through the same
                // password and login-only checks as a post that is not under construction.
                AppUtil.showMessage(appConfig, hostActivity, binding.coordinatorLayout74, appText.getPostIsUnderConstruction() + "\n" + appText.getYouHaveAccessToThisAsAnAdmin());
                binding.linearLayout101.setVisibility(View.GONE);
                // A password made only of whitespace counts as no password, because the value is
                // trimmed before the length test.
                if (post.getPasswordProtected().trim().length() > 0) {
                    binding.linearLayout41.setVisibility(View.GONE);
                    // The password panel replaces the content. The submit card handles checking
                    // the entered password, and the back icon uses PostFinishAction.
                    binding.linearLayout55.setVisibility(View.VISIBLE);
                    binding.linearLayout55.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, activityContext, darkMode, appConfig.getAppEnvironmentMainBackgroundColor(), 2));
                    binding.iconImage46.setIcon(AppUtil.iconFromCode(appConfig.getBackArrowIconCode()));
                    binding.iconImage46.setColorFilter(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 5), PorterDuff.Mode.SRC_IN);
                    TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView54);
                    binding.textView54.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 5));
                    TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView47);
                    binding.textView47.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 4));
                    TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView51);
                    binding.textView51.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 4));
                    TypefaceUtil.applyTypeface(appConfig, fontProvider, true, binding.textView53);
                    ButtonStyler.apply(appConfig, binding.textView53);

                    binding.iconImage46.setOnClickListener(new PostFinishAction(PostActivity.this));
                    binding.cardView52.setRadius(CornerRadiusHelper.getCornerRadius(appConfig));
                    binding.cardView52.setCardBackgroundColor(AppUtil.parseColor(appConfig.getMainAppElementsColor()));
                    // The password field's background follows the configured corner radius, so it
                    // matches the submit card.
                    GradientDrawable gd5 = new GradientDrawable();
                    gd5.setCornerRadius(CornerRadiusHelper.getCornerRadius(appConfig));
                    gd5.setColor(AppUtil.resolveBackgroundColor(appConfig, activityContext, darkMode, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 4));
                    binding.editText49.setHint(appText.getPassword());
                    binding.editText49.setHintTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTransparentTextColor(), darkMode, 2));
                    FontApplier.applyFont(appConfig, fontProvider, false, binding.editText49);
                    binding.editText49.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 4));
                    binding.editText49.setBackground(gd5);
                    // A remembered password is stored per post under "post_password" followed by
                    // the post id. An empty stored string means nothing was remembered, and the
                    // field is left blank.
                    if (!deviceChecker.getString("post_password" + post.getId()).equals("")) {
                        binding.editText49.setText(deviceChecker.getString("post_password" + post.getId()));
                    }
                    binding.cardView52.setOnClickListener(new PasswordSubmitAction(PostActivity.this));
                    binding.textView54.setText(post.getTitle());
                    binding.textView47.setText(appText.getThisPostIsPasswordProtectedEnterPass());
                    binding.textView53.setText(appText.getSubmitAndEnter());
                    binding.textView51.setText(appText.getRememberPasswordForThisPost());
                    CheckBoxTinter.tint(binding.checkBox50, ColorStateList.valueOf(AppUtil.parseColor(appConfig.getMainAppElementsColor())));
                    // Remembering the password is the default. The user has to untick the box to
                    // avoid it being kept.
                    binding.checkBox50.setChecked(true);
                } else {
                    binding.linearLayout55.setVisibility(View.GONE);
                    // Only a value of exactly 1 restricts the post to logged-in users.
                    if (post.getOnlyForLogedinUsers() == 1) {
                        if (!userSession.isLoggedIn()) {
                            binding.linearLayout41.setVisibility(View.GONE);
                            // A logged-out user gets the login dialog instead of the content, and
                            // showSubscribeState is not called.
                            new DialogHelper(binding.coordinatorLayout74, hostActivity, userSession, rootConfig).show(appText.getYouNeedLoginToAccessThis(), true);
                        } else {
                            showSubscribeState();

                        }
                    } else {
                        showSubscribeState();
                    }
                }
            }
        } else {
            binding.linearLayout101.setVisibility(View.GONE);
            // This password panel setup repeats the one in the admin branch above. A change to
            // either copy has to be made in both to keep the two paths the same.
            if (post.getPasswordProtected().trim().length() > 0) {
                binding.linearLayout41.setVisibility(View.GONE);
                binding.linearLayout55.setVisibility(View.VISIBLE);
                binding.linearLayout55.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, activityContext, darkMode, appConfig.getAppEnvironmentMainBackgroundColor(), 2));
                binding.iconImage46.setIcon(AppUtil.iconFromCode(appConfig.getBackArrowIconCode()));
                binding.iconImage46.setColorFilter(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 5), PorterDuff.Mode.SRC_IN);
                TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView54);
                binding.textView54.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 5));
                TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView47);
                binding.textView47.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 4));
                TypefaceUtil.applyTypeface(appConfig, fontProvider, false, binding.textView51);
                binding.textView51.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 4));
                TypefaceUtil.applyTypeface(appConfig, fontProvider, true, binding.textView53);

                ButtonStyler.apply(appConfig, binding.textView53);

                binding.iconImage46.setOnClickListener(new PostFinishAction(PostActivity.this));
                binding.cardView52.setRadius(CornerRadiusHelper.getCornerRadius(appConfig));
                binding.cardView52.setCardBackgroundColor(AppUtil.parseColor(appConfig.getMainAppElementsColor()));
                GradientDrawable gd5 = new GradientDrawable();
                gd5.setCornerRadius(CornerRadiusHelper.getCornerRadius(appConfig));
                gd5.setColor(AppUtil.resolveBackgroundColor(appConfig, activityContext, darkMode, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 4));
                binding.editText49.setHint(appText.getPassword());
                binding.editText49.setHintTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTransparentTextColor(), darkMode, 2));
                FontApplier.applyFont(appConfig, fontProvider, false, binding.editText49);
                binding.editText49.setTextColor(AppUtil.resolveColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 4));
                binding.editText49.setBackground(gd5);
                if (!deviceChecker.getString("post_password" + post.getId()).equals("")) {
                    binding.editText49.setText(deviceChecker.getString("post_password" + post.getId()));
                }
                binding.cardView52.setOnClickListener(new PasswordSubmitAction(PostActivity.this));
                binding.textView54.setText(post.getTitle());
                binding.textView47.setText(appText.getThisPostIsPasswordProtectedEnterPass());
                binding.textView53.setText(appText.getSubmitAndEnter());
                binding.textView51.setText(appText.getRememberPasswordForThisPost());
                CheckBoxTinter.tint(binding.checkBox50, ColorStateList.valueOf(AppUtil.parseColor(appConfig.getMainAppElementsColor())));
                binding.checkBox50.setChecked(true);
            } else {
                binding.linearLayout55.setVisibility(View.GONE);
                if (post.getOnlyForLogedinUsers() == 1) {
                    if (!userSession.isLoggedIn()) {
                        binding.linearLayout41.setVisibility(View.GONE);
                        new DialogHelper(binding.coordinatorLayout74, hostActivity, userSession, rootConfig).show(appText.getYouNeedLoginToAccessThis(), true);
                    } else {
                        showSubscribeState();

                    }
                } else {
                    showSubscribeState();
                }
            }
        }
    }




}
