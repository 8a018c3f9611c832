/*
 * Declares one method that receives a SearchData when an action occurs.
 */
package app.ui.tripview;

import app.booking.SearchData;

public interface ActionCallback {
    void onAction(SearchData searchData);

}
