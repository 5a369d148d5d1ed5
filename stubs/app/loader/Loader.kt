// Names Glide's ModelLoader as the code does.
package app.loader

typealias Loader = com.bumptech.glide.load.model.ModelLoader<*, *>
