// Names Glide's Options as the code does.
package app.encoder

typealias EncodeOptions = com.bumptech.glide.load.Options
