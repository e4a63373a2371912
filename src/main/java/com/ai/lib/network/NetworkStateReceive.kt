/*
 * Runs on every broadcast, but for connectivity broadcasts after the first one it reads the active
 * network from the system ConnectivityManager. It then writes a FlagHolder(true) or
 * FlagHolder(false) into NetworkStateHolder's networkState. The isFirstReceive flag is the only
 * state kept between calls.
 */
package com.ai.lib.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import app.model.FlagHolder
import app.model.NetworkStateHolder

/**
 * Publishes connectivity changes into NetworkStateHolder's networkState as FlagHolder values.
 * Broadcasts with other actions are ignored.
 */
open class NetworkStateReceive : BroadcastReceiver() {

    // The first broadcast received is ignored; only later changes are published
    @JvmField
    var isFirstReceive = true

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            if (!isFirstReceive) {
                val connectivityManager = context.applicationContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                // A null activeNetworkInfo, meaning no active network, makes this comparison
                // false, so it is handled as disconnected.
                if (networkInfo?.isAvailable == true) {
                    // networkState is nullable; when it is null, ?.apply skips the update
                    // entirely.
                    NetworkStateHolder.getInstance()
                        .networkState?.apply {
                            val networkBean = value
                            if (networkBean != null && !networkBean.enabled) {
                                value= FlagHolder(true)
                            }
                            value = FlagHolder(true)
                        }
                } else {
                    NetworkStateHolder.getInstance()
                        .networkState?.apply {
                            val networkBean = value

                            if (networkBean != null && networkBean.enabled) {
                                value = FlagHolder(false)
                            }
                            value = FlagHolder(false)
                        }
                }
            }
            // Cleared only inside the action check, so a broadcast with another action never uses
            // up the skipped first one.
            isFirstReceive = false
        }
    }
}
