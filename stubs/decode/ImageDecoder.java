// Stands in for one of the settings Glide's context only keeps (its ImageViewTargetFactory, under the name the code uses).
package decode;

public final class ImageDecoder {
}
