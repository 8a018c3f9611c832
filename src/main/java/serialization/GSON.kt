package serialization

import app.analytics4.AppUtils
import com.google.gson.Gson

/** The app's shared Gson instance. */
val GSON: Gson get() = AppUtils.getGson()
