/*
 * Single-method listener that receives an action described by two strings.
 */
package app.callbacks;

public interface SelectionListener {
    void onAction(String str, String str2);
}
