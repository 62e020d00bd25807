/*
 * Ages the stored IAB TCF consent string and decides when consent must be asked for again.
 * expireTcString rewrites the string under the IABTCF_TCString preference with a last-updated
 * stamp 13 months back. shouldForceUpdateGdprConsent decodes that same preference and returns true
 * once last-updated is older than 12 months plus two weeks. Both treat the default "empty" as no
 * stored string, and both use TcStringV1Decoder on SDK 25 and below.
 */
package app.consent2

import android.os.Build
import com.iabtcf.decoder.TCString
import com.iabtcf.encoder.TCStringEncoder
import consent.TcStringV1Decoder
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import logging.Logger
import pref.Pref

object GdprConsent {
/**
 * Returning from run on "empty" leaves the preference untouched; otherwise this is the current
 * encoded string.
 */
fun expireTcString() = Pref("IABTCF_TCString", "empty", false).value.run {
    if (this == "empty") return@run
    val nowInstant: Instant = Instant.now()
    // Start of the local day 13 months ago in the system zone, which shouldForceUpdateGdprConsent
    // reads back as a date before its cutoff.
    val expiredLastUpdatedInstant = LocalDate.now()
        .minusMonths(13)
        .atStartOfDay(ZoneId.systemDefault())
        .toInstant()

    // On SDK 25 and below a fixed encoded string is stored instead of rebuilding the current one;
    // otherwise every decoded field is copied except lastUpdated.
    val (tcStrEncoded: String, tcStr: TCString) = if (Build.VERSION.SDK_INT <= 25) {
        //sdk 25 and below
        "CPpshUAPEJiTAEsACBENC-CoAP_AAG_AAACYINJB7D7FbSFCyP57aLsAMAhXRkCAQqQCAASBAmABQAKQIAQCkkAYFESgBAACAAAgIAJBIQIMCAgACUABQAAAAAEEAAAABAAIIAAAgAEAAAAIAAACAIAAEAAIAAAAEAAAmQhAAIIACAAAhAAAIAAAAAAAAAAAAgCAAAAAAAAAAAAAAAAAAQQaQD2F2K2kKEkfjWUWYAQBCujIEAhUAEAAECBIAAAAUgQAgFIIAwAIlACAAAAABAQAQCQgAQABAAAoACgAAAAAAAAAAAAAAQQAABAAIAAAAAAAAEAQAAIAAQAAAAAAABEhCAAQQAEAAAAAAAQAAAAAAAAAAABAAAAAAAAAAAAAAAAAAAAgAA".run { this to TcStringV1Decoder.decode(this) }
    } else TCString.decode(this).let {
        val tcStrBuilder =
            TCStringEncoder.newBuilder()
                .version(it.version)
                .created(it.created)
                .lastUpdated(expiredLastUpdatedInstant)
                .cmpId(it.cmpId)
                .cmpVersion(it.cmpVersion)
                .consentScreen(it.consentScreen)
                .consentLanguage(it.consentLanguage)
                .vendorListVersion(it.vendorListVersion)
                .tcfPolicyVersion(it.tcfPolicyVersion)
                .isServiceSpecific(it.isServiceSpecific)
                .useNonStandardStacks(it.useNonStandardStacks)
                .addSpecialFeatureOptIns(it.specialFeatureOptIns)
                .addPurposesConsent(it.purposesConsent)
                .addPurposesLITransparency(it.purposesLITransparency)
                .purposeOneTreatment(it.purposeOneTreatment)
                .publisherCC(it.publisherCC)
                .addVendorConsent(it.vendorConsent)
                .addVendorLegitimateInterest(it.vendorLegitimateInterest)
        val tcStrUpdated = tcStrBuilder.toTCString()
        tcStrBuilder.encode().run { this to tcStrUpdated }
    }
    Pref("IABTCF_TCString", "empty", false).set(tcStrEncoded) //update shared-pref as well
    Logger.log("UMP setExpiredTCString: expiredLastUpdatedInstant=${tcStr.lastUpdated}, todayInstant=$nowInstant")
    Logger.log("UMP shouldForceUpdateGPDRUserConsent: tcStr=$tcStr")
    Logger.log("UMP shouldForceUpdateGPDRUserConsent: tcStrEncoded=$tcStrEncoded")
}


val purposeConsents: String
    get() = Pref("IABTCF_PurposeConsents", "empty", false).value
val tcString: String
    get() = Pref("IABTCF_TCString", "empty", false).value
fun shouldForceUpdateGdprConsent(): Boolean {
    Logger.log("UMP shouldForceUpdateGPDRUserConsent: SHARED_PREF_TC_STRING = $purposeConsents")

    // The "empty" default skips decoding and falls through to false.
    tcString.takeIf {
        it != "empty"
    }?.run {
        val tcStr = if (Build.VERSION.SDK_INT <= 25) {
            //sdk 25 and below
            TcStringV1Decoder.decode(this)
        } else TCString.decode(this)

        val nowDate = LocalDate.now()
        val tcLastUpdated: LocalDate = tcStr.lastUpdated.atZone(ZoneId.systemDefault()).toLocalDate()

        Logger.log("UMP shouldForceUpdateGPDRUserConsent: lastUpdated=$tcLastUpdated")

        // Compares whole local dates: if today minus 12 months is the 20th of a month, minus two
        // weeks gives the 6th, so a last-updated date on the 5th returns true and one on the 6th
        // does not.
        if (tcLastUpdated.isBefore(
                nowDate.minusMonths(12)
                    .minusWeeks(2)
            )
        ) {
            Logger.log("UMP shouldForceUpdateGPDRUserConsent: lastUpdated is 13 months old")
            return true
        }
        else Logger.log("UMP shouldForceUpdateGPDRUserConsent: lastUpdated is not 13 months old")
    }
    return false
}
}
