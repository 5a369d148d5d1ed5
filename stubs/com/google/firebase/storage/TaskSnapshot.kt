// Stands in for a Firebase Storage task snapshot (obfuscated name; Firebase Storage is not served).
package com.google.firebase.storage

class TaskSnapshot
