// Stands in for kotlinx.coroutines' BufferedChannel as compiled code calls it: i(cancel, cause) closes
// (or cancels) the channel, a() polls one element, or D9.ChannelResultFailed when none is left.
package D9

import kotlinx.coroutines.channels.Channel

class BufferedChannel {
    val channel = Channel<Any?>(Channel.UNLIMITED)

    fun i(cancel: Boolean, cause: Throwable?): Boolean = if (cancel) { channel.cancel(); true } else channel.close(cause)

    fun a(): Any? = channel.tryReceive().let { if (it.isSuccess) it.getOrNull() else ChannelResultFailed }
}
