// Stands in for Firestore's IndexOffset (Firestore is not served): where a read resumes.
package model

class ReadOffset(val readTime: Long)
