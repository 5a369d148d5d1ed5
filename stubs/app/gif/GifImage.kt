// Stands in for Glide's GifDrawable, whose state is package-private: the drawable's frame loader.
package app.gif

class GifImage(@JvmField val state: State) {
    class State(@JvmField val frameLoader: Any?)
}
