// Stands in for a Dagger module of Firebase Performance (not served): the dependency it provides.
package module

class Module(@JvmField val dependency: Any?)
