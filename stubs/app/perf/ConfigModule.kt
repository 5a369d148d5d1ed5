// Names Firebase Performance's Dagger module as RemoteSettingsContext does: the one stand-in modules.ModuleSpec.
package app.perf

typealias ConfigModule = modules.ModuleSpec
