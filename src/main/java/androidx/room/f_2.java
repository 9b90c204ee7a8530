/*
 * Defers one of two QueryInterceptorDatabase calls, each given the database and a String. Kind 0
 * calls k, and any other kind calls i.
 */
package androidx.room;

public final class f_2 implements Runnable {

	@Override
	public final void run() {
		switch (c) {
		case 0:
			QueryInterceptorDatabase.k(d, e);
			break;

		default:
			QueryInterceptorDatabase.i(d, e);
			break;
		}
	}

	// Selects which SQL callback run() makes.
	public final int c;
	public final QueryInterceptorDatabase d;
	public final String e;

	public f_2(QueryInterceptorDatabase database, String sql, int kind) {
		this.c = kind;
		this.d = database;
		this.e = sql;
	}
}
