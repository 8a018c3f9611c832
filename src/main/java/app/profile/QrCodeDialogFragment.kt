/*
 * Shows an enlarged QR code in a full-screen, dimmed dialog whose animation is driven by
 * QrCodeZoomAnimator. newInstance stores the bitmap and its starting bounds in the arguments, and
 * the animator reads them in initialize. onCreateView sets up the window and inflates the layout.
 * onActivityCreated must assign the two interface views before creating the animator, because the
 * animator is given this fragment. The back button and onDismiss both go through the animator's
 * dismiss.
 */
package app.profile

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import app.binding.QrCodeDialogBinding
import app.vouchers.QrCodeDialogInterface
import app.miles.QrCodeZoomAnimator
import com.joooonho.SelectableRoundedImageView

/**
 * Full-screen dialog for the enlarged QR code. QrCodeZoomAnimator receives the image and container
 * through QrCodeDialogInterface.
 */
class QrCodeDialogFragment : DialogFragment(), QrCodeDialogInterface {

    private var presenter: QrCodeZoomAnimator? = null

    override lateinit var qrCodeImageView: SelectableRoundedImageView

    override lateinit var qrCodeContainer: FrameLayout

    private var binding: QrCodeDialogBinding? = null

    /**
     * Cast from the fragment context, so a host context that is not an Activity throws
     * ClassCastException.
     */
    private lateinit var safeContext: Activity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        context?.let {
            safeContext = it as Activity
        }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // With FLAG_DIM_BEHIND, a value of 0.9 makes the content behind the dialog almost
            // black.
            setDimAmount(0.9f)
        }
        binding = QrCodeDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        qrCodeImageView = binding!!.imageViewQRCodeExpanded
        qrCodeContainer = binding!!.dialogContainerView
        // The fragment is passed twice: once as itself and once as the QrCodeDialogInterface that
        // gives access to the views.
        presenter = QrCodeZoomAnimator(safeContext, this, this)
        presenter?.initialize(arguments)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : Dialog(activity!!, theme) {
            // Replaces the default cancel, so a back press closes the dialog only through whatever
            // presenter.dismiss does.
            override fun onBackPressed() {
                presenter?.dismiss()
            }
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The presenter is told first, before DialogFragment finishes its own dismiss handling.
        presenter?.dismiss()
        super.onDismiss(dialog)
    }

    companion object {
        fun newInstance(qrCodeBitmap: Bitmap?, startBoundsInt: Rect) : QrCodeDialogFragment {
            val arguments = Bundle()
            arguments.putParcelable("qrCodeBitmap", qrCodeBitmap)
            arguments.putParcelable("startBoundsInt", startBoundsInt)
            val fragment = QrCodeDialogFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

}
