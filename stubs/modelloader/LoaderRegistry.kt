// Names Glide's MultiModelLoaderFactory as the code does.
package modelloader

typealias LoaderRegistry = com.bumptech.glide.load.model.MultiModelLoaderFactory
