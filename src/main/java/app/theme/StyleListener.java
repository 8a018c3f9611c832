package app.theme;

import app.model.ListItem;

/*Listener for list item events with their position and for label set updates.*/
public interface StyleListener {
    /**
     * Receives the whole LabelSet rather than a single changed label.
     */
    void onStyleUpdated(LabelSet labelStyle);
    void onViewBound(ListItem listItem, int position);
}
