/*
 * Builds the SimpleError values that screens show for failed requests. Codes come from the
 * constants here, or from the HTTP status, or from the server, and messages come from appText.
 * Every instance method reads appText, so calling one before it is set throws
 * NullPointerException. create is static and needs no texts.
 */
package errors;

import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.SimpleError;

/**
 * Turns a failed request into the SimpleError the screens show, worded with the app's texts.
 * appText must be set before the first failure is mapped.
 */
public class ErrorMapper {

    /** The reply body could not be read. */
    public static final int READ_ERROR = 11;
    /** The reply was not the JSON that was expected. */
    public static final int PARSE_ERROR = 12;
    /** The server or the connection to it is down. */
    public static final int CONNECTION_ERROR = 1023;

    public AppText appText;

    public ErrorMapper() {
    }

    /**
     * An error as the server reported it: its own code and message.
     */
    public static SimpleError create(Integer code, String message) {
        // Uses the server's code and message unchanged, without the app's texts.
        return new SimpleError(code, message);
    }

    public SimpleError readError() {
        return new SimpleError(READ_ERROR, appText.getError());
    }

    public SimpleError parseError() {
        return new SimpleError(PARSE_ERROR, appText.getErrorWrongJsonType());
    }

    /**
     * A 5xx reply.
     */
    public SimpleError serverError() {
        return new SimpleError(CONNECTION_ERROR, appText.getErrorServerOrInternetDown());
    }

    /**
     * Any other failed HTTP status whose body did not carry the server's own error.
     */
    public SimpleError httpError(int statusCode) {
        // The status itself becomes the code, so a 404 reply yields code 404 with the generic
        // error text.
        return new SimpleError(statusCode, appText.getError());
    }

    /**
     * The request did not reach the server.
     */
    public SimpleError connectionError() {
        // Same code and text as serverError.
        return new SimpleError(CONNECTION_ERROR, appText.getErrorServerOrInternetDown());
    }
}
