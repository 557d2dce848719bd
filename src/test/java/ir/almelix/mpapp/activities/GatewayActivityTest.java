/*
 * Tests the payment screen. open writes a config with a main and a second gateway through
 * Payments.store, sets text from it, and builds the screen from extras given as key/value pairs.
 * Every controller is kept for teardown. Each opened screen is awaited until
 * walletBalanceReceived, because the wallet path refuses until the balance is in. Purchases are
 * read from the server through Payments.purchases, the last one being the latest filed, and
 * started intents are awaited because the gateway calls finish asynchronously.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import billing.BillingHelper;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.StandIn;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import session.SessionManager;
import standin.StandInServer;
import storage.PreferenceManager2;

@RunWith(RobolectricTestRunner.class)
public class GatewayActivityTest {

    private StandInServer server;
    /**
     * Set from the config just stored each time a screen opens, so it matches the screen opened
     * last.
     */
    private AppText text;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** The payment screen as a caller opens it, once its server connection and the balance are in. */
    private GatewayActivity open(String gateway, String gateway2, String... extras) {
        RootConfig rootConfig = Payments.store(server, gateway, gateway2);
        text = rootConfig.getAppText();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GatewayActivity.class);
        // Extras must come in key/value pairs, since i steps by 2 and reads i + 1.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        ActivityController<GatewayActivity> controller = Robolectric.buildActivity(GatewayActivity.class, intent).setup();
        controllers.add(controller);
        GatewayActivity activity = controller.get();
        // The balance arrives asynchronously; until then the wallet button refuses to pay.
        StandIn.waitFor(() -> activity.walletBalanceReceived);
        return activity;
    }

    /** A single-post purchase at 40000 (50000 before its discount). */
    private GatewayActivity openPost(String gateway, String gateway2) {
        // single_post_price 50000 with single_post_price_off 40000: the screen charges the off
        // price and marks a discount.
        return open(gateway, gateway2, "purchase_type", "singlepost", "type_id", "12", "single_post_title", "Lesson",
                "single_post_price", "50000", "single_post_price_off", "40000");
    }

    private static Intent waitForStarted(Activity activity) {
        // peek leaves the intent queued, so the get below still returns it.
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String dialogText() {
        // desc holds the message of whichever dialog showed last.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.desc)).getText().toString();
    }

    /** Taps the form's file input and picks a small image as the picker would. */
    private static void pickProof(Activity activity, Dialog form) {
        form.findViewById(R.id.file_wrapper).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // Three bytes are enough; the upload only needs a readable file.
        File image = new File(activity.getCacheDir(), "receipt.jpg");
        try {
            Files.write(image.toPath(), new byte[]{1, 2, 3});
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // Returning RESULT_OK with the file's Uri is what starts the proof upload.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    private JsonObject lastPurchase() {
        return Payments.purchases(server).get(Payments.purchases(server).size() - 1).getAsJsonObject();
    }

    @Test
    public void amountsComeFromTheCallersPricesOrTheConfigsItems() {
        GatewayActivity post = openPost("zarinpal", "");
        // originalAmount is 50000, while amount and finalAmount are 40000; hasDiscount is true
        // because the off price is lower.
        assertEquals(50000, post.originalAmount);
        assertEquals(40000, post.amount);
        assertEquals(40000, post.finalAmount);
        assertTrue(post.hasDiscount);
        assertEquals("Lesson", post.binding.title.getText().toString());

        GatewayActivity order = open("zarinpal", "", "purchase_type", "order", "type_id", "3",
                "order_price", "170000", "order_price_off", "0");
        assertEquals(170000, order.finalAmount);
        assertFalse(order.hasDiscount);

        // Donation, subscription and wallet top-up pass no price extras. Their amounts of 20000,
        // 300000 and 50000 belong to type_id 7, 2 and 1.
        assertEquals(20000, open("zarinpal", "", "purchase_type", "donate", "type_id", "7").finalAmount);
        assertEquals(300000, open("zarinpal", "", "purchase_type", "subscribe", "type_id", "2").finalAmount);
        GatewayActivity topUp = open("zarinpal", "", "purchase_type", "wallet", "type_id", "1");
        assertEquals(50000, topUp.finalAmount);
        // A top-up is not paid from the wallet.
        assertEquals(View.GONE, topUp.binding.walletButton.getVisibility());
    }

    @Test
    public void aValidCouponLowersTheAmountAndAnInvalidOneIsRefused() {
        GatewayActivity activity = openPost("zarinpal", "");
        activity.binding.couponInput.setText("NOPE");
        activity.binding.applyButton.performClick();
        // A refused coupon keeps 40000, leaves the form open and enables Apply again for another
        // try.
        StandIn.waitFor(() -> Payments.shows(activity, "coupon NOPE is not valid"));
        assertEquals(40000, activity.finalAmount);
        assertFalse(activity.couponApplied);
        assertEquals(View.VISIBLE, activity.binding.couponForm.getVisibility());
        assertTrue(activity.binding.applyButton.isEnabled());

        // The spaces around the code are trimmed, so couponCode becomes "OFF20".
        activity.binding.couponInput.setText(" OFF20 ");
        activity.binding.applyButton.performClick();
        StandIn.waitFor(() -> activity.couponApplied);
        // 20% off the 40000 to pay; the decrease is counted from the 50000 price.
        assertEquals(32000, activity.finalAmount);
        assertEquals("OFF20", activity.couponCode);
        assertEquals(View.VISIBLE, activity.binding.priceDetailsGroup.getVisibility());
        assertEquals(text.getAmountWithDiscountAndCoupon(), activity.binding.amountWithCouponText.getText().toString());
        assertTrue(activity.binding.couponCodeText.getText().toString().endsWith("[OFF20]"));

        // The coupon goes with the payment.
        activity.binding.payButton.performClick();
        waitForStarted(activity);
        // The pay request carries the applied coupon, which the filed purchase stores.
        assertEquals("OFF20", lastPurchase().get("coupon_code").getAsString());
    }

    @Test
    public void theOnlineGatewaysHandTheirPaymentPageOutsideAndStayPending() {
        GatewayActivity activity = openPost("zarinpal", "payping");
        activity.binding.payButton.performClick();
        Intent page = waitForStarted(activity);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The first gateway's page opens outside the app as ACTION_VIEW on the server's pay path.
        assertEquals(server.url() + "pay/zarinpal", page.getData().toString());
        // The id of the first filed purchase, "1", is saved in PreferenceManager2, and the pay
        // button hides.
        assertEquals("1", new PreferenceManager2(activity).getString("purchase_id"));
        assertEquals(View.GONE, activity.binding.payButton.getVisibility());

        GatewayActivity second = openPost("zarinpal", "payping");
        // Switching the option on shows the second gateway, and buttonThree pays through it.
        second.binding.optionSwitch.setChecked(true);
        assertEquals(View.VISIBLE, second.binding.optionLayout.getVisibility());
        second.binding.buttonThree.performClick();
        assertEquals(server.url() + "pay/payping", waitForStarted(second).getData().toString());
        assertEquals("payping", lastPurchase().get("gateway").getAsString());
        assertEquals("pending", lastPurchase().get("status").getAsString());
        // Switching it off hides the options and resets selectedGateway to "".
        second.binding.optionSwitch.setChecked(false);
        assertEquals(View.GONE, second.binding.optionLayout.getVisibility());
        assertEquals("", second.selectedGateway);
    }

    @Test
    public void theWalletPaysOnlyWhatItsBalanceCovers() {
        GatewayActivity post = openPost("zarinpal", "");
        // A balance of 25000 is under the 40000 due, so the wallet refuses and no wallet purchase
        // request goes out.
        assertEquals(25000, post.walletBalance);
        post.binding.walletButton.performClick();
        StandIn.waitFor(() -> Payments.shows(post, text.getWalletBalanceIsNotEnough()));
        assertFalse(server.received.contains("Purchase/create_pending_purchase_wallet"));

        // A donation of 20000 fits within the 25000 balance, so a confirm dialog shows and its OK
        // files a wallet purchase.
        GatewayActivity donation = open("zarinpal", "", "purchase_type", "donate", "type_id", "7");
        donation.binding.walletButton.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ok_btn_text).performClick();
        assertEquals(server.url() + "pay/wallet", waitForStarted(donation).getData().toString());
        assertEquals("wallet", lastPurchase().get("gateway").getAsString());
        assertEquals("pending", lastPurchase().get("status").getAsString());
    }

    @Test
    public void theWalletRefusesToPayBeforeItsBalanceIsIn() {
        GatewayActivity activity = open("zarinpal", "", "purchase_type", "donate", "type_id", "7");
        // Forcing the flag back to false makes the wallet check fail before any request, and
        // isPaying stays false.
        activity.walletBalanceReceived = false;
        activity.binding.walletButton.performClick();
        StandIn.waitFor(() -> Payments.shows(activity, text.getWalletBalanceNotReceived()));
        assertFalse(activity.isPaying);
    }

    @Test
    public void theStoreAnswersUnpaidAndAPaidAnswerIsLeftToTheServer() {
        // The store gateway files the purchase first, with market key "singlepost_12" made from
        // purchase_type and type_id. By default the store answers unpaid.
        GatewayActivity activity = openPost("myket", "");
        activity.binding.payButton.performClick();
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogText().equals(text.getNotPaid()));
        assertEquals("12", lastPurchase().get("type_id").getAsString());
        assertEquals("singlepost_12", lastPurchase().get("market").getAsString());
        assertFalse(activity.isPaying);

        // answerPaid(true) makes BillingHelper report paid. It is set through a static call, so
        // finally resets it for the tests that follow.
        BillingHelper.answerPaid(true);
        try {
            activity.binding.payButton.performClick();
            // A paid answer goes to the server for checking. Here the server answers that purchase
            // 2 is not paid, and the screen stays open.
            StandIn.waitFor(() -> dialogText().equals("purchase 2 is not paid"));
        } finally {
            BillingHelper.answerPaid(false);
        }
        assertTrue(server.received.contains("Purchase/check_purchase_bazaar_myket"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aBankTransferNeedsAProofAndIsFiledPending() {
        GatewayActivity activity = openPost("offline_transfer", "");
        activity.binding.payButton.performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        // A bank transfer opens a form that lists the card numbers. OK without a proof keeps the
        // form showing.
        assertTrue(Payments.contains(form.findViewById(R.id.credit_card_numbers_root), "6037-0000-0000-0001"));
        form.findViewById(R.id.ok_btn_text).performClick();
        assertTrue(form.isShowing());

        // The proof image: picked, uploaded, deleted, picked again.
        TextView fileValue = form.findViewById(R.id.file_val);
        pickProof(activity, form);
        // The upload finishes asynchronously; file_val then holds the uploaded address.
        StandIn.waitFor(() -> !fileValue.getText().toString().equals(""));
        assertEquals(View.VISIBLE, form.findViewById(R.id.file_upload_check).getVisibility());
        // Delete clears the value, so a second pick is needed before sending.
        form.findViewById(R.id.file_delete).performClick();
        assertEquals("", fileValue.getText().toString());
        pickProof(activity, form);
        StandIn.waitFor(() -> !fileValue.getText().toString().equals(""));
        assertTrue(fileValue.getText().toString().startsWith(server.url()));

        ((EditText) form.findViewById(R.id.transfer_detail_et)).setText("track-881");
        form.findViewById(R.id.ok_btn_text).performClick();
        // With detail and image given, OK files a pending purchase whose transfer_proof_img is the
        // uploaded URL, then shows the filed message.
        StandIn.waitFor(() -> activity.isPaymentPending);
        assertEquals("track-881", lastPurchase().get("transfer_proof").getAsString());
        assertEquals(fileValue.getText().toString(), lastPurchase().get("transfer_proof_img").getAsString());
        assertEquals("pending", lastPurchase().get("status").getAsString());
        assertEquals("Your purchase is filed and waits for review", dialogText());
        // That message's OK closes the screen with RESULT_OK.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void anOfflineAtdesPurchaseIsFiledPending() {
        GatewayActivity activity = openPost("offline_atdes", "");
        activity.binding.payButton.performClick();
        // This offline gateway needs no proof; OK on its dialog files the purchase.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn_text).performClick();
        StandIn.waitFor(() -> activity.isPaymentPending);
        assertEquals("offline_atdes", lastPurchase().get("gateway").getAsString());
    }

    @Test
    public void noGatewayAnOfflineOneAndAnUnknownOneShowTheirErrors() {
        // An empty gateway, "off" and an unknown name each show their own error and file nothing,
        // so purchases stay empty.
        openPost("", "").binding.payButton.performClick();
        assertEquals(text.getNoGatewayIsSelected(), dialogText());
        openPost("off", "").binding.payButton.performClick();
        assertEquals(text.getGatewayIsOfflineAndYouCantPurchase(), dialogText());
        openPost("paypal", "").binding.payButton.performClick();
        assertEquals(text.getSelectedGatewayIsNotSupportedInThisVersion(), dialogText());
        assertTrue(Payments.purchases(server).size() == 0);
    }

    @Test
    public void aLoggedOutUserIsAskedToLogIn() {
        text = Payments.store(server, "zarinpal", "").getAppText();
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        // An empty token counts as logged out.
        session.setUserToken("");
        session.close();
        ActivityController<GatewayActivity> controller = Robolectric.buildActivity(GatewayActivity.class,
                new Intent().putExtra("purchase_type", "donate").putExtra("type_id", "7")).setup();
        controllers.add(controller);
        GatewayActivity activity = controller.get();
        assertEquals(text.getYouNeedLoginToAccessThis(), dialogText());
        // onlineDAO stays null, so no server connection is made for a logged-out user.
        assertNull(activity.onlineDAO);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
