/*
 * Runs the /logout countdown and the villager "combat logger" that stands in for a player who
 * quits outside it. onCommand adds the player to loggingOut and expire, and a repeating task kicks
 * them with SafeLogout metadata once the countdown ends; moving to another block, taking damage,
 * right-clicking a logger, an active PvP timer or quitting clears both entries. onPlayerQuit
 * spawns a villager carrying the player's UUID, Player object, inventory and armor as metadata,
 * and the CombatTagFra marker is how every handler recognises it. If it is killed, onEntityDeath
 * drops the stored items, updates faction DTR, player data and a death-ban file, moves the
 * player's balance to the killer and fires a CombatLoggerDeathEvent.
 */
package tallanor.hcf.core.manager;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.P;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.world.ChunkUnloadEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.data.PlayerData;
import tallanor.hcf.core.utils.FactionsUtils;
import tallanor.hcf.core.utils.Manager;
import tallanor.hcf.core.utils.Utils;

public class CombatLoggerManager extends Manager implements Listener, CommandExecutor {
	/**
	 * Players whose /logout countdown is running; a second /logout is refused while a player is in
	 * this set.
	 */
	private Set<Player> loggingOut = new HashSet<>();
	/**
	 * Millisecond time at which each player's countdown ends, set to the current time plus
	 * cooldown; keyed by Player objects.
	 */
	private Map<Player, Long> expire = new HashMap<>();
	/**
	 * 30000 ms is 30 s, matching the countdown task's timer, which starts at 30.
	 */
	private long cooldown = 30000L;
	/**
	 * Folder of per-player YAML death-ban files named by UUID, written by banVillager.
	 */
	private File plDataFolderDeaths;

	public CombatLoggerManager(MainHCF plugin) {
		super(plugin);
	}

	@Override
	public void init() {
		this.getPlugin().getServer().getPluginManager().registerEvents(this, this.getPlugin());
		this.getPlugin().getCommand("logout").setExecutor(this);
		this.plDataFolderDeaths = new File(this.getPlugin().getDataFolder(),
				"deathbans");
		// Creates the folder up front so createNewFile in banVillager has a parent directory.
		this.plDataFolderDeaths.mkdirs();
	}

	/**
	 * Clamped at zero: an expiry of 1,000,030,000 read at 1,000,010,000 gives 20000, and any time
	 * past the expiry gives 0 instead of a negative value.
	 */
	public long getMillisecondLeft(final Player player) {
		if (this.expire.containsKey(player)) {
			return Math.max(this.expire.get(player) - System.currentTimeMillis(), 0L);
		}
		return 0L;
	}

	/**
	 * False once the expiry has passed, even while the entry is still in the map.
	 */
	public boolean isCooldownActive(final Player player) {
		return this.expire.containsKey(player) && System.currentTimeMillis() < this.expire.get(player);
	}

	@Override
	public void tear() {
		// Loggers in every loaded world are found by the CombatTagFra marker; the metadata set in
		// spawnVillager is cleared before each entity is removed.
		for (final World world : Bukkit.getWorlds()) {
			for (final Entity entity : world.getEntities()) {
				if (entity.hasMetadata("CombatTagFra")) {
					entity.removeMetadata("CombatTagFra", this.getPlugin());
					entity.removeMetadata("Player", this.getPlugin());
					entity.removeMetadata("Inventory", this.getPlugin());
					entity.removeMetadata("Armor", this.getPlugin());
					entity.remove();
				}
			}
		}
	}

	public void spawnVillager(final Player player) {
		final Villager villager = (Villager) player.getWorld().spawnEntity(player.getLocation(), EntityType.VILLAGER);
		villager.setCustomName(player.getName());
		villager.setCustomNameVisible(true);
		// The UUID string lets onEntityDeath load and save the player's data while they are
		// offline.
		villager.setMetadata("CombatTagFra", new FixedMetadataValue(this.getPlugin(), player.getUniqueId().toString()));
		// The live Player object is kept so faction lookups, the death ban and the balance
		// transfer can use it after the player has left.
		villager.setMetadata("Player", new FixedMetadataValue(this.getPlugin(), player));
		// Both effects last Integer.MAX_VALUE ticks, so they hold for the villager's whole life.
		villager.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 100));
		villager.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, 100));
		villager.setMaxHealth(50.0);
		villager.setHealth(50.0);
		// Snapshots of the inventory and armor arrays; these, not the player's own inventory, are
		// what drop on the logger's death.
		villager.setMetadata("Inventory",
				new FixedMetadataValue(this.getPlugin(), player.getInventory().getContents()));
		villager.setMetadata("Armor",
				new FixedMetadataValue(this.getPlugin(), player.getInventory().getArmorContents()));
		// After 300 ticks, 15 s at 20 ticks per second, a still-living logger vanishes without
		// dropping anything; a dead one is left alone because onEntityDeath has handled it.
		new BukkitRunnable() {
			public void run() {
				if (!villager.isDead()) {
					villager.removeMetadata("CombatTagFra", CombatLoggerManager.this.getPlugin());
					villager.removeMetadata("Player", CombatLoggerManager.this.getPlugin());
					villager.removeMetadata("Inventory", CombatLoggerManager.this.getPlugin());
					villager.removeMetadata("Armor", CombatLoggerManager.this.getPlugin());
					villager.remove();
				}
			}
		}.runTaskLater(this.getPlugin(), 300L);
	}

	@EventHandler
	public void onEntityDeath(EntityDeathEvent event) {
		if(event.getEntity().hasMetadata("CombatTagFra")) {
			LivingEntity villager = event.getEntity();
			Villager localVillager = (Villager) villager;
			Player killer = event.getEntity().getKiller();
			ItemStack[] inventory = (ItemStack[]) villager.getMetadata("Inventory").get(0).value();
			ItemStack[] armor = (ItemStack[]) villager.getMetadata("Armor").get(0).value();
			Player died;
			// If a player with that exact name is online, their live inventory and armor are
			// emptied and they are killed, so the items exist only as the drops below.
			if ((died = getPlugin().getServer().getPlayerExact(villager.getCustomName())) != null) {
				died.getInventory().setContents(new ItemStack[died.getInventory().getContents().length]);
				died.getInventory().setArmorContents(new ItemStack[4]);
				died.setHealth(0);
			}

			// Null and AIR slots are skipped so only real items drop.
			for (ItemStack item : inventory) {
				if (item != null && item.getType() != Material.AIR)
					villager.getWorld().dropItemNaturally(villager.getLocation(), item);
			}
			for (ItemStack item : armor) {
				if (item != null && item.getType() != Material.AIR)
					villager.getWorld().dropItemNaturally(villager.getLocation(), item);
			}
			// The UUID from the marker loads the offline data, and the deathVillager flag is saved
			// at once.
			String uuidString = villager.getMetadata("CombatTagFra").get(0).asString();
			PlayerData data = getPlugin().getPlayerDataManager().getOfflinePlayerData(uuidString);
			data.setDeathVillager(true);
			getPlugin().getPlayerDataManager().savePlayerData(uuidString, data);
			villager.getWorld().strikeLightningEffect(villager.getLocation());
			Player player = (Player) localVillager.getMetadata("Player").get(0).value();
			// The kick-penalty DTR amount from the Factions config is applied to the stored
			// player's faction at that Player's location.
			FactionsUtils.updateDTR(FPlayers.getInstance().getByPlayer(player), player.getLocation(),
					P.p.getConfig().getInt("hcf.dtr.kick-penalty"));
			FPlayers.getInstance().getByPlayer(player).getFaction().setLastDeath(System.currentTimeMillis());
			banVillager(player, localVillager);
			// The PvP timer is reset to its default and the combat tag cleared, then saved under
			// the player's UUID.
			data.setPvpTime(getPlugin().getTimerManager().getPvPTimerManager().getDefaultPvPTimer());
			data.setCombatTagMillisecond(0L);
			MainHCF.getInstance().getPlayerDataManager().savePlayerData(player.getUniqueId().toString(), data);
			String killerName = "UNKNOWN";
			if (killer != null) {
				killerName = killer.getName();
				// The whole balance moves to the killer; it is read again for the message, the
				// deposit and the withdrawal, so a balance of 250 gives the killer 250 and leaves
				// the player 0.
				if (MainHCF.economy.getBalance(player) != 0) {
					killer.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6You have gotten&f " + MainHCF.economy.getBalance(player)+"&a$" +" &6 by killing &f" + player.getName() + "&6."));
					MainHCF.economy.depositPlayer(killer, MainHCF.economy.getBalance(player));
					MainHCF.economy.withdrawPlayer(player, MainHCF.economy.getBalance(player));
				}
			}
			// The death sign uses "UNKNOWN" as the killer name when no player killed the logger.
			villager.getWorld().dropItemNaturally(villager.getLocation(),
					this.getPlugin().getManager(DeathSignManager.class).getDeathSign(killerName, villager.getCustomName()));
			if (killer != null) {
				// The kill statistic is raised before the broadcast reads it, so <killerkills>
				// already includes this kill.
				killer.incrementStatistic(Statistic.PLAYER_KILLS, 1);
				Bukkit.broadcastMessage(Utils.getLocalized(null, "COMBAT-LOGGER.COMBAT_LOGGER_DIED_BY_PLAYER").replace("<player>", villager.getCustomName()).replace("<playerkills>", String.valueOf(player.getStatistic(Statistic.PLAYER_KILLS))).replace("<killer>", killer.getName()).replace("<killerkills>", String.valueOf(killer.getStatistic(Statistic.PLAYER_KILLS))));
			} else {
				Bukkit.broadcastMessage(Utils.getLocalized(null, "COMBAT-LOGGER.COMBAT_LOGGER_DIED").replace("<player>", villager.getCustomName()));
			}

			// Rollback fields are serialized from the stored Player's current inventory and armor
			// and saved together with the changes above.
			data.setRollbackArmor(Utils.itemStackToFile(player.getInventory().getArmorContents()));
			data.setRollbackInventory(Utils.itemStackToFile(player.getInventory().getContents()));
			this.getPlugin().getPlayerDataManager().savePlayerData(player.getUniqueId().toString(), data);


			// Fired last, after all data and ban files are written, with the villager and the
			// player's UUID.
			CombatLoggerDeathEvent newEvent = new CombatLoggerDeathEvent(villager, UUID.fromString(uuidString));
			this.getPlugin().getServer().getPluginManager().callEvent(newEvent);
		}
	}

	@EventHandler
	public void onPlayerInteractEntity(final PlayerInteractEntityEvent event) {
		// Right-clicking a logger clears the clicker's logout expiry and mark.
		if (event.getRightClicked().hasMetadata("CombatTagFra") && this.expire.containsKey(event.getPlayer())) {
			this.expire.remove(event.getPlayer());
			this.loggingOut.remove(event.getPlayer());
		}
		// Only an interaction with a logger is cancelled.
		if (event.getRightClicked().hasMetadata("CombatTagFra")) {
			event.setCancelled(true);
		}
	}

	@EventHandler
	public void onChunkUnload(final ChunkUnloadEvent event) {
		Entity[] entities;
		for (int length = (entities = event.getChunk().getEntities()).length, i = 0; i < length; ++i) {
			final Entity entity = entities[i];
			if (entity.hasMetadata("CombatTagFra") && !entity.isDead()) {
				event.setCancelled(true);
			}
		}
	}

	@EventHandler
	public void onEntityDamageByEntity(final EntityDamageByEntityEvent event) {
		if (event.getEntity().hasMetadata("CombatTagFra")) {
			// Only player damagers get the faction check; a hit from any other entity skips it.
			if (event.getDamager() instanceof Player) {
				final Villager villager = (Villager) event.getEntity();
				final Player player = (Player) villager.getMetadata("Player").get(0).value();
				final Player damager = (Player) event.getDamager();
				final FPlayer fDamager = FPlayers.getInstance().getByPlayer(damager);
				final FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);
				// Factions are compared by reference; a same-faction hit is cancelled and the
				// method returns before the velocity reset.
				if (fDamager.hasFaction() && fPlayer.hasFaction()
						&& fDamager.getFaction() == fPlayer.getFaction()) {
					damager.sendMessage(Utils.getLocalized(null, "COMBAT-LOGGER.COMBAT_LOGGER_FACTIONS").replace("<player>", player.getName()));
					event.setCancelled(true);
					return;
				}
			}
			// Velocity is zeroed on the next tick, so knockback from this hit does not move the
			// logger.
			new BukkitRunnable() {
				public void run() {
					event.getEntity().setVelocity(new Vector());
				}
			}.runTask(this.getPlugin());
		}
		// Any damage to a player who is both in loggingOut and in expire cancels their countdown.
		if (event.getEntity() instanceof Player && this.expire.containsKey(event.getEntity())
				&& this.loggingOut.contains(event.getEntity())) {
			final Player player = (Player) event.getEntity();
			this.expire.remove(player);
			this.loggingOut.remove(player);
			player.sendMessage(Utils.getLocalized(null, "COMBAT-LOGGER.LOGOUT_CANCELLED_DAMAGE"));
		}
	}

	@EventHandler
	public void onPlayerJoin(final PlayerJoinEvent event) {
		// Loggers are matched by visible custom name equal to the joining player's name, and only
		// in the world they join into.
		for (final Villager villager : event.getPlayer().getWorld().getEntitiesByClass(Villager.class)) {
			if (villager.isCustomNameVisible() && villager.getCustomName().equals(event.getPlayer().getName())) {
				villager.removeMetadata("CombatTagFra", this.getPlugin());
				villager.removeMetadata("Inventory", this.getPlugin());
				villager.removeMetadata("Armor", this.getPlugin());
				villager.remove();
			}
		}
	}

	/**
	 * LOWEST priority runs this before other plugins' quit handlers at higher priorities.
	 */
	@EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = false)
	public void onPlayerQuit(final PlayerQuitEvent event) {
		final Player player = event.getPlayer();
		if (player.hasPotionEffect(PotionEffectType.INVISIBILITY)) {
			player.removePotionEffect(PotionEffectType.INVISIBILITY);
		}
		if (this.expire.containsKey(event.getPlayer())) {
			this.expire.remove(event.getPlayer());
			this.loggingOut.remove(event.getPlayer());
		}
		// SafeLogout, set when the countdown finishes, lets the kicked player leave without a
		// logger and is consumed here; otherwise bypass permission, a safe zone, SOTW or zero
		// health each skip the logger.
		if (event.getPlayer().hasMetadata("SafeLogout")) {
			event.getPlayer().removeMetadata("SafeLogout", this.getPlugin());
		} else if (player.hasPermission("rxs.combatlogger.bypass")) {
			return;
		} else if (Utils.isSafeZone(player.getLocation())) {
			return;
		} else if (this.getPlugin().getSotwManager().isSOTW()) {
			return;
		} else if (((Damageable) player).getHealth() == 0.0) {
			return;
		} else if (player.getNearbyEntities(30.0, 40.0, 30.0).iterator() != null && MainHCF.getInstance().getTimerManager().getPvPTimerManager().getRemaining(player) == 0L) {
			this.spawnVillager(player);
		}
	}

	@EventHandler
	public void onPlayerKick(final PlayerKickEvent event) {
		if (this.expire.containsKey(event.getPlayer())) {
			this.expire.remove(event.getPlayer());
		}
	}

	@EventHandler
	public void onPlayerMove(final PlayerMoveEvent event) {
		final Location to = event.getTo();
		final Location from = event.getFrom();
		// Only a change of block X or Z counts, so turning the head or moving vertically within
		// one column keeps the countdown.
		if ((to.getBlockX() != from.getBlockX() || to.getBlockZ() != from.getBlockZ())
				&& (this.loggingOut.contains(event.getPlayer()) || this.expire.containsKey(event.getPlayer()))) {
			this.loggingOut.remove(event.getPlayer());
			this.expire.remove(event.getPlayer());
			event.getPlayer().sendMessage(Utils.getLocalized(null, "COMBAT-LOGGER.LOGOUT_CANCELLED_MOVE"));
		}
	}

	public boolean onCommand(final CommandSender sender, final Command command, final String label,
			final String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Only players");
			return true;
		}
		final Player player = (Player) sender;
		if (this.loggingOut.contains(player)) {
			player.sendMessage(Utils.getLocalized(null, "COMBAT-LOGGER.LOGOUT_ALREADY"));
			return true;
		}
		// Frozen players are refused before any countdown state is created.
		if(getPlugin().getFreezeManager().isFrozen(player)) {
			player.sendMessage("§eYou cannot use this command while you are §cFrozen§e.");
			return true;
		}
		this.loggingOut.add(player);
		player.sendMessage(Utils.getLocalized(null, "COMBAT-LOGGER.LOGOUT_START"));
		this.expire.put(player, System.currentTimeMillis() + this.cooldown);
		// Runs every 20 ticks after a 20-tick delay; timer falls from 30 to 0 over 30 runs, so the
		// kick comes on the 31st run, about 31 s after the command.
		new BukkitRunnable() {
			int timer = 30;

			public void run() {
				// The task stops once the player is offline or either entry has been cleared by a
				// move, damage, interaction or quit.
				if (player.isOnline() && CombatLoggerManager.this.loggingOut.contains(player)
						&& CombatLoggerManager.this.expire.containsKey(player)) {
					PlayerData data = MainHCF.getInstance().getPlayerDataManager().getPlayerData(player);
					// A PvP timer still running cancels the logout, since a logger would not spawn
					// anyway for such a player.
					if(data.getPvpTime() > 0) {
						CombatLoggerManager.this.expire.remove(player);
						sender.sendMessage(Utils.getLocalized(null, "COMBAT-LOGGER.LOGOUT_CANCELLED_PVPTIMER"));
						CombatLoggerManager.this.loggingOut.remove(player);
						this.cancel();
						return;
					}
					if (this.timer <= 0) {
						player.setMetadata("SafeLogout",
								new FixedMetadataValue(CombatLoggerManager.this.getPlugin(), true));
						player.kickPlayer(Utils.getLocalized(null, "COMBAT-LOGGER.LOGOUT_END"));
						this.cancel();
						return;
					}
					--this.timer;
				} else {
					this.cancel();
				}

			}
		}.runTaskTimer(this.getPlugin(), 20L, 20L);
		return true;
	}

	/**
	 * ban_until is the current time plus the DeathBanManager value for the player, e.g. a value of
	 * 3600000 at time 1,000,000 stores 3,601,000.
	 */
	public void banVillager(final Player player, final Villager villager) {
		final File file = new File(this.plDataFolderDeaths,
				player.getUniqueId().toString() + ".yml");
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		final Location location = villager.getLocation();
		// Loading the existing file keeps any other keys while these three are overwritten.
		final YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		config.set("ban_until", System.currentTimeMillis()
				+ MainHCF.getInstance().getDeathBanManager().getDeathBan(player));
		final Player killer = villager.getKiller();
		config.set("death_message", "CombatLogger was slain by " + (killer != null ? killer.getName() : "UNKNOWN"));
		// Stored as label and block coordinates, e.g. "Nether, 100, 64, -20".
		config.set("coords", getWorldName(location) + ", " + location.getBlockX() + ", "
				+ location.getBlockY() + ", " + location.getBlockZ());
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps the world's environment to a fixed label, so any NETHER world reads "Nether" whatever
	 * its name; only other environments fall back to the world name.
	 */
	public static String getWorldName(final Location location) {
		String str = "";
		final World world = location.getWorld();
		if (world.getEnvironment().equals(World.Environment.NORMAL)) {
			str = "World";
		} else if (world.getEnvironment().equals(World.Environment.NETHER)) {
			str = "Nether";
		} else if (world.getEnvironment().equals(World.Environment.THE_END)) {
			str = "End";
		} else {
			str = world.getName();
		}
		return str;
	}
}
