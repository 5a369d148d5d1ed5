// Stands in for Glide's StreamLocalUriFetcher under the name compiled code gives it.
package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.net.Uri
import java.io.InputStream

class StreamUriFetcher(resolver: ContentResolver, uri: Uri, kind: Int) : DataFetcher<InputStream> by StreamLocalUriFetcher(resolver, uri)
