/*
 * Declares the views of the info include: one button and three linear layouts, each set once by
 * the protected constructor. It also carries one protected Boolean, mSelected, whose setter is
 * abstract, so a concrete subclass decides how a new value is stored and applied to these views.
 */
package app.bridavia;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class BridaviaLayoutEbtInfoBinding extends ViewDataBinding {
    public final AppCompatButton infoButton;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;
    /**
     * This is a boxed Boolean, so it can hold null as well as true or false.
     */
    protected Boolean mSelected;

    public abstract void setSelected(Boolean bool);

    protected BridaviaLayoutEbtInfoBinding(Object bindingComponent, View view, int i, AppCompatButton infoButton, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout) {
        super(bindingComponent, view, i);
        this.infoButton = infoButton;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
    }
}
