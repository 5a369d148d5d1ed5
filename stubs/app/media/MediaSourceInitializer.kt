// Stands in for Glide's VideoDecoder.MediaInitializer (package-private) under the names RemoteSettingsContext uses: hands a video source to the platform's readers.
package app.media

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever

interface MediaSourceInitializer {
    fun initExtractor(extractor: MediaExtractor, source: Any?)

    fun initRetriever(retriever: MediaMetadataRetriever, source: Any?)
}
