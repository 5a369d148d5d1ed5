// Names Glide's DefaultOnHeaderDecodedListener as the code does.
package decoding

typealias DecodeSizeListener = com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener
