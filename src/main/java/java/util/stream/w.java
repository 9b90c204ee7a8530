/*
 * Forwards each long to a Sink. Kinds 0 and 1 call the sink's accept directly. Any other kind
 * casts the sink to LongPipeline$6$1 and passes it to that class's static a. andThen composes
 * through g0.x_2.a for every kind.
 */
package java.util.stream;

import java.util.function.LongConsumer;

public final class w implements LongConsumer {
    public final int c;
    public final Sink d;

    public w(Sink sink, int i) {
        c = i;
        d = sink;
    }

    @Override
    public final void accept(long l) {
        int c = this.c;
        Sink d = this.d;
        switch (c) {
            case 0:
                d.accept(l);
                return;
            case 1:
                d.accept(l);
                return;
            default:
                // A sink of any other type throws ClassCastException here on the first value.
                LongPipeline$6$1.a((LongPipeline$6$1) d, l);
                return;
        }
    }

    @Override
    public final LongConsumer andThen(LongConsumer consumer) {
        switch (c) {
            case 0:
                return g0.x_2.a(this, consumer);
            case 1:
                return g0.x_2.a(this, consumer);
            default:
                return g0.x_2.a(this, consumer);
        }
    }
}
