// Stands in for Firestore's ResourcePath (Firestore is not served): a path of segments, equal to any path with the same segments.
package paths;

import java.util.List;

public final class DocumentPath {
    public final List<String> segments;

    public DocumentPath(List<String> segments) {
        this.segments = segments;
    }

    /** The path of a resource name, split at its slashes. */
    public static DocumentPath fromString(String path) {
        // Keeps empty segments and accepts "//"; Firestore drops empty segments and throws on
        // "//".
        return new DocumentPath(java.util.Arrays.asList(path.split("/")));
    }

    public String getSegment(int index) {
        return segments.get(index);
    }

    public String getCollectionId() {
        return segments.get(segments.size() - 1);
    }

    public Object getParent() {
        return new DocumentPath(segments.subList(0, segments.size() - 1));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentPath && segments.equals(((DocumentPath) o).segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }
}
