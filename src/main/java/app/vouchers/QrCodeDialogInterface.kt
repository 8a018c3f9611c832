package app.vouchers

import android.widget.FrameLayout
import com.joooonho.SelectableRoundedImageView

/** The enlarged QR code's dialog as QrCodeZoomAnimator moves it: the image and its container. */
interface QrCodeDialogInterface {
    val qrCodeImageView: SelectableRoundedImageView
    val qrCodeContainer: FrameLayout
}
