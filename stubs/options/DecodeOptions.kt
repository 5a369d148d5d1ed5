// Names Glide's Options as the code does.
package options

typealias DecodeOptions = com.bumptech.glide.load.Options
