package yc

import com.google.gson.Gson

/** The one Gson the library parses and writes its JSON with. */
class JsonProvider {
    private val gson = Gson()

    fun provideGson(): Gson = gson
}
