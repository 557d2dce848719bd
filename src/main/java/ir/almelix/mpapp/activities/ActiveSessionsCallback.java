/*
 * Renders the result of a sessions request into ActiveSessionsActivity's screen. Both callbacks
 * first return if the host activity is destroyed, then hide the progress bar, the empty text and
 * the retry button. On error the message goes into the devices-count label. On success the count
 * and limit labels are filled, and one card per Session is inflated, styled from appConfig and
 * appended to sessionsContainer, each with a DeleteSessionAction bound to its index, the list and
 * the activity's sessionKey.
 */
package ir.almelix.mpapp.activities;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;

import bindings.SessionItemBinding;
import helpers.CornerRadiusHelper;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Session;
import ir.almelix.mpapp.models.SimpleError;
import views.ViewFinder;

import java.util.List;

public final class ActiveSessionsCallback implements OnlineDAO.SessionsListener {
    /**
     * Source of every view, config value, text, font loader and inflater the callbacks use; the
     * callbacks change only views in its binding.
     */
    public final ActiveSessionsActivity activity;

    public ActiveSessionsCallback(ActiveSessionsActivity activity) {
        this.activity = activity;
    }

    @Override // ir.almelix.mpapp.dataproviders.OnlineDAO.SessionsListener
    public final void onError(SimpleError error) {
        ActiveSessionsActivity activity = this.activity;
        // A response can arrive after the screen is gone, so touching a destroyed activity's
        // binding is skipped.
        if (activity.hostActivity.isDestroyed()) return;
        activity.binding.progressBar.setVisibility(View.GONE);
        activity.binding.emptyText.setVisibility(View.GONE);
        activity.binding.retryButton.setVisibility(View.GONE);
        // The error text reuses the devices-count label; countText and limitText are not touched
        // here and keep whatever they showed before.
        activity.binding.devicesCountText.setText(error.getErrorMessage());
        activity.binding.devicesCountText.setVisibility(View.VISIBLE);
    }

    @Override // ir.almelix.mpapp.dataproviders.OnlineDAO.SessionsListener
    public final void onSuccess(List<Session> sessions) {
        ActiveSessionsActivity activity = this.activity;
        if (activity.hostActivity.isDestroyed()) return;
        activity.binding.progressBar.setVisibility(View.GONE);
        activity.binding.emptyText.setVisibility(View.GONE);
        activity.binding.retryButton.setVisibility(View.GONE);
        // A limit of "0", or one that is blank after trimming, means no limit. Example: " 3 "
        // trims to "3", so limitLabel is "3", while "0" makes limitLabel the no-limit text.
        String sessionLimit = activity.appConfig.getDeviceSigninLimit().trim();
        final String limitLabel = !sessionLimit.equals("0") && !sessionLimit.equals("") ? sessionLimit : activity.appText.getSessionNoLimit();
        // With no limit the used/limit fraction is hidden; otherwise it shows the count over the
        // limit, so 2 sessions with limit 3 give "2/3" with localized digits.
        if (sessionLimit.equals("0") || sessionLimit.equals("")) {
            activity.binding.limitText.setVisibility(View.GONE);
        } else {
            activity.binding.limitText.setVisibility(View.VISIBLE);
            activity.binding.limitText.setText(AppUtil.localizeDigits(activity.appConfig, sessions.size() + "/" + activity.appConfig.getDeviceSigninLimit()));
        }
        // devicesCountText gets the session count through formatNumber, while countText gets
        // limitLabel through localizeDigits, so the no-limit text is also passed through digit
        // localization.
        activity.binding.devicesCountText.setText(activity.appText.getYourDevicesLogedin() + " : " + AppUtil.formatNumber(activity.appConfig, sessions.size()));
        activity.binding.countText.setText(activity.appText.getMaxDeviceToLogin() + " : " + AppUtil.localizeDigits(activity.appConfig, limitLabel));
        activity.binding.devicesCountText.setVisibility(View.VISIBLE);
        activity.binding.countText.setVisibility(View.VISIBLE);
        // Read once and handed to every DeleteSessionAction, so each card deletes against the same
        // key.
        final String sessionKey = activity.sessionKey;
        // An empty list adds no cards, and because emptyText was hidden above, only the count
        // labels show.
        if (sessions.size() > 0) {
            for (int i = 0; i < sessions.size(); i++) {
                // Inflated without a parent, so the root's layout params are not applied here; the
                // root is cast to LinearLayout below and added to sessionsContainer.
                View view = activity.layoutInflater.inflate(R.layout.item_session, null, false);
                // missingId always holds the ID of the latest lookup, so if any lookup returns
                // null the nested chain falls through to the throw, which names that ID.
                int missingId = R.id.card;
                CardView card = (CardView) ViewFinder.findChildViewById(missingId, view);
                if (card != null) {
                    missingId = R.id.close;
                    IconicsImageView close = (IconicsImageView) ViewFinder.findChildViewById(missingId, view);
                    if (close != null) {
                        missingId = R.id.delete_session;
                        CardView deleteSession = (CardView) ViewFinder.findChildViewById(missingId, view);
                        if (deleteSession != null) {
                            missingId = R.id.delete_session_text;
                            TextView deleteSessionText = (TextView) ViewFinder.findChildViewById(missingId, view);
                            if (deleteSessionText != null) {
                                missingId = R.id.device_id;
                                TextView deviceId = (TextView) ViewFinder.findChildViewById(missingId, view);
                                if (deviceId != null) {
                                    missingId = R.id.icon;
                                    IconicsImageView icon = (IconicsImageView) ViewFinder.findChildViewById(missingId, view);
                                    if (icon != null) {
                                        LinearLayout linearLayout = (LinearLayout) view;
                                        missingId = R.id.title;
                                        TextView title = (TextView) ViewFinder.findChildViewById(missingId, view);
                                        if (title != null) {
                                            // The binding object is passed to DeleteSessionAction
                                            // so the click handler can reach this card's views.
                                            final SessionItemBinding vdInItem = new SessionItemBinding(linearLayout, card, deleteSession, deleteSessionText, deviceId, icon, title);
                                            // The card and the delete button share the config
                                            // corner radius, but the delete button takes the
                                            // delete background color.
                                            card.setCardBackgroundColor(AppUtil.resolveBackgroundColor(activity.appConfig, activity.context, activity.darkTheme, activity.appConfig.getAppEnvironmentBoxesBackgroundColor(), 3));
                                            card.setRadius(CornerRadiusHelper.getCornerRadius(activity.appConfig));
                                            deleteSession.setCardBackgroundColor(AppUtil.resolveBackgroundColor(activity.appConfig, activity.context, activity.darkTheme, activity.appConfig.getAppEnvironmentDeleteBackgroundColor(), 4));
                                            deleteSession.setRadius(CornerRadiusHelper.getCornerRadius(activity.appConfig));
                                            icon.setColorFilter(AppUtil.resolveColor(activity.context, activity.appConfig.getMainAppElementsColor(), activity.darkTheme, 1), PorterDuff.Mode.SRC_IN);
                                            TypefaceUtil.applyTypeface(activity.appConfig, activity.fontLoader, false, title);
                                            title.setTextColor(AppUtil.resolveColor(activity.context, activity.appConfig.getAppEnvironmentTextColor(), activity.darkTheme, 5));
                                            title.setText(sessions.get(i).getDeviceName());
                                            TypefaceUtil.applyTypeface(activity.appConfig, activity.fontLoader, true, deviceId);
                                            deviceId.setTextColor(AppUtil.resolveColor(activity.context, activity.appConfig.getAppEnvironmentTextColor(), activity.darkTheme, 2));
                                            deviceId.setText(sessions.get(i).getDeviceId());
                                            deleteSessionText.setTypeface(activity.fontLoader.getTypeface(activity.appConfig.getFontOfAppEnvironment(), true));
                                            // -1 is the ARGB int 0xFFFFFFFF, which is opaque
                                            // white.
                                            deleteSessionText.setTextColor(-1);
                                            deleteSessionText.setText(activity.appText.getRemoveSession());
                                            // Index i is passed together with the whole list, so
                                            // the handler can locate this row's Session.
                                            deleteSession.setOnClickListener(new DeleteSessionAction(activity, sessions, i, vdInItem, sessionKey));
                                            activity.binding.sessionsContainer.addView(linearLayout);
                                            // continue skips the throw below and is reached only
                                            // when every required child view was found.
                                            continue;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a required child is absent from item_session; the crash
                // message names the resource of the last ID tried.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }
}
