// Stands in for Glide's connectivity manager supplier: the system ConnectivityManager of the context.
package base

import android.content.Context
import android.net.ConnectivityManager
import com.bumptech.glide.util.GlideSuppliers

class ContextSupplier(private val context: Context, private val ignored: Boolean) : GlideSuppliers.GlideSupplier<ConnectivityManager> {
    override fun get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}
