/*
 * Runs the plug-in inside the stub CraftServer as one player with chosen permissions, then checks
 * the printed output, the written config.yml and the Minecraft logger records. Each test gets a
 * fresh temporary root, so config.yml is absent unless config writes it first.
 */
package mc.spoopy.quickgamemode;

import static org.junit.Assert.assertEquals;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.*;

import org.bukkit.command.CommandSender;

import org.bukkit.craftbukkit.v1_10_R1.CraftServer;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class QuickGameModeTest {
	@Rule
	public TemporaryFolder root = new TemporaryFolder();

	/**
	 * Returns everything printed over one whole server life: enable, one dispatch per
	 * newline-separated line, then disable; an empty string does only the enable and disable
	 * steps.
	 */
	private String run(String lines, String... permissions) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		CraftServer.run(root.getRoot(), new BufferedReader(new StringReader(lines)), new PrintStream(out), permissions);
		return out.toString();
	}

	/**
	 * Expected output of a granted change: the coloured message, then the server's Game mode echo
	 * for that line.
	 */
	private static String set(String mode) {
		return "\u00a78[\u00a77QuickGameMode\u00a78] \u00a7aYou are now in " + mode + " MODE!\nGame mode: " + mode + "\n";
	}

	private static String denied(String mode, String kept) {
		return "\u00a78[\u00a77QuickGameMode\u00a78] \u00a7cYou do not have permission to toggle " + mode
				+ " gamemode!\nGame mode: " + kept + "\n";
	}

	/**
	 * Resolves config.yml in the plug-in's data folder and creates its folders; with null the path
	 * is only returned for reading, and any other text is written first.
	 */
	private Path config(String text) throws IOException {
		Path file = root.getRoot().toPath().resolve("plugins/QuickGameMode/config.yml");
		Files.createDirectories(file.getParent());
		return text == null ? file : Files.writeString(file, text);
	}

	@Test
	public void enableWritesConfigAndLogsEnableAndDisable() throws Exception {
		List<String> logs = new ArrayList<>();
		Logger.getLogger("Minecraft").addHandler(new StreamHandler() {
			public void publish(LogRecord record) {
				logs.add(record.getMessage());
			}
		});
		run("");
		assertEquals("enable-command-aliases: true\ncommand-aliases: [gm]\n", Files.readString(config(null)));
		assertEquals(List.of("[QuickGameMode] is Enabled!", "[QuickGameMode] is Disabling!"), logs);
	}

	@Test
	public void existingConfigIsKeptAndAliasesOffRegisterNone() throws Exception {
		String text = "enable-command-aliases: false\ncommand-aliases:\n- gm\n";
		config(text);
		// With aliases off, gm is never registered, so even qgm.* gets Unknown command and the
		// mode stays SURVIVAL.
		assertEquals("Unknown command.\nGame mode: SURVIVAL\n", run("gm c", "qgm.*"));
		assertEquals(text, Files.readString(config(null)));
	}

	@Test
	public void aliasesAreLowercasedAndRunUnderNameAndPrefix() throws Exception {
		config("enable-command-aliases: true\ncommand-aliases: [GM]\n");
		// GM from the file answers as gm; the leading slash is stripped, and quickgamemode:gm
		// reaches the same command.
		assertEquals(set("CREATIVE") + set("ADVENTURE"), run("/gm c\n/quickgamemode:gm adven", "qgm.*"));
	}

	@Test
	public void modeIsSetWithItsPermissionAndKeptWithout() throws Exception {
		// a is refused because no adventure permission is granted, so SPECTATOR is kept.
		assertEquals(set("SPECTATOR") + denied("adventure", "SPECTATOR") + set("SURVIVAL"),
				run("quickgamemode SPEC 2\nquickgamemode a\nquickgamemode 0", "qgm.spectator", "qgm.survival"));
	}

	@Test
	public void consoleIsRefused() {
		List<String> sent = new ArrayList<>();
		CommandSender console = new CommandSender() {
			public void sendMessage(String message) {
				sent.add(message);
			}

			public boolean hasPermission(String name) {
				return true;
			}
		};
		// The console holds every permission yet is still turned away, and the expected true
		// result means no usage message follows.
		assertEquals(true, new Cmd().onCommand(console, null, "gm", new String[0]));
		assertEquals(List.of("Only players can use this command!"), sent);
	}

	@Test
	public void toggleGoesFromSurvivalToCreativeAndBack() throws Exception {
		String toggled = set("CREATIVE") + set("SURVIVAL");
		// The expected output has su and x toggling like a bare command; the second, fresh server
		// with only qgm.survival is refused the toggle to creative.
		assertEquals(toggled + toggled + denied("creative", "SURVIVAL"),
				run("quickgamemode\nquickgamemode\nquickgamemode su\nquickgamemode x", "qgm.creative", "qgm.survival")
						+ run("quickgamemode", "qgm.survival"));
	}
}
