package tallanor.hcf.core;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.standin.StandinPlayer;
import org.bukkit.standin.StandinServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Boots the stand-in server in a fresh folder and loads the plug-in from its built classes
 * (plugin.yml and MainHCF, as the server loads the jar).
 */
public abstract class ServerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	protected StandinServer server;

	protected MainHCF plugin;

	@Before
	public void boot() throws Exception {
		server = StandinServer.boot(folder.getRoot());
		plugin = (MainHCF) server.loadPlugin(classes());
	}

	@After
	public void stop() {
		server.disablePlugins();
	}

	/** Disables every plug-in and boots a new server on the same folder. */
	protected void restart() throws Exception {
		server.disablePlugins();
		boot();
	}

	protected static File classes() throws Exception {
		return new File(MainHCF.class.getProtectionDomain().getCodeSource().getLocation().toURI());
	}

	protected StandinPlayer join(String name) {
		return server.join(name, false);
	}

	/** Whether the player was sent a message containing the text, colours stripped. */
	protected static boolean received(StandinPlayer player, String text) {
		for (String message : player.getMessages()) {
			if (ChatColor.stripColor(message).contains(text)) {
				return true;
			}
		}
		return false;
	}
}
