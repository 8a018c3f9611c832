package app.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/** QR codes of the loyalty card and the vouchers, drawn black on white. */
object QrCodes {

    /**
     * The QR code of [text], [size] pixels square with a white border of [margin] pixels; a white
     * square of [logoLength] pixels is kept free in the middle for the card's logo (the highest error
     * correction reads the code without it). Null when there is nothing to draw.
     */
    @JvmStatic
    fun encode(text: String?, size: Int, margin: Int = 0, logoLength: Int = 0): Bitmap? {
        if (text.isNullOrEmpty() || size <= 2 * margin) return null
        val matrix = try {
            QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size - 2 * margin, size - 2 * margin,
                mapOf(EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H, EncodeHintType.MARGIN to 0))
        } catch (e: WriterException) {
            return null
        }
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        val logoStart = (size - logoLength) / 2
        for (x in 0 until matrix.width) {
            for (y in 0 until matrix.height) {
                val px = x + margin
                val py = y + margin
                val inLogo = logoLength > 0 && px in logoStart until logoStart + logoLength && py in logoStart until logoStart + logoLength
                if (matrix.get(x, y) && !inLogo) bitmap.setPixel(px, py, Color.BLACK)
            }
        }
        return bitmap
    }
}
