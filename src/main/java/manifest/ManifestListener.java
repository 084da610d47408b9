package manifest;

public interface ManifestListener {
    /**
     * Receives the full manifest text after an edit or a removal.
     */
    void onContentChanged(String content);

    // Returns an error message, or null when the section was removed.
    String deleteSection(ManifestLine line);
}
