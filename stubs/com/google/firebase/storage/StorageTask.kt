// Stands in for Firebase Storage's StorageTask (obfuscated name; Firebase Storage is not served): a_3 is the lock its listeners change under.
package com.google.firebase.storage

class StorageTask {
    @JvmField val a_3 = Any()
}
