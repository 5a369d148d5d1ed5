// Stands in for kotlinx.coroutines' ChannelResult.Failed: the poll result of a channel with nothing to give.
package D9

object ChannelResultFailed
