// Stand-in server: the plain host server behind the Bukkit API, plus the driver calls tests and the console use.
package org.bukkit.standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

public class StandinServer implements Server {
	private static final String[] REPLACEMENTS = { "Factions", "Essentials", "KoTH", "BungeeTabListPlus", "Vault", "WorldBorder", "GroupManager" };

	private final File workFolder;
	private final Logger logger = Logger.getLogger("Minecraft");
	private final Map<String, StandinWorld> worlds = new LinkedHashMap<String, StandinWorld>();
	private final Map<UUID, StandinPlayer> online = new LinkedHashMap<UUID, StandinPlayer>();
	private final Map<UUID, StandinPlayer> known = new HashMap<UUID, StandinPlayer>();
	private final Set<String> ops = new HashSet<String>();
	private final Map<String, PluginCommand> commands = new LinkedHashMap<String, PluginCommand>();
	private final StandinPluginManager pluginManager = new StandinPluginManager(this);
	private final StandinScheduler scheduler = new StandinScheduler();
	private final StandinServicesManager servicesManager = new StandinServicesManager();
	private final StandinConsoleSender console = new StandinConsoleSender(this);
	private final StandinScoreboardManager scoreboardManager = new StandinScoreboardManager();
	private PrintStream echo;
	private long currentTick;

	public StandinServer(File workFolder) {
		this.workFolder = workFolder;
	}

	/** Starts a server in the work folder: the three worlds, then the replacement plug-ins found on the classpath. */
	public static StandinServer boot(File workFolder) {
		StandinServer server = new StandinServer(workFolder);
		Bukkit.setServer(server);
		server.addWorld("world", World.Environment.NORMAL);
		server.addWorld("world_nether", World.Environment.NETHER);
		server.addWorld("world_the_end", World.Environment.THE_END);
		for (String name : REPLACEMENTS) {
			InputStream yml = StandinServer.class.getResourceAsStream("/replacements/" + name + ".yml");
			if (yml != null) server.load(yml, null, parentLoader());
		}
		return server;
	}

	private static ClassLoader parentLoader() {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		return loader != null ? loader : StandinServer.class.getClassLoader();
	}

	public StandinWorld addWorld(String name, World.Environment environment) {
		StandinWorld world = new StandinWorld(this, name, environment);
		worlds.put(name.toLowerCase(), world);
		return world;
	}

	/** Loads and enables a plug-in from a jar or a classes folder holding plugin.yml (classes already on the classpath load from there). */
	public Plugin loadPlugin(File jarOrClassesDir) {
		File file = jarOrClassesDir.getAbsoluteFile();
		try {
			URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, parentLoader());
			URL yml = loader.findResource("plugin.yml");
			if (yml == null) throw new IllegalArgumentException("No plugin.yml in " + file);
			return load(file.isDirectory() ? new FileInputStream(new File(file, "plugin.yml")) : yml.openStream(), file, loader);
		} catch (IOException ex) {
			throw new IllegalArgumentException("Cannot load plugin " + file, ex);
		}
	}

	private Plugin load(InputStream yml, File file, ClassLoader loader) {
		try {
			PluginDescriptionFile description;
			try {
				description = new PluginDescriptionFile(yml);
			} finally {
				yml.close();
			}
			File dataFolder = new File(workFolder, "plugins" + File.separator + description.getName());
			JavaPlugin plugin = JavaPluginLoader.load(this, description, file, dataFolder, loader);
			pluginManager.addPlugin(plugin);
			for (Permission perm : description.getPermissions()) {
				if (pluginManager.getPermission(perm.getName()) == null) pluginManager.addPermission(perm);
			}
			registerCommands(plugin);
			plugin.onLoad();
			pluginManager.enablePlugin(plugin);
			return plugin;
		} catch (Exception ex) {
			throw new IllegalStateException("Cannot load plugin " + (file != null ? file : "from the classpath"), ex);
		}
	}

	private void registerCommands(Plugin plugin) {
		for (Map.Entry<String, Map<String, Object>> entry : plugin.getDescription().getCommands().entrySet()) {
			PluginCommand command = new PluginCommand(entry.getKey(), plugin);
			Map<String, Object> values = entry.getValue();
			if (values.get("usage") != null) command.setUsage(values.get("usage").toString());
			if (values.get("permission") != null) command.setPermission(values.get("permission").toString());
			if (values.get("permission-message") != null) command.setPermissionMessage(values.get("permission-message").toString());
			List<String> aliases = new ArrayList<String>();
			Object alias = values.get("aliases");
			if (alias instanceof List) for (Object a : (List<?>) alias) aliases.add(String.valueOf(a));
			else if (alias != null) aliases.add(alias.toString());
			String name = entry.getKey().toLowerCase();
			commands.put(plugin.getName().toLowerCase() + ":" + name, command);
			if (!commands.containsKey(name)) commands.put(name, command);
			for (String a : aliases) if (!commands.containsKey(a.toLowerCase())) commands.put(a.toLowerCase(), command);
		}
	}

	public void disablePlugins() {
		pluginManager.disablePlugins();
	}

	/**
	 * A player logs in as a new Player object that carries over what the server keeps: AsyncPlayerPreLoginEvent,
	 * then (if allowed) PlayerJoinEvent. A refused player is returned offline, the reason in its messages.
	 */
	public StandinPlayer join(String name, boolean op) {
		// The UUID is the one an offline-mode server derives from the name; an online-mode server
		// takes the account's UUID instead.
		UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.Charset.forName("UTF-8")));
		StandinPlayer before = known.get(uuid);
		StandinPlayer player = new StandinPlayer(this, name, uuid, before != null ? before.getLocation() : getWorlds().get(0).getSpawnLocation());
		if (before != null) player.carryOver(before);
		// Bukkit fires this event on a login thread and then PlayerLoginEvent before the join;
		// this stub fires it on the calling thread and fires no PlayerLoginEvent.
		AsyncPlayerPreLoginEvent login = new AsyncPlayerPreLoginEvent(name, InetAddress.getLoopbackAddress(), uuid);
		pluginManager.callEvent(login);
		if (login.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
			player.receive(login.getKickMessage());
			echo("[" + name + "] could not join: " + login.getKickMessage());
			return player;
		}
		known.put(uuid, player);
		if (op) ops.add(name.toLowerCase());
		online.put(uuid, player);
		player.connect(before != null);
		PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + name + " joined the game.");
		pluginManager.callEvent(event);
		if (event.getJoinMessage() != null && event.getJoinMessage().length() > 0) broadcastMessage(event.getJoinMessage());
		return player;
	}

	public void quit(StandinPlayer player) {
		disconnect(player, "§e" + player.getName() + " left the game.");
	}

	void disconnect(StandinPlayer player, String quitMessage) {
		if (!player.isOnline()) return;
		player.closeInventory();
		PlayerQuitEvent event = new PlayerQuitEvent(player, quitMessage);
		pluginManager.callEvent(event);
		online.remove(player.getUniqueId());
		player.disconnected();
		if (event.getQuitMessage() != null && event.getQuitMessage().length() > 0) broadcastMessage(event.getQuitMessage());
	}

	/** Advances the server by n ticks: due tasks run, then potion effects count down. */
	public void tick(int n) {
		for (int i = 0; i < n; i++) {
			currentTick++;
			scheduler.heartbeat(currentTick);
			for (StandinPlayer player : new ArrayList<StandinPlayer>(online.values())) player.tickEffects();
			for (StandinWorld world : worlds.values()) world.tickEntities();
		}
	}

	/** Where the console prints what players are sent, broadcasts and opened inventories (null: nowhere). */
	public void setEcho(PrintStream out) {
		echo = out;
	}

	void echo(String line) {
		if (echo != null) echo.println(line.replaceAll("§[0-9a-fk-orA-FK-OR]", ""));
	}

	void echoInventory(StandinPlayer player, Inventory inventory) {
		if (echo == null) return;
		echo("[" + player.getName() + "] opens \"" + inventory.getTitle() + "\":");
		ItemStack[] contents = inventory.getContents();
		for (int slot = 0; slot < contents.length; slot++) {
			ItemStack item = contents[slot];
			if (item == null) continue;
			String name = item.hasItemMeta() && item.getItemMeta().hasDisplayName() ? " \"" + item.getItemMeta().getDisplayName() + "\"" : "";
			echo("[" + player.getName() + "]   slot " + slot + ": " + item.getType() + " x" + item.getAmount() + name);
		}
	}

	boolean isOp(String name) {
		return ops.contains(name.toLowerCase());
	}

	StandinPlayer getKnown(UUID uuid) {
		return known.get(uuid);
	}

	public String getName() {
		return "Standin";
	}

	/**
	 * Bukkit reports the running build here; this stub always returns the same string.
	 */
	public String getVersion() {
		return "git-Standin (MC: 1.7.10)";
	}

	public Player[] getOnlinePlayers() {
		return online.values().toArray(new Player[online.size()]);
	}

	/** The online player of exactly that name, else the one with the shortest name that starts with it. */
	public Player getPlayer(String name) {
		Player exact = getPlayerExact(name);
		if (exact != null) return exact;
		Player shortest = null;
		for (Player player : online.values()) {
			boolean starts = player.getName().toLowerCase().startsWith(name.toLowerCase());
			if (starts && (shortest == null || player.getName().length() < shortest.getName().length())) shortest = player;
		}
		return shortest;
	}

	public StandinPlayer getPlayerExact(String name) {
		for (StandinPlayer player : online.values()) if (player.getName().equalsIgnoreCase(name)) return player;
		return null;
	}

	public Player getPlayer(UUID id) {
		return online.get(id);
	}

	public OfflinePlayer getOfflinePlayer(String name) {
		Player player = getPlayerExact(name);
		if (player != null) return player;
		for (StandinPlayer knownPlayer : known.values()) {
			if (knownPlayer.getName().equalsIgnoreCase(name)) return new StandinOfflinePlayer(this, knownPlayer.getName(), knownPlayer.getUniqueId());
		}
		return new StandinOfflinePlayer(this, name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.Charset.forName("UTF-8"))));
	}

	public StandinWorld getWorld(String name) {
		return worlds.get(name.toLowerCase());
	}

	public List<World> getWorlds() {
		return new ArrayList<World>(worlds.values());
	}

	public StandinPluginManager getPluginManager() {
		return pluginManager;
	}

	public StandinScheduler getScheduler() {
		return scheduler;
	}

	public StandinServicesManager getServicesManager() {
		return servicesManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public StandinConsoleSender getConsoleSender() {
		return console;
	}

	/** Runs "label args..." as the sender; an unknown label tells the sender so and returns false. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] parts = commandLine.split(" ");
		PluginCommand command = parts.length == 0 ? null : commands.get(parts[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		command.execute(sender, parts[0].toLowerCase(), Arrays.copyOfRange(parts, 1, parts.length));
		return true;
	}

	/**
	 * Bukkit sends a broadcast only to senders holding the users' broadcast permission and returns
	 * their count; this stub skips that check and returns the number of online players.
	 */
	public int broadcastMessage(String message) {
		echo("[Broadcast] " + message);
		for (StandinPlayer player : new ArrayList<StandinPlayer>(online.values())) player.sendMessage(message);
		return online.size();
	}

	/**
	 * Bukkit delivers to every sender subscribed to the permission who holds it, console included,
	 * and counts them all; here the console only gets the echo and is never counted.
	 */
	public int broadcast(String message, String permission) {
		int count = 0;
		if (console.hasPermission(permission)) echo("[Broadcast] " + message);
		for (StandinPlayer player : new ArrayList<StandinPlayer>(online.values())) {
			if (player.hasPermission(permission)) {
				player.sendMessage(message);
				count++;
			}
		}
		return count;
	}

	public Inventory createInventory(InventoryHolder owner, InventoryType type) {
		return new StandinInventory(owner, type, type.getDefaultSize(), type.getDefaultTitle());
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new StandinInventory(owner, size, title);
	}

	public StandinScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public Logger getLogger() {
		return logger;
	}
}
