// Stands in for kotlinx.coroutines' BufferedChannel as compiled code calls it: closeOrCancelImpl(cancel, cause) closes
// (or cancels) the channel, tryReceive() polls one element, or D9.ChannelResultFailed when none is left.
package D9

import kotlinx.coroutines.channels.Channel

class BufferedChannel {
    val channel = Channel<Any?>(Channel.UNLIMITED)

    /**
     * Cancelling drops cause, unlike the library.
     */
    fun closeOrCancelImpl(cancel: Boolean, cause: Throwable?): Boolean = if (cancel) { channel.cancel(); true } else channel.close(cause)

    fun tryReceive(): Any? = channel.tryReceive().let { if (it.isSuccess) it.getOrNull() else ChannelResultFailed }
}
