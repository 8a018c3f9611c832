package app.bridavia;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Binding of the bridavia_layout_ebt_text layout as the screens that include it see it: the text
 * block of BridaviaLayoutEbtTextBinding plus the two placeholder texts an including screen hands
 * in (the refund comment and the e-mail placeholders).
 */
public abstract class BridaviaEbtTextBinding extends BridaviaLayoutEbtTextBinding {
    protected String mRefundCommentPlaceholder;
    protected String mEmailPlaceholder;

    protected BridaviaEbtTextBinding(Object bindingComponent, View view, int i,
            AppCompatTextView firstValue, AppCompatTextView secondValue,
            AppCompatTextView thirdValue, LinearLayout rowOne, LinearLayout rowTwo,
            LinearLayout rowThree, AppCompatTextView fourthValue, AppCompatTextView fifthValue,
            AppCompatTextView sixthValue, AppCompatTextView seventhValue,
            AppCompatTextView eighthValue, AppCompatTextView ninthValue,
            AppCompatTextView tenthValue, AppCompatTextView eleventhValue,
            AppCompatTextView twelfthValue, AppCompatTextView thirteenthValue,
            AppCompatTextView fourteenthValue) {
        super(bindingComponent, view, i, firstValue, secondValue, thirdValue, rowOne, rowTwo,
                rowThree, fourthValue, fifthValue, sixthValue, seventhValue, eighthValue,
                ninthValue, tenthValue, eleventhValue, twelfthValue, thirteenthValue,
                fourteenthValue);
    }

    public void setRefundCommentPlaceholder(String refundCommentPlaceholder) {
        this.mRefundCommentPlaceholder = refundCommentPlaceholder;
    }

    public void setEmailPlaceholder(String emailPlaceholder) {
        this.mEmailPlaceholder = emailPlaceholder;
    }
}
