/*
 * Declares the views of a trip card as property-style getter and setter pairs, so code can fill in
 * or read the card's texts, buttons, layouts, image and overlay without knowing its layout. Every
 * view has a setter, but only 21 have getters. The arrow image, card container, image layout,
 * flight animation holder and view, and message icon can only be set.
 */
package app.trip;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

public interface TripCardViews {
    TextView getCityCountText();

    View getMyPalButtonDivider();

    /**
     * The share, MyPal, overflow, primary and secondary buttons all share the ActionButton type.
     */
    ActionButton getShareButton();

    TextView getTripArrivalCity();

    TextView getTripBookingRefText();

    View getTripButtonDivider();

    /**
     * Three separate button layouts are exposed, each with its own getter and setter pair.
     */
    ConstraintLayout getTripButtonLayout();

    ConstraintLayout getTripButtonLayout2();

    ConstraintLayout getTripButtonLayout3();

    ImageView getTripCardImage();

    ActionButton getTripCardMyPalBtn();

    TextView getTripDepartureCity();

    LinearLayout getTripMainLayout();

    LinearLayout getTripMessageLayout();

    TextView getTripMessageText();

    TextView getTripMsg();

    ActionButton getTripOverFlowBtn();

    View getTripOverlay();

    ActionButton getTripPrimaryBtn();

    ActionButton getTripSecondaryBtn();

    TextView getTripTravelDates();

    void setCityCountText(TextView textView);

    void setMyPalButtonDivider(View view);

    void setShareButton(ActionButton actionButton);

    void setTripArrivalCity(TextView textView);

    /**
     * Set-only, like the card container, image layout, flight animation holder and view, and
     * message icon below; no getter reads these back.
     */
    void setTripArrowImage(ImageView imageView);

    void setTripBookingRefText(TextView textView);

    void setTripButtonDivider(View view);

    void setTripButtonLayout(ConstraintLayout constraintLayout);

    void setTripButtonLayout2(ConstraintLayout constraintLayout);

    void setTripButtonLayout3(ConstraintLayout constraintLayout);

    void setTripCardContainer(FrameLayout frameLayout);

    void setTripCardImage(ImageView imageView);

    void setTripCardImageLayout(RelativeLayout relativeLayout);

    void setTripCardMyPalBtn(ActionButton actionButton);

    void setTripDepartureCity(TextView textView);

    void setTripFlightAnimationHolder(LinearLayout linearLayout);

    void setTripFlightAnimationView(LottieAnimationView lottieAnimationView);

    void setTripMainLayout(LinearLayout linearLayout);

    void setTripMessageIcon(ImageView imageView);

    void setTripMessageLayout(LinearLayout linearLayout);

    void setTripMessageText(TextView textView);

    void setTripMsg(TextView textView);

    void setTripOverFlowBtn(ActionButton actionButton);

    void setTripOverlay(View view);

    void setTripPrimaryBtn(ActionButton actionButton);

    void setTripSecondaryBtn(ActionButton actionButton);

    void setTripTravelDates(TextView textView);
}
