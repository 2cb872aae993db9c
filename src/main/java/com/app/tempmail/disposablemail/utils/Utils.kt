/*
 * Parses and formats timestamp strings, and wraps sharing and interstitial display. Each date
 * method builds its own SimpleDateFormat, so no formatter is shared between calls, and the
 * defaults are US locale and UTC. getCurrentTime and getCurrentTimeExpire produce strings in the
 * same default pattern that hoursToExpiration and isTimeExpired parse by default.
 */
package com.app.tempmail.disposablemail.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.example.sdkads.interstitial.InterstitialHelper
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object Utils {

    /**
     * Expects text without a zone or fractional seconds; parse throws ParseException when the
     * start of the text does not match, and any extra trailing text is ignored.
     */
    private fun parseDate(
        dateString: String,
        datePattern: String = "yyyy-MM-dd'T'HH:mm:ss",
        dateLocale: Locale = Locale.US,
        dateTimeZone: String = "UTC"
    ): Date {
        val sdf = SimpleDateFormat(datePattern, dateLocale)
        sdf.timeZone = TimeZone.getTimeZone(dateTimeZone)
        return sdf.parse(dateString)
    }

    fun formatDate(
        dateString: String,
        datePattern: String = "yyyy-MM-dd HH:mm:ss",
        dateLocale: Locale = Locale.US,
        dateTimeZone: String = "UTC"
    ): String {
        // Only the string is passed, so parseDate always uses its own default pattern, locale and
        // zone; the caller's arguments affect only the output format.
        val date = parseDate(dateString)
        return SimpleDateFormat(datePattern, dateLocale).run {
            timeZone = TimeZone.getTimeZone(dateTimeZone)
            this.format(date)
        }
    }

    fun getCurrentTime(
        datePattern: String = "yyyy-MM-dd HH:mm:ss",
        dateLocale: Locale = Locale.US,
        dateTimeZone: String = "UTC"
    ): String {
        val date = Date()
        val dateFormat = SimpleDateFormat(datePattern, dateLocale)
        dateFormat.timeZone = TimeZone.getTimeZone(dateTimeZone)
        return dateFormat.format(date)
    }

    fun getCurrentTimeExpire(
        date: String,
        datePattern: String = "yyyy-MM-dd HH:mm:ss",
        dateLocale: Locale = Locale.US,
        dateTimeZone: String = "UTC"
    ): String {
        val dateFormat = SimpleDateFormat(datePattern, dateLocale)
        dateFormat.timeZone = TimeZone.getTimeZone(dateTimeZone)
        val mDate: Date = dateFormat.parse(date)
        val timeInMilliseconds: Long = mDate.time
        // A fixed 86,400,000 ms is added, so the result is exactly 24 hours after the input. The
        // input must match datePattern, or parse throws.
        val twentyFourInMillis = (24 * 60 * 60 * 1000).toLong()
        return dateFormat.format(Date(timeInMilliseconds + twentyFourInMillis))
    }

    // Remaining time as "HH:mm:ss", or "00:00:00" once expired
    fun hoursToExpiration(
        dateExpire: String,
        dateCurrent: String,
        datePattern: String = "yyyy-MM-dd HH:mm:ss",
        dateLocale: Locale = Locale.US,
        dateTimeZone: String = "UTC"
    ): String {
        val format = SimpleDateFormat(datePattern, dateLocale)
        format.timeZone = TimeZone.getTimeZone(dateTimeZone)

        val dateExp: Date = format.parse(dateExpire)
        val dateCur: Date = format.parse(dateCurrent)

        val diff = dateExp.time - dateCur.time

        // Hours are not capped at 24: 26 h 3 min 4 s left prints 26:03:04, and 100 hours or more
        // prints three hour digits.
        val diffH = TimeUnit.MILLISECONDS.toHours(diff)
        // Minutes and seconds are remainders after removing whole hours, then whole minutes. For
        // example, 3,725,000 ms gives 1 h, then 62 − 60 = 2 min, then 3725 − 3600 − 120 = 5 s,
        // which prints 01:02:05.
        val diffM = TimeUnit.MILLISECONDS.toMinutes(diff) -
                TimeUnit.HOURS.toMinutes(diffH)
        val diffS = TimeUnit.MILLISECONDS.toSeconds(diff) -
                TimeUnit.HOURS.toSeconds(diffH) -
                TimeUnit.MINUTES.toSeconds(diffM)

        val decimalFormatH = DecimalFormat("00")
        val decimalFormatM = DecimalFormat("00")
        val decimalFormatS = DecimalFormat("00")

        // Leftover milliseconds are dropped, so 999 ms left prints 00:00:00 even though diff is
        // still positive.
        return if (diff <= 0) {
            "00:00:00"
        } else {
            "${decimalFormatH.format(diffH)}:${
                decimalFormatM.format(diffM)
            }:${
                decimalFormatS.format(diffS)
            }"
        }
    }

    fun isTimeExpired(
        dateExpire: String,
        dateCurrent: String,
        datePattern: String = "yyyy-MM-dd HH:mm:ss",
        dateLocale: Locale = Locale.US,
        dateTimeZone: String = "UTC"
    ): Boolean {
        val format = SimpleDateFormat(datePattern, dateLocale)
        format.timeZone = TimeZone.getTimeZone(dateTimeZone)

        val dateExp: Date = format.parse(dateExpire)
        val dateCur: Date = format.parse(dateCurrent)

        val diff = dateExp.time - dateCur.time

        // A difference of exactly zero counts as expired, matching the 00:00:00 branch in
        // hoursToExpiration.
        return diff <= 0
    }

    fun shareApp(context: Context) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"

        val packageName = context.packageName
        val shareMessage = "Generate temporary emails with this free app!\n\n" +
                "https://play.google.com/store/apps/details?id=$packageName"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share")
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)

        // No new-task flag is set, so the context passed in is expected to be an Activity.
        context.startActivity(Intent.createChooser(shareIntent, "Share Using:"))
    }

    /**
     * Shows an interstitial through the ad wrapper; onAdClosed runs once it is gone or could not load.
     */
    fun showInterstitialAds(activity: Activity, onAdClosed: () -> Unit) {
        InterstitialHelper.showAd(activity, onAdClosed)
    }
}
