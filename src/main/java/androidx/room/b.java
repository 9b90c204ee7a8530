/*
 * Wraps a MultiInstanceInvalidationClient so that one of its two static steps can be handed to
 * anything that takes a Runnable. Kind 0 calls a, and any other value calls b.
 */
package androidx.room;

public final class b implements Runnable {

    @Override
    public final void run() {
        switch (c) {
        case 0:
            MultiInstanceInvalidationClient.a(d);
            break;

        default:
            MultiInstanceInvalidationClient.b(d);
            break;
        }
    }

    // Selects which client step run() makes.
    public final int c;
    public final MultiInstanceInvalidationClient d;

    public b(MultiInstanceInvalidationClient client, int kind) {
        this.c = kind;
        this.d = client;
    }
}
