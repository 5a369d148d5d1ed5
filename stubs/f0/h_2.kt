// Stands in for an unidentified data-binding object that DispatchLambda case 8 hands, with a lifecycle owner, to h6.e_2.
package f0

class h_2
