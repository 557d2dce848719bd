/*
 * Callback told once a dialog from DialogHelper has closed, with a nested marker type for
 * close-related listeners.
 */
package dialogs;

/**
 * Told when a dialog of DialogHelper is closed, however it was dismissed.
 */
public interface DialogCloseHandler {

    void close();

    /** Marks a listener that belongs to a dialog's close handling. */
    interface CloseCallback {
    }
}
