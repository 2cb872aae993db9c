/*
 * Loads a rewarded interstitial ad when the composable enters composition and shows it as soon as
 * it loads. Outcomes come back through two callbacks. onRewardShown fires on load, just before
 * show, or after a load failure. onReward gets true only for a reward whose type and amount match
 * the expected values. It gets false on a mismatch, on load or show failure, and on dismissal
 * without a matching reward. A local flag, shared by the earn listener and the dismissal callback,
 * keeps a dismissal from overriding an earned true.
 */
package com.app.tempmail.disposablemail.common.ads.admob

import android.app.Activity
import android.util.Log

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

@Composable
fun AdmobRewardInterstitial(
    adUnitId: String,
    rewardLabel: String,
    rewardAmount: Int = 1,
    onRewardShown: () -> Unit,
    onReward: (value:Boolean) -> Unit = {},
) {
    Log.d("TAG", "AdmobRewardInterstitial: AdmobRewardInterstitial !!!")
    val context = LocalContext.current

    // Keyed on a constant, so the load runs once per entry into composition and recomposing with
    // new arguments does not start another load.
    LaunchedEffect(key1 = true, block = {
        val adRequest = AdManagerAdRequest.Builder().build()
        RewardedInterstitialAd.load(context, adUnitId, adRequest,
            object : RewardedInterstitialAdLoadCallback() {
                override fun onAdLoaded(rewardAd: RewardedInterstitialAd) {
                    rewardAd.setImmersiveMode(true)
                    onRewardShown()
                    // Set only by the earn listener below; the dismissal handler reads it to skip
                    // its false report.
                    var rewarded = false

                    // Assigned before show so that failures to show and dismissal reach these
                    // handlers.
                    rewardAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            // Reports false on dismissal only when no reward was earned, so an
                            // earned reward's true stands.
                            if (!rewarded) onReward(false)
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            onReward(false)
                        }
                    }
                    // show needs an Activity, so this composable must be hosted where LocalContext
                    // is one.
                    val activity = context as Activity
                    rewardAd.show(activity, OnUserEarnedRewardListener { rewardItem ->
                        Log.d("AdmobReward", "rewardItem.type => ${rewardItem.type}")
                        Log.d("AdmobReward", "rewardItem.amount => ${rewardItem.amount}")
                        // Only a reward matching the expected label and amount counts
                        if (rewardItem.type == rewardLabel && rewardItem.amount == rewardAmount) {
                            rewarded = true
                            onReward(true)
                        } else {
                            onReward(false)
                        }
                    })
                }

                // Reports false first and then calls onRewardShown, the reverse of the order on
                // the load path.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.e("Error Admob", adError.message)
                    onReward(false)
                    onRewardShown()
                }


            })
    })

}
