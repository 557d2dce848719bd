/*
 * Continues saving shipping details once NativeStringParser delivers its result: the result is
 * sent with the form's fields and the user id to updateUserInfo, whose reply goes to
 * ShippingSaveResponseCallback. A parse error is only shown as a toast and nothing is sent.
 */
package ir.almelix.mpapp.libraries;

public final class ShippingSaveCallback implements NativeStringParser.ResultCallback
{
    public final ShippingFormAction owner;
    public final String value;

    public ShippingSaveCallback(ShippingFormAction owner, String value)
    {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void onResult(String result)
    {
        owner.onlineDAO.updateUserInfo(
                owner.helper.userManager.getUserId(),
                value,
                owner.province,
                owner.city,
                owner.melliCode,
                owner.address,
                owner.postalCode,
                result,
                new ShippingSaveResponseCallback(this));
    }

    @Override
    public void onError(String error)
    {
        AppUtil.showToast(owner.helper.activity, error);
    }
}
