/*
 * Holds two objects whose types depend on c and acts both as a collector accumulator and as a
 * Supplier of match operations built by MatchOps. The same c drives both switches, so the objects
 * stored in d and e must fit the branch that the called method takes for that c.
 */
package java.util.stream;

import java.util.function.BiConsumer;
import java.util.function.BinaryOperator;
import java.util.function.DoublePredicate;
import java.util.function.Function;
import java.util.function.IntPredicate;
import java.util.function.LongPredicate;
import java.util.function.Predicate;
import java.util.function.Supplier;

import predicate.BiConsumerDefaults;

public final class o implements BiConsumer, Supplier {
	public final Object d;
	public final Object e;
	// picks the branch that accept and get run
	public final int c;

	public o(final Object first, final Object second, final int kind) {
		this.c = kind;
		this.d = first;
		this.e = second;
	}

	@Override
	public final void accept(final Object container, final Object element) {
		final Object second = this.e;
		final Object first = this.d;
		// c 5 passes the container uncast with a BiConsumer and a Function; c 0 expects a
		// Collectors.Partition with a BiConsumer and a Predicate; every other value expects an
		// Object[] container with a BinaryOperator and a Function.
		switch (c) {
		default:
			Collectors.m0((BinaryOperator) first, (Function) second, (Object[]) container, element);
			break;
		case 5:
			Collectors.r((BiConsumer) first, (Function) second, container, element);
			break;
		case 0:
			Collectors.L((BiConsumer) first, (Predicate) second, (Collectors.Partition) container, element);
			break;
		}
	}

	@Override
	public final BiConsumer andThen(final BiConsumer after) {
		return BiConsumerDefaults.andThen(this, after);
	}

	@Override
	public final Object get() {
		final Object second = this.e;
		final Object first = this.d;
		// Every branch treats first as a MatchOps.MatchKind; c 1, 2 and 3 pair it with an
		// IntPredicate, a Predicate and a DoublePredicate, and any other value with a
		// LongPredicate.
		switch (c) {
		default:
			return MatchOps.d((MatchOps.MatchKind) first, (LongPredicate) second);
		case 1:
			return MatchOps.c((MatchOps.MatchKind) first, (IntPredicate) second);
		case 2:
			return MatchOps.b((MatchOps.MatchKind) first, (Predicate) second);
		case 3:
			return MatchOps.a((MatchOps.MatchKind) first, (DoublePredicate) second);
		}
	}
}
