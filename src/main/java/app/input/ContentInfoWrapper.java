package app.input;

/**
 * Holds the committed rich content passed to {@link OnCommitContentListener}.
 */
public final class ContentInfoWrapper {
    /**
     * Listeners reach the platform object through info.platformInfo.
     */
    public final BufferPool info;

    public ContentInfoWrapper(BufferPool platformImpl) {
        info = platformImpl;
    }
}
