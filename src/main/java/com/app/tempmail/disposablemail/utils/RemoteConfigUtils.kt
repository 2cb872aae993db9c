/*
 * Wraps Firebase Remote Config. The instance is built lazily on first access, with a zero minimum
 * fetch interval and defaults from an XML resource. fetchAndActivate pulls server values and
 * applies them, and the three getters read whatever values are active, falling back to the XML
 * defaults until a fetch has succeeded.
 */
package com.app.tempmail.disposablemail.utils

import android.util.Log
import com.app.tempmail.disposablemail.R
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings

object RemoteConfigUtils {
    private const val TAG = "RemoteConfigUtils"

    private val remoteConfig: FirebaseRemoteConfig by lazy {
        getFirebaseRemoteConfig()
    }

    private const val ACTIVE_ADS = "activeAds"
    private const val SHOW_UPDATE = "showUpdate"
    private const val URL_UPDATE = "urlUpdate"

    private fun getFirebaseRemoteConfig(): FirebaseRemoteConfig {
        return Firebase.remoteConfig.apply {
            setConfigSettingsAsync(remoteConfigSettings {
                // Zero means each fetch goes to the server instead of reusing a recently cached
                // result.
                minimumFetchIntervalInSeconds = 0
            })
            setDefaultsAsync(R.xml.remote_config_defaults)
        }
    }

    fun fetchAndActivate(callback: () -> Unit) {
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Log.d(TAG, "Config params: task.result => ${task.result}")
                // The callback runs only on success; on failure a log line is written and the
                // callback is never called.
                callback()
            } else Log.d(TAG, "Config Fetch failed")
        }
    }

    val activeAds get() = remoteConfig.getBoolean(ACTIVE_ADS)
    val showUpdate get() = remoteConfig.getBoolean(SHOW_UPDATE)
    val urlUpdate get() = remoteConfig.getString(URL_UPDATE)
}
