/*
 * Static helper that reads an EditText's text with surrounding whitespace trimmed;
 * PasswordSubmitAction uses it to read the entered password.
 */
package ir.almelix.mpapp.activities;

import android.widget.EditText;

/**
 * Reads form input (the helper of FieldText, which is left out of the build).
 */
public final class PlayerFactoryHelper {

    /**
     * Leading and trailing whitespace is removed, so a field holding only spaces yields an empty
     * string.
     */
    public static String getTrimmedText(EditText inputField) {
        return inputField.getText().toString().trim();
    }
}
