/*
 * Built once by its constructor and then only read, since there are no setters.
 */
package ir.almelix.mpapp.models;

/**
 * Error handed to callbacks: a numeric code and the message to show the user.
 */
public class SimpleError {

    private Integer errorCode;
    private String errorMessage;

    /**
     * The int code is boxed into the Integer field, so getErrorCode never returns null for an
     * object made here.
     */
    public SimpleError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

	public Integer getErrorCode() { return errorCode; }
	public String getErrorMessage() { return errorMessage; }
}
