/*
 * Handles the reply to an add-to-cart request for a physical product. Both callbacks first check
 * that the host activity is not destroyed, then take the add-to-cart button out of its loading
 * state. An error opens a dialog with the server message and an OK button. A success with code
 * 26202 only shows the server's text; any other success counts the item into the cart badge and
 * then shows that text.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class PhysicalProductCallback implements OnlineDAO.Bs5ResponseCallback {
public final PhysicalProductActivity.PhysicalProductHolder owner;
public PhysicalProductCallback(PhysicalProductActivity.PhysicalProductHolder owner) {
this.owner = owner;
}
@Override
public final void onError(SimpleError error) {
if (!owner.activity.hostActivity.isDestroyed()) {
// The button is given back, so another option can be added.
owner.activity.binding.addToCartLoading.setVisibility(View.GONE);
owner.activity.binding.addToCartIcon.setVisibility(View.VISIBLE);
owner.activity.binding.addToCartText.setVisibility(View.VISIBLE);
new DialogHelper(owner.activity.binding.rootLayout, owner.activity.hostActivity, owner.activity.userSession, owner.activity.rootConfig)
.show(true, owner.activity.appText.getError(),
error.getErrorMessage(),
owner.activity.appText.getOk(),
"",
"", null);
}
}
@Override
public final void onSuccess(Bs5Response response) {
if (!owner.activity.hostActivity.isDestroyed()) {
owner.activity.binding.addToCartLoading.setVisibility(View.GONE);
owner.activity.binding.addToCartIcon.setVisibility(View.VISIBLE);
owner.activity.binding.addToCartText.setVisibility(View.VISIBLE);
// Code 26202 leaves cartCount and the badge unchanged.
if (response.getCode() == 26202) {
AppUtil.showSnackbar(owner.activity.appConfig, owner.activity.hostActivity, owner.activity.binding.rootLayout, response.getFa());
} else {
owner.activity.cartCount++;
owner.activity.binding.cartBadge.setText(AppUtil.formatNumber(owner.activity.appConfig, owner.activity.cartCount));
owner.activity.binding.cartBadge.setVisibility(View.VISIBLE);
// This call uses the overload with a leading 1, unlike the call in the code 26202 branch.
AppUtil.showSnackbar(1, owner.activity.appConfig, owner.activity.hostActivity, owner.activity.binding.rootLayout, response.getFa());
}
}
}
}
