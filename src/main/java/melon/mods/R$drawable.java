/*
 * Empty final class that declares no fields or methods.
 */
package melon.mods;

public final class R$drawable {
}
