/*
 * Records, for each collection id, the set of parent paths under which a collection with that id
 * was added.
 */
package com.bumptech.glide;

import com.google.common.util.concurrent.Assert;

import paths.DocumentPath;

import java.util.HashMap;
import java.util.HashSet;

public final class MemoryCollectionParentIndex {

    public final HashMap parentsByCollectionId;

    public MemoryCollectionParentIndex(int i) {
        switch (i) {
            case 1:
            default:
                this.parentsByCollectionId = new HashMap();
                return;
        }
    }

    public boolean addCollectionPath(DocumentPath documentPath) {
        // Collection paths have an odd segment count, such as three in a/b/c; any other path fails
        // this assertion before the map is touched.
        Assert.hardAssert(documentPath.segments.size() % 2 == 1, "Expected a collection path.");
        String collectionId = documentPath.getCollectionId();
        DocumentPath documentPath2 = (DocumentPath) documentPath.getParent();
        HashSet hashSet = (HashSet) this.parentsByCollectionId.get(collectionId);
        if (hashSet == null) {
            hashSet = new HashSet();
            this.parentsByCollectionId.put(collectionId, hashSet);
        }
        // False when an equal parent is already stored for the id.
        return hashSet.add(documentPath2);
    }
}
