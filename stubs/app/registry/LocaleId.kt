// Stands in for ICU's ULocale as the code uses it: hands on to it.
package app.registry

import com.ibm.icu.util.ULocale

class LocaleId(val locale: ULocale) {
    constructor(id: String) : this(ULocale(id))
    constructor(language: String?, country: String?) : this(ULocale(language ?: "", country ?: ""))
    constructor(language: String?, script: String?, region: String?) : this(ULocale(compose(language, script, region, null)))

    class Parts(val region: String)

    val name: String get() = locale.name

    fun parts() = Parts(locale.country)
    fun keywords(): Iterator<String>? = locale.keywords
    /**
     * Where the keyword is not set, ULocale.getKeywordValue returns null, but this stub's non-null
     * String return makes Kotlin throw a NullPointerException instead.
     */
    fun keywordValue(key: String): String = locale.getKeywordValue(key)
    fun withKeyword(key: String, value: String) = LocaleId(locale.setKeywordValue(key, value))
    fun toLanguageTag(): String = locale.toLanguageTag()
    override fun toString() = locale.toString()

    companion object {
        /** Joins language, script, region and variant into a locale id, as ULocale does. */
        @JvmStatic
        fun compose(language: String?, script: String?, region: String?, variant: String?): String = buildString {
            append(language ?: "")
            if (!script.isNullOrEmpty()) append('_').append(script)
            if (!region.isNullOrEmpty() || !variant.isNullOrEmpty()) append('_').append(region ?: "")
            if (!variant.isNullOrEmpty()) append('_').append(variant)
        }

        @JvmStatic
        fun addLikelySubtags(locale: LocaleId) = LocaleId(ULocale.addLikelySubtags(locale.locale))

        @JvmStatic
        fun fromTag(tag: String) = LocaleId(ULocale.forLanguageTag(tag))
    }
}
