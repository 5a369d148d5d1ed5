// Stands in for Firestore's TargetData (Firestore is not served): a query target and the versions it was synced at.
package local

import com.google.protobuf.ByteString

class TargetRecord(
    val target: Any?,
    val targetId: Int,
    val sequenceNumber: Long,
    val purpose: Any?,
    val snapshotVersion: Any?,
    val lastLimboFreeSnapshotVersion: Any?,
    val resumeToken: ByteString,
    val expectedCount: Int?
)
