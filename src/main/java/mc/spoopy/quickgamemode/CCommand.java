/*
 * Wraps a command name around a CommandExecutor that is set later; execute hands the sender,
 * label, args and this command to it, so setExecutor must run before any dispatch.
 */
package mc.spoopy.quickgamemode;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CCommand extends Command {

	private CommandExecutor executor;

	public CCommand(String name) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor.onCommand(sender, this, label, args);
	}

}
