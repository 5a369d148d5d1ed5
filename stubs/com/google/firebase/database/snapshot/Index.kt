// Stands in for Firebase Realtime Database's Index (not served): the order a node's children are kept in.
package com.google.firebase.database.snapshot

interface Index
