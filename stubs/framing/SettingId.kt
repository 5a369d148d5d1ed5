// Stands in for grpc-okhttp's OkHttpFrameLogger.SettingParams (not served): the HTTP/2 settings and their ids.
package framing

enum class SettingId(val id: Int) {
    HEADER_TABLE_SIZE(1), ENABLE_PUSH(2), MAX_CONCURRENT_STREAMS(4), MAX_FRAME_SIZE(5), MAX_HEADER_LIST_SIZE(6), INITIAL_WINDOW_SIZE(7)
}
