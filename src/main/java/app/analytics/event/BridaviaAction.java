/*
 * Lists user actions as enum constants, each bound at construction to a fixed string key that
 * begins with "bridavia_action_". Constants are grouped by flow: login, permission and Bluetooth
 * or location prompts, check-in, profile, four EBT operations and the close-framework dialog. The
 * key goes into a final field set only in the constructor, so each constant's key never changes
 * after the enum loads.
 */
package app.analytics.event;

public enum BridaviaAction {

    LOGIN_PROCEED("bridavia_action_login_proceed"),
    LOGIN_EDIT_EMAIL("bridavia_action_login_edit_email"),
    LOGIN_MORE_INFO("bridavia_action_login_more_info"),
    LOGIN_TERMS_OF_SERVICE("bridavia_action_login_terms_of_service"),
    LOGIN_ACCEPT_TERMS_OF_SERVICE("bridavia_action_login_accept_terms_of_service"),

    REQUEST_PERMISSIONS_TURN_ON("bridavia_action_request_permissions_turn_on"),
    BLUETOOTH_DISABLED_TURN_ON("bridavia_action_bluetooth_disabled_turn_on"),
    BLUETOOTH_DISABLED_OPEN_SETTINGS("bridavia_action_bluetooth_disabled_open_settings"),
    LOCATION_DISABLED_TURN_ON("bridavia_action_location_disabled_turn_on"),
    LOCATION_DISABLED_OPEN_SETTINGS("bridavia_action_location_disabled_open_settings"),

    CHECK_IN_BAG("bridavia_action_check_in_bag"),
    CHECK_IN_LOADING_TRY_AGAIN("bridavia_action_check_in_loading_try_again"),

    /**
     * Both profile keys drop "profile": this one reads "bridavia_action_change_email", and the
     * next puts "open" before "profile".
     */
    PROFILE_CHANGE_EMAIL("bridavia_action_change_email"),
    PROFILE_OPEN("bridavia_action_open_profile"),

    /**
     * Each of the four EBT operation groups has the same three actions: try again, close and
     * activate NFC. Only the update group adds a fourth, check-in-more.
     */
    UPDATE_EBT_BRIDAVIA_ERROR_TRY_AGAIN("bridavia_action_update_ebt_bridavia_error_try_again"),
    UPDATE_EBT_CHECK_IN_MORE("bridavia_action_update_ebt_check_in_more"),
    UPDATE_EBT_CLOSE("bridavia_action_update_ebt_close"),
    UPDATE_EBT_ACTIVATE_NFC("bridavia_action_update_ebt_activate_nfc"),

    REGISTER_EBT_BRIDAVIA_ERROR_TRY_AGAIN("bridavia_action_register_ebt_bridavia_error_try_again"),
    REGISTER_EBT_CLOSE("bridavia_action_register_ebt_close"),
    REGISTER_EBT_ACTIVATE_NFC("bridavia_action_register_ebt_activate_nfc"),

    DEREGISTER_EBT_BRIDAVIA_ERROR_TRY_AGAIN("bridavia_action_deregister_ebt_bridavia_error_try_again"),
    DEREGISTER_EBT_CLOSE("bridavia_action_deregister_ebt_close"),
    DEREGISTER_EBT_ACTIVATE_NFC("bridavia_action_deregister_ebt_activate_nfc"),

    UPDATE_IMAGE_EBT_BRIDAVIA_ERROR_TRY_AGAIN("bridavia_action_update_image_ebt_bridavia_error_try_again"),
    UPDATE_IMAGE_EBT_CLOSE("bridavia_action_update_image_ebt_close"),
    UPDATE_IMAGE_EBT_ACTIVATE_NFC("bridavia_action_update_image_ebt_activate_nfc"),

    UPDATE_FIRMWARE_EBT_BRIDAVIA_ERROR_TRY_AGAIN("bridavia_action_update_firmware_ebt_bridavia_error_try_again"),
    UPDATE_FIRMWARE_EBT_CLOSE("bridavia_action_update_firmware_ebt_close"),
    UPDATE_FIRMWARE_EBT_ACTIVATE_NFC("bridavia_action_update_firmware_ebt_activate_nfc"),

    CLOSE_FRAMEWORK_DIALOG_OPEN("bridavia_action_close_framework_dialog_open"),
    CLOSE_FRAMEWORK_DIALOG_PROCEED("bridavia_action_close_framework_dialog_proceed"),
    CLOSE_FRAMEWORK_DIALOG_CANCEL("bridavia_action_close_framework_dialog_cancel");

    /**
     * Every key in this enum is distinct, so a key maps back to exactly one constant.
     */
    private final String key;

    BridaviaAction(String key) {
        this.key = key;
    }
}
