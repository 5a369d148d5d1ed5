// Stands in for Firestore's SnapshotVersion (not served): a commit time (the code only passes it on).
package model

class SnapshotVersion
