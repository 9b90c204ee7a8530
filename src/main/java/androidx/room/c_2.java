/*
 * Defers one of six QueryInterceptorDatabase callbacks for the stored database. Kinds 0 to 4 each
 * pick one static method, and any other kind falls to b. Only the database is stored, so each
 * chosen method receives nothing else.
 */
package androidx.room;

public final class c_2 implements Runnable {
	// Selects which database callback run() makes.
	public final int c;
	public final QueryInterceptorDatabase d;

	@Override
	public final void run() {
		switch (c) {
		case 0:
			QueryInterceptorDatabase.l(d);
			break;

		case 1:
			QueryInterceptorDatabase.h(d);
			break;

		case 2:
			QueryInterceptorDatabase.f(d);
			break;

		case 3:
			QueryInterceptorDatabase.c(d);
			break;

		case 4:
			QueryInterceptorDatabase.g(d);
			break;

		default:
			QueryInterceptorDatabase.b(d);
			break;
		}
	}

	public c_2(QueryInterceptorDatabase database, int kind) {
		this.c = kind;
		this.d = database;
	}
}
