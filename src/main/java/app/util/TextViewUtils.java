/*
 * Turns a TextView's strike-through on or off while leaving its other paint flags unchanged.
 */
package app.util;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class TextViewUtils {
    public static final void setStrikeThrough(TextView textView, boolean strikeThrough) {
        int paintFlags;
        Intrinsics.checkNotNullParameter(textView, "<this>");
        if (strikeThrough) {
            // 16 is Paint.STRIKE_THRU_TEXT_FLAG; ANDing with -17, its complement, clears only that
            // bit.
            paintFlags = textView.getPaintFlags() | 16;
        } else {
            paintFlags = textView.getPaintFlags() & -17;
        }
        textView.setPaintFlags(paintFlags);
    }
}
