package app.dalvotec;

/**
 * Called on every switch change, including UNN switched on, when the item's state is not stored.
 */
public interface PaxToggleListener {
    /** Fires when a toggle changes state.
     * @param code Code of type of passenger
     * @param isChecked True if the toggle is ON
     */
    void onToggleChanged(String code, boolean isChecked);
}
