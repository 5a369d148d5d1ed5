// Names Dagger's Provider as the code does: the one stand-in inject.ValueSupplier.
package inject

typealias Provider = ValueSupplier
