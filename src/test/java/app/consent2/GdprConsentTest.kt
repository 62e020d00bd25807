/*
 * Checks when stored consent must be renewed. Each test encodes a TC string whose creation and
 * update time lie a chosen number of months back, writes it under the IABTCF_TCString key of the
 * default shared preferences, and asks GdprConsent whether consent must be renewed. Pref.init runs
 * before each test so that GdprConsent reads these same preferences.
 */
package app.consent2

import android.app.Application
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.iabtcf.encoder.TCStringEncoder
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pref.Pref

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GdprConsentTest {
    /**
     * The Robolectric application's default preferences; the helper writes here and the assertions
     * read the same store.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())

    @Before
    fun setUp() = Pref.init(prefs, null)

    private fun storeTcString(monthsAgo: Long) {
        // Start of the local day N months back, so 11 months lands under the renewal limit and 13
        // lands over it.
        val updated = LocalDate.now().minusMonths(monthsAgo).atStartOfDay(ZoneId.systemDefault()).toInstant()
        val tc = TCStringEncoder.newBuilder().version(2).created(updated).lastUpdated(updated)
            .cmpId(1).cmpVersion(1).consentLanguage("EN").vendorListVersion(1).tcfPolicyVersion(2).encode()
        // commit writes synchronously, so the string is in place before GdprConsent reads it on
        // the next line.
        prefs.edit().putString("IABTCF_TCString", tc).commit()
    }

    @Test
    fun consentOlderThanTwelveMonthsAndTwoWeeksMustBeRenewed() {
        // With no string stored at all, no renewal is asked for.
        assertFalse(GdprConsent.shouldForceUpdateGdprConsent())
        storeTcString(11)
        assertFalse(GdprConsent.shouldForceUpdateGdprConsent())
        storeTcString(13)
        assertTrue(GdprConsent.shouldForceUpdateGdprConsent())
    }

    @Test
    fun expireTcStringMakesAFreshConsentExpired() {
        storeTcString(0)
        val fresh = prefs.getString("IABTCF_TCString", null)
        GdprConsent.expireTcString()
        // the rewritten string reaches the preferences from a background write
        for (i in 0 until 100) if (prefs.getString("IABTCF_TCString", null) != fresh) break else Thread.sleep(20)
        assertTrue(GdprConsent.shouldForceUpdateGdprConsent())
    }
}
