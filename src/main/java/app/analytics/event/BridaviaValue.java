/*
 * Lists value-field names as enum constants with "bridavia_value_" keys. The two bag-line keys
 * drop "label_data", reading "bridavia_value_bag_line_one" and "bridavia_value_bag_line_two".
 */
package app.analytics.event;

public enum BridaviaValue {

    TERMS_OF_SERVICE_CHECKED("bridavia_value_terms_of_service_checked"),

    BAG_LABEL_DATA("bridavia_value_bag_label_data"),
    BAG_LABEL_DATA_LINE_ONE("bridavia_value_bag_line_one"),
    BAG_LABEL_DATA_LINE_TWO("bridavia_value_bag_line_two"),
    EMAIL("bridavia_value_email"),
    RESPONSE_STATUS_CODE("bridavia_value_response_status_code"),
    RESPONSE_MESSAGE("bridavia_value_response_message"),
    ;

    private final String key;

    BridaviaValue(String key) {
        this.key = key;
    }
}
