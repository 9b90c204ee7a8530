/*
 * Sink.OfDouble that forwards each primitive double to a stored DoubleConsumer. The lifecycle
 * methods and the int and long accept overloads are delegated to h0_2 helpers. Boxed Double and
 * Object values go through i0_2 and come back into accept(double).
 */
package java.util.stream;

import java.util.function.Consumer;
import java.util.function.DoubleConsumer;

import predicate.CategoriesViewModelFactory;
import predicate.GamesUiState;

public final class o0_2 implements Sink.OfDouble {
	public final DoubleConsumer d;
	// 0 when d is a SpinedBuffer.OfDouble
	public final int c;

	public o0_2(final DoubleConsumer consumer, final int kind) {
		this.c = kind;
		this.d = consumer;
	}

	@Override
	public final void accept(final double value) {
		final DoubleConsumer consumer = this.d;
		// Both branches pass the value on unchanged; c 0 first casts to SpinedBuffer.OfDouble, so
		// another consumer type stored with c 0 throws ClassCastException.
		switch (c) {
		default:
			consumer.accept(value);
			break;
		case 0:
			((SpinedBuffer.OfDouble) consumer).accept(value);
			break;
		}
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
		h0_2.b(this, value);
	}

	@Override
	public final DoubleConsumer andThen(final DoubleConsumer after) {
		return GamesUiState.andThen(this, after);
	}

	@Override
	public final void accept(final long value) {
		h0_2.c(this, value);
	}

	@Override
	public final void accept(final Double value) {
		// i0_2.a unboxes and calls accept(double) on this sink, so a null value throws
		// NullPointerException.
		i0_2.a(this, value);
	}

	@Override
	public final void accept(final Object value) {
		// i0_2.b casts to Double and then calls accept(Double), so a non-Double value throws
		// ClassCastException.
		i0_2.b(this, value);
	}
}
