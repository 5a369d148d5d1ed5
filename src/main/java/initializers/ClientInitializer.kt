package initializers

import app.widget.BaseWidget
import okhttp3.OkHttpClient

/** Builds the HTTP client a widget shares, on first use. */
class ClientInitializer(widget: BaseWidget) : () -> OkHttpClient {
    /**
     * Each call builds a new client with OkHttp's defaults.
     */
    override fun invoke() = OkHttpClient()
}
