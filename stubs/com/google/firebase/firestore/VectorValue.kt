// Stands in for Firestore's VectorValue (not served): a vector of doubles.
package com.google.firebase.firestore

class VectorValue(val values: DoubleArray)
