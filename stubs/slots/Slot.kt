// Stands in for an unidentified library's slot, which the code only creates and keeps in a list.
package slots

class Slot
