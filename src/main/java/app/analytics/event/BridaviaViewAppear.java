package app.analytics.event;

/**
 * There is one key per screen. Constant names mirror the BridaviaAction groups, but the keys start
 * with "bridavia_view_appear_".
 */
public enum BridaviaViewAppear {

    LOGIN_INFO("bridavia_view_appear_login_info"),
    REQUEST_PERMISSIONS("bridavia_view_appear_request_permissions"),
    BLUETOOTH_DISABLED("bridavia_view_appear_bluetooth_disabled"),
    LOCATION_DISABLED("bridavia_view_appear_location_disabled"),
    CHECK_IN("bridavia_view_appear_check_in"),
    CHECK_IN_LOADING("bridavia_view_appear_check_in_loading"),
    UPDATE_EBT("bridavia_view_appear_update_ebt"),
    REGISTER_EBT("bridavia_view_appear_register_ebt"),
    DEREGISTER_EBT("bridavia_view_appear_deregister_ebt"),
    UPDATE_IMAGE_EBT("bridavia_view_appear_update_image_ebt"),
    UPDATE_FIRMWARE_EBT("bridavia_view_appear_update_firmware_ebt"),
    ;

    private final String key;

    BridaviaViewAppear(String key) {
        this.key = key;
    }
}
