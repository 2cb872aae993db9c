/*
 * Builds the body of a dialog as a scrolling white column with a title field, a password field, a
 * spinner and an OK button. The values it shows and edits are all MutableState holders owned by
 * the caller, so edits write straight into the caller's state and any change there recomposes this
 * content. Each edit of the title runs validate, which sets the shared error flag. The OK button
 * reads that flag and the text before passing the title to onSaveValue and then resetting both.
 */
package com.app.tempmail.disposablemail.components.dialogs

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.Black
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.app.tempmail.disposablemail.R

/**
 * charLimit is the largest title length that counts as valid. The error, text, password and
 * visibility flags are read and written here but live with the caller, so they keep their values
 * across recompositions of this function.
 */
@SuppressLint("SuspiciousIndentation", "RestrictedApi")
@Composable
private fun CustomDialogColumnContent(
    myText: MutableState<String>,
    isError: MutableState<Boolean>,
    myPassword: MutableState<String>,

    onSaveValue: (String) -> Unit,
    charLimit: Int,
    showPassword: MutableState<Boolean>
) {
    // verticalScroll lets the column scroll when its content is taller than the space the dialog
    // gives it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(26.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The align modifier centres this heading even though the column aligns its children to
        // the start.
        Text(
            text = "Tittle",
            modifier = Modifier.align(alignment = CenterHorizontally),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.size(15.dp))

        // Each edit clears the error flag and then lets validate recompute it from the new text,
        // so the flag always matches the current length. With charLimit 10, typing an 11th
        // character turns it on and deleting back to 10 turns it off. The clear button only
        // appears while the flag is set. The supporting counter shows the length against the
        // limit, such as "11/10".
        OutlinedTextField(
            value = myText.value,
            onValueChange = {
                myText.value = it
                isError.value = false
                validate(charLimit, isError, myText.value)
            },
            isError = isError.value,
            label = { Text(text = "Tittle") },
            singleLine = true,
            maxLines = 1,
            leadingIcon = { Icon(imageVector = Icons.Rounded.Edit, contentDescription = null) },
            trailingIcon = {
                if (isError.value) IconButton(
                    onClick = remember {
                        { myText.value = "" }
                    },
                    content = {
                        Icon(
                            imageVector = Icons.Filled.Clear,
                            contentDescription = null,
                            tint = colorResource(id = R.color.error)
                        )
                    }
                )
            },
            supportingText = {
                Text(
                    "${myText.value.length}/$charLimit",
                    Modifier.fillMaxWidth(),
                    textAlign = TextAlign.End
                )
            }
        )
        Spacer(modifier = Modifier.size(15.dp))

        // showPassword picks between plain text and masking every character with '#'. The trailing
        // icon flips that flag, and remember(showPassword) keeps one click lambda per state
        // holder.
        OutlinedTextField(
            value = myPassword.value,
            onValueChange = { myPassword.value = it },
            label = { Text(text = "Password") },
            singleLine = true,
            maxLines = 1,
            visualTransformation = if (showPassword.value) VisualTransformation.None else PasswordVisualTransformation(
                mask = '#'
            ),
            leadingIcon = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_lock),
                    modifier = Modifier.size(24.dp),
                    contentDescription = null,
                    tint = Black.copy(0.6f)
                )
            },
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Password),
            trailingIcon = {
                if (showPassword.value) IconButton(
                    onClick = remember(showPassword) {
                        { showPassword.value = false }
                    }
                ) {
                    // Shown while the password is visible; tapping it masks the text again.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_visibility_off),
                        contentDescription = null,
                        tint = Black.copy(0.6f)
                    )
                }
                else IconButton(onClick = remember(showPassword) {
                    { showPassword.value = true }
                }
                ) {
                    // Shown while the password is masked; tapping it reveals the text.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_visibility_on),
                        contentDescription = null,
                        tint = Black.copy(0.6f)
                    )
                }
            },
        )

        Spacer(modifier = Modifier.size(15.dp))

        // No progress value is given, so the indicator spins continuously whenever this content is
        // displayed.
        CircularProgressIndicator(
            modifier =
            Modifier
                .align(alignment = CenterHorizontally)
                .padding(8.dp),
            strokeWidth = 4.dp
            )

        Spacer(modifier = Modifier.size(15.dp))

        // The button only submits when the title is non-empty and within the limit. With charLimit
        // 10, an 11-character or empty title makes a tap do nothing.
        Button(
            onClick = {
                if (isError.value.not()
                    && myText.value.isNotEmpty()
                ) {
                    onSaveValue(myText.value)
                    // Clearing the text and the flag after the save leaves the title field ready
                    // for a new entry, while the password field keeps its value.
                    myText.value = ""
                    isError.value = false
                }
            },
            modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
            shape = RectangleShape,
            content = { Text("OK") }
        )
    }
}

/**
 * Flags the text as an error once it is longer than charLimit.
 */
private fun validate(charLimit: Int, isError: MutableState<Boolean>, text: String) {
    // The comparison is strict, so a title of exactly charLimit characters is valid. A charLimit
    // of 0 makes any non-empty text an error.
    isError.value = text.length > charLimit
}
