// Stands in for Firestore's Query (Firestore is not served): its order and filter on documents.
package query

import model.DocumentEntry

class DocumentQuery(private val order: Comparator<DocumentEntry>, private val filter: (DocumentEntry) -> Boolean) {
    fun comparator() = order

    fun matches(document: DocumentEntry) = filter(document)
}
