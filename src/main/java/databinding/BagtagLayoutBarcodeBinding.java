/*
 * Declares the typed fields of the bagtag_layout_barcode layout's data binding: two text views,
 * three rows of label, flight code, destination and date text views, and a LinearLayout named
 * layoutThird. It has no inflate methods, so instances come from the library building the layout
 * or from an enclosing binding, such as the layoutBarcode field of BagtagFragmentUpdateEbtBinding.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the bagtag_layout_barcode layout.
 */
public abstract class BagtagLayoutBarcodeBinding extends ViewDataBinding {
    public final AppCompatTextView tvName;
    public final AppCompatTextView tvBookingProvider;
    /**
     * Each row repeats the same label, code, destination and date pattern; the First, Second and
     * Third prefixes mark the row.
     */
    public final AppCompatTextView labelFirst;
    public final AppCompatTextView tvFirstFlightCode;
    public final AppCompatTextView tvFirstDestination;
    public final AppCompatTextView tvFirstFlightDate;
    public final AppCompatTextView labelSecond;
    public final AppCompatTextView tvSecondFlightCode;
    public final AppCompatTextView tvSecondDestination;
    public final AppCompatTextView tvSecondFlightDate;
    public final AppCompatTextView labelThird;
    public final AppCompatTextView tvThirdFlightCode;
    public final AppCompatTextView tvThirdDestination;
    public final AppCompatTextView tvThirdFlightDate;
    /**
     * The only field that is not a text view.
     */
    public final LinearLayout layoutThird;

    /**
     * Protected, so only a subclass builds it; arguments are stored as given, in field order, with
     * no null checks.
     */
    protected BagtagLayoutBarcodeBinding(Object bindingComponent, View view, int localFieldCount,
            AppCompatTextView tvName, AppCompatTextView tvBookingProvider,
            AppCompatTextView labelFirst, AppCompatTextView tvFirstFlightCode,
            AppCompatTextView tvFirstDestination, AppCompatTextView tvFirstFlightDate,
            AppCompatTextView labelSecond, AppCompatTextView tvSecondFlightCode,
            AppCompatTextView tvSecondDestination, AppCompatTextView tvSecondFlightDate,
            AppCompatTextView labelThird, AppCompatTextView tvThirdFlightCode,
            AppCompatTextView tvThirdDestination, AppCompatTextView tvThirdFlightDate,
            LinearLayout layoutThird) {
        super(bindingComponent, view, localFieldCount);
        this.tvName = tvName;
        this.tvBookingProvider = tvBookingProvider;
        this.labelFirst = labelFirst;
        this.tvFirstFlightCode = tvFirstFlightCode;
        this.tvFirstDestination = tvFirstDestination;
        this.tvFirstFlightDate = tvFirstFlightDate;
        this.labelSecond = labelSecond;
        this.tvSecondFlightCode = tvSecondFlightCode;
        this.tvSecondDestination = tvSecondDestination;
        this.tvSecondFlightDate = tvSecondFlightDate;
        this.labelThird = labelThird;
        this.tvThirdFlightCode = tvThirdFlightCode;
        this.tvThirdDestination = tvThirdDestination;
        this.tvThirdFlightDate = tvThirdFlightDate;
        this.layoutThird = layoutThird;
    }
}
