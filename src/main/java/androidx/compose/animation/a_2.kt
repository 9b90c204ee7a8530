/*
 * Groups small top-level helpers that each run one fixed sequence of Compose runtime, arithmetic
 * or string steps, so one call stands in for a repeated run of calls. Several check arguments for
 * null and then open a group on the passed Composer (A, B, g, h, j, k, n). C, x and z close groups
 * and a node in a fixed order, so callers must pair them with matching starts or the Composer's
 * group stack becomes unbalanced. Others fold a value into a running hash, center a Placeable
 * inside a size, or append values to text. No helper keeps state; every effect lands on the
 * Composer, builder or inspector passed in.
 */
@file:JvmName("a_2")
@file:OptIn(InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.animation

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Intrinsics

/**
 * Throws if source is null, naming paramName in the error, then opens a replaceable group under
 * key and returns whether tracing is currently active.
 */
fun A(source: InteractionSource?, paramName: String, composer: Composer, key: Int): Boolean {
    Intrinsics.checkNotNullParameter(source, paramName)
    composer.startReplaceableGroup(key)
    return isTraceInProgress()
}

/**
 * Same sequence as A, with a WindowInsets.Companion as the checked argument.
 */
fun B(companion: WindowInsets.Companion?, paramName: String, composer: Composer, key: Int): Boolean {
    Intrinsics.checkNotNullParameter(companion, paramName)
    composer.startReplaceableGroup(key)
    return isTraceInProgress()
}

/**
 * Closes a replaceable group, then the current node, then two more replaceable groups; this order
 * must mirror the caller's earlier starts in reverse.
 */
fun C(composer: Composer): Boolean {
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    return isTraceInProgress()
}

/**
 * Offset that centers the placeable vertically when divisor is 2: constraints 100, height 40 gives
 * (100-40)/2 = 30; a taller placeable gives a negative offset, and divisor 0 throws
 * ArithmeticException.
 */
fun D(placeable: Placeable, constraints: Int, divisor: Int): Int {
    return (constraints - placeable.height) / divisor
}

/**
 * Example: first 2, offset 3, center 4, horizontalBias 0.5 gives (6 + 4) * 0.5 = 5.
 */
fun a(
    first: Float,
    offset: Float,
    center: Float,
    horizontalBias: Float
): Float {
    return (first * offset + center) * horizontalBias
}

/**
 * One step of a running hash: adds seed to the Dp's hash and multiplies, so chained calls mix
 * fields in order; Int overflow wraps silently.
 */
fun b(value: Float, seed: Int, multiplier: Int): Int {
    return (Dp(value).hashCode() + seed) * multiplier
}

/**
 * The Long is reinterpreted bit for bit as the color's ULong value before hashing, so no bits are
 * lost to sign.
 */
fun c(value: Long, seed: Int, multiplier: Int): Int {
    return (Color(value.toULong()).hashCode() + seed) * multiplier
}

/**
 * Horizontal counterpart of D, using width: constraints 100, width 60, divisor 2 gives 20.
 */
fun d(placeable: Placeable, constraints: Int, divisor: Int): Int {
    return (constraints - placeable.width) / divisor
}

/**
 * Same hash step as b, using the TextStyle's own hashCode.
 */
fun e(value: TextStyle, seed: Int, multiplier: Int): Int {
    return (value.hashCode() + seed) * multiplier
}

/**
 * The input's x is dropped: value (5, 10), seed 3, yInt 7 gives IntOffset(7, 13).
 */
fun f(value: IntOffset, seed: Int, yInt: Int): IntOffset {
    return IntOffset(yInt, value.y + seed)
}

/**
 * Checks both lambdas for null, each error naming its own parameter, then returns the Composer
 * from startRestartGroup, which the caller must use for the rest of the group.
 */
fun g(
    function: Function0<*>?,
    functionName: String,
    content: Function2<*, *, *>?,
    contentName: String,
    composer: Composer,
    key: Int
): Composer {
    Intrinsics.checkNotNullParameter(function, functionName)
    Intrinsics.checkNotNullParameter(content, contentName)
    return composer.startRestartGroup(key)
}

/**
 * Same as g, for content taking three arguments.
 */
fun h(
    function: Function0<*>?,
    functionName: String,
    content: Function3<*, *, *, *>?,
    contentName: String,
    composer: Composer,
    key: Int
): Composer {
    Intrinsics.checkNotNullParameter(function, functionName)
    Intrinsics.checkNotNullParameter(content, contentName)
    return composer.startRestartGroup(key)
}

/**
 * Each Updater.set writes its value onto the node only when inserting or when the value changed;
 * the four properties are applied before reusing is enabled and the SkippableUpdater is built.
 */
fun i(
    companion: ComposeUiNode.Companion,
    measureComposer: Composer,
    policy: MeasurePolicy,
    densityComposer: Composer,
    density: Density,
    directionComposer: Composer,
    direction: LayoutDirection,
    configurationComposer: Composer,
    configuration: ViewConfiguration,
    reusingComposer: Composer,
    updaterComposer: Composer
): SkippableUpdater<ComposeUiNode> {
    Updater<ComposeUiNode>(measureComposer).set(policy, companion.SetMeasurePolicy)
    Updater<ComposeUiNode>(densityComposer).set(density, companion.SetDensity)
    Updater<ComposeUiNode>(directionComposer).set(direction, companion.SetLayoutDirection)
    Updater<ComposeUiNode>(configurationComposer).set(configuration, companion.SetViewConfiguration)
    reusingComposer.enableReusing()
    return SkippableUpdater(updaterComposer)
}

@Composable
fun j(
    companion: Alignment.Companion,
    horizontal: Arrangement.Horizontal,
    composer: Composer,
    key: Int
): MeasurePolicy {
    // The row policy uses the given arrangement with top alignment and is built before the group
    // opens, so it sits outside the new group.
    val policy = rowMeasurePolicy(horizontal, companion.Top)
    composer.startReplaceableGroup(key)
    return policy
}

@Composable
fun k(
    companion: Alignment.Companion,
    vertical: Arrangement.Vertical,
    composer: Composer,
    key: Int
): MeasurePolicy {
    // Column counterpart of j, aligned to the start edge.
    val policy = columnMeasurePolicy(vertical, companion.Start)
    composer.startReplaceableGroup(key)
    return policy
}

/**
 * Records name with the Float wrapped as Dp, then returns info's properties sequence.
 */
fun l(
    dp: Float,
    value: ValueElementSequence,
    name: String,
    info: InspectorInfo
): ValueElementSequence {
    value.set(name, Dp(dp))
    return info.properties
}

/**
 * Same as l, recording the Boolean unchanged.
 */
fun m(
    z: Boolean,
    value: ValueElementSequence,
    name: String,
    info: InspectorInfo
): ValueElementSequence {
    value.set(name, z)
    return info.properties
}

/**
 * Opens the group first, so reading LocalDensity happens inside it; the result comes back untyped
 * as Any?.
 */
fun n(composer: Composer, key: Int): Any? {
    composer.startReplaceableGroup(key)
    return composer.consume(LocalDensity)
}

/**
 * Example: o("page ", 3, ')') gives "page 3)".
 */
fun o(string: String, value: Int, char: Char): String {
    return StringBuilder(string).append(value).append(char).toString()
}

fun p(string: String, value: Int, int: String): String {
    return StringBuilder(string).append(value).append(int).toString()
}

fun q(string: String, value: Int, int: String, int2: Int): String {
    return StringBuilder(string).append(value).append(int).append(int2).toString()
}

fun r(
    string: String,
    value: Int,
    int: String,
    int2: Int,
    int3: String
): String {
    return StringBuilder(string).append(value).append(int).append(int2).append(int3).toString()
}

/**
 * Mutates the passed builder, so it keeps the appended text, and returns its whole contents, not
 * just the new part.
 */
fun s(stringBuilder: StringBuilder, float: Float, string: String): String {
    stringBuilder.append(float)
    stringBuilder.append(string)
    return stringBuilder.toString()
}

fun t(stringBuilder: StringBuilder, int: Int, char: Char): String {
    stringBuilder.append(int)
    stringBuilder.append(char)
    return stringBuilder.toString()
}

fun u(stringBuilder: StringBuilder, string: String, char: Char): String {
    stringBuilder.append(string)
    stringBuilder.append(char)
    return stringBuilder.toString()
}

/**
 * Same concatenation as r, but returns the builder so more text can be appended.
 */
fun v(
    string: String,
    value: Int,
    int: String,
    int2: Int,
    int3: String
): StringBuilder {
    return StringBuilder(string).append(value).append(int).append(int2).append(int3)
}

/**
 * Appends Dp's own string form of the Float, not the bare number, and returns nothing.
 */
fun w(float: Float, stringBuilder: StringBuilder, string: String) {
    stringBuilder.append(Dp(float).toString())
    stringBuilder.append(string)
}

/**
 * Runs the content with flags first, then closes groups and the node in the same order as C.
 */
fun x(flags: Int, function: Function2<Composer, Int, *>, composer: Composer) {
    function.invoke(composer, flags)
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
}

/**
 * Only validates; each null argument throws with its own name, checked in the order applier,
 * writer, manager.
 */
fun y(
    applier: Applier<*>?,
    applierName: String,
    writer: SlotWriter?,
    writerName: String,
    manager: RememberManager?,
    managerName: String
) {
    Intrinsics.checkNotNullParameter(applier, applierName)
    Intrinsics.checkNotNullParameter(writer, writerName)
    Intrinsics.checkNotNullParameter(manager, managerName)
}

/**
 * After the content runs, closes three replaceable groups, the node, then two more groups, and
 * reports tracing.
 */
fun z(flags: Int, function: Function2<Composer, Int, *>, composer: Composer): Boolean {
    function.invoke(composer, flags)
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    return isTraceInProgress()
}
