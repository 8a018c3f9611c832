/*
 * Lets a host hear when a tagged dialog is created, then ready.
 */
package app.callbacks;

public interface DialogCallbacks {
    void onDialogCreated(String tag);

    void onDialogReady(String tag);
}
