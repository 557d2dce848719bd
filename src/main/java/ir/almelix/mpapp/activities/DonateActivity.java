/*
 * Lists the donations of the stored root config, one item_wallet card per donation, inside
 * items_root. The session is opened only to read that config. Each buy button gets a
 * DonateClickAction holding the whole list and its own index. Activity results go to
 * AppUtil.handleActivityResult with the app preferences.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;

import java.util.List;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.DonatesItem;
import ir.almelix.mpapp.models.RootConfig;
import session.SessionManager;
import storage.PreferenceManager2;

/**
 * The donations of the config ("donates"), each with its price and a button that opens the
 * payment screen for it (DonateClickAction).
 */
public class DonateActivity extends AppCompatActivity {
    /**
     * This is a self-reference kept so the actions can reach this activity.
     */
    public DonateActivity context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        SessionManager session = new SessionManager(this);
        RootConfig rootConfig = session.getRootConfig();
        // The session is closed right after reading; the config object stays in use for the whole
        // of onCreate.
        session.close();
        AppConfig appConfig = rootConfig.getAppConfig();
        AppText appText = rootConfig.getAppText();
        View root = getLayoutInflater().inflate(R.layout.activity_donate, null, false);
        setContentView(root);
        IconicsImageView back = root.findViewById(R.id.back_icon);
        AppUtil.styleActionBar(this, appConfig, new FontLoader(this), new PreferenceManager2(this).isDarkTheme(),
                back, root.findViewById(R.id.actionbar_title), root.findViewById(R.id.actionbar));
        back.setOnClickListener(new DonateFinishAction(this));

        List<DonatesItem> donates = rootConfig.getDonates();
        // An empty list shows the nothing-found text, and the loop below then adds no cards.
        if (donates.isEmpty()) {
            TextView nothingFound = root.findViewById(R.id.nothing_found_text);
            nothingFound.setText(appText.getNoDonateHasFound());
            nothingFound.setVisibility(View.VISIBLE);
        }
        LinearLayout itemsRoot = root.findViewById(R.id.items_root);
        for (int i = 0; i < donates.size(); i++) {
            // The card is inflated against itemsRoot with attachToRoot false, so it gets that
            // parent's layout params and is added by hand after it is filled.
            View item = getLayoutInflater().inflate(R.layout.item_wallet, itemsRoot, false);
            // The buy button in the colours of the wallet's.
            ((CardView) item.findViewById(R.id.buy_btn_card)).setCardBackgroundColor(AppUtil.parseColor(appConfig.getBuyBtnColor()));
            ButtonStyler.apply(appConfig, item.findViewById(R.id.buy_btn_text));
            ButtonStyler.apply(appConfig, item.findViewById(R.id.price));
            ((TextView) item.findViewById(R.id.title)).setText(donates.get(i).getTitle());
            ((TextView) item.findViewById(R.id.price)).setText(AppUtil.formatPrice(appConfig, donates.get(i).getPrice()));
            ((TextView) item.findViewById(R.id.buy_btn_text)).setText(appText.getPayNow());
            // The action gets the list and the index, not the item, so at tap time it reads
            // donates.get(i) itself.
            item.findViewById(R.id.buy_btn_card).setOnClickListener(new DonateClickAction(this, donates, i));
            itemsRoot.addView(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on, with no check of requestCode or resultCode here.
        AppUtil.handleActivityResult(requestCode, resultCode, new PreferenceManager2(this), this);
    }
}
