// Stand-in for Bukkit's FileConfiguration: the top-level keys of a YAML file, over defaults.
package org.bukkit.configuration.file;

import java.util.*;

public abstract class FileConfiguration {
	final Map<String, Object> values = new LinkedHashMap<>();
	Map<String, Object> defaults = Map.of();
	boolean copyDefaults;

	public Options options() {
		return new Options();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.getOrDefault(path, defaults.get(path)));
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		// Every item becomes a string here; Bukkit keeps only strings and primitive-like items.
		if (values.getOrDefault(path, defaults.get(path)) instanceof List<?> items) {
			items.forEach(item -> list.add(String.valueOf(item)));
		}
		return list;
	}

	public class Options {
		public void copyDefaults(boolean value) {
			copyDefaults = value;
		}
	}
}
