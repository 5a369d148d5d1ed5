// Stands in for Glide's StreamAssetPathFetcher under the name compiled code gives it.
package com.bumptech.glide.load.data

import android.content.res.AssetManager
import java.io.InputStream

class StreamAssetFetcher(assets: AssetManager, path: String, kind: Int) : DataFetcher<InputStream> by StreamAssetPathFetcher(assets, path)
