/*
 * Encrypts a JSON body with AesCipher and reverses it by hand with the JDK cipher and Base64,
 * which spells out the steps a receiver must follow. The non-ASCII character checks that UTF-8
 * survives the round trip.
 */
package app.crypto

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Test

class AesCipherTest {

    /** The backend reverses an encrypted request body: AES/CBC with the app's key and IV, then Base64. */
    @Test
    fun encryptedBodyDecryptsBackToJson() {
        val json = """{"userId":7,"itemId":42,"text":"héllo"}"""
        val sent = AesCipher().encrypt(json)

        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec("KEY_PLACEHOLDER1".toByteArray(), "AES"),
            IvParameterSpec("IV_PLACEHOLDER16".toByteArray()))
        // Decrypting yields Base64 text rather than JSON, so encrypt applies Base64 first and AES
        // second, and decoding must use the same NO_PADDING and NO_WRAP flags.
        val base64 = cipher.doFinal(sent)
        assertEquals(json, String(Base64.decode(base64, Base64.NO_PADDING or Base64.NO_WRAP), Charsets.UTF_8))
    }
}
