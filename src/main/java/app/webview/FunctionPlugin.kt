package app.webview

import android.app.Activity
import android.os.Parcelable
import app.zalrevel.ChatReturnObject

/**
 * A native function the chatbot page may call (NativeBridge.chatbotDataTransfer): each plugin the
 * page was opened with (WV_LIST_OF_PLUGINS) gets the call's type and data and fills the answer.
 */
interface FunctionPlugin : Parcelable {
    fun onChatbotData(type: String, data: String, result: ChatReturnObject, activity: Activity)
}
