// Stand-in for Bukkit's JavaPlugin: the stand-in server hands it its data folder and commands.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.configuration.file.*;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private File dataFolder;
	private YamlConfiguration config;

	public void init(File dataFolder, Iterable<String> commandNames) {
		this.dataFolder = dataFolder;
		commandNames.forEach(name -> commands.put(name, new PluginCommand(name)));
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
			config.setDefaults(new Yaml().load(getClass().getResourceAsStream("/config.yml")));
		}
		return config;
	}

	/**
	 * Bukkit calls getConfig() first and logs save failures; this stub needs getConfig to have run
	 * already and throws UncheckedIOException.
	 */
	public void saveConfig() {
		try {
			config.save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
