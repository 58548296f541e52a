// Stand-in for CraftBukkit, not Minecraft: runs the plug-in of plugin.yml for one player typing lines.
package org.bukkit.craftbukkit.v1_10_R1;

import java.io.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandMap;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server {
	private final CommandMap commandMap = new CommandMap();

	public static void main(String[] args) throws Exception {
		run(new File("."), new BufferedReader(new InputStreamReader(System.in)), System.out, args);
	}

	/**
	 * run exists only in this stub: it loads plugin.yml, enables the plug-in, dispatches each
	 * input line as one player and disables at end of input.
	 */
	public static void run(File root, BufferedReader in, PrintStream out, String... permissions)
			throws Exception {
		CraftServer server = new CraftServer();
		Bukkit.setServer(server);
		Map<String, Object> yml = new Yaml().load(CraftServer.class.getResourceAsStream("/plugin.yml"));
		String name = (String) yml.get("name");
		Iterable<String> commands = ((Map<String, ?>) yml.get("commands")).keySet();
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		plugin.init(new File(root, "plugins/" + name), commands);
		commands.forEach(command -> server.commandMap.register(name.toLowerCase(), plugin.getCommand(command)));
		plugin.onEnable();
		Player player = new Player() {
			private GameMode mode = GameMode.SURVIVAL;

			public void sendMessage(String message) {
				out.println(message);
			}

			public boolean hasPermission(String permission) {
				return List.of(permissions).contains(permission);
			}

			public GameMode getGameMode() {
				return mode;
			}

			public void setGameMode(GameMode mode) {
				this.mode = mode;
			}
		};
		for (String line; (line = in.readLine()) != null;) {
			if (!server.commandMap.dispatch(player, line.replaceFirst("^\\s*/", ""))) {
				out.println("Unknown command.");
			}
			out.println("Game mode: " + player.getGameMode());
		}
		plugin.onDisable();
	}
}
