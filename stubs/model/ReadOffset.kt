// Stands in for Firestore's IndexOffset (Firestore is not served): where a read resumes (the code only passes it on).
package model

class ReadOffset
