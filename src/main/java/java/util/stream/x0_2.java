/*
 * Returns Tripwire.a() from run, so it can be passed wherever a PrivilegedAction is expected.
 */
package java.util.stream;

import java.security.PrivilegedAction;

public final class x0_2 implements PrivilegedAction {
    @Override
    public final Object run() {
        return Tripwire.a();
    }
}
