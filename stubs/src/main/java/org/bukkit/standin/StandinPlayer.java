// Stand-in server: a player (state in fields, messages recorded) and the actions tests and the console drive.
package org.bukkit.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.command.CommandException;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.PermissibleBase;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.Scoreboard;

public class StandinPlayer extends StandinLivingEntity implements Player {
	private final String name;
	private String displayName;
	private final List<String> messages = new ArrayList<String>();
	private final PermissibleBase perm = new PermissibleBase(this);
	private PermissionAttachment givenPermissions;
	private final StandinPlayerInventory inventory = new StandinPlayerInventory(this);
	private final InventoryView craftingView = new StandinInventoryView(this, new StandinInventory(this, InventoryType.CRAFTING, 5, "container.crafting"));
	private InventoryView openView;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean online, playedBefore, sneaking, sprinting, allowFlight;
	private final Map<String, Integer> statistics = new HashMap<String, Integer>();
	private float exp, saturation = 5;
	private int level, foodLevel = 20;
	private Scoreboard scoreboard;
	private String kickReason;
	private int teleports;

	StandinPlayer(StandinServer server, String name, UUID uuid, Location location) {
		super(server, EntityType.PLAYER, location, uuid);
		this.name = name;
		this.displayName = name;
	}

	/** Takes over what the server keeps between logins, and the permissions a permission plug-in gave. */
	void carryOver(StandinPlayer before) {
		inventory.setContents(before.inventory.getContents());
		inventory.setArmorContents(before.inventory.getArmorContents());
		exp = before.exp;
		level = before.level;
		foodLevel = before.foodLevel;
		saturation = before.saturation;
		statistics.putAll(before.statistics);
		effects.putAll(before.effects);
		gameMode = before.gameMode;
		if (before.givenPermissions != null) {
			for (String node : before.givenPermissions.getPermissions().keySet()) addPermission(node);
		}
	}

	void connect(boolean playedBefore) {
		this.playedBefore = playedBefore;
		online = true;
		scoreboard = server.getScoreboardManager().getMainScoreboard();
	}

	void disconnected() {
		online = false;
	}

	// ---- driver actions ----

	/** Every message this player was sent, in order. */
	public List<String> getMessages() {
		return messages;
	}

	/** Gives the player a permission node (as a permission plug-in would). */
	public void addPermission(String node) {
		if (givenPermissions == null) givenPermissions = perm.addAttachment(null);
		givenPermissions.setPermission(node, true);
	}

	/** The reason of the last kick, or null. */
	public String getKickReason() {
		return kickReason;
	}

	void receive(String message) {
		messages.add(message);
	}

	/** Walks to a location: PlayerMoveEvent from here to there; applied unless cancelled or a handler teleported the player. Returns whether it was applied. */
	public boolean move(Location to) {
		int teleportsBefore = teleports;
		PlayerMoveEvent event = new PlayerMoveEvent(this, getLocation(), to.clone());
		server.getPluginManager().callEvent(event);
		if (event.isCancelled() || teleports != teleportsBefore) return false;
		setLocation(event.getTo());
		return true;
	}

	/** Respawns a dead player: PlayerRespawnEvent at the main world's spawn, then full health at the event's location. */
	public void respawn() {
		PlayerRespawnEvent event = new PlayerRespawnEvent(this, server.getWorlds().get(0).getSpawnLocation(), false);
		server.getPluginManager().callEvent(event);
		health = maxHealth;
		foodLevel = 20;
		saturation = 5;
		killer = null;
		setLocation(event.getRespawnLocation());
	}

	/** Dies: PlayerDeathEvent (drops: inventory and armour), then the inventory is emptied, the drops fall and the death message is broadcast. */
	@Override
	protected void die() {
		closeInventory();
		List<ItemStack> drops = new ArrayList<ItemStack>();
		for (ItemStack item : inventory.getContents()) if (item != null && item.getType() != Material.AIR) drops.add(item);
		for (ItemStack item : inventory.getArmorContents()) if (item != null && item.getType() != Material.AIR) drops.add(item);
		PlayerDeathEvent event = new PlayerDeathEvent(this, drops, Math.min(level * 7, 100), name + " died");
		server.getPluginManager().callEvent(event);
		inventory.clear();
		inventory.setArmorContents(new ItemStack[4]);
		for (ItemStack item : event.getDrops()) getWorld().dropItemNaturally(getLocation(), item);
		level = 0;
		exp = 0;
		effects.clear();
		incrementStatistic(Statistic.DEATHS);
		if (killer != null && killer != this) killer.incrementStatistic(Statistic.PLAYER_KILLS);
		if (event.getDeathMessage() != null && event.getDeathMessage().length() > 0) server.broadcastMessage(event.getDeathMessage());
	}

	// ---- CommandSender / chat ----

	public void sendMessage(String message) {
		// The message is recorded for getMessages and echoed with the player's name; the server
		// sends it to the client instead.
		messages.add(message);
		server.echo("[" + name + "] " + message);
	}

	/** "/..." fires PlayerCommandPreprocessEvent then runs the command; other text fires AsyncPlayerChatEvent then goes to the recipients. */
	public void chat(String msg) {
		if (msg.startsWith("/")) {
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, msg);
			server.getPluginManager().callEvent(event);
			if (event.isCancelled()) return;
			server.echo(event.getPlayer().getName() + " runs " + event.getMessage());
			try {
				server.dispatchCommand(event.getPlayer(), event.getMessage().substring(1));
			} catch (CommandException ex) {
				sendMessage("§cAn internal error occurred while attempting to perform this command");
				Logger.getLogger("Minecraft").log(Level.SEVERE, null, ex);
			}
			return;
		}
		Set<Player> recipients = new LinkedHashSet<Player>(Arrays.asList(server.getOnlinePlayers()));
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(false, this, msg, recipients);
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) return;
		String line = String.format(event.getFormat(), event.getPlayer().getDisplayName(), event.getMessage());
		server.echo(line);
		for (Player recipient : event.getRecipients()) recipient.sendMessage(line);
	}

	public boolean performCommand(String command) {
		return server.dispatchCommand(this, command);
	}

	public void kickPlayer(String message) {
		if (!online) return;
		PlayerKickEvent event = new PlayerKickEvent(this, message, "§e" + name + " left the game.");
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) return;
		kickReason = event.getReason();
		server.echo("[" + name + "] kicked: " + kickReason);
		server.disconnect(this, event.getLeaveMessage());
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	// ---- entity ----

	@Override
	public boolean isDead() {
		return health <= 0;
	}

	@Override
	public boolean isValid() {
		return online && !isDead();
	}

	@Override
	public boolean teleport(Location to, TeleportCause cause) {
		PlayerTeleportEvent event = new PlayerTeleportEvent(this, getLocation(), to.clone(), cause);
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) return false;
		setLocation(event.getTo());
		teleports++;
		return true;
	}

	@Override
	public void remove() {
	}

	// ---- inventory ----

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItemInHand(item);
	}

	public InventoryView getOpenInventory() {
		return openView != null ? openView : craftingView;
	}

	/** Opens a window (closing the open one): InventoryOpenEvent; unless cancelled the player views it. */
	public InventoryView openInventory(Inventory top) {
		if (openView != null) closeInventory();
		InventoryView view = new StandinInventoryView(this, top);
		InventoryOpenEvent event = new InventoryOpenEvent(view);
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) return null;
		openView = view;
		top.getViewers().add(this);
		server.echoInventory(this, top);
		return view;
	}

	/** Closes the open window and fires InventoryCloseEvent. */
	public void closeInventory() {
		if (openView == null) return;
		InventoryView view = openView;
		// The window is taken off before InventoryCloseEvent fires, so a handler asking for the
		// open inventory gets the crafting view; the server fires the event while the window is
		// still open.
		openView = null;
		view.getTopInventory().getViewers().remove(this);
		server.getPluginManager().callEvent(new InventoryCloseEvent(view));
	}

	/**
	 * This does nothing in the stub; the server resends the player's inventory to the client.
	 */
	public void updateInventory() {
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		// No PlayerGameModeChangeEvent fires and null is accepted; the server rejects null and
		// lets a handler cancel the change.
		gameMode = mode;
	}

	// ---- permissions ----

	public boolean isOp() {
		return server.isOp(name);
	}

	public boolean hasPermission(String node) {
		return perm.hasPermission(node);
	}

	public PermissionAttachment addAttachment(Plugin plugin) {
		return perm.addAttachment(plugin);
	}

	public void removeAttachment(PermissionAttachment attachment) {
		perm.removeAttachment(attachment);
	}

	// ---- offline player ----

	public boolean isOnline() {
		return online;
	}

	public Player getPlayer() {
		return this;
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	// ---- state ----

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneak) {
		sneaking = sneak;
	}

	public boolean isSprinting() {
		return sprinting;
	}

	public void setSprinting(boolean sprinting) {
		this.sprinting = sprinting;
	}

	private static String key(Statistic statistic, Object qualifier) {
		return qualifier == null ? statistic.name() : statistic.name() + ":" + qualifier;
	}

	private void addStatistic(String key, int amount) {
		Integer value = statistics.get(key);
		statistics.put(key, (value == null ? 0 : value) + amount);
	}

	public void incrementStatistic(Statistic statistic) {
		incrementStatistic(statistic, 1);
	}

	/**
	 * Any amount and any statistic are counted here. The server rejects an amount of 0 or less,
	 * and a statistic that needs a material or entity but gets none.
	 */
	public void incrementStatistic(Statistic statistic, int amount) {
		addStatistic(key(statistic, null), amount);
	}

	public void incrementStatistic(Statistic statistic, Material material, int amount) {
		addStatistic(key(statistic, material), amount);
	}

	public int getStatistic(Statistic statistic) {
		Integer value = statistics.get(key(statistic, null));
		return value == null ? 0 : value;
	}

	public int getStatistic(Statistic statistic, Material material) {
		Integer value = statistics.get(key(statistic, material));
		return value == null ? 0 : value;
	}

	public float getExp() {
		return exp;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	private int getExpToLevel() {
		return level >= 30 ? 62 + (level - 30) * 7 : level >= 15 ? 17 + (level - 15) * 3 : 17;
	}

	/** Adds experience points: the progress fills levels one after another. */
	public void giveExp(int amount) {
		exp += (float) amount / getExpToLevel();
		while (exp >= 1.0F) {
			exp = (exp - 1.0F) * getExpToLevel();
			level++;
			exp /= getExpToLevel();
		}
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int value) {
		foodLevel = value;
	}

	public void setSaturation(float value) {
		saturation = value;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	@Override
	public String toString() {
		return "CraftPlayer{name=" + name + "}";
	}
}
