// Stands in for an unidentified library value that W3.b_2 holds until its job completes.
package o1

class g_2
