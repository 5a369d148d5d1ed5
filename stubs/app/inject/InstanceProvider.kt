// Names Dagger's Provider as RemoteSettingsContext does: the one stand-in inject.ValueSupplier.
package app.inject

typealias InstanceProvider = inject.ValueSupplier
