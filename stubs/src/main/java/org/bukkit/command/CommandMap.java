// Stand-in for Bukkit's command map: keeps each command under its name and under prefix:name.
package org.bukkit.command;

import java.util.*;

public class CommandMap {
	private final Map<String, Command> known = new HashMap<>();

	public void register(String fallbackPrefix, Command command) {
		known.put(fallbackPrefix + ":" + command.getName(), command);
		known.putIfAbsent(command.getName(), command);
	}

	public boolean dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		Command command = known.get(words[0].toLowerCase());
		if (command == null) {
			return false;
		}
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		return true;
	}
}
