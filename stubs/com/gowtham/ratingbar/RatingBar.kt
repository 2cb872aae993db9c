// Stand-in for the gowtham ComposeRatingBar library (not served here): a read-only row of five star icons.
package com.gowtham.ratingbar

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

// Stars are filled up to value, rounded to the nearest whole star; taps are not handled.
@Composable
fun RatingBar(
    value: Float,
    stepSize: StepSize = StepSize.HALF,
    style: RatingBarStyle = RatingBarStyle.Fill(),
    onValueChange: (Float) -> Unit,
    onRatingChanged: (Float) -> Unit,
) {
    Row {
        for (i in 0 until 5) {
            Icon(
                imageVector = if (value >= i + 0.5f) Icons.Filled.Star else Icons.Filled.StarBorder,
                contentDescription = null
            )
        }
    }
}
