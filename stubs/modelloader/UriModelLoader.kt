// Names Glide's UriLoader for streams as the code does.
package modelloader

typealias UriModelLoader = com.bumptech.glide.load.model.UriLoader<java.io.InputStream>
