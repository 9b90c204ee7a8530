/*
 * Defers one of two ProfileInstallerInitializer steps on the stored Context. Kind 0 runs b, and
 * any other kind runs c.
 */
package androidx.profileinstaller;

import android.content.Context;

public final class c_2 implements Runnable {
	// Selects which initializer step run() makes.
	public final int c;
	public final Context d;

	@Override
	public final void run() {
		switch (c) {
		case 0:
			ProfileInstallerInitializer.b(d);
			break;

		default:
			ProfileInstallerInitializer.c(d);
			break;
		}
	}

	public c_2(Context context, int kind) {
		this.c = kind;
		this.d = context;
	}
}
