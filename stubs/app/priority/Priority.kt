// Names the datatransport Priority stand-in priority.PriorityCodes as DispatchRunnable's code does.
package app.priority

typealias Priority = priority.PriorityCodes
