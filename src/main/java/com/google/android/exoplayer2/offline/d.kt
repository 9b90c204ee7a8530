/*
 * One stateless class implements ten callback and functional interfaces, and nearly every override
 * hands its arguments, sometimes with this instance, to a static helper elsewhere and returns that
 * result unchanged. Only test, invoke and onComplete do their own work: test accepts only null,
 * invoke tells the given listener that a first frame was rendered, and onComplete writes an info
 * log line. Since the class has no fields, its own code keeps nothing between calls.
 */
package com.google.android.exoplayer2.offline

import android.net.Uri
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.yandex.mobile.ads.impl.ay1
import com.yandex.mobile.ads.impl.ex
import com.yandex.mobile.ads.impl.fc0
import com.yandex.mobile.ads.impl.ix
import com.yandex.mobile.ads.impl.nx0
import com.yandex.mobile.ads.impl.qp
import com.yandex.mobile.ads.impl.t40
import com.yandex.mobile.ads.impl.yw0
import com.yandex.mobile.ads.impl.zj0
import com.yandex.mobile.ads.impl.zy
import functional.FunctionDefaults
import functional.IntUnaryOperatorDefaults
import functional.LongUnaryOperatorDefaults
import functional.PredicateDefaults
import functional.UnaryOperators
import timber.log.Timber
import java.util.function.Function
import java.util.function.IntUnaryOperator
import java.util.function.LongUnaryOperator
import java.util.function.Predicate
import java.util.function.UnaryOperator

// Shared implementation of several unrelated single-method callbacks
class d(id: Int) : TrackSelector.InvalidationListener,
    qp.a_2,
    ix,
    t40.a_2<nx0.b>,
    fc0.a_2,
    IntUnaryOperator,
    LongUnaryOperator,
    Predicate<Any?>,
    UnaryOperator<Any?>,
    OnCompleteListener<Any?> {
    /**
     * Passes this instance with the URL and headers to ay1.a and returns its array as is.
     */
    override fun a(url: Uri, httpHeaders: Map<String, List<String>>) : Array<ex> {
        return ay1.a(this, url, httpHeaders)
    }

    /**
     * The no-argument overload passes nothing from this instance along.
     */
    override fun a(): Array<ex> {
        return zy.b()
    }

    override operator fun invoke(manager: nx0.b) {
        manager.onRenderedFirstFrame()
    }

    override fun apply(t: Any?): Any? {
        return UnaryOperators.apply(t)
    }

    override fun a_6(): qp {
        return yw0.f()
    }

    /**
     * All five ints reach zj0.b in the same order.
     */
    override fun a(
        first: Int,
        second: Int,
        third: Int,
        fourth: Int,
        fifth: Int
    ): Boolean {
        return zj0.b(first, second, third, fourth, fifth)
    }

    /**
     * The task is never read, so the same log line is written on success, failure or cancellation.
     */
    override fun onComplete(task: Task<Any?>) {
        Timber.i("Review flow complete")
    }

    /**
     * Reference comparison, so only null passes; any other value, boxed numbers included, fails.
     */
    override fun test(o: Any?): Boolean {
        return o === null
    }

    /**
     * The Predicate combinators here all put this instance first in the PredicateDefaults call.
     */
    override fun and(other: Predicate<in Any?>): Predicate<Any?> {
        return PredicateDefaults.and(this, other)
    }

    override fun negate(): Predicate<Any?> {
        return PredicateDefaults.negate(this)
    }

    override fun or(other: Predicate<in Any?>): Predicate<Any?> {
        return PredicateDefaults.or(this, other)
    }

    /**
     * Nothing about the invalidation reaches DownloadHelper.d(), which takes no arguments.
     */
    override fun onTrackSelectionsInvalidated() {
        DownloadHelper.d()
    }

    override fun onRendererCapabilitiesChanged(renderer: Renderer) {
        com.google.android.exoplayer2.trackselection.f_2.a(this, renderer)
    }

    /**
     * The long and int operators pass only the value, never this instance, to their helpers.
     */
    override fun applyAsLong(value: Long): Long {
        return LongUnaryOperatorDefaults.applyAsLong(value)
    }

    override fun applyAsInt(value: Int): Int {
        return IntUnaryOperatorDefaults.applyAsInt(value)
    }

    override fun <V> andThen(after: Function<in Any?, out V>): Function<Any?, V> {
        return FunctionDefaults.andThen(this, after)
    }

    override fun <V> compose(before: Function<in V, out Any?>): Function<V, Any?> {
        return FunctionDefaults.compose(this, before)
    }

    override fun andThen(after: IntUnaryOperator): IntUnaryOperator {
        return IntUnaryOperatorDefaults.andThen(this, after)
    }

    override fun compose(before: IntUnaryOperator): IntUnaryOperator {
        return IntUnaryOperatorDefaults.compose(this, before)
    }

    override fun andThen(after: LongUnaryOperator): LongUnaryOperator {
        return LongUnaryOperatorDefaults.andThen(this, after)
    }

    override fun compose(before: LongUnaryOperator): LongUnaryOperator {
        return LongUnaryOperatorDefaults.compose(this, before)
    }
}
