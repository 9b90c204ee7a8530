/*
 * Compose disposable result that detaches a lifecycle observer when its effect leaves composition:
 * dispose removes the stored observer from the stored lifecycle. Both branches of the kind switch
 * do the same removal, so kind does not change what dispose does.
 */
package melon.mods.core.presentation;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

public final class LifecycleObserverDisposable implements DisposableEffectResult {
    public final int kind;

    public final Lifecycle lifecycle;

    public final LifecycleEventObserver observer;

    public LifecycleObserverDisposable(Lifecycle lifecycle, LifecycleEventObserver observer, int kind) {
        this.kind = kind;
        this.lifecycle = lifecycle;
        this.observer = observer;
    }

    @Override
    public final void dispose() {
        int kind = this.kind;
        LifecycleEventObserver observer = this.observer;
        Lifecycle lifecycle = this.lifecycle;
        switch (kind) {
            case 0:
                lifecycle.removeObserver(observer);
                return;
            default:
                lifecycle.removeObserver(observer);
                return;
        }
    }
}
