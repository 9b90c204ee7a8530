/*
 * Wraps one button call as an object that renders it when invoked, and the call it makes depends
 * on which constructor built it. The composable-slot constructor stores variant 1 and routes to
 * TextButtonWithIcons. The Painter constructor stores variant 0 and routes to PrimaryButton. Both
 * icon kinds are kept as Any? so that one private constructor can hold either, and invoke casts
 * them back according to variant.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/**
 * Being private, this constructor is reached only through the two below, and each of those pairs
 * its variant code with the icon type that invoke later casts to.
 */
class ButtonLambda private constructor(
    private val variant: Int,
    private val text: String,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val leadingIcon: Any?,
    private val trailingIcon: Any?,
    private val enabled: Boolean,
    private val contentPadding: PaddingValues,
) {

    constructor(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier,
        leadingIcon: @Composable () -> Unit,
        trailingIcon: @Composable () -> Unit,
        enabled: Boolean,
        contentPadding: PaddingValues,
    ) : this(1, text, onClick, modifier, leadingIcon, trailingIcon, enabled, contentPadding)

    /**
     * The argument order differs from the other constructor: enabled comes before the icons here
     * and after them there, so positional callers must match the overload they intend.
     */
    constructor(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        leadingIcon: Painter?,
        trailingIcon: Painter?,
        contentPadding: PaddingValues,
    ) : this(0, text, onClick, modifier, leadingIcon, trailingIcon, enabled, contentPadding)

    // Variant 0 holds painters, any other variant holds composable slots.
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (variant) {
            // The Painter icons may be null, and the nullable cast passes null through unchanged
            // to PrimaryButton.
            0 -> PrimaryButton(
                text,
                onClick,
                modifier,
                enabled,
                leadingIcon as Painter?,
                trailingIcon as Painter?,
                contentPadding,
            )
            else -> TextButtonWithIcons(
                text,
                onClick,
                modifier,
                leadingIcon as @Composable () -> Unit,
                trailingIcon as @Composable () -> Unit,
                enabled,
                contentPadding,
            )
        }
    }
}
