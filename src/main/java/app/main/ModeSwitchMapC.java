package app.main;

import mods.Mode;
import mods.ModeCompanion;

public abstract class ModeSwitchMapC {
	public static final int[] $SwitchMap$mods$Mode;

	// Maps enum ordinals to switch case indexes
	static {
		// Ordinals left at 0 reach the default branch. Here ordinal 2 maps to case 1 and ordinal 1
		// to case 2.
		int[] mapping = new int[Mode.values().length];
		try {
			ModeCompanion companion = Mode.Companion;
			mapping[2] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			ModeCompanion companion = Mode.Companion;
			mapping[1] = 2;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$mods$Mode = mapping;
	}
}
