// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;

/**
 * Command sender whose game mode can be read and set.
 */
public interface Player extends CommandSender {
	GameMode getGameMode();

	void setGameMode(GameMode mode);
}
