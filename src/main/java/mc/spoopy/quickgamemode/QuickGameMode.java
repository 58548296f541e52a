/*
 * Plugin entry point that wires up the game-mode command when enabled. It first pulls the server's
 * command map out of the CraftServer instance by reflection. Next it makes sure config.yml exists
 * and reads it. It binds a Cmd executor to "quickgamemode" and, when the config enables it,
 * registers each configured alias as a further command with its own Cmd. Enable and disable are
 * logged with a plugin prefix.
 */
package mc.spoopy.quickgamemode;

import java.io.File;
import java.lang.reflect.Field;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandMap;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_10_R1.CraftServer;
import org.bukkit.plugin.java.JavaPlugin;

public class QuickGameMode extends JavaPlugin implements CommandExecutor {

    private final Logger logger = Logger.getLogger("Minecraft");
    private File file;
    private FileConfiguration config;
    private CommandMap cmap;

    @Override
    public void onEnable() {

        try {
            if (Bukkit.getServer() instanceof CraftServer) {
                // Reads the private commandMap field of CraftServer. If the server is not a
                // CraftServer or the reflection throws, cmap stays null, the trace is printed, and
                // enabling continues.
                final Field f = CraftServer.class.getDeclaredField("commandMap");
                f.setAccessible(true);
                cmap = (CommandMap) f.get(Bukkit.getServer());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        file = new File(getDataFolder(), "config.yml");
        // Defaults are written only when the file is missing, so an existing file's settings are
        // never overwritten.
        if (!file.exists()) {
            getConfig().options().copyDefaults(true);
            saveConfig();
        }

        // Reads the file straight from disk into a separate configuration, rather than going
        // through getConfig().
        config = YamlConfiguration.loadConfiguration(file);

        getCommand("quickgamemode").setExecutor(new Cmd());

        if (config.getBoolean("enable-command-aliases")) {
            for (String s : config.getStringList("command-aliases")) {
                // Alias names are lowercased, and each is registered with "quickgamemode" as its
                // fallback prefix.
                CCommand cmd = new CCommand(s.toLowerCase());
                cmap.register("quickgamemode", cmd);
                cmd.setExecutor(new Cmd());
            }
        }

        log("is Enabled!");

    }

    @Override
    public void onDisable() {
        log("is Disabling!");
    }

    private void log(String s) {
        logger.info("[QuickGameMode] " + s);
    }

}
