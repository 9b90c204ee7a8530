/*
 * Adapts a Consumer to the stream Sink interface so pipeline stages can push reference elements
 * into it. Only accept(Object) touches the consumer. The primitive accepts, begin, end,
 * cancellationRequested and andThen pass this to static helpers in h0_2 and g0.i_2, and they make
 * the same call for every value of c.
 */
package java.util.stream;

import java.util.function.Consumer;

public final class v0_2 implements Sink {
    public final int c;
    public final Consumer d;

    public v0_2(Consumer consumer, int i) {
        c = i;
        d = consumer;
    }

    @Override
    public final void accept(double d) {
        switch (c) {
            case 0:
                h0_2.a(this, d);
                return;
            default:
                h0_2.a(this, d);
                return;
        }
    }

    @Override
    public final Consumer andThen(Consumer consumer) {
        switch (c) {
            case 0:
                return g0.i_2.a(this, consumer);
            default:
                return g0.i_2.a(this, consumer);
        }
    }

    @Override
    public final void begin(long l) {
        switch (c) {
            case 0:
                h0_2.d(this, l);
                return;
            default:
                h0_2.d(this, l);
                return;
        }
    }

    /**
     * The boolean from h0_2.e is what upstream stages check to decide whether to stop sending
     * elements to this sink.
     */
    @Override
    public final boolean cancellationRequested() {
        switch (c) {
            case 0:
                return h0_2.e(this);
            default:
                return h0_2.e(this);
        }
    }

    @Override
    public final void end() {
        switch (c) {
            case 0:
                h0_2.f(this);
                return;
            default:
                h0_2.f(this);
                return;
        }
    }

    @Override
    public final void accept(int i) {
        switch (c) {
            case 0:
                h0_2.b(this, i);
                return;
            default:
                h0_2.b(this, i);
                return;
        }
    }

    @Override
    public final void accept(long l) {
        switch (c) {
            case 0:
                h0_2.c(this, l);
                return;
            default:
                h0_2.c(this, l);
                return;
        }
    }

    @Override
    public final void accept(Object o) {
        int c = this.c;
        Consumer d = this.d;
        switch (c) {
            // With c of 0 the consumer must be a SpinedBuffer. Otherwise this cast throws
            // ClassCastException at the first element rather than at construction.
            case 0:
                ((SpinedBuffer) d).accept(o);
                return;
            default:
                d.accept(o);
                return;
        }
    }
}
