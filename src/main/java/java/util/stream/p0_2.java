package java.util.stream;

import java.util.function.Consumer;
import java.util.function.IntConsumer;

import predicate.CategoriesViewModelFactory;
import predicate.LinkClickAction;

/**
 * Sink.OfInt that forwards each primitive int to a stored IntConsumer. The lifecycle methods and
 * the double and long accept overloads are delegated to h0_2 helpers. Boxed Integer and Object
 * values go through j0_2 and come back into accept(int).
 */
public final class p0_2 implements Sink.OfInt {
	public final IntConsumer d;
	// 0 when d is a SpinedBuffer.OfInt
	public final int c;

	public p0_2(final IntConsumer consumer, final int kind) {
		this.c = kind;
		this.d = consumer;

	}

	@Override
	public final void accept(final double value) {
		h0_2.a(this, value);
	}

	@Override
	public final Consumer andThen(final Consumer after) {
		return CategoriesViewModelFactory.andThen(this, after);
	}

	@Override
	public final void begin(final long size) {
		h0_2.d(this, size);
	}

	@Override
	public final boolean cancellationRequested() {
		return h0_2.e(this);
	}

	@Override
	public final void end() {
		h0_2.f(this);
	}

	@Override
	public final void accept(final int value) {
		final IntConsumer consumer = this.d;
		// Both branches pass the value on unchanged; c 0 first casts to SpinedBuffer.OfInt, so
		// another consumer type stored with c 0 throws ClassCastException.
		switch (c) {
		default:
			consumer.accept(value);
			break;
		case 0:
			((SpinedBuffer.OfInt) consumer).accept(value);
			break;
		}
	}

	@Override
	public final IntConsumer andThen(final IntConsumer after) {
		return LinkClickAction.andThen(this, after);
	}

	@Override
	public final void accept(final long value) {
		h0_2.c(this, value);
	}

	@Override
	public final void accept(final Integer value) {
		// j0_2.a unboxes and calls accept(int) on this sink, so a null value throws
		// NullPointerException.
		j0_2.a(this, value);
	}

	@Override
	public final void accept(final Object value) {
		// j0_2.b casts to Integer and then calls accept(Integer), so a non-Integer value throws
		// ClassCastException.
		j0_2.b(this, value);
	}

}
