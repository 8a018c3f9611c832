package app.zalrevel

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.config2.AppDataStore

/**
 * Opens a page of the app data: the address under the parameter [paramKey] (or [url] when given),
 * in the app's web view (WebViewActivity, with the extras it reads: WV_TITLE, WV_REQ_URL, WV_TYPE,
 * WV_REQ_PARAMS, WV_SOURCE) or, when [isExternal], in the browser. Nothing opens without an
 * address.
 */
object LinkOpener {

    private const val WEB_VIEW_ACTIVITY = "com.dalrotia.mdp.webview.WebViewActivity"

    @JvmStatic
    fun openLink(
        context: Context,
        paramKey: String,
        params: String = "",
        title: String = "",
        type: String = "",
        url: String = "",
        pageName: String = "",
        isExternal: Boolean = false
    ) {
        val address = url.ifEmpty { AppDataStore.getParameter(paramKey) }
        if (address.isEmpty()) return
        val intent = if (isExternal) {
            Intent(Intent.ACTION_VIEW, Uri.parse(address))
        } else {
            Intent().setClassName(context, WEB_VIEW_ACTIVITY)
                .putExtra("WV_TITLE", title)
                .putExtra("WV_REQ_URL", address)
                .putExtra("WV_TYPE", type)
                .putExtra("WV_REQ_PARAMS", params)
                .putExtra("WV_SOURCE", pageName)
        }
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
