/*
 * Immutable holder of the key material type that a primitive carries.
 */
package unnamed;

public final class ProtoKey {
    public final int keyMaterialType;

    public ProtoKey(int keyMaterialType) {
        this.keyMaterialType = keyMaterialType;
    }
}
