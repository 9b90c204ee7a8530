/*
 * Builds a node by calling build_2 on a double node builder.
 */
package java.util.stream;

public abstract class z {
    public static Node a(Node.Builder.OfDouble od) {
        return od.build_2();
    }
}
