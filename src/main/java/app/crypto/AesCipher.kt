/*
 * Encrypts strings with AES in CBC mode with PKCS5 padding, using an IV and key built from the
 * UTF-8 bytes of strings or from raw byte arrays. The constructor sets the IV and key through the
 * chainable setters, then obtains the Cipher. encrypt UTF-8 encodes the text, Base64-encodes it,
 * and hands those bytes to encryptBytes, which re-initialises the cipher with whatever key and IV
 * are current at that moment.
 */
package app.crypto

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import timber.log.Timber

class AesCipher(iv: String = "IV_PLACEHOLDER16", key: String = "KEY_PLACEHOLDER1")  {

    private var ivSpec: IvParameterSpec? = null
    private var keySpec: SecretKeySpec? = null

    /**
     * Stays null if getInstance fails in init; encryptBytes then throws IllegalStateException
     * instead of a null dereference.
     */
    private var cipher: Cipher? = null

    init{
        this.setIv(iv).setKey(key)
        try {
            this.cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    @Throws(Exception::class)
    fun encrypt(plain: String): ByteArray {
        val plainBytes = plain.toByteArray(Charset.forName("UTF-8"))
        // The ciphertext covers the Base64 text rather than the raw UTF-8 bytes, so decrypting
        // yields unpadded, unwrapped Base64, not the original string.
        val base64plainBytes = Base64.encode(plainBytes, Base64.NO_PADDING or Base64.NO_WRAP)
        return encryptBytes(base64plainBytes)
    }

    fun setIv(iv: String): AesCipher {
        try {
            return setIvBytes(iv.toByteArray(Charset.forName("UTF-8")))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return this
    }

    @Suppress("WeakerAccess")
    fun setIvBytes(iv: ByteArray): AesCipher {
        // Length is not checked here; CBC needs exactly 16 bytes, and a wrong length only fails
        // when encryptBytes calls init.
        this.ivSpec = IvParameterSpec(iv)
        return this
    }

    fun setKey(key: String): AesCipher {
        try {
            return setKeyBytes(key.toByteArray(Charset.forName("UTF-8")))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return this
    }

    @Suppress("WeakerAccess")
    fun setKeyBytes(key: ByteArray): AesCipher {
        // A key that is not 16, 24 or 32 bytes is accepted here and rejected later by init.
        this.keySpec = SecretKeySpec(key, "AES")
        return this
    }

    // Throws when encryption is unavailable or fails
    @Throws(Exception::class)
    fun encryptBytes(plainBytes: ByteArray): ByteArray {
        val activeCipher = this.cipher ?: throw IllegalStateException("Cipher unavailable")
        try {
            // Re-initialising on every call makes setIv or setKey changes made between calls take
            // effect.
            activeCipher.init(Cipher.ENCRYPT_MODE, this.keySpec, this.ivSpec)
            return activeCipher.doFinal(plainBytes)
        } catch (e: Exception) {
            Timber.e(e)
            throw e
        }
    }
}
