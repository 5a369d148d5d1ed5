// Stands in for Glide's pre-API-24 connectivity monitor (a private class there): its context, connectivity manager and listener.
package app.adapter

import android.content.Context
import android.net.ConnectivityManager
import com.bumptech.glide.util.GlideSuppliers

class BroadcastConnectivityMonitor(val context: Context, val connectivityManager: GlideSuppliers.GlideSupplier<ConnectivityManager>, val listener: NetworkStateListener)
