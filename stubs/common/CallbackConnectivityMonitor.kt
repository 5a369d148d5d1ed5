// Stands in for Glide's API-24 connectivity monitor (a private class there): its connectivity manager and listener.
package common

import android.net.ConnectivityManager
import app.adapter.NetworkStateListener
import supply.LazySupplier

class CallbackConnectivityMonitor(val connectivityManager: LazySupplier<ConnectivityManager>, val listener: NetworkStateListener)
