/*
 * List of boxed Integers; addInt autoboxes each value before adding it.
 */
package unnamed;

public final class IntArrayList extends ProtobufList<Integer> {
    public void addInt(int value) {
        add(value);
    }
}
