// Stands in for Firestore's PatchMutation: a change to some fields of a document.
package z4

class l_2(key: y4.h_2) : g_2(key)
