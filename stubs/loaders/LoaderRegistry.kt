// Names Glide's MultiModelLoaderFactory as the code does.
package loaders

typealias LoaderRegistry = com.bumptech.glide.load.model.MultiModelLoaderFactory
