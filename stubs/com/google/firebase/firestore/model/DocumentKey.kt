// Stands in for Firestore's DocumentKey (not served): a document's path, from its resource name.
package com.google.firebase.firestore.model

import paths.DocumentPath

class DocumentKey(val path: DocumentPath) {
    /**
     * fromName checks no segment names, unlike Firestore's, which asserts projects, databases and
     * documents.
     */
    companion object {
        /** projects/{p}/databases/{d}/documents/{path...}: the path after "documents". */
        @JvmStatic
        fun fromName(name: String) = DocumentKey(DocumentPath(DocumentPath.fromString(name).segments.drop(5)))
    }
}
