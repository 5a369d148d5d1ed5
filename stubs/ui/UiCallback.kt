// Stands in for an unidentified library's callback type, which the code only implements.
package ui

interface UiCallback
