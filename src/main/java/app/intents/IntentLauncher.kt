package app.intents

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Hands a page's mail and phone links to the apps that handle them. */
object IntentLauncher {

    /** A new mail to [to] (the address of a mailto: link). */
    fun compose(context: Context, to: String) {
        context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$to")))
    }

    /** The dialler with the number of a tel: link. */
    fun dial(context: Context, telUrl: String) {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(telUrl)))
    }
}
