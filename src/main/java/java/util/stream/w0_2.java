/*
 * Default TerminalOp behaviour written as statics taking the op. Parallel evaluation falls back to
 * evaluateSequential, reporting through Tripwire first when it is enabled. The flags are 0 and the
 * input shape is REFERENCE.
 */
package java.util.stream;

import java.util.Spliterator;

public abstract class w0_2 {
    public static Object a(TerminalOp op, PipelineHelper helper, Spliterator spliterator) {
        if (Tripwire.ENABLED) {
            Tripwire.trip(op.getClass(), "{0} triggering TerminalOp.evaluateParallel serial default");
        }
        return op.evaluateSequential(helper, spliterator);
    }

    public static int b(TerminalOp op) {
        return 0;
    }

    public static StreamShape c(TerminalOp op) {
        return StreamShape.REFERENCE;
    }
}
