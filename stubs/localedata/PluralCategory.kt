// Stands in for ICU's StandardPlural: the plural forms with their keywords, in ICU's order.
package localedata

enum class PluralCategory(val keyword: String) {
    ZERO("zero"), ONE("one"), TWO("two"), FEW("few"), MANY("many"), OTHER("other"), EQ_0("0"), EQ_1("1");

    companion object {
        @JvmField
        val count = entries.size

        @JvmStatic
        fun fromName(name: String?): PluralCategory? = entries.firstOrNull { it.keyword == name }
    }
}
