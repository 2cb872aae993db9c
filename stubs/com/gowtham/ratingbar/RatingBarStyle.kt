// Stand-in for the gowtham ComposeRatingBar library (not served here): a read-only row of five star icons.
package com.gowtham.ratingbar

sealed class RatingBarStyle {
    class Fill : RatingBarStyle()
}
