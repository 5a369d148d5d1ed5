// Names Glide's ModelLoader as the code does.
package loaders

typealias Loader = com.bumptech.glide.load.model.ModelLoader<*, *>
