package tallanor.hcf.core;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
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
		return count(player, text) > 0;
	}

	/** How many messages the player was sent that contain the text, colours stripped. */
	protected static int count(StandinPlayer player, String text) {
		int n = 0;
		for (String message : player.getMessages()) {
			if (ChatColor.stripColor(message).contains(text)) n++;
		}
		return n;
	}

	protected static <E extends Event> E fire(E event) {
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}

	/** Left-clicks a slot of the player's open window; true when the click was cancelled. */
	protected static boolean click(StandinPlayer player, int slot) {
		return fire(new InventoryClickEvent(player.getOpenInventory(), SlotType.CONTAINER, slot, ClickType.LEFT, InventoryAction.PICKUP_ALL)).isCancelled();
	}

	/** The title of the player's open window, colours stripped. */
	protected static String title(StandinPlayer player) {
		return ChatColor.stripColor(player.getOpenInventory().getTopInventory().getTitle());
	}
}
