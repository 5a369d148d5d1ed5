// Names Glide's GlideUrl as the code does.
package app.loader

typealias RemoteUrl = com.bumptech.glide.load.model.GlideUrl
