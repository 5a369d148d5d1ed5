// Names Glide's MultiModelLoaderFactory as the code does.
package app.loader

typealias MultiLoaderFactory = com.bumptech.glide.load.model.MultiModelLoaderFactory
