/*
 * Shows the vouchers list on a shared empty-list layout and hands its header, list and empty view
 * to a VoucherListPresenter through VouchersInterface. onCreateView builds a non-dismissible
 * LoadingDialog, a VoucherController and the presenter. onViewCreated then binds the views, calls
 * setup(true) and signals the listener with "VOUCHERS". The presenter's updates run only between
 * onStart and onStop, and onResume records a screen view.
 */
package app.profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics4.PageName
import app.binding.EmptyListBinding
import app.callbacks.DialogCallbacks
import app.miles.VoucherListPresenter
import app.session.ScreenTracker
import drarano.VoucherController
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import app.loading.LoadingDialog
import interfaces.VouchersInterface

class VouchersFragment : Fragment(), VouchersInterface {

    companion object Factory {

        /**
         * The listener lives in a plain field rather than the arguments, so it is null unless
         * supplied here. It is used only through a safe call.
         */
        fun newInstance(listener: DialogCallbacks?): VouchersFragment {
            return VouchersFragment().apply {
                this.listener = listener
            }
        }
    }

    override lateinit var pageHeader: PageHeader
    override lateinit var vouchersRecyclerView: RecyclerView
    override lateinit var emptyView: EmptyView
    var listener: DialogCallbacks? = null
    private lateinit var assistant: VoucherListPresenter
    override lateinit var voucherController: VoucherController
    private lateinit var safeActivity: AppCompatActivity
    override lateinit var loadingView: LoadingDialog
    private lateinit var localContext: Context
    private var binding: EmptyListBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        context?.let {
            this.localContext = it
        }
        // The loading dialog is created from localContext, so a fragment without a context fails
        // here before any other setup runs.
        this.loadingView = LoadingDialog(localContext)
        // Makes the loading dialog non-dismissible, so it closes only when code dismisses it.
        this.loadingView.setDismissible(false)
        activity?.let {
            // The host must be an AppCompatActivity, otherwise this cast throws
            // ClassCastException.
            this.safeActivity = it as AppCompatActivity
        }
        this.voucherController = VoucherController()
        this.assistant = VoucherListPresenter(this.localContext, this, this.safeActivity, this)
        this.binding = EmptyListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        ScreenTracker.trackScreen(PageName.VOUCHER_PAGE.label, VouchersFragment::class.java.simpleName)
    }

    override fun onStart() {
        super.onStart()
        // Starts the presenter's updates, which stopUpdates in onStop ends, so they run only while
        // the fragment is started.
        assistant.startUpdates()
    }

    override fun onStop() {
        super.onStop()
        assistant.stopUpdates()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These views must be assigned before setup(true), which runs on the presenter after them.
        pageHeader = binding!!.pageHeader
        vouchersRecyclerView = binding!!.recyclerView
        emptyView = binding!!.emptyView
        assistant.setup(true)
        // Sent after setup so the listener is notified only once the list is configured.
        listener?.onDialogReady("VOUCHERS")
    }
}
