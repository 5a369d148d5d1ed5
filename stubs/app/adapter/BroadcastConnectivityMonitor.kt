// Stands in for Glide's pre-API-24 connectivity monitor (a private class there): its context, connectivity manager and listener.
package app.adapter

import android.content.Context
import android.net.ConnectivityManager
import supply.LazySupplier

class BroadcastConnectivityMonitor(val context: Context, val connectivityManager: LazySupplier<ConnectivityManager>, val listener: NetworkStateListener)
