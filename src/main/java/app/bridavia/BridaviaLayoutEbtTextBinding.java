/*
 * Holds seventeen views of the text include as final public references: fourteen AppCompatTextView
 * value fields and three LinearLayout rows. A subclass supplies them once through the protected
 * constructor. The class defines no variables or methods, so callers reach the views directly
 * through these fields.
 */
package app.bridavia;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class BridaviaLayoutEbtTextBinding extends ViewDataBinding {
    /**
     * The order in which fields are declared has no effect. Only the order of the constructor
     * parameters matters to callers that pass views by position.
     */
    public final AppCompatTextView eighthValue;
    public final AppCompatTextView eleventhValue;
    public final AppCompatTextView fifthValue;
    public final AppCompatTextView firstValue;
    public final AppCompatTextView fourteenthValue;
    public final AppCompatTextView fourthValue;
    public final AppCompatTextView ninthValue;
    public final AppCompatTextView seventhValue;
    public final AppCompatTextView sixthValue;
    public final AppCompatTextView tenthValue;
    public final AppCompatTextView thirdValue;
    public final AppCompatTextView thirteenthValue;
    public final AppCompatTextView twelfthValue;
    /**
     * The three rows are the only LinearLayout members; every other member is a text view.
     */
    public final LinearLayout rowOne;
    public final LinearLayout rowThree;
    public final LinearLayout rowTwo;
    public final AppCompatTextView secondValue;

    /**
     * The order here is the first three values, then the three rows, then the fourth to fourteenth
     * values. BridaviaLayoutEbtTextBindingImpl passes views by index in this order, so keep the two
     * in step.
     */
    protected BridaviaLayoutEbtTextBinding(Object bindingComponent, View view, int i, AppCompatTextView firstValue, AppCompatTextView secondValue, AppCompatTextView thirdValue, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, AppCompatTextView fourthValue, AppCompatTextView fifthValue, AppCompatTextView sixthValue, AppCompatTextView seventhValue, AppCompatTextView eighthValue, AppCompatTextView ninthValue, AppCompatTextView tenthValue, AppCompatTextView eleventhValue, AppCompatTextView twelfthValue, AppCompatTextView thirteenthValue, AppCompatTextView fourteenthValue) {
        // Each parameter is stored in the field of the same name. Swapping two parameters of the
        // same type would still compile but would silently swap the views.
        super(bindingComponent, view, i);
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
        this.sixthValue = sixthValue;
        this.seventhValue = seventhValue;
        this.eighthValue = eighthValue;
        this.ninthValue = ninthValue;
        this.tenthValue = tenthValue;
        this.eleventhValue = eleventhValue;
        this.twelfthValue = twelfthValue;
        this.thirteenthValue = thirteenthValue;
        this.fourteenthValue = fourteenthValue;
    }
}
