// Stands in for Glide's ModelLoaderFactory under the names RemoteSettingsContext uses.
package app.loader

interface LoaderFactory {
    fun build(factory: MultiLoaderFactory): Loader

    fun teardown()
}
