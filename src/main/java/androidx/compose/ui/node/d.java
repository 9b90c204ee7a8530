/*
 * Implements one Comparator class whose instances each perform a single fixed comparison, chosen
 * by the integer given to the constructor. compare switches on that integer, casts both arguments
 * to the type that case expects, and then calls either a static comparison method of a library or
 * app class or a JDK ordering. The default Comparator combinators are routed through static
 * helpers in java.util.d, with this instance passed as the base comparator.
 */
package androidx.compose.ui.node;

import androidx.compose.ui.text.android.LayoutIntrinsicsKt;

import com.applovin.exoplayer2.v_2;
import com.applovin.impl.sdk.utils.w;
import com.google.android.exoplayer2.metadata.mp4.SlowMotionData;
import com.google.android.exoplayer2.source.dash.BaseUrlExclusionList;
import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto;
import com.yandex.div.core.state.DivStatePath;

import java.io.File;
import java.time.OffsetDateTime;
import java.util.Comparator;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import kotlin.Pair;

// Shared comparator; the field c selects which comparison is performed.
public final class d implements Comparator {
    /**
     * Set once at construction. Values 0 to 14 and 16 pick their own case; every other value,
     * including 15 and negatives, falls to the OffsetDateTime comparison.
     */
    public final int c;

    /**
     * The selector is not range-checked here, so an unknown value only shows up at compare time,
     * silently, as the default branch.
     */
    public d(int n) {
        this.c = n;
    }

    @Override // java.util.Comparator
    public final Comparator reversed() {
        // Each Comparator default method in this class is handed to a static helper in java.util.d
        // with this instance as its first argument, so the combinator is built around this
        // comparator's selected comparison.
        return java.util.d.a(this);
    }

    @Override // java.util.Comparator
    public final Comparator thenComparing(Comparator comparator) {
        return java.util.d.b(this, comparator);
    }

    @Override // java.util.Comparator
    public final Comparator thenComparing(Function function) {
        return java.util.d.c(this, function);
    }

    @Override // java.util.Comparator
    public final Comparator thenComparing(Function function, Comparator comparator) {
        return java.util.d.d(this, function, comparator);
    }

    @Override // java.util.Comparator
    public final Comparator thenComparingDouble(ToDoubleFunction toDoubleFunction) {
        return java.util.d.e(this, toDoubleFunction);
    }

    @Override // java.util.Comparator
    public final Comparator thenComparingInt(ToIntFunction toIntFunction) {
        return java.util.d.f(this, toIntFunction);
    }

    @Override // java.util.Comparator
    public final Comparator thenComparingLong(ToLongFunction toLongFunction) {
        return java.util.d.g(this, toLongFunction);
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        // Both arguments are cast to the chosen case's type before the call, so objects of another
        // type throw ClassCastException; the sign of the result comes from the delegate.
        switch (this.c) {
            case 0:
                return LayoutNode.a((LayoutNode) left, (LayoutNode) right);
            case 1:
                return LayoutIntrinsicsKt.a((Pair) left, (Pair) right);
            case 2:
                return com.applovin.exoplayer2.g.f.c_2.a_2.b((com.applovin.exoplayer2.g.f.c_2.a_2) left,
                        (com.applovin.exoplayer2.g.f.c_2.a_2) right);
            case 3:
                return com.applovin.exoplayer2.j.b.b((v_2) left, (v_2) right);
            case 4:
                // Cases 4 and 5 both compare Integers but through two different methods of the
                // same class, so the two selectors need not give the same order.
                return com.applovin.exoplayer2.j.c_2.e((Integer) left, (Integer) right);
            case 5:
                return com.applovin.exoplayer2.j.c_2.c((Integer) left, (Integer) right);
            case 6:
                return w.d((String) left, (String) right);
            case 7:
                // Ignores case, so "abc" and "ABC" compare as 0.
                return String.CASE_INSENSITIVE_ORDER.compare((String) left, (String) right);
            case 8:
                return SlowMotionData.Segment.a((SlowMotionData.Segment) left, (SlowMotionData.Segment) right);
            case 9:
                return BaseUrlExclusionList.a((BaseUrl) left, (BaseUrl) right);
            case 10:
                return LeastRecentlyUsedCacheEvictor.a((CacheSpan) left, (CacheSpan) right);
            case 11:
                // Double.compareTo puts NaN above every other value and -0.0 below 0.0, unlike the
                // < operator.
                return ((Double) left).compareTo((Double) right);
            case 12:
                return CrashlyticsReportPersistence.c((File) left, (File) right);
            case 13:
                // Cases 12 and 13 both order Files but use two different methods, so they are not
                // interchangeable.
                return CrashlyticsReportPersistence.a((File) left, (File) right);
            case 14:
                return InAppMessageStreamManager.q((CampaignProto.ThickContent) left, (CampaignProto.ThickContent) right);
            // Java allows the default label before case 16; selector 16 still reaches its own
            // case, and only unmatched values land here.
            default:
                return OffsetDateTime.a((OffsetDateTime) left, (OffsetDateTime) right);
            case 16:
                return ((DivStatePath.Companion) null).a((DivStatePath) left, (DivStatePath) right);
        }
    }
}
