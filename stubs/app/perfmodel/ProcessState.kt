// Stands in for Firebase Performance's application process state (not served).
package app.perfmodel

enum class ProcessState { FOREGROUND_BACKGROUND }
