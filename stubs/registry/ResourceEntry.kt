// Stands in for Glide's ResourceDecoderRegistry.Entry (private there): which data a decoder reads and which resource it makes.
package registry

class ResourceEntry(@JvmField val dataClass: Class<*>, @JvmField val resourceClass: Class<*>)
