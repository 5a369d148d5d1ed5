// Stands in for ICU's ICUResourceBundle as the code uses it: hands on to it.
package localedata

import app.registry.ResourceTable
import com.ibm.icu.impl.ICUResourceBundle
import com.ibm.icu.impl.UResource

class ResourceBundleImpl(private val icuBundle: ICUResourceBundle) : ResourceTable(icuBundle) {
    fun loadAllWithFallback(path: String, sink: UResource.Sink) = icuBundle.getAllItemsWithFallback(path, sink)
}
