package icons

/** The weather icon providers the app can draw its icons with (setting key_iconsprovider), by key. */
class IconProviders {
    /** Whether the provider draws its icons in one colour. */
    fun isMonochrome(provider: String?) = provider == "monochrome"
}
