/*
 * Handles a command that switches the sending player's game mode, using the first argument if one
 * is given. Only players are served; any other sender gets a plain refusal. With no argument, or
 * one that matches no alias list, the command toggles: a survival player goes to creative and a
 * player in any other mode goes to survival. A recognised argument picks its mode through inArray.
 * Each switch needs the mode's own permission node or qgm.*. Results are reported through msg for
 * success and error for refusal, and every path returns true.
 */
package mc.spoopy.quickgamemode;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Cmd implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String alias,
			String[] args) {

		// Returning true here stops Bukkit from showing the command's usage text to console or
		// command-block senders.
		if (!(sender instanceof Player)) {
			sender.sendMessage("Only players can use this command!");
			return true;
		}

		Player player = (Player) sender;

		// Matching is case-insensitive and exact, so "SURV" selects survival, but "sp" matches
		// only spectator and not survival's "s".
		String[] survival = { "s", "0", "sur", "surv", "survival" };
		String[] creative = { "c", "1", "cre", "create", "creative" };
		String[] adventure = { "a", "2", "adv", "adven", "adventure" };
		String[] spectator = { "sp", "3", "spe", "spec", "spect", "spectate",
				"spectator" };

		// Toggle case: only SURVIVAL leads to CREATIVE. A player in ADVENTURE or SPECTATOR with no
		// argument is sent to SURVIVAL, not to creative.
		if (args.length == 0) {
			GameMode pgm = player.getGameMode();

			if (pgm == GameMode.SURVIVAL) {
				// Either the mode-specific node or the wildcard node is enough. Without either,
				// the mode is left unchanged.
				if (player.hasPermission("qgm.creative")
						|| player.hasPermission("qgm.*")) {
					player.setGameMode(GameMode.CREATIVE);
					msg(player, "You are now in CREATIVE MODE!");
					return true;
				} else {
					error(player,
							"You do not have permission to toggle creative gamemode!");
					return true;
				}
			} else {
				if (player.hasPermission("qgm.survival")
						|| player.hasPermission("qgm.*")) {
					player.setGameMode(GameMode.SURVIVAL);
					msg(player, "You are now in SURVIVAL MODE!");
					return true;
				} else {
					error(player,
							"You do not have permission to toggle survival gamemode!");
					return true;
				}
			}
		}

		// Only args[0] is read, so any further arguments are ignored.
		if (inArray(survival, args[0])) {
			if (player.hasPermission("qgm.survival")
					|| player.hasPermission("qgm.*")) {
				player.setGameMode(GameMode.SURVIVAL);
				msg(player, "You are now in SURVIVAL MODE!");
				return true;
			} else {
				error(player,
						"You do not have permission to toggle survival gamemode!");
				return true;
			}
		}

		if (inArray(creative, args[0])) {
			if (player.hasPermission("qgm.creative")
					|| player.hasPermission("qgm.*")) {
				player.setGameMode(GameMode.CREATIVE);
				msg(player, "You are now in CREATIVE MODE!");
				return true;
			} else {
				error(player,
						"You do not have permission to toggle creative gamemode!");
				return true;
			}
		}

		if (inArray(adventure, args[0])) {
			if (player.hasPermission("qgm.adventure")
					|| player.hasPermission("qgm.*")) {
				player.setGameMode(GameMode.ADVENTURE);
				msg(player, "You are now in ADVENTURE MODE!");
				return true;
			} else {
				error(player,
						"You do not have permission to toggle adventure gamemode!");
				return true;
			}
		}

		if (inArray(spectator, args[0])) {
			if (player.hasPermission("qgm.spectator")
					|| player.hasPermission("qgm.*")) {
				player.setGameMode(GameMode.SPECTATOR);
				msg(player, "You are now in SPECTATOR MODE!");
				return true;
			} else {
				error(player,
						"You do not have permission to toggle spectator gamemode!");
				return true;
			}
		} else {
			// An unrecognised argument such as "x" falls through to the same toggle as the
			// no-argument case.
			GameMode pgm = player.getGameMode();

			if (pgm == GameMode.SURVIVAL) {
				if (player.hasPermission("qgm.creative")
						|| player.hasPermission("qgm.*")) {
					player.setGameMode(GameMode.CREATIVE);
					msg(player, "You are now in CREATIVE MODE!");
					return true;
				} else {
					error(player,
							"You do not have permission to toggle creative gamemode!");
					return true;
				}
			} else {
				if (player.hasPermission("qgm.survival")
						|| player.hasPermission("qgm.*")) {
					player.setGameMode(GameMode.SURVIVAL);
					msg(player, "You are now in SURVIVAL MODE!");
					return true;
				} else {
					error(player,
							"You do not have permission to toggle survival gamemode!");
					return true;
				}
			}
		}

	}

	/**
	 * Linear scan using equalsIgnoreCase. It returns false for an empty array or when no entry
	 * matches.
	 */
	public boolean inArray(String[] array, String value) {
		for (String s : array) {
			if (s.equalsIgnoreCase(value)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Success replies carry a grey "[QuickGameMode]" tag followed by the text in green.
	 */
	public void msg(Player player, String s) {
		player.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.GRAY
				+ "QuickGameMode" + ChatColor.DARK_GRAY + "] " + ChatColor.GREEN + s);
	}

	/**
	 * Same tag as msg, but the text is shown in red for refusals.
	 */
	public void error(Player player, String s) {
		player.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.GRAY
				+ "QuickGameMode" + ChatColor.DARK_GRAY + "] " + ChatColor.RED + s);
	}

}
