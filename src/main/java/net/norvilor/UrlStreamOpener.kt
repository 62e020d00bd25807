package net.norvilor

import com.ironsource.sdk.utils.a.a_2
import java.io.IOException
import java.io.InputStream
import java.net.URL

/**
 * URL stream opener that uses java.net.URL internally.
 */
internal object UrlStreamOpener : a_2 {
  /**
   * A malformed URL string throws MalformedURLException, an IOException subtype; callers close the
   * stream.
   */
  @Throws(IOException::class)
  override fun a(url: String): InputStream = URL(url).openStream()

}
