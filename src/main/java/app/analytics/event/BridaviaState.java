/*
 * Lists states as enum constants, each holding a fixed string key. The constants follow flows step
 * by step: login, permission prompts, flight loading, check-in, and five EBT operations that each
 * report the same progress stages. Unlike BridaviaAction, the EBT constants put EBT first, as
 * EBT_UPDATE_* rather than UPDATE_EBT_*, though their keys keep the same word order.
 */
package app.analytics.event;

/**
 * Every key starts with "bridavia_state_".
 */
public enum BridaviaState {

    /**
     * BridaviaValue also has TERMS_OF_SERVICE_CHECKED, with a different key. The enums are separate
     * types, so the two constants never clash.
     */
    TERMS_OF_SERVICE_CHECKED("bridavia_state_terms_of_service_checked"),

    /**
     * The key omits "login" and reads "bridavia_state_email_not_valid".
     */
    LOGIN_EMAIL_NOT_VALID("bridavia_state_email_not_valid"),

    /**
     * The permission keys drop "request" and read "bridavia_state_permissions_...". Location has
     * four states (accepted, denied, on, off), while Bluetooth has only accepted and denied.
     */
    REQUEST_PERMISSIONS_LOCATION_ACCEPTED("bridavia_state_permissions_location_accepted"),
    REQUEST_PERMISSIONS_LOCATION_DENIED("bridavia_state_permissions_location_denied"),
    REQUEST_PERMISSIONS_LOCATION_ON("bridavia_state_permissions_location_on"),
    REQUEST_PERMISSIONS_LOCATION_OFF("bridavia_state_permissions_location_off"),
    REQUEST_PERMISSIONS_BLUETOOTH_ACCEPTED("bridavia_state_permissions_bluetooth_accepted"),
    REQUEST_PERMISSIONS_BLUETOOTH_DENIED("bridavia_state_permissions_bluetooth_denied"),

    /**
     * Flight-loading keys share the prefix "bridavia_state_loading_flight", and LOADING_FLIGHT's
     * key is exactly that prefix. Any code that matches keys by prefix would therefore also catch
     * the bag, no-bags, error and success keys.
     */
    LOADING_FLIGHT_BAG("bridavia_state_loading_flight_bag"),
    LOADING_FLIGHT_NO_BAGS("bridavia_state_loading_flight_no_bags"),
    LOADING_FLIGHT("bridavia_state_loading_flight"),
    LOADING_FLIGHT_ERROR("bridavia_state_loading_flight_error"),
    LOADING_FLIGHT_SUCCESS("bridavia_state_loading_flight_success"),

    /**
     * Check-in has a loading state followed by one of two outcomes, error or success.
     */
    CHECK_IN_LOADING("bridavia_state_check_in_loading"),
    CHECK_IN_ERROR("bridavia_state_check_in_error"),
    CHECK_IN_SUCCESS("bridavia_state_check_in_success"),

    /**
     * Each EBT operation runs through six stages with keys of the form
     * "bridavia_state_ebt_<operation>_<stage>": device found, connecting, sending, verifying, then
     * success or error. For example, the register operation's sending stage is
     * "bridavia_state_ebt_register_sending".
     */
    EBT_UPDATE_DEVICE_FOUND("bridavia_state_ebt_update_device_found"),
    EBT_UPDATE_CONNECTING("bridavia_state_ebt_update_connecting"),
    EBT_UPDATE_SENDING("bridavia_state_ebt_update_sending"),
    EBT_UPDATE_VERIFYING("bridavia_state_ebt_update_verifying"),
    EBT_UPDATE_SUCCESS("bridavia_state_ebt_update_success"),
    EBT_UPDATE_ERROR("bridavia_state_ebt_update_error"),

    EBT_REGISTER_DEVICE_FOUND("bridavia_state_ebt_register_device_found"),
    EBT_REGISTER_CONNECTING("bridavia_state_ebt_register_connecting"),
    EBT_REGISTER_SENDING("bridavia_state_ebt_register_sending"),
    EBT_REGISTER_VERIFYING("bridavia_state_ebt_register_verifying"),
    EBT_REGISTER_SUCCESS("bridavia_state_ebt_register_success"),
    EBT_REGISTER_ERROR("bridavia_state_ebt_register_error"),

    EBT_DEREGISTER_DEVICE_FOUND("bridavia_state_ebt_deregister_device_found"),
    EBT_DEREGISTER_CONNECTING("bridavia_state_ebt_deregister_connecting"),
    EBT_DEREGISTER_SENDING("bridavia_state_ebt_deregister_sending"),
    EBT_DEREGISTER_VERIFYING("bridavia_state_ebt_deregister_verifying"),
    EBT_DEREGISTER_SUCCESS("bridavia_state_ebt_deregister_success"),
    EBT_DEREGISTER_ERROR("bridavia_state_ebt_deregister_error"),

    EBT_UPDATE_IMAGE_DEVICE_FOUND("bridavia_state_ebt_update_image_device_found"),
    EBT_UPDATE_IMAGE_CONNECTING("bridavia_state_ebt_update_image_connecting"),
    EBT_UPDATE_IMAGE_SENDING("bridavia_state_ebt_update_image_sending"),
    EBT_UPDATE_IMAGE_VERIFYING("bridavia_state_ebt_update_image_verifying"),
    EBT_UPDATE_IMAGE_SUCCESS("bridavia_state_ebt_update_image_success"),
    EBT_UPDATE_IMAGE_ERROR("bridavia_state_ebt_update_image_error"),

    EBT_UPDATE_FIRMWARE_DEVICE_FOUND("bridavia_state_ebt_update_firmware_device_found"),
    EBT_UPDATE_FIRMWARE_CONNECTING("bridavia_state_ebt_update_firmware_connecting"),
    EBT_UPDATE_FIRMWARE_SENDING("bridavia_state_ebt_update_firmware_sending"),
    EBT_UPDATE_FIRMWARE_VERIFYING("bridavia_state_ebt_update_firmware_verifying"),
    EBT_UPDATE_FIRMWARE_SUCCESS("bridavia_state_ebt_update_firmware_success"),
    EBT_UPDATE_FIRMWARE_ERROR("bridavia_state_ebt_update_firmware_error"),
    /**
     * The lone semicolon after the trailing comma ends the constant list, so a new constant goes
     * above this line.
     */
    ;

    /**
     * Set once by the constructor and never reassigned.
     */
    private final String key;

    BridaviaState(String key) {
        this.key = key;
    }
}
