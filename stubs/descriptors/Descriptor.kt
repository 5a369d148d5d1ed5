// Names kotlinx.serialization's SerialDescriptor as the code does.
package descriptors

typealias Descriptor = kotlinx.serialization.descriptors.SerialDescriptor
