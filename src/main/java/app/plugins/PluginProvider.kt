package app.plugins

import app.webview.FunctionPlugin

/** The chatbot's function plugins. The app has none, so a chatbot page is opened with an empty list. */
object PluginProvider {

    fun getPlugins(): ArrayList<FunctionPlugin> = ArrayList()
}
