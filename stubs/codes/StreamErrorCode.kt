// Stands in for grpc-okhttp's ErrorCode (not served): an HTTP/2 stream error.
package codes

enum class StreamErrorCode { NO_ERROR, PROTOCOL_ERROR, INTERNAL_ERROR, FLOW_CONTROL_ERROR, CANCEL }
