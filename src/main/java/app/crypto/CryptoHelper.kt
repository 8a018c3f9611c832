package app.crypto

import android.content.Context
import android.util.Base64
import com.dalrotia.mdp.androidCommon.security.stringsAESFromJNI
import com.dalrotia.mdp.androidCommon.security.stringsIVFromJNI
import java.security.GeneralSecurityException
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import prefs.AppPreferences

/**
 * Encrypts and decrypts the stored credentials and tokens with AES (CBC, PKCS5 padding). The key
 * and IV are made once per install and kept, Base64, in the app's preferences under the key names
 * the native library gives (the names LaunchActivity migrates from the older preferences file).
 */
object CryptoHelper {

    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    /** mode is "ENCRYPTION" or "DECRYPTION"; the callback gets it back as its tag. */
    @JvmStatic
    fun process(context: Context, mode: String, input: ByteArray, callback: EncryptionCallback) {
        val cipherMode = when (mode) {
            "ENCRYPTION" -> Cipher.ENCRYPT_MODE
            "DECRYPTION" -> Cipher.DECRYPT_MODE
            else -> {
                callback.onError(mode, "Unknown mode $mode")
                return
            }
        }
        val output = try {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(cipherMode, SecretKeySpec(secret(stringsAESFromJNI(), 32), "AES"), IvParameterSpec(secret(stringsIVFromJNI(), 16)))
            cipher.doFinal(input)
        } catch (e: GeneralSecurityException) {
            callback.onError(mode, e.toString())
            return
        } catch (e: IllegalArgumentException) {
            callback.onError(mode, e.toString())
            return
        }
        callback.onSuccess(mode, output)
    }

    /** The secret stored under the preference key, made with [size] random bytes when absent. */
    @Synchronized
    private fun secret(prefKey: String, size: Int): ByteArray {
        val prefs = AppPreferences.getPreferences()
        val stored = prefs.getString(prefKey, "")
        if (!stored.isNullOrEmpty()) {
            return Base64.decode(stored, Base64.NO_WRAP)
        }
        val bytes = if (size == 32) {
            KeyGenerator.getInstance("AES").apply { init(256) }.generateKey().encoded
        } else {
            ByteArray(size).also { SecureRandom().nextBytes(it) }
        }
        prefs.edit().putString(prefKey, Base64.encodeToString(bytes, Base64.NO_WRAP)).commit()
        return bytes
    }
}
