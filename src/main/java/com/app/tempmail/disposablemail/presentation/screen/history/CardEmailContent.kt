/*
 * Draws one history card for a temporary mailbox: the address and its active status, the creation
 * time, a countdown read from a shared string state, and a row of action icons. The class keeps no
 * state of its own. It reads the Email and the expiry string, and reports every click by writing
 * into MutableState objects that the caller owns and watches. Copy is shown on every card. Reload
 * and delete appear only for inactive addresses: with ads active they disable themselves, bump a
 * shared counter and raise showDialog, and without ads they open their own confirmation dialog.
 */
package com.app.tempmail.disposablemail.presentation.screen.history

import android.content.ClipData
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.DeleteOutline
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.tempmail.disposablemail.data.model.Email

/**
 * The caller supplies every MutableState, so it must reset the flags this card sets to false, such
 * as the reload and delete enable flags. It reads the flags set to true to decide which action to
 * finish. clickButtonCount is shared by the reload and delete paths, so only the
 * isClickedInterstitial flags tell the two apart.
 */
class CardEmailContent(
    private val email: Email,
    private val expireHourState: State<String>,
    private val clipboardManager: Clipboard,
    private val context: Context,
    private val isActiveAds: Boolean,
    private val isReloadButtonEnable: MutableState<Boolean>,
    private val clickButtonCount: MutableIntState,
    private val showDialog: MutableState<Boolean>,
    private val isClickedInterstitialReload: MutableState<Boolean>,
    private val showReloadDialog: MutableState<Boolean>,
    private val isDeleteButtonEnable: MutableState<Boolean>,
    private val isClickedInterstitialDelete: MutableState<Boolean>,
    private val showDeleteDialog: MutableState<Boolean>,
) {

    /**
     * Because this is a member extension on ColumnScope, it can only be called where both the card
     * and a ColumnScope are receivers, for example inside with(card) within a Column.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Outlined.Email,
                    contentDescription = "Email Icon",
                    modifier = Modifier,
                    tint = Color(0xFF8B5CF6)
                )
                Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
                // weight(1f) gives the address all the width the icon and status label leave over.
                // A long address is then cut to one ellipsized line instead of pushing the status
                // label out of the row.
                Text(
                    text = email.email,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = if (email.active) Color(0xFF8B5CF6) else Color(0xFF727272),
                        fontSize = 14.sp,
                        fontWeight = if (email.active) FontWeight.SemiBold else FontWeight.Normal,
                        fontFamily = FontFamily.Default
                    ),
                    modifier = Modifier.weight(1f)
                )
                // The status word uses the same purple as the address when active, but red rather
                // than grey when inactive, so it stands out from the dimmed address.
                Text(
                    text = if (email.active) "Active" else "Inactive",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = if (email.active) Color(0xFF8B5CF6) else Color(0xFFFF5252),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily.Default
                    ),
                    modifier = Modifier
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "Created at: ",
                    style = TextStyle(
                        color = Color(0xFF727272),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily.Default
                    ),
                    modifier = Modifier
                )
                Text(
                    text = email.created_at,
                    style = TextStyle(
                        color = Color(0xFF727272),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamily.Default
                    ),
                    modifier = Modifier
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "Expires in: ",
                    style = TextStyle(
                        color = Color(0xFF727272),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily.Default
                    ),
                    modifier = Modifier
                )
                // Only the exact string "00:00:00" counts as ended: it is shown as "Expired" in
                // red. "Loading..." and any other countdown, for example "01:05:30", are shown
                // unchanged in purple, so the first and last when branches give the same colour.
                Text(
                    text = if (expireHourState.value == "00:00:00") {
                        "Expired"
                    } else expireHourState.value,
                    style = TextStyle(
                        color = when (expireHourState.value) {
                            "Loading..." -> {
                                Color(0xFF8B5CF6)
                            }

                            "00:00:00" -> {
                                Color(0xFFFF5252)
                            }

                            else -> {
                                Color(0xFF8B5CF6)
                            }
                        },
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamily.Default
                    ),
                    modifier = Modifier
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End
            ) {
                Icon(
                    imageVector = Icons.Outlined.ContentCopy,
                    contentDescription = "Copy Email Icon",
                    modifier = Modifier.clickable {
                        // AnnotatedString is a CharSequence, so it can be passed where
                        // newPlainText expects text. "My Email" is only the clip's label, not its
                        // content.
                        val clipboardData =
                            ClipData.newPlainText("My Email", AnnotatedString(email.email))
                        // This goes through the platform ClipboardManager that nativeClipboard
                        // exposes, so the copy happens right away inside the click handler without
                        // needing a coroutine.
                        clipboardManager.nativeClipboard.setPrimaryClip(clipboardData)
                        Toast.makeText(
                            context,
                            "Copied Email",
                            Toast.LENGTH_SHORT
                        ).show()
                    },
                    tint = Color(0xFF8B5CF6)
                )
                // Active cards end after the copy icon. Reload and delete are built, and their
                // lambdas remembered, only while the address is inactive.
                if (!email.active) {
                    Spacer(modifier = Modifier.size(ButtonDefaults.IconSize))
                    // The lambda is kept across recompositions and rebuilt only when isActiveAds
                    // changes. It reads the MutableState objects captured when it was built.
                    val clickReload = remember(isActiveAds) {
                        {
                            if (isActiveAds) {
                                // Reload goes grey until the caller sets this flag back to true,
                                // so repeated taps while the dialog is pending do nothing. The
                                // counter is shared with delete: if two actions were taken before,
                                // this makes it 3.
                                isReloadButtonEnable.value = false
                                clickButtonCount.intValue++
                                showDialog.value = true
                                isClickedInterstitialReload.value = true
                            } else {
                                // Without ads, the enabled flag and the shared counter are left
                                // alone, and the reload confirmation opens directly.
                                showReloadDialog.value = true
                            }
                        }
                    }
                    // enabled is read from state on each recomposition, so once clickReload sets
                    // the flag to false the icon ignores taps until the caller re-enables it.
                    Icon(
                        imageVector = Icons.Outlined.Refresh,
                        contentDescription = "Refresh Icon",
                        tint = Color(0xFF8B5CF6),
                        modifier = Modifier.clickable(
                            enabled = isReloadButtonEnable.value,
                            onClick = clickReload
                        )
                    )
                    Spacer(modifier = Modifier.size(ButtonDefaults.IconSize))
                    // This mirrors clickReload, with the same remember key and the same shared
                    // counter and showDialog flag. Only the flags it raises differ.
                    val clickDelete = remember(isActiveAds) {
                        {
                            if (isActiveAds) {
                                // Disables the delete icon until the caller re-enables it.
                                isDeleteButtonEnable.value = false
                                clickButtonCount.intValue++
                                showDialog.value = true
                                // This flag is what lets the caller tell a pending delete from a
                                // pending reload once showDialog has been handled.
                                isClickedInterstitialDelete.value = true
                            } else {
                                // Without ads, the delete confirmation opens directly and the
                                // enabled flag and counter are left unchanged.
                                showDeleteDialog.value = true
                            }
                        }
                    }
                    // Like the reload icon, this stays unclickable while isDeleteButtonEnable is
                    // false.
                    Icon(
                        imageVector = Icons.Outlined.DeleteOutline,
                        contentDescription = "Delete Email Icon",
                        tint = Color(0xFF8B5CF6),
                        modifier = Modifier.clickable(
                            enabled = isDeleteButtonEnable.value,
                            onClick = clickDelete
                        )
                    )
                }
            }
        }
    }
}
