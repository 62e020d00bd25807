package consent

import com.iabtcf.decoder.TCString

/**
 * Decodes a stored TC string for the SDK 25 and older branch of GdprConsent. The IAB TCF decoder reads
 * both the version 1 and the version 2 layout.
 */
object TcStringV1Decoder {
    fun decode(tcString: String): TCString = TCString.decode(tcString)
}
