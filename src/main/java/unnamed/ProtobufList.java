/*
 * ArrayList subtype shared by the repeated fields of messages.
 */
package unnamed;

import java.util.ArrayList;

public class ProtobufList<E> extends ArrayList<E> {
}
