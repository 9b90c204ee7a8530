/*
 * Function that takes a map and returns the result of a Collectors helper called with the stored
 * function; c selects the helper and the required map type.
 */
package java.util.stream;

import java.util.Map;
import java.util.concurrent.ConcurrentMap;
import java.util.function.Function;

import predicate.DialogItem;

public final class n implements Function {
	public final Function d;
	// picks the branch that apply runs
	public final int c;

	public n(final int kind, final Function function) {
		this.c = kind;
		this.d = function;
	}

	@Override
	public final Function andThen(final Function after) {
		return DialogItem.andThen(this, after);
	}

	@Override
	public final Object apply(final Object map) {
		final Function function = this.d;
		// c 0 casts the argument to ConcurrentMap and any other value to Map, so a plain Map with
		// c 0 throws ClassCastException.
		switch (c) {
		default:
			return Collectors.C(function, (Map) map);
		case 0:
			return Collectors.j(function, (ConcurrentMap) map);
		}
	}

	@Override
	public final Function compose(final Function before) {
		return DialogItem.compose(this, before);
	}
}
