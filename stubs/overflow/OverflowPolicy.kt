// Names kotlinx.coroutines' BufferOverflow as the code does.
package overflow

typealias OverflowPolicy = kotlinx.coroutines.channels.BufferOverflow
