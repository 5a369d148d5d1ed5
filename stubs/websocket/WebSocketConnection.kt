// Stands in for Firebase Realtime Database's WebsocketConnection (not served): the executor its events run on.
package websocket

import java.util.concurrent.Executor

class WebSocketConnection(@JvmField val executor: Executor)
