/*
 * Binds the web_view layout: a ConstraintLayout root, its PageHeader and its WebView. Both inflate
 * overloads end in the three-argument one, which inflates detached, adds the root to parent when
 * asked and binds it. bind checks the header first and throws naming the first missing child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

/**
 * View binding of the layout web_view.
 */
public final class WebViewBinding {
  private final ConstraintLayout rootView;

  public final PageHeader pageHeader;

  public final WebView webView;

  private WebViewBinding(ConstraintLayout rootView, PageHeader pageHeader, WebView webView) {
    this.rootView = rootView;
    this.pageHeader = pageHeader;
    this.webView = webView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with no attach, so the root comes back without layout params from any
   * parent, and the caller must place it.
   */
  public static WebViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebViewBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.pageHeader;
      PageHeader pageHeader = (PageHeader) ViewBindings.findChildViewById(rootView, id);
      if (pageHeader == null) {
        break missingId;
      }

      id = ViewIds.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when both children exist; the root must be a ConstraintLayout, or this cast
      // throws.
      return new WebViewBinding((ConstraintLayout) rootView, pageHeader, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
