// Stands in for an unidentified library's activity event, which the code only receives.
package diagnostics

class ActivityEvent
