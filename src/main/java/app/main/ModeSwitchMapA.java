package app.main;

import app.dao.ModType;

public abstract class ModeSwitchMapA {
	public static final int[] $SwitchMap$mods$Mode;

	// Maps enum ordinals to switch case indexes
	// (the mod file kinds)
	static {
		// Ordinals left at 0 reach the default branch. Here ordinal 2 maps to case 1 and ordinal 1
		// to case 2.
		int[] mapping = new int[ModType.values().length];
		try {
			mapping[2] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			mapping[1] = 2;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$mods$Mode = mapping;
	}
}
