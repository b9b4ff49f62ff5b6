/*
 * Keeps unknown fields in two parallel lists; storeField keeps them the same length.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields a parser does not know, in the order read: each tag with its value.
 */
public final class UnknownFieldSet {
    public final List<Integer> tags = new ArrayList<>();
    public final List<Object> values = new ArrayList<>();

    public static UnknownFieldSet newInstance() {
        return new UnknownFieldSet();
    }

    public void storeField(int tag, Object value) {
        tags.add(tag);
        values.add(value);
    }
}
