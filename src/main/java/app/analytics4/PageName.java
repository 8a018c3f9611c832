/*
 * Lists app pages with a readable title for each, returned by getLabel, such as "Home page" or
 * "Retro claim miles page". These titles differ from the uppercase screen identifiers in
 * AnalyticsKey (for example HOME). Some constant names are shorter than their titles: PROFILE_PAGE
 * gives "View profile page". Each label is fixed in the private constructor.
 */
package app.analytics4;

public enum PageName {
    HOME_PAGE("Home page"),
    BOOK_FLIGHT_PAGE("Book a flight page"),
    MY_TRIP_PAGE("My trip page"),
    CHECKIN_PAGE("Checkin page"),
    MORE_PAGE("More page"),
    FLIGHT_STATUS_PAGE("Flight status page"),
    LOGIN_PAGE("Login page"),
    BOARDING_PASS_PAGE("Boarding pass page"),
    BOARDING_PASS_DETAIL_PAGE("Boarding pass detail page"),
    CUSTOM_LINK_PAGE("Custom link page"),
    SETTINGS_PAGE("Settings page"),
    TIMETABLE_PAGE("Timetable page"),
    MILES_STATEMENT_PAGE("Miles statement page"),
    PERSONAL_INFO_PAGE("Personal information page"),
    PREFERENCE_PAGE("Preferences page"),
    RETRO_CLAIM_PAGE("Retro claim miles page"),
    PROFILE_PAGE("View profile page"),
    VOUCHER_PAGE("Vouchers page"),
    WEBVIEW_PAGE("Webview page"),
    SECURE_ACCESS_PAGE("Secure access consent page"),
    CONFIRM_PWD_PAGE("Confirm password page"),
    ENROLL_PAGE("Enroll page"),
    FORGOT_PWD_PAGE("Forgot password page"),
    SEARCH_PAGE("Search page"),
    TRIP_PAGE("Trip page");

    public final String getLabel() {
        return label;
    }

    private final String label;

    private PageName(String label) {
        this.label = label;
    }

}
