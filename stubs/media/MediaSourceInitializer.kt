// Stands in for Glide's VideoDecoder.MediaInitializer (package-private) under the names IslamicCalendar uses: hands a video source to the platform's readers.
package media

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever

interface MediaSourceInitializer {
    fun initExtractor(extractor: MediaExtractor, source: Any)

    fun initRetriever(retriever: MediaMetadataRetriever, source: Any)
}
