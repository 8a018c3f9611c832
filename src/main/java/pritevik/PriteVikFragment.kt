/*
 * Hosts a cookie preference screen whose views are handed to a presenter through the
 * CookiePreferenceInterface properties. The presenter is built and the layout inflated with view
 * binding in onCreateView. onViewCreated then copies each bound view into those properties, starts
 * the presenter and finally tells the navigator the dialog is ready.
 */
package pritevik

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.callbacks.DialogCallbacks
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import databinding.CookiePreferenceBinding
import interfaces.CookiePreferenceInterface
import presenters.CookiePreferencePresenter

class PriteVikFragment : Fragment(), CookiePreferenceInterface {

    companion object {
        /**
         * The navigator and callback are set as plain properties on the new instance, so they are
         * in place as soon as create returns and before the fragment is attached.
         */
        fun create(navigator: DialogCallbacks?, callback: (() -> Unit)?): PriteVikFragment {
            return PriteVikFragment().apply {
                this.navigator = navigator
                this.callback = callback
            }
        }
    }

    override lateinit var cookieHeader: PageHeader
    override lateinit var cookieOne: ToggleInfoView
    override lateinit var cookieTwo: ToggleInfoView
    override lateinit var cookieThree: ToggleInfoView
    override lateinit var cookieFour: ToggleInfoView
    override lateinit var cookieFive: ToggleInfoView
    override lateinit var cookieTitle: TextView
    override lateinit var cookieContent: TextView
    override lateinit var acceptCookies: ActionButton
    override lateinit var pageFooter: TextView
    override lateinit var dividerFive: View
    override lateinit var dividerFour: View
    override lateinit var dividerThree: View

    private var presenter: CookiePreferencePresenter? = null

    var navigator: DialogCallbacks? = null
    override var callback: (() -> Unit)? = null

    private lateinit var safeContext: Context

    private var _binding: CookiePreferenceBinding? = null
    /**
     * This non-null accessor is usable only between onCreateView and onDestroyView; outside that
     * window _binding is null and the access throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment must be attached here, because the next line reads safeContext and an
        // unassigned lateinit property throws when read.
        context?.let { safeContext = it }
        presenter = CookiePreferencePresenter(safeContext, this)
        _binding = CookiePreferenceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view hierarchy, so any later use of binding
        // throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cookieOne = binding.cookieOne
        cookieTwo = binding.cookieTwo
        cookieThree = binding.cookieThree
        cookieFour = binding.cookieFour
        cookieFive = binding.cookieFive
        cookieTitle = binding.cookieTitle
        cookieContent = binding.cookieContent
        acceptCookies = binding.acceptCookies
        cookieHeader = binding.cookieHeader
        pageFooter = binding.pageFooter
        dividerThree = binding.dividerThree
        dividerFour = binding.dividerFour
        dividerFive = binding.dividerFive

        // The presenter starts only after every interface view property has been assigned, so none
        // of those lateinit views is read before it is set.
        presenter?.start()
        navigator?.onDialogReady("COOKIE_PREFERENCE")
    }

}
