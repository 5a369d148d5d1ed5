// Stands in for Google datatransport's Priority (not served).
package app.priority

enum class Priority { DEFAULT, HIGHEST }
