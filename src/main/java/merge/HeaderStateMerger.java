package merge;

import app.state.HeaderState;

import org.rekotlin.Action;
import app.events.PageDataEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Folds an action into the page header part of the root state.
 */
public final class HeaderStateMerger {

    private HeaderStateMerger() {
    }

    public static HeaderState merge(Action action, HeaderState state) {
        // A page's data carries its header under pageData.header; the flags pick the icons.
        if (action instanceof PageDataEvent) {
            try {
                JSONObject pageData = new JSONObject(((PageDataEvent) action).getJson()).optJSONObject("pageData");
                JSONObject header = pageData != null ? pageData.optJSONObject("header") : null;
                if (header != null) {
                    String title = header.has("title") ? header.optString("title") : null;
                    String pageId = header.has("id") ? header.optString("id") : null;
                    String leftIcon = header.optBoolean("backButtonForApp") ? "BACK" : header.optBoolean("hamburgerForApp") ? "HAMBURGER" : "";
                    String rightIcon = header.optBoolean("cancelButtonForApp") ? "CANCEL" : "";
                    return new HeaderState(title, leftIcon, rightIcon, pageId, !header.optBoolean("popupForApp", true), false);
                }
            } catch (JSONException e) {
                // Page data that is not JSON leaves the header as it was.
            }
        }
        return state != null ? state : new HeaderState();
    }
}
