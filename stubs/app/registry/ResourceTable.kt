// Stands in for ICU's UResourceBundle as the code uses it: hands on to it.
package app.registry

import com.ibm.icu.impl.ICUResourceBundle
import com.ibm.icu.util.UResourceBundle
import localedata.ResourceBundleImpl

open class ResourceTable(private val bundle: UResourceBundle) {
    fun child(key: String) = ResourceTable(bundle.get(key))
    fun size() = bundle.size
    fun childAt(index: Int) = ResourceTable(bundle.get(index))
    fun key(): String = bundle.key
    fun stringValue(): String = bundle.string

    companion object {
        @JvmStatic
        fun forLocale(locale: LocaleId, base: String): ResourceTable =
            ResourceBundleImpl(UResourceBundle.getBundleInstance(base, locale.locale) as ICUResourceBundle)

        @JvmStatic
        fun open(loader: ClassLoader, base: String, name: String, disableFallback: Boolean): ResourceTable =
            ResourceTable(ICUResourceBundle.getBundleInstance(base, name, loader, disableFallback))
    }
}
