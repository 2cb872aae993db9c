/*
 * Pins the time helpers of Utils with fixed day-and-time strings.
 */
package com.app.tempmail.disposablemail

import com.app.tempmail.disposablemail.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The time rules behind the expiry countdown, auto-renew and History's "Expired". */
class UtilsTest {
    @Test fun expiryIsOneDayLaterAndCountsDownToZero() {
        // One day is added across the end of a month, so the month rolls over.
        assertEquals("2026-03-01 10:00:00", Utils.getCurrentTimeExpire("2026-02-28 10:00:00"))
        assertEquals("01:02:03", Utils.hoursToExpiration("2026-01-01 01:02:03", "2026-01-01 00:00:00"))
        // Hours do not wrap at 24, and an expiry already passed reads 00:00:00 instead of going
        // negative.
        assertEquals("30:00:00", Utils.hoursToExpiration("2026-01-02 06:00:00", "2026-01-01 00:00:00"))
        assertEquals("00:00:00", Utils.hoursToExpiration("2026-01-01 00:00:00", "2026-01-01 00:00:01"))
        // Equal times already count as expired, while one second left does not.
        assertTrue(Utils.isTimeExpired("2026-01-01 00:00:00", "2026-01-01 00:00:00"))
        assertFalse(Utils.isTimeExpired("2026-01-01 00:00:01", "2026-01-01 00:00:00"))
    }

    @Test fun apiDatesAreFormattedInUtc() {
        // The fraction is dropped and the time is kept in UTC.
        assertEquals("2026-12-17 09:08:07", Utils.formatDate("2026-12-17T09:08:07.123456Z"))
    }
}
