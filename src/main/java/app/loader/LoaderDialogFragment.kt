/*
 * A full-screen loading dialog inflates its overlay through a view binding, caches the child views
 * in onViewCreated, then styles them from configuration. Styling covers the window background, the
 * text style, the logo position, the close icon and a static image or looping Lottie animation.
 * The callback hears onInterstitialReady once the views are bound and onIdle on every onStart. It
 * gets onLoaderTimeout from the close button and from the back key. The lateinit view fields exist
 * only after onViewCreated, so showLoadingMessage and alignLogoCenter must not run before it.
 */
package app.loader

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.R
import app.binding.LoadingOverlayBinding
import app.config2.AppDataStore
import app.style.StyleKit
import app.style.TextStyler
import app.util.ContextUtilsKt.setStatusBarColor2
import app.util.toBool
import com.airbnb.lottie.LottieAnimationView

class LoaderDialogFragment : DialogFragment() {

    companion object {
        /**
         * The callback is kept only in a field, not in the fragment arguments, so an instance the
         * framework recreates starts with it null.
         */
        fun newInstance(dialogReadyCallback: LoaderCallback): LoaderDialogFragment {
            return LoaderDialogFragment().apply { callback = dialogReadyCallback }
        }
    }

    /**
     * It is set in onCreateView and never cleared here, so callers can check it before touching
     * the lateinit views.
     */
    private var viewCreated: Boolean = false
    fun isViewCreated() = this.viewCreated

    private var binding: LoadingOverlayBinding? = null

    lateinit var loaderText: TextView
    lateinit var cancelAction: ImageView
    lateinit var loaderContainer: LinearLayout
    lateinit var loaderAnimation: LottieAnimationView
    lateinit var mainBackgroundView: ConstraintLayout
    lateinit var staticImg: ImageView
    lateinit var safeContext:Context
    var callback: LoaderCallback? = null

    /**
     * With exactly one resolved color, the StyleKit gradient is replaced by a solid fill parsed
     * with Color.parseColor. With zero colors or with two or more, the gradient from StyleKit is
     * returned unchanged.
     */
    private fun createBackgroundDrawable(backgroundColorTag: String): GradientDrawable {
        val colors = StyleKit.resolveColorList(backgroundColorTag)
        var drawable = StyleKit.getGradient(colors)

        // A single color is drawn as a solid fill instead of a gradient
        if (colors.size <= 1 && colors.isNotEmpty()) {
            drawable = GradientDrawable().apply {
                val singleColor = colors[0]
                setColor(Color.parseColor(singleColor))
            }
        }
        return drawable
    }

    private fun applyWindowBackground() {
        // This needs loaderText to be bound, so it only works once onViewCreated has assigned the
        // views.
        TextStyler.applyStyle(loaderText, "loaderText", context)
        dialog?.window?.setBackgroundDrawable(
            createBackgroundDrawable("loaderBackground")
        )
    }

    private fun onCancelClick(view: View) {
        callback?.onLoaderTimeout()
    }

    private fun applyCloseIcon() {
        val drawableCloseIconName = "img_close_loader"
        // getIdentifier returns 0 when no drawable has this name, and in that case the icon from
        // the layout stays.
        val drawableId = resources.getIdentifier(
            drawableCloseIconName,
            "drawable",
            safeContext.packageName
        )

        if (drawableId != 0)
            cancelAction.setImageResource(drawableId)
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // This flag lets the window draw the system bar background, which the transparent
            // status bar color set next relies on.
            dialog?.window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        context?.let { setStatusBarColor2(it, dialog, R.color.transparent) }

        // This runs in onStart because the dialog window must exist, and setWindowAnimations
        // dereferences it with !!.
        setWindowAnimations(R.style.SlideDialog)
        callback?.onIdle()
    }

    /**
     * Sets the default Loader Fragment Style to NORMAL
     **/
    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle takes effect only before the dialog is built. safeContext is captured here
        // because onCreateDialog runs later and uses it.
        setStyle(STYLE_NORMAL, R.style.LoaderTheme)
        context?.let {
            safeContext = it
        }
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewCreated = true
        binding = LoadingOverlayBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    fun showLoadingMessage(loadingMessage: String) {
        loaderText.text = loadingMessage

        if (
            AppDataStore.getConfigValue("enableStaticImgLoader")
                .toBool()
        ) {
            staticImg.visibility = View.VISIBLE
            loaderAnimation.visibility = View.GONE
        } else {
            staticImg.visibility = View.GONE
            loaderAnimation.apply {
                setImageAssetsFolder("images")
                setAnimation(R.raw.lottie_loader)
                repeatMode = ValueAnimator.INFINITE
                repeatCount = ValueAnimator.INFINITE
                playAnimation()
            }
        }
    }

    fun alignLogoCenter() {
        // Only the exact value "CENTER" applies. A bottomToBottom of 0 is ConstraintLayout's
        // PARENT_ID, which pins the container's bottom to the parent, and the top margin is
        // cleared.
        if (AppDataStore.getConfigValue("alignLoaderLogo") == "CENTER") {
            loaderContainer.layoutParams.apply {
                this as ConstraintLayout.LayoutParams
                topMargin = 0
                bottomToBottom = 0
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loaderText = getBinding().titleText
        cancelAction = getBinding().closeButton
        loaderAnimation = getBinding().animationView
        loaderContainer = getBinding().container
        mainBackgroundView = getBinding().contentLayout
        staticImg = getBinding().iconImage

        // The callback fires before the background, logo and close icon are styled.
        callback?.onInterstitialReady()
        applyWindowBackground()
        alignLogoCenter()
        applyCloseIcon()

        cancelAction.setOnClickListener(::onCancelClick)
    }

    /**
     * This throws if it is called before onCreateView has inflated the binding.
     */
    private fun getBinding() = binding!!




    fun setWindowAnimations(windowAnimations: Int) {
        dialog?.window!!.attributes.windowAnimations = windowAnimations
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(safeContext, getTheme()) {
            /**
             * Back presses are reported as a timeout instead of dismissing the dialog directly.
             */
            override fun onBackPressed() {
                callback?.onLoaderTimeout()
            }
        }
    }

}
