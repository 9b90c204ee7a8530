/*
 * Defers one of two QueryInterceptorDatabase calls that take the database, a SupportSQLiteQuery
 * and a QueryInterceptorProgram. Kind 0 calls j, and any other kind calls a. Both calls receive
 * the same three references that were passed to the constructor.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteQuery;

public final class d implements Runnable {
	// Selects which query callback run() makes.
	public final int c;
	public final QueryInterceptorDatabase d;
	public final SupportSQLiteQuery e;
	public final QueryInterceptorProgram f;

	@Override
	public final void run() {
		switch (c) {
		case 0:
			QueryInterceptorDatabase.j(d, e, f);
			break;

		default:
			QueryInterceptorDatabase.a(d, e, f);
			break;
		}
	}

	public d(
	    QueryInterceptorDatabase database,
	    SupportSQLiteQuery query,
	    QueryInterceptorProgram program,
	    int kind
	) {
		this.c = kind;
		this.d = database;
		this.e = query;
		this.f = program;
	}
}
