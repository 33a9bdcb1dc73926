/*
 * Tracks whether the device is on WiFi and exposes this as a read-only `StateFlow<Boolean>`. The
 * constructor first reads the active network's capabilities to set the starting value, then
 * registers a callback limited to WiFi transport. From then on, `onAvailable`, `onLost` and
 * `onCapabilitiesChanged` overwrite the value.
 */
package com.quavotec.data.repository

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 检测 WiFi 连接状态
 */
class NetworkStatusProvider(context: Context) {

    /**
     * Looked up once from the given context and cast directly, so a missing service fails during
     * construction.
     */
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val networkState: MutableStateFlow<Boolean>
    @JvmField val networkFlow: StateFlow<Boolean>

    init {
        val defaultScope = CoroutineScope(Job().plus(Dispatchers.Default))


        // 检查当前网络状态
        var isConnected = false
        // If the check throws, or there is no active network, the flow starts as false.
        try {
            val activeNetwork = connectivityManager.activeNetwork
            if (activeNetwork != null) {
                val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                isConnected = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
            }
        } catch (e: Exception) {
            // 捕获任何异常，保持false
        }
        networkState = MutableStateFlow(isConnected)
        // Callers only get the read-only view; only the callbacks below write to `networkState`.
        networkFlow = networkState.asStateFlow()

        // 注册网络变化监听
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build()

        try {
            // The request asks for WiFi transport, so these callbacks report only networks that
            // match it.
            connectivityManager.registerNetworkCallback(request, object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    // 只有在有WiFi权限且实际连接时才设置为true
                    try {
                        val capabilities = connectivityManager.getNetworkCapabilities(network)
                        val hasWifi = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
                        // A null capabilities result counts as no WiFi and sets false.
                        networkState.value = hasWifi
                    } catch (e: Exception) {
                        // 权限不足时保持false
                    }
                }

                override fun onLost(network: Network) {
                    // Any loss sets false, even if another WiFi network is still up.
                    networkState.value = false
                }

                override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                    val hasWifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    // Each capability change replaces the value with that network's WiFi status.
                    networkState.value = hasWifi
                }
            })
        } catch (e: SecurityException) {
            // 权限不足时使用默认值false
        }
    }
}
