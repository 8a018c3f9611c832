/*
 * Gives callers typed access to a page's header, text, layouts, pagination and buttons, along with
 * its dialog callbacks, state handler and loading dialog. Code that drives a page can then work
 * through this interface rather than a concrete screen.
 */
package app.ui.screen;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.callbacks.DialogCallbacks;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.pagination.PaginationSelector;

import app.loading.LoadingDialog;

import app.enrollstate.EnrollPageStateHandler;

public interface PageViews {

    PageHeader getHeader();

    TextView getTitleText();

    LinearLayout getTopLayout();

    LinearLayout getBottomLayout();

    PaginationSelector getPaginationSelector();

    ActionButton getPrimaryButton();

    ActionButton getSecondaryButton();

    DialogCallbacks getPageData();

    EnrollPageStateHandler getDataSource();

    LoadingDialog getNavigationBar();

}
