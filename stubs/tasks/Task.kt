// Names Java's Runnable, which an unidentified library's task is, as the code does.
package tasks

typealias Task = Runnable
