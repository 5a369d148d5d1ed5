package image

/** The format of an image, as its first bytes tell it. */
enum class ImageType {
    /**
     * UNKNOWN covers any image that none of the other formats name.
     */
    JPEG, PNG, GIF, WEBP, BMP, UNKNOWN
}
