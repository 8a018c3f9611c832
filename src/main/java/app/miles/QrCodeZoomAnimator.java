/*
 * Shows a QR code bitmap in a dialog by zooming its image view from a start rectangle into a
 * square inside a full-screen container, and zooms it back and dismisses the dialog when the
 * container is tapped. initialize must run first: it sets window brightness to 0.5, reads the
 * start rectangle and bitmap from the saved-state bundle, sizes the views, and registers a show
 * listener that starts the open animation. startBounds and scale are computed when opening and
 * reused by the close animation. The animator field holds whichever animation is running, so
 * starting another one cancels it. The dialog and activity are held through weak references.
 */
package app.miles;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import app.vouchers.QrCodeDialogInterface;

import com.joooonho.SelectableRoundedImageView;

import java.lang.ref.WeakReference;

import kotlin.ranges.RangesKt;

/**
 * Zooms a QR code image from its start bounds into the dialog container and back.
 */
public class QrCodeZoomAnimator {
    private final QrCodeDialogInterface qrCodeDialogInterface;
    private final SelectableRoundedImageView qrCodeImage;
    private final FrameLayout container;

    /**
     * Bitmap and start rectangle are only read from the saved-state bundle in readStartState; a
     * null bitmap makes the show listener dismiss the dialog instead of animating.
     */
    private Bitmap qrCodeBitmap;
    private Rect startBoundsInt;
    /**
     * Float copy of the start rectangle, widened or heightened by animateOpen to the target's
     * aspect ratio; the close animation returns the image to its left and top.
     */
    private RectF startBounds;
    /**
     * Side length of the square QR view: the smaller display dimension minus 32dp of padding.
     */
    private int qrSize;
    /**
     * Start size over target size along the matched axis; the open animation scales from it to 1
     * and the close animation scales back to it.
     */
    private float scale;
    /**
     * Milliseconds; 200 until readStartState replaces it with the platform short animation time.
     */
    private int animationDuration;
    /**
     * Running open or close animation, or null when idle.
     */
    private Animator animator;
    /**
     * Window brightness from before the change to 0.5; null once restored, or when no window was
     * found, which makes restoreBrightness do nothing.
     */
    private Float savedBrightness;
    /**
     * Display size in pixels, applied to the container so it covers the screen.
     */
    private int viewHeight;
    private int viewWidth;

    private WeakReference<DialogFragment> dialogRef;
    private WeakReference<Activity> activityRef;

    /**
     * The image view and container are fetched once here; setupViews fetches them again from the
     * same interface.
     */
    public QrCodeZoomAnimator(Activity context, DialogFragment dialog, QrCodeDialogInterface qrCodeDialogInterface) {
        this.qrCodeDialogInterface = qrCodeDialogInterface;
        this.animationDuration = 200;

        dialogRef = new WeakReference<>(dialog);
        activityRef = new WeakReference<>(context);

        this.qrCodeImage = qrCodeDialogInterface.getQrCodeImageView();
        this.container = qrCodeDialogInterface.getQrCodeContainer();
    }

    /**
     * Fills bounds with the container's visible rectangle in screen coordinates and point with its
     * screen offset, then moves the caller's start rectangle in place by that offset into
     * container coordinates. The target is shifted right by half the width the container has
     * beyond the image, and down by a quarter of the container height.
     */
    private final void computeTargetBounds(Rect bounds, Point point, Rect startBoundsInt) {
        container.getGlobalVisibleRect(bounds, point);
        startBoundsInt.offset(-point.x, -point.y);

        bounds.offset((container.getWidth() - qrCodeImage.getWidth()) / 2, container.getHeight() / 4);
    }

    // Widens the start bounds so they share the target's aspect ratio.
    private final void adjustBoundsWidth(RectF targetBounds) {
        // Example: start 100x200 and target 400x400 give scale 0.5 and a matching start width of
        // 200, so delta is 50 and the start grows to 200 wide around the same centre; the int
        // casts drop any fractional delta.
        scale = startBounds.height() / targetBounds.height();
        float startWidth = scale * targetBounds.width();
        float deltaWidth = (startWidth - startBounds.width()) / 2;
        startBounds.left -= (int) deltaWidth;
        startBounds.right += (int) deltaWidth;
    }

    // Heightens the start bounds so they share the target's aspect ratio.
    private final void adjustBoundsHeight(RectF targetBounds) {
        // Also taken when the ratios are equal. Example: start 200x100 and target 400x400 give
        // scale 0.5, so 50 is added above and below.
        scale = startBounds.width() / targetBounds.width();
        float startHeight = scale * targetBounds.height();
        float deltaHeight = (startHeight - startBounds.height()) / 2;
        startBounds.top -= (int) deltaHeight;
        startBounds.bottom += (int) deltaHeight;
    }

    /**
     * Runs when the dialog appears; without a bitmap there is nothing to show, so the dialog is
     * dismissed.
     */
    private static final void onDialogShow(QrCodeZoomAnimator this$0, DialogInterface dialog) {
        if (this$0.qrCodeBitmap != null) {
            this$0.showQrCode(this$0.startBoundsInt, this$0.qrCodeBitmap);
        } else {
            DialogFragment dialogFragment = this$0.dialogRef.get();
            if (dialogFragment != null) {
                dialogFragment.dismiss();
            }
        }
    }

    /**
     * Saves the current brightness and sets it to 0.5. The attributes must be passed back through
     * setAttributes for the window to apply the change. If the activity is gone, nothing is saved
     * or changed.
     */
    private final void dimScreenBrightness() {
        Activity activity = activityRef.get();
        Window window = activity != null ? activity.getWindow() : null;
        WindowManager.LayoutParams layoutParams = window != null ? window.getAttributes() : null;
        savedBrightness = layoutParams != null ? layoutParams.screenBrightness : null;
        if (layoutParams != null) {
            layoutParams.screenBrightness = 0.5f;
        }

        Activity currentActivity = activityRef.get();
        Window myWindow = currentActivity != null ? currentActivity.getWindow() : null;
        if (myWindow != null) {
            myWindow.setAttributes(layoutParams);
        }
    }

    /**
     * Needs qrSize, viewWidth, viewHeight and the bitmap from readStartState. The image becomes a
     * qrSize square with 8dp rounded corners and the container takes the full display size; a tap
     * anywhere in the container closes.
     */
    private final void setupViews() {
        SelectableRoundedImageView qrImageView = qrCodeDialogInterface.getQrCodeImageView();
        qrImageView.setCornerRadiiDP(8f, 8f, 8f, 8f);
        qrImageView.getLayoutParams().height = qrSize;
        qrImageView.getLayoutParams().width = qrSize;
        qrImageView.setClipToOutline(true);
        qrImageView.requestLayout();
        qrImageView.setImageBitmap(qrCodeBitmap);

        View containerView = qrCodeDialogInterface.getQrCodeContainer();
        containerView.getLayoutParams().width = viewWidth;
        containerView.getLayoutParams().height = viewHeight;
        containerView.requestLayout();

        container.setOnClickListener(v -> onContainerClick(this, v));
    }

    private static final void onContainerClick(QrCodeZoomAnimator this$0, View v) {
        // Brightness is restored at once, and the close runs 100 ms later on the current thread's
        // looper; the restore inside dismiss then finds nothing saved and does nothing.
        this$0.restoreBrightness();
        new Handler().postDelayed(() -> dismissAfterDelay(this$0), 100);
    }

    private static final void dismissAfterDelay(QrCodeZoomAnimator this$0) {
        this$0.dismiss();
    }

    /**
     * Clears savedBrightness afterwards, so each saved value is restored at most once.
     */
    private final void restoreBrightness() {
        if (savedBrightness != null) {
            float b = savedBrightness;
            Activity activity = activityRef.get();
            Window window = activity != null ? activity.getWindow() : null;
            WindowManager.LayoutParams layoutParams = window != null ? window.getAttributes() : null;
            if (layoutParams != null) {
                layoutParams.screenBrightness = b;
            }
            Activity currentActivity = activityRef.get();
            Window myWindow = currentActivity != null ? currentActivity.getWindow() : null;
            if (myWindow != null) {
                myWindow.setAttributes(layoutParams);
            }
            savedBrightness = null;
        }
    }

    /**
     * Reverses the open animation, moving back to the adjusted start corner and to scale, as the
     * last open left them. When the set either ends or is cancelled, the image is hidden and the
     * dialog dismissed.
     */
    private final void animateClose() {
        // Cancelling a running open fires its cancel listener, which clears animator before the
        // new set replaces it.
        if (animator != null) {
            animator.cancel();
        }

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(qrCodeImage, View.X, startBounds.left);
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(qrCodeImage, View.Y, startBounds.top);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(qrCodeImage, View.SCALE_X, scale);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(qrCodeImage, View.SCALE_Y, scale);

        AnimatorSet.Builder builder = set.play(xAnimator);
        builder.with(yAnimator);
        builder.with(scaleXAnimator);
        builder.with(scaleYAnimator);
        set.setDuration(animationDuration);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                qrCodeImage.setVisibility(View.GONE);
                animator = null;

                DialogFragment dialogFragment = dialogRef.get();
                if (dialogFragment != null) {
                    dialogFragment.dismiss();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                qrCodeImage.setVisibility(View.GONE);
                animator = null;

                DialogFragment dialogFragment = dialogRef.get();
                if (dialogFragment != null) {
                    dialogFragment.dismiss();
                }
            }
        });
        set.start();
        // Stored after start so that a later open or close can cancel it.
        animator = set;
    }

    /**
     * Rebuilds this.startBounds from the startBounds argument after that argument is offset in
     * place by computeTargetBounds.
     */
    private final void animateOpen(Rect startBounds) {
        if (animator != null) {
            animator.cancel();
        }

        Rect targetBounds = new Rect();
        Point point = new Point();
        // This call also shifts startBounds in place into container coordinates, so the RectF copy
        // below must come after it.
        computeTargetBounds(targetBounds, point, startBounds);
        this.startBounds = new RectF(startBounds);
        RectF targetBoundsF = new RectF(targetBounds);

        float targetRatio = targetBoundsF.width() / targetBoundsF.height();
        float startRatio = this.startBounds.width() / this.startBounds.height();

        // Matches the start rectangle's aspect ratio to the target's: it widens the start when the
        // target is proportionally wider and heightens it otherwise, so one uniform scale maps one
        // rectangle onto the other.
        if (targetRatio > startRatio) {
            adjustBoundsWidth(targetBoundsF);
        } else {
            adjustBoundsHeight(targetBoundsF);
        }

        qrCodeImage.setVisibility(View.VISIBLE);

        // Scaling happens about the left edge and about a quarter of the container's screen top
        // offset while X and Y move.
        qrCodeImage.setPivotX(0f);
        qrCodeImage.setPivotY(point.y / 4f);

        AnimatorSet set = new AnimatorSet();
        // X and Y go from the adjusted start corner to the target corner, while the scale grows
        // from the start ratio to 1.
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(qrCodeImage, View.X, this.startBounds.left, targetBoundsF.left);
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(qrCodeImage, View.Y, this.startBounds.top, targetBoundsF.top);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(qrCodeImage, View.SCALE_X, this.scale, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(qrCodeImage, View.SCALE_Y, this.scale, 1f);

        AnimatorSet.Builder builder = set.play(xAnimator);
        builder.with(yAnimator);
        builder.with(scaleXAnimator);
        builder.with(scaleYAnimator);
        set.setDuration(animationDuration);
        set.setInterpolator(new DecelerateInterpolator());

        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                animator = null;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                qrCodeImage.setVisibility(View.VISIBLE);
            }
        });
        set.start();
        animator = set;
    }

    /**
     * Without start bounds the image appears at once with no zoom; in either case the bitmap is
     * set after the animation starts.
     */
    private final void showQrCode(Rect startBounds, Bitmap qrCodeBitmap) {
        if (startBounds != null) {
            animateOpen(startBounds);
        }
        qrCodeImage.setImageBitmap(qrCodeBitmap);
        qrCodeImage.setVisibility(View.VISIBLE);
    }

    /**
     * Order matters: readStartState sets the sizes and bitmap that setupViews uses, and the show
     * listener registered last reads the bitmap and start rectangle when the dialog appears. If
     * the fragment has no dialog yet, no listener is set.
     */
    public void initialize(Bundle savedInstanceState) {
        dimScreenBrightness();
        readStartState(savedInstanceState);
        setupViews();

        DialogFragment dialogFragment = dialogRef.get();
        Dialog dialog = dialogFragment != null ? dialogFragment.getDialog() : null;
        if (dialog != null) {
            dialog.setOnShowListener(dialogInterface -> onDialogShow(this, dialogInterface));
        }
    }

    /**
     * Example: a 1080x2220 display at density 3 gives 96 px of padding and a qrSize of 984. When
     * no display is found, the size stays 0x0. The bitmap and start rectangle are read only when a
     * bundle is given, and the animation time falls back to 200 ms without resources.
     */
    public void readStartState(Bundle savedInstanceState) {
        DialogFragment dialogFragment = dialogRef.get();
        Resources resources = dialogFragment != null ? dialogFragment.getResources() : null;
        DisplayMetrics metrics = resources != null ? resources.getDisplayMetrics() : null;
        int dialogPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32.0f, metrics);

        Context context = activityRef.get() != null ? activityRef.get() : null;
        Object windowService = context != null ? context.getSystemService(Context.WINDOW_SERVICE) : null;
        WindowManager windowManager = windowService instanceof WindowManager ? (WindowManager) windowService : null;
        Display display = windowManager != null ? windowManager.getDefaultDisplay() : null;
        Point size = new Point();
        if (display != null) {
            display.getSize(size);
        }

        int width = size.x;
        int height = size.y;

        qrSize = RangesKt.coerceAtMost(width, height) - dialogPadding;

        viewHeight = height;
        viewWidth = width;

        if (savedInstanceState != null) {
            startBoundsInt = savedInstanceState.getParcelable("startBoundsInt");
            qrCodeBitmap = savedInstanceState.getParcelable("qrCodeBitmap");
        }

        // Unadjusted copy; animateOpen replaces it with the aspect-adjusted rectangle.
        startBounds = new RectF(startBoundsInt);

        Context localContext = activityRef.get() != null ? activityRef.get() : null;
        Resources animResources = localContext != null ? localContext.getResources() : null;
        animationDuration = animResources != null ? animResources.getInteger(android.R.integer.config_shortAnimTime) : 200;
    }

    /**
     * Restores brightness before playing the close animation, which dismisses the dialog when it
     * finishes.
     */
    public final void dismiss() {
        restoreBrightness();
        animateClose();
    }
}
