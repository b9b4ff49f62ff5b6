/*
 * Holds a shared marker object that tests compare by identity with assertSame.
 */
package unnamed;

public final class Fields {
    /**
     * Stands for the status field's entry in KeysetProto's RawMessageInfo.
     */
    public static final Object STATUS_INFO = new Object();
}
