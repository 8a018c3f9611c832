package webview

/** A web page to open: its title, address, the parameters sent with it (query text) and its type. */
class WebViewArgs(val title: String, val url: String, val params: String, val type: String)
