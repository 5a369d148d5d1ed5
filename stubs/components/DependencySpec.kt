// Stands in for Firebase components' Dependency: its key, its injection (0 direct, 1 provider, 2 deferred) and type (2 a set).
package components

class DependencySpec(val key: DependencyKey, val type: Int, val injection: Int)
