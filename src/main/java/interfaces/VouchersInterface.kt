/*
 * Exposes the vouchers page's read-only parts: its controller, a header, an empty-state view, the
 * voucher list and a loading dialog.
 */
package interfaces

import androidx.recyclerview.widget.RecyclerView
import app.loading.LoadingDialog
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import drarano.VoucherController

/** The vouchers page as VoucherListPresenter fills it. */
interface VouchersInterface {
    val voucherController: VoucherController
    val pageHeader: PageHeader
    val emptyView: EmptyView
    val vouchersRecyclerView: RecyclerView
    val loadingView: LoadingDialog
}
