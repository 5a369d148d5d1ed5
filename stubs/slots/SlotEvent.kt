// Stands in for an unidentified library's slot event, which the code only hands on.
package slots

class SlotEvent
