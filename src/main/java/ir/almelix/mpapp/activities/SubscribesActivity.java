/*
 * Builds the subscription list once, in onCreate. It loads the root config through a
 * SessionManager, styles the action bar, and filters the config's subscriptions by the optional id
 * extra. It then inflates one wallet-style row per kept item into items_root. Each buy button gets
 * a SubscribeAction holding the parsed subscribe orders, the filtered list and the row's index, so
 * that index counts in the filtered list, not the config's. Payment results go through
 * onActivityResult to AppUtil.handleActivityResult, and onDestroy closes the session opened in
 * onCreate.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;

import java.util.ArrayList;
import java.util.List;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SubscribeOrderItem;
import ir.almelix.mpapp.models.SubscribesItem;
import session.SessionManager;
import storage.PreferenceManager2;

/**
 * The subscriptions of the config, or only those the extra "subscribe_ids" names (the JSON array
 * of quoted ids a post needs; IntentLauncher code "104"). Each shows its price, a buy button
 * (SubscribeAction, which opens the payment screen) and, when the subscription has an intent, its
 * details (SubscribeIntentAction) on a tap of the card.
 */
public class SubscribesActivity extends AppCompatActivity {

    /** The screen's views; its helpers name this holder bindings and views. */
    public static final class Views {
        public final LinearLayout container;

        Views(LinearLayout container) {
            this.container = container;
        }
    }

    /**
     * Holds this screen once onCreate runs.
     */
    public SubscribesActivity context;
    public SessionManager session;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    /**
     * Both names point to the same Views holder, set once in onCreate.
     */
    public Views bindings, views;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        session = new SessionManager(this);
        rootConfig = session.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_subscribes, null, false);
        bindings = views = new Views(root);
        setContentView(root);
        IconicsImageView back = root.findViewById(R.id.back_icon);
        AppUtil.styleActionBar(this, appConfig, new FontLoader(this), new PreferenceManager2(this).isDarkTheme(),
                back, root.findViewById(R.id.actionbar_title), root.findViewById(R.id.actionbar));
        back.setOnClickListener(new FinishSubscribesAction(this));

        // An item is kept when the extra is absent or blank, or when its id appears in quotes
        // inside it. With ["3","7"], id 3 matches "\"3\"" but id 37 does not, because the quotes
        // bound the match.
        String subscribeIds = getIntent().getStringExtra("subscribe_ids");
        List<SubscribesItem> items = new ArrayList<>();
        for (SubscribesItem item : rootConfig.getSubscribes()) {
            if (subscribeIds == null || subscribeIds.trim().equals("") || subscribeIds.contains("\"" + item.getId() + "\"")) {
                items.add(item);
            }
        }
        // With nothing kept, the loop below adds no rows and only the localized no-item text
        // shows.
        if (items.isEmpty()) {
            TextView nothingFound = root.findViewById(R.id.nothing_found_text);
            nothingFound.setText(appText.getNoItemFound());
            nothingFound.setVisibility(View.VISIBLE);
        }
        // The orders are parsed once here and shared by every row's buy action.
        List<SubscribeOrderItem> subscribeOrders = AppUtil.parseSubscribeOrders(new NativeStringParser(this, null),
                rootConfig.getSubscribeOrders());
        LinearLayout itemsRoot = root.findViewById(R.id.items_root);
        for (int i = 0; i < items.size(); i++) {
            SubscribesItem item = items.get(i);
            // Inflated against itemsRoot for its layout params but not attached; addView at the
            // end of the loop attaches it.
            View row = getLayoutInflater().inflate(R.layout.item_wallet, itemsRoot, false);
            // The buy button in the colours of the wallet's.
            ((CardView) row.findViewById(R.id.buy_btn_card)).setCardBackgroundColor(AppUtil.parseColor(appConfig.getBuyBtnColor()));
            ButtonStyler.apply(appConfig, row.findViewById(R.id.buy_btn_text));
            // The price text gets the same button text styling as the buy label.
            ButtonStyler.apply(appConfig, row.findViewById(R.id.price));
            IconicsImageView icon = row.findViewById(R.id.icon);
            icon.setIcon(AppUtil.getIcon(item.getIconCode()));
            icon.setColorFilter(AppUtil.parseColor(item.getIconColor()), PorterDuff.Mode.SRC_IN);
            ((TextView) row.findViewById(R.id.title)).setText(item.getName());
            ((TextView) row.findViewById(R.id.price)).setText(AppUtil.formatPrice(appConfig, item.getPrice()));
            ((TextView) row.findViewById(R.id.buy_btn_text)).setText(appText.getBuyBtnText());
            // The index i counts in the filtered items list, which is passed along with it.
            row.findViewById(R.id.buy_btn_card).setOnClickListener(new SubscribeAction(this, item, subscribeOrders, items, i));
            // An intent type of "" or "0" leaves the card unclickable, so only the buy button
            // reacts. Because equals is called on it, getIntentType must not return null.
            if (!item.getIntentType().equals("") && !item.getIntentType().equals("0")) {
                row.findViewById(R.id.card).setOnClickListener(new SubscribeIntentAction(this, item));
            }
            itemsRoot.addView(row);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is passed on unfiltered, together with the stored preferences.
        AppUtil.handleActivityResult(requestCode, resultCode, new PreferenceManager2(this), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the SessionManager opened in onCreate.
        session.close();
    }
}
