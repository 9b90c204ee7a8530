/*
 * Collector accumulator holding a function, a supplier and a BiConsumer, which it passes unchanged
 * with the container and each element to a Collectors map helper chosen by c.
 */
package java.util.stream;

import java.util.Map;
import java.util.concurrent.ConcurrentMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import predicate.BiConsumerDefaults;

public final class m implements BiConsumer {
	public final Function d;
	public final Supplier e;
	public final BiConsumer f;
	// picks the branch that accept runs
	public final int c;

	public m(final Function function, final Supplier supplier, final BiConsumer biConsumer,
			final int kind) {
		this.c = kind;
		this.d = function;
		this.e = supplier;
		this.f = biConsumer;
	}

	@Override
	public final void accept(final Object container, final Object element) {
		final Supplier supplier = this.e;
		final Function function = this.d;
		final BiConsumer biConsumer = this.f;
		// c 0 and c 1 both need a ConcurrentMap container but call different helpers; any other
		// value needs only a Map. A container of the wrong type throws ClassCastException.
		switch (c) {
		default:
			Collectors.T(function, supplier, biConsumer, (Map) container, element);
			break;
		case 1:
			Collectors.s(function, supplier, biConsumer, (ConcurrentMap) container, element);
			break;
		case 0:
			Collectors.w(function, supplier, biConsumer, (ConcurrentMap) container, element);
			break;
		}
	}

	@Override
	public final BiConsumer andThen(final BiConsumer after) {
		return BiConsumerDefaults.andThen(this, after);
	}
}
