// Names Glide's Resource as the code does.
package app.settings

typealias ResourceRef = com.bumptech.glide.load.engine.Resource<*>
