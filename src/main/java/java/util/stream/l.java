/*
 * Serves as both the Supplier and the accumulator of a collector, passing the one stored
 * BinaryOperator to a Collectors helper from get and from accept.
 */
package java.util.stream;

import java.util.function.BiConsumer;
import java.util.function.BinaryOperator;
import java.util.function.Supplier;

import predicate.BiConsumerDefaults;

public final class l implements Supplier, BiConsumer {
	public final BinaryOperator c;

	public l(final BinaryOperator operator) {
		this.c = operator;
	}

	@Override
	public final void accept(final Object container, final Object element) {
		// The container is cast to Object[], so whatever container is used here must be an Object
		// array.
		Collectors.I(this.c, (Object[]) container, element);
	}

	@Override
	public final BiConsumer andThen(final BiConsumer after) {
		return BiConsumerDefaults.andThen(this, after);
	}

	@Override
	public final Object get() {
		return Collectors.z(this.c);
	}
}
