// Stands in for an unidentified library type that the code only tests its instance against.
package app.calendar

interface ExtendedHandler
