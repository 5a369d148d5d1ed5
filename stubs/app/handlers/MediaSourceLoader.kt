// Stands in for Glide's VideoDecoder.MediaInitializer (package-private) under the names SharedHelper uses: hands a video source to the platform's readers.
package app.handlers

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever

interface MediaSourceLoader {
    fun setExtractorSource(extractor: MediaExtractor, source: Any)

    fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any)
}
