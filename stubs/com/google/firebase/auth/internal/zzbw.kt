// Stands in for Firebase Auth's reCAPTCHA configuration error (not served) under the name compiled code gives it.
package com.google.firebase.auth.internal

class zzbw(message: String?) : Exception(message)
