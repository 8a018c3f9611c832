package app.crypto

/**
 * Receives the result of [CryptoHelper.process]: the tag it was called with ("ENCRYPTION" or
 * "DECRYPTION") and the output bytes, or the error text.
 */
interface EncryptionCallback {
    fun onSuccess(reqTag: String, data: ByteArray)

    fun onError(reqTag: String, error: String)
}
