package java.util.stream;

import java.util.function.Consumer;
import java.util.function.LongConsumer;

import predicate.CategoriesViewModelFactory;
import predicate.LongConsumerDefaults;

/**
 * Sink.OfLong that forwards each primitive long to a stored LongConsumer. The lifecycle methods
 * and the double and int accept overloads are delegated to h0_2 helpers. Boxed Long and Object
 * values go through k0_2 and come back into accept(long).
 */
public final class q0_2 implements Sink.OfLong {
	public final LongConsumer d;
	// 0 when d is a SpinedBuffer.OfLong
	public final int c;

	public q0_2(final LongConsumer consumer, final int kind) {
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
		h0_2.b(this, value);
	}

	@Override
	public final LongConsumer andThen(final LongConsumer after) {
		return LongConsumerDefaults.andThen(this, after);
	}

	@Override
	public final void accept(final long value) {
		final LongConsumer consumer = this.d;
		// Both branches pass the value on unchanged; c 0 first casts to SpinedBuffer.OfLong, so
		// another consumer type stored with c 0 throws ClassCastException.
		switch (c) {
		default:
			consumer.accept(value);
			break;
		case 0:
			((SpinedBuffer.OfLong) consumer).accept(value);
			break;
		}
	}

	@Override
	public final void accept(final Long value) {
		// k0_2.a unboxes and calls accept(long) on this sink, so a null value throws
		// NullPointerException.
		k0_2.a(this, value);
	}

	@Override
	public final void accept(final Object value) {
		// k0_2.b casts to Long and then calls accept(Long), so a non-Long value throws
		// ClassCastException.
		k0_2.b(this, value);
	}
}
