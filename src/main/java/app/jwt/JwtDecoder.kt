package app.jwt

import com.google.gson.Gson

/** Reads the JSON payload of a token into a model. */
class JwtDecoder(private val gson: Gson = Gson()) {
    private val parser = JsonParser()

    fun jsonParser(): JsonParser = parser

    inner class JsonParser {
        fun <T> parse(json: String, type: Class<T>): T = gson.fromJson(json, type)
    }
}
