// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
	DARK_GRAY, RED, GRAY;

	public String toString() {
		return "\u00a7" + "8c7".charAt(ordinal());
	}

	public static String translateAlternateColorCodes(char alt, String text) {
		// Only lowercase codes are translated; Bukkit also accepts uppercase ones.
		return text.replaceAll("\\Q" + alt + "\\E(?=[0-9a-fk-or])", "\u00a7");
	}
}
