/*
 * Single callback, fired when ad metadata changes.
 */
package unnamed;

public interface IAdMetadataListener {
    void onMetadataChanged();
}
