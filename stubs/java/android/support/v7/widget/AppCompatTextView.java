// Stand-in for the old support library's android.support.v7.widget.AppCompatTextView (appcompat-v7,
// served by no registry reached here), which Droppy 0.6.0's menu item title view extends: the
// AndroidX class under the old name.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AppCompatTextView extends androidx.appcompat.widget.AppCompatTextView {
    public AppCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
