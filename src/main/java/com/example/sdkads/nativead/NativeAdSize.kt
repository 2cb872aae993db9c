/*
 * Picks the native ad height: SMALL is 90 dp and MEDIUM is 300 dp.
 */
package com.example.sdkads.nativead

enum class NativeAdSize { MEDIUM, SMALL }
