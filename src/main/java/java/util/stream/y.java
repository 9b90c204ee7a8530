/*
 * Default Node behaviour as statics: a node without children throws on child access, reports zero
 * children and has shape REFERENCE.
 */
package java.util.stream;

import java.util.Spliterator;
import java.util.function.IntFunction;

public abstract class y {
    public static Node a(Node node, int i) {
        throw new IndexOutOfBoundsException();
    }

    public static int b(Node node) {
        return 0;
    }

    public static StreamShape c(Node node) {
        return StreamShape.REFERENCE;
    }

    /**
     * Copies the range from l up to but excluding l1. For example, l of 2 and l1 of 5 on a
     * 10-element node skip 2 and copy 3. A range covering the whole node returns the node itself.
     */
    public static Node d(Node node, long l, long l1, IntFunction function) {
        if (l == 0L && l1 == node.count()) {
            return node;
        }
        Spliterator spliterator = node.spliterator();
        long l2 = l1 - l;
        Node.Builder builder = Nodes.builder(l2, function);
        builder.begin(l2);
        int i = 0;
        // Skip the leading elements before the slice start
        for (int i1 = 0; i1 < l && spliterator.tryAdvance(new u0_2(2)); i1++) {}
        // Stops early if the spliterator runs dry, so the builder can end up with fewer than l2
        // elements.
        for (; i < l2 && spliterator.tryAdvance(builder); i++) {}
        builder.end();
        return builder.build();
    }

    public static void e(Object o) {}
}
