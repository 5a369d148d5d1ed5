// Stands in for Glide's API-24 connectivity monitor (a private class there): its connectivity manager and listener.
package common

import android.net.ConnectivityManager
import app.adapter.NetworkStateListener
import com.bumptech.glide.util.GlideSuppliers

class CallbackConnectivityMonitor(val connectivityManager: GlideSuppliers.GlideSupplier<ConnectivityManager>, val listener: NetworkStateListener)
