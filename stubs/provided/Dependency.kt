// Stands in for a dependency a Dagger module of Firebase Performance provides (not served).
package provided

class Dependency
