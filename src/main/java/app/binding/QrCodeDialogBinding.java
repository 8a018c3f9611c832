/*
 * Builds or wraps the qr_code_dialog view tree and keeps typed references to a FrameLayout
 * container and the expanded rounded image view. inflate creates the tree, attaches it only when
 * asked and calls bind, which looks up the container and then the image, throwing with the first
 * absent view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.joooonho.SelectableRoundedImageView;

/**
 * View binding of the layout qr_code_dialog.
 */
public final class QrCodeDialogBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout dialogContainerView;

  public final SelectableRoundedImageView imageViewQRCodeExpanded;

  private QrCodeDialogBinding(ConstraintLayout rootView, FrameLayout dialogContainerView,
      SelectableRoundedImageView imageViewQRCodeExpanded) {
    this.rootView = rootView;
    this.dialogContainerView = dialogContainerView;
    this.imageViewQRCodeExpanded = imageViewQRCodeExpanded;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static QrCodeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent may be null only when attachToParent is false; the inflater then applies no parent
    // layout parameters and nothing is attached.
    View root = inflater.inflate(LayoutIds.qr_code_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QrCodeDialogBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.dialogContainerView;
      FrameLayout dialogContainerView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogContainerView == null) {
        break missingId;
      }

      id = ViewIds.imageViewQRCodeExpanded;
      SelectableRoundedImageView imageViewQRCodeExpanded = (SelectableRoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewQRCodeExpanded == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; the FrameLayout container is a separate view
      // found below it.
      return new QrCodeDialogBinding((ConstraintLayout) rootView,
          dialogContainerView, imageViewQRCodeExpanded);
    }
    // id still holds whichever of the two lookups failed, so the message names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
