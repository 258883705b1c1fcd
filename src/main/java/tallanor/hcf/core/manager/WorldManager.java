/*
 * Enforces world and gameplay rules through Bukkit event handlers registered on this single
 * listener. init registers the listener and then calls reload, which loads the beacon-limit file
 * and caches two strength flags that the potion handler reads; calling reload again refreshes
 * them. Most handlers inspect the event, the world environment or Factions claims, then cancel the
 * event or send the player to a location parsed from the plugin config's World-Spawn keys. Others
 * maintain the plugin's shared donator and online-staff name lists, redeem lives and rank items
 * held in hand, and rescale strength damage.
 */
package tallanor.hcf.core.manager;

import com.earth2me.essentials.Essentials;
import com.earth2me.essentials.User;
import com.massivecraft.factions.Board;
import com.massivecraft.factions.FLocation;
import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.World.Environment;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDamageEvent.DamageModifier;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PotionEffectAddEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.EnderChest;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.data.PlayerData;
import tallanor.hcf.core.utils.ConfigurationFile;
import tallanor.hcf.core.utils.Manager;
import tallanor.hcf.core.utils.Utils;

public class WorldManager extends Manager implements Listener {
	/**
	 * Holds the beacon-limit.yml wrapper; it is replaced with a fresh instance on every reload.
	 */
	private ConfigurationFile config;
    /**
     * Cached strength flags read by onPotionEffectAdd; both stay false until reload has run, and
     * Disable takes precedence over Limit.
     */
    boolean                   isStrengthLimit;
    boolean                   isStrengthDisable;
    
	public WorldManager(MainHCF plugin) {
		super(plugin);
	}

	/**
	 * Registration comes first and reload second, so the strength flags are loaded as part of
	 * startup rather than lazily.
	 */
	@Override
	public void init() {
		getPlugin().getServer().getPluginManager().registerEvents(this, getPlugin());
		reload();
	}

	@Override
	public void reload() {
		// Building a new ConfigurationFile on each call is how a reload picks up edits to the
		// file.
		config = new ConfigurationFile("beacon-limit.yml", getPlugin());
		isStrengthLimit = config.getConfig().getBoolean("Beacon-limiter.Effect.Strength.Limit");
        isStrengthDisable = config.getConfig().getBoolean("Beacon-limiter.Effect.Strength.Disable");
	}
	
	/**
	 * Runs at HIGH and skips events that are already cancelled, so a lower-priority cancel stops
	 * both checks below.
	 */
	@EventHandler(ignoreCancelled = true, priority = EventPriority.HIGH)
    public void onPortalEnters(final PlayerPortalEvent event) {
		// Any player whose PvP time value is above zero cannot use any portal at all; the End
		// redirect below is never reached for them.
		if (MainHCF.getInstance().getPlayerDataManager().getPlayerData(event.getPlayer()).getPvpTime() > 0L) {
			event.setCancelled(true);
			return;
		}
		
        // The End portal trip is cancelled and replaced by a direct teleport to the configured
        // end-spawn, so players arrive there rather than wherever the portal would have put them.
        if (event.getCause() == TeleportCause.END_PORTAL && event.getTo().getWorld().getEnvironment() == Environment.THE_END) {
        	event.setCancelled(true);
            Location endspawn = Utils.destringifyLocation(this.getPlugin().getConfig().getString("World-Spawn.end-spawn"));
            event.getPlayer().teleport(endspawn);
        }
    }
	
	/**
	 * The block at the player's current position is checked, not the event's destination. This
	 * means water is detected on the move after the player has entered it.
	 */
	@EventHandler(ignoreCancelled = true, priority = EventPriority.LOWEST)
    public void onPlayerMoves(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		Location loc = player.getLocation();
		// Touching water in the End sends the player to end-exit; touching water in the Nether
		// sends them to world-spawn. The environments differ, so at most one of the two branches
		// runs per move.
		if ((loc.getWorld().getEnvironment() == Environment.THE_END) && (loc.getBlock().getType() == Material.WATER || loc.getBlock().getType() == Material.STATIONARY_WATER)) {
			Location endexit = Utils.destringifyLocation(this.getPlugin().getConfig().getString("World-Spawn.end-exit"));
			if(endexit != null) {
				player.teleport(endexit);
			} else {
				event.getPlayer().sendMessage("End Spawn is not set !");
			}
		}
		if ((loc.getWorld().getEnvironment() == Environment.NETHER) && (loc.getBlock().getType() == Material.WATER || loc.getBlock().getType() == Material.STATIONARY_WATER)) {
			Location netherexit = Utils.destringifyLocation(this.getPlugin().getConfig().getString("World-Spawn.world-spawn"));
			if(netherexit != null) {
				player.teleport(netherexit);
			} else {
				event.getPlayer().sendMessage("Nether Spawn is not set !");
			}
		}
    }
	
	/**
	 * Only void damage to players during SOTW is intercepted. The damage is cancelled and the
	 * player is moved to the configured end-spawn, whatever world they are in.
	 */
	@EventHandler
    public void onDamagePlayer(EntityDamageEvent e) {
		 if (e.getEntity() instanceof Player) {
			 Player player = (Player)e.getEntity();
	            if (e.getCause().equals(DamageCause.VOID)) {
	            	if(getPlugin().getSotwManager().isSOTW()) {
	            	e.setCancelled(true);
					Location endspawn = Utils.destringifyLocation(this.getPlugin().getConfig().getString("World-Spawn.end-spawn"));
		            player.teleport(endspawn);
	            	}
	            }
	        }
    }
	
	/**
	 * Every respawn is redirected to world-spawn, overriding bed or anchor locations; running at
	 * HIGHEST lets it win over lower-priority handlers.
	 */
	@EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
    public void onPlayerRespawns(PlayerRespawnEvent event) {
        Location spawn = Utils.destringifyLocation(this.getPlugin().getConfig().getString("World-Spawn.world-spawn"));
		event.setRespawnLocation(spawn);
    }
	
	@EventHandler
    public void onPlayerJoins(final PlayerJoinEvent event) {
				final Player player = event.getPlayer();
				// Only first-time players are teleported to world-spawn. The teleport is scheduled
				// five server ticks later instead of running inside the join event.
				if (player.hasPlayedBefore() == false) {
					new BukkitRunnable() {
						public void run() {
							Location spawn = Utils.destringifyLocation(MainHCF.getInstance().getConfig().getString("World-Spawn.world-spawn"));
							player.teleport(spawn);
						}
					}.runTaskLater(getPlugin(), 5);
				}
				// Non-op players lose every active potion effect on join; ops keep theirs because
				// the op check is made for each effect.
				for (PotionEffect effect : player.getActivePotionEffects()) {
		             if (!player.isOp())
		                 player.removePotionEffect(effect.getType());
		        }
				// Non-op players are forced out of creative and have Essentials god mode turned
				// off. This requires the Essentials plugin to be loaded, since its lookup result
				// is cast and used directly.
				if(!event.getPlayer().isOp()) {
					if (event.getPlayer().getGameMode().equals(GameMode.CREATIVE)) {
					    event.getPlayer().setGameMode(GameMode.SURVIVAL);
					}
					Essentials ess = (Essentials)Bukkit.getPluginManager().getPlugin("Essentials");
					User user = ess.getUser(event.getPlayer());
					if (user.isGodModeEnabled()) {
					    user.setGodModeEnabled(false);
					}
				}
    }
	
	  @EventHandler
	  public void onInventoryOpens(InventoryOpenEvent event) {
	    // Ender chests are blocked for everyone, ops included, because the check looks only at the
	    // inventory type.
	    if (event.getInventory().getType() == InventoryType.ENDER_CHEST)
	    {
	      event.setCancelled(true);
	    }
	  }
	  
@EventHandler
  public void onFoodLevelChange(FoodLevelChangeEvent e) {
    if (!(e.getEntity() instanceof Player)) {
      return;
    }
    Player player = (Player)e.getEntity();
    // Only decreases in food level are considered. nextInt(100) returns 0 to 99, and values 5 to
    // 99 cancel the change, so about 95 of every 100 hunger drops are blocked and 5 go through.
    if (e.getFoodLevel() < player.getFoodLevel()) {
      if (new Random().nextInt(100) > 4) {
        e.setCancelled(true);
    }
  }
}
	
	@EventHandler
	 public void onBlockPlaces(BlockPlaceEvent event)
	 {
	   Block block = event.getBlock();
	   // Non-op players cannot place spawners in the Nether; they are told why through the
	   // localized message key.
	   if ((block.getType() == Material.MOB_SPAWNER) && 
	     (block.getWorld().getEnvironment() == Environment.NETHER) && 
	     (!event.getPlayer().isOp())) {
	     event.setCancelled(true);
	     Utils.sendLocalized(event.getPlayer(), "PROTECT.NETHER_SPAWNER_PROTECTED");
	   }
	   
	   // Beds cannot be placed by anyone in any world. Both the item material and the block
	   // material are checked.
	   if ((block.getType() == Material.BED) || (block.getType() == Material.BED_BLOCK)) {
		   event.setCancelled(true);
	   }
	 }
	 
	 @EventHandler
	 public void onBlockBreaks(BlockBreakEvent event)
	 {
	   Block block = event.getBlock();
	   // Unlike placement, breaking a Nether spawner is blocked for ops too, because there is no
	   // op check here.
	   if ((block.getType() == Material.MOB_SPAWNER) && 
	     (block.getWorld().getEnvironment() == Environment.NETHER)) {
	     event.setCancelled(true);
	     Utils.sendLocalized(event.getPlayer(), "PROTECT.NETHER_SPAWNER_PROTECTED");
	   }
	 }
	 
	  @EventHandler
	  public void onPlayerItemConsume(PlayerItemConsumeEvent event)
	  {
	    Player player = event.getPlayer();
	    ItemStack inHand = event.getItem();
	    // Only a golden apple whose durability value is 1 is blocked; golden apples with any other
	    // durability can still be eaten.
	    if (inHand.getType().equals(Material.GOLDEN_APPLE)) {
	      if (inHand.getDurability() == 1)
	      {
	        event.setCancelled(true);
	        player.sendMessage("§c§lGapples are disabled!");
	      }
	    }
	  }
	  
	  @EventHandler(ignoreCancelled=true, priority=EventPriority.HIGHEST)
	    public void onCreatureSpawn(CreatureSpawnEvent event) {
	        FLocation factionLocation = new FLocation(event.getLocation());

	        // Spawns in the End, and spawns that other plugins request with reason CUSTOM, are
	        // never filtered by the claim checks below.
	        if(event.getLocation().getWorld().getEnvironment() == Environment.THE_END || event.getSpawnReason() == CreatureSpawnEvent.SpawnReason.CUSTOM) {
	            return;
	        }

	        if(event.getEntityType() != EntityType.COW && Board.getInstance().getFactionAt(factionLocation).isSafeZone() || Board.getInstance().getFactionAt(factionLocation).isWarZone()) {
	            event.setCancelled(true);
	        }
	    }
	  
	  @EventHandler
	    public void onJoinDonators(final PlayerJoinEvent e) {
	        // Join messages are suppressed for everyone. The donator list excludes ops, while
	        // every holder of the staff permission is added to the online-staff list and announced
	        // only to other staff holders.
	        e.setJoinMessage(null);
	        if (e.getPlayer().hasPermission("rxs.donator") && !e.getPlayer().isOp())
	            getPlugin().donators.add(e.getPlayer().getName());
	        if (e.getPlayer().hasPermission("rxs.staff")) {
	        	getPlugin().staffonline.add(e.getPlayer().getName());
	        	getPlugin().getServer().broadcast(ChatColor.translateAlternateColorCodes('&', "&8[&a&lStaff&8] &a&l" + e.getPlayer().getName()+ " &ahas logged on.  "), "rxs.staff");
	        }
	    }
	  
	  
	  	@SuppressWarnings("deprecation")
		@EventHandler
	    public void onQuitDonators(final PlayerQuitEvent e) {
	        e.setQuitMessage(null);
	        // The list membership test also removes a name that was added while the player held
	        // the permission but no longer does. Removing an absent name leaves the list
	        // unchanged.
	        if ((e.getPlayer().hasPermission("rxs.donator") && !e.getPlayer().isOp()) || (getPlugin().donators.contains(e.getPlayer().getName())))
	            getPlugin().donators.remove(e.getPlayer().getName());
	    	if (e.getPlayer().hasPermission("rxs.staff")) {
	    		getPlugin().staffonline.remove(e.getPlayer().getName());
	    		getPlugin().getServer().broadcast(ChatColor.translateAlternateColorCodes('&', "&8[&c&lStaff&8] &c&l" + e.getPlayer().getName()+ " &chas logged off.  "), "rxs.staff");
	    	}
	    }
	  	
	  	@SuppressWarnings("deprecation")
		@EventHandler
	  	public void onPortalInteract(PlayerInteractEvent event) {
	  		Player player = event.getPlayer();
	        Action action = event.getAction();

	        // Only block clicks are considered. The three portal checks require the player's feet,
	        // eyes and the clicked block all to be portal blocks.
	        if (action == Action.RIGHT_CLICK_BLOCK || action == Action.LEFT_CLICK_BLOCK) {
	            Block clickedBlock = event.getClickedBlock();
	            Location feetLocation = player.getLocation();
	            Location eyeLocation = player.getEyeLocation();
	            FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);

	            // Inside a Nether portal, clicking a portal block removes it by setting it to air.
	            // The return skips the enemy-territory check for that click.
	            if (feetLocation.getBlock().getType() == Material.PORTAL &&
	                eyeLocation.getBlock().getType() == Material.PORTAL &&
	                clickedBlock.getType() == Material.PORTAL &&
	                player.getWorld().getEnvironment() == Environment.NETHER)
	            {
	                clickedBlock.setType(Material.AIR);
	                return;
	            }

	            // Outside that Nether case, a player standing in a portal in enemy Factions
	            // territory is sent to the spawn warp by a console command carrying their name.
	            if (feetLocation.getBlock().getType() == Material.PORTAL &&
	                eyeLocation.getBlock().getType() == Material.PORTAL &&
	                clickedBlock.getType() == Material.PORTAL && fPlayer.isInEnemyTerritory())
	            {
	                Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "warp spawn " + player.getName());
	            }
	        }
	  	}
	  	
	  	@EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
	    public void onEntityDamage(EntityDamageEvent event) {
	        if (!(event.getEntity() instanceof Player)) {
	            return;
	        }

	        // Any damage to a player standing in a location that Utils reports as a safe zone is
	        // cancelled, whatever the cause.
	        if (Utils.isSafeZone(event.getEntity().getLocation())) {
	            event.setCancelled(true);
	        }
	    }  	
	  	
	  	@EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
	    public void onPotionEffectAdd(PotionEffectAddEvent event) {
	        LivingEntity entity = event.getEntity();

	        if (!(entity instanceof Player)) {
	            return;
	        }

	        PotionEffect effect = event.getEffect();

	        // With Disable set, every strength effect on a player is refused. With only Limit set,
	        // a stronger effect is swapped for amplifier 0 with the same duration and ambient
	        // flag; for example, amplifier 1 becomes 0.
	        if (effect.getType().equals(PotionEffectType.INCREASE_DAMAGE) && isStrengthDisable) {
	            event.setCancelled(true);
	        } else if (effect.getType().equals(PotionEffectType.INCREASE_DAMAGE) && isStrengthLimit && effect.getAmplifier() > 0) {
	            // The existing effect is removed first so the level-0 copy replaces it rather than
	            // merging with it. Then the original event is cancelled. If re-adding raises this
	            // event again, the amplifier of 0 lets it pass.
	            entity.removePotionEffect(effect.getType());
	            entity.addPotionEffect(new PotionEffect(effect.getType(), effect.getDuration(), 0, effect.isAmbient()));
	            event.setCancelled(true);
	        }
	    }
	  	
	  	/**
	  	 * MONITOR with ignoreCancelled means this runs only for placements that no handler
	  	 * cancelled, such as Nether spawners placed by ops.
	  	 */
	  	@EventHandler(ignoreCancelled = true, priority = EventPriority.MONITOR)
	    public void onBlockPlace(BlockPlaceEvent event) {
	        Block block = event.getBlockPlaced();
	        ItemStack stack = event.getItemInHand();
	        Player player = event.getPlayer();
	        
	        // Only spawner items that have meta, a lore and a display name are retyped; plain
	        // spawners keep their default type.
	        if (!(block.getState() instanceof CreatureSpawner) || (!stack.hasItemMeta())) {
	            return;
	        }

	        ItemMeta meta = stack.getItemMeta();

	        if ((!meta.hasLore()) || (!meta.hasDisplayName())) {
	            return;
	        }
	        
	        List<String> lore = meta.getLore();

	        if (lore.isEmpty()) {
	            return;
	        }

	        Block placedBlock = event.getBlock();

	        // The first lore line is uppercased, stripped of colour codes and has its spaces
	        // turned to underscores, so "Cave Spider" becomes CAVE_SPIDER. A name that matches no
	        // EntityType makes valueOf throw after the block is already placed.
	        String spawnerName = ChatColor.stripColor(lore.get(0).toUpperCase());
	        EntityType entityType = EntityType.valueOf(spawnerName.replace(" ", "_"));

	        CreatureSpawner spawner = (CreatureSpawner)placedBlock.getState();
	        spawner.setSpawnedType(entityType);
	        // update writes the changed spawner state back to the world block; without it the new
	        // type would stay only on the snapshot.
	        spawner.update();

	        player.sendMessage("§6Placed a §c" + spawnerName + " §6spawner.");
	    }
	  	
	  	@EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
	    public void onBlockFromTo(BlockFromToEvent event) {
	        final World world = event.getBlock().getWorld();
	        final Block blockFrom = event.getBlock();
	        
	        // Flow from blocks with these two type ids is stopped only in Nether worlds; flow in
	        // other worlds is left alone.
	        boolean isLava = blockFrom.getTypeId() == 10 || blockFrom.getTypeId() == 11;

	        if (world.getEnvironment() == Environment.NETHER && isLava) {
	            event.setCancelled(true);
	        }
	    }
	  	
	  	@EventHandler(ignoreCancelled = true, priority = EventPriority.MONITOR)
	    public void onBufferZone(PlayerCommandPreprocessEvent event) {
	        // Matching is done on the lowercased message, so any command containing "claim"
	        // anywhere, such as "/f claim", is checked. Commands starting with "/subclaim" and all
	        // commands from ops are exempt.
	        if (!event.getPlayer().isOp() && event.getMessage().toLowerCase().contains("claim") && !event.getMessage().toLowerCase().startsWith("/subclaim")) {
	            // Whether the player is in the buffer zone is decided entirely by Utils; the
	            // distance in the message is fixed text.
	            if (Utils.isBufferZone(event.getPlayer())) {
	                event.getPlayer().sendMessage(Utils.colors("&cYou cannot claim within &a1000 &cblocks from spawn!"));
	                event.setCancelled(true);
	            }
	        }
	    }
	  	
	  	@SuppressWarnings("deprecation")
		@EventHandler(priority = EventPriority.HIGHEST)
		public void onInteract(PlayerInteractEvent event) {
			Player player = event.getPlayer();
			// Only right clicks while holding a non-air item are handled. The item's material,
			// durability and exact display name, compared case-insensitively, select the reward.
			if ((event.getAction() == Action.RIGHT_CLICK_AIR) || (event.getAction() == Action.RIGHT_CLICK_BLOCK)) {
				if ((event.getItem() != null) && (event.getItem().getType() != Material.AIR)) {
					ItemStack item = event.getItem();
					if (item.getType() == Material.PAPER) {
						if ((item.getItemMeta().hasDisplayName()) && (item.getItemMeta().getDisplayName().equalsIgnoreCase("§cClaim Lives"))) {
							// Rank permissions are tested in this order, and the first match
							// decides the reward of 1 to 5 lives. A player holding both the first
							// and the fourth permission therefore gets 1 life.
							if (player.hasPermission("uniquemc.bronze")) {
								PlayerData data = MainHCF.getInstance().getPlayerDataManager().getPlayerData(player);
								data.setLives(data.getLives() + 1);
								player.sendMessage(Utils.colors("&aSuccessfully claim &c1 &alife."));
								Bukkit.broadcastMessage(Utils.colors("&6&l" + player.getName() + " &ehas just activated &6&l1 &6&lLives&e."));
								// The updated lives are persisted immediately under the player's
								// UUID string, so each redemption is saved on its own.
								getPlugin().getPlayerDataManager().savePlayerData(player.getUniqueId().toString(), data);
							} else if (player.hasPermission("uniquemc.silver") || player.hasPermission("uniquemc.youtube")) {
								PlayerData data = MainHCF.getInstance().getPlayerDataManager().getPlayerData(player);
								data.setLives(data.getLives() + 2);
								player.sendMessage(Utils.colors("&aSuccessfully claim &c2 &alife."));
								Bukkit.broadcastMessage(Utils.colors("&6&l" + player.getName() + " &ehas just activated &6&l2 &6&lLives&e."));
								getPlugin().getPlayerDataManager().savePlayerData(player.getUniqueId().toString(), data);
							} else if (player.hasPermission("uniquemc.emerald") || player.hasPermission("uniquemc.famous")) {
								PlayerData data = MainHCF.getInstance().getPlayerDataManager().getPlayerData(player);
								data.setLives(data.getLives() + 3);
								player.sendMessage(Utils.colors("&aSuccessfully claim &c3 &alife."));
								Bukkit.broadcastMessage(Utils.colors("&6&l" + player.getName() + " &ehas just activated &6&l3 &6&lLives&e."));
								getPlugin().getPlayerDataManager().savePlayerData(player.getUniqueId().toString(), data);
							} else if (player.hasPermission("uniquemc.diamond")) {
								PlayerData data = MainHCF.getInstance().getPlayerDataManager().getPlayerData(player);
								data.setLives(data.getLives() + 4);
								player.sendMessage(Utils.colors("&aSuccessfully claim &c4 &alife."));
								Bukkit.broadcastMessage(Utils.colors("&6&l" + player.getName() + " &ehas just activated &6&l4&6&lLives&e."));
								getPlugin().getPlayerDataManager().savePlayerData(player.getUniqueId().toString(), data);
							} else if (player.hasPermission("uniquemc.unique")) {
								PlayerData data = MainHCF.getInstance().getPlayerDataManager().getPlayerData(player);
								data.setLives(data.getLives() + 5);
								player.sendMessage(Utils.colors("&aSuccessfully claim &c5 &alife."));
								Bukkit.broadcastMessage(Utils.colors("&6&l" + player.getName() + " &ehas just activated &6&l5 &6&lLives&e."));
								getPlugin().getPlayerDataManager().savePlayerData(player.getUniqueId().toString(), data);
							} else {
								// A player with no matching rank keeps the paper, because the
								// return exits before the consuming code.
								player.sendMessage(Utils.colors("&cNo Permissions!"));
								return;
							}
							// The paper is used up only once a rank has given its lives.
							if (item.getAmount() > 1) {
								item.setAmount(item.getAmount() - 1);
							} else {
								player.setItemInHand(new ItemStack(Material.AIR, 1));
							}
						}
						// Crate life papers are consumed before the lives are added. One item is
						// taken from the stack, or the hand is cleared when only one is left. The
						// display names differ, so at most one of these paper checks matches.
						if ((item.getItemMeta().hasDisplayName()) && (item.getItemMeta().getDisplayName().equalsIgnoreCase("§6Lives: §c5"))) {
							if (item.getAmount() > 1) {
								item.setAmount(item.getAmount() - 1);
							} else {
								player.setItemInHand(new ItemStack(Material.AIR, 1));
							}
							PlayerData data = MainHCF.getInstance().getPlayerDataManager().getPlayerData(player);
							data.setLives(data.getLives() + 5);
							player.sendMessage(Utils.colors("&aSuccessfully claim &c5 &alife."));
							Bukkit.broadcastMessage(Utils.colors("&6&l" + player.getName() + " &ehas just activated &6&l5 &6&lLives&e from the crate."));
							getPlugin().getPlayerDataManager().savePlayerData(player.getUniqueId().toString(), data);
						}
						if ((item.getItemMeta().hasDisplayName()) && (item.getItemMeta().getDisplayName().equalsIgnoreCase("§6Lives: §c10"))) {
							if (item.getAmount() > 1) {
								item.setAmount(item.getAmount() - 1);
							} else {
								player.setItemInHand(new ItemStack(Material.AIR, 1));
							}
							PlayerData data = MainHCF.getInstance().getPlayerDataManager().getPlayerData(player);
							data.setLives(data.getLives() + 10);
							player.sendMessage(Utils.colors("&aSuccessfully claim &c10 &alife."));
							Bukkit.broadcastMessage(Utils.colors("&6&l" + player.getName() + " &ehas just activated &6&l10 &6&lLives&e from the crate."));
							getPlugin().getPlayerDataManager().savePlayerData(player.getUniqueId().toString(), data);
						}
					} 
					// The dye's durability value and display name must both match. The item is
					// then consumed, and a console command runs with the player name and the rank
					// name.
					if ((item.getType() == Material.INK_SACK) && (item.getDurability() == 8)) {
						if ((item.getItemMeta().hasDisplayName()) && (item.getItemMeta().getDisplayName().equalsIgnoreCase("§7§lBronze Rank"))) {
							if (item.getAmount() > 1) {
								item.setAmount(item.getAmount() - 1);
							} else {
								player.setItemInHand(new ItemStack(Material.AIR, 1));
							}
							 Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "manuadd " + player.getName() + " Bronze");
							Bukkit.broadcastMessage(Utils.colors("&6&l" + player.getName() + " &ehas just activated &7&lBronze&e rank from the crate."));
						} 
					} else if ((item.getType() == Material.INK_SACK) && (item.getDurability() == 7)) {
						if ((item.getItemMeta().hasDisplayName()) && (item.getItemMeta().getDisplayName().equalsIgnoreCase("§7§lSilver Rank"))) {
							if (item.getAmount() > 1) {
								item.setAmount(item.getAmount() - 1);
							} else {
								player.setItemInHand(new ItemStack(Material.AIR, 1));
							}
							 Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "manuadd " + player.getName() + " Silver");
							Bukkit.broadcastMessage(Utils.colors("&6&l" + player.getName() + " &ehas just activated &7&lSilver&e rank from the crate."));
						} 
					} else if ((item.getType() == Material.INK_SACK) && (item.getDurability() == 10)) {
						if ((item.getItemMeta().hasDisplayName()) && (item.getItemMeta().getDisplayName().equalsIgnoreCase("§a§lEmerald Rank"))) {
							if (item.getAmount() > 1) {
								item.setAmount(item.getAmount() - 1);
							} else {
								player.setItemInHand(new ItemStack(Material.AIR, 1));
							}
							 Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "manuadd " + player.getName() + " Emerald");
							Bukkit.broadcastMessage(Utils.colors("&6&l" + player.getName() + " &ehas just activated &a&lEmerald&e rank from Royal crate."));
						}
					} else if ((item.getType() == Material.INK_SACK) && (item.getDurability() == 12)) {
						if ((item.getItemMeta().hasDisplayName()) && (item.getItemMeta().getDisplayName().equalsIgnoreCase("§b§lDiamond Rank"))) {
							if (item.getAmount() > 1) {
								item.setAmount(item.getAmount() - 1);
							} else {
								player.setItemInHand(new ItemStack(Material.AIR, 1));
							}
							 Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "manuadd " + player.getName() + " Diamond");
							Bukkit.broadcastMessage(Utils.colors("&6&l" + player.getName() + " &ehas just activated &b&lDiamond&e rank from Royal crate."));
						}
					} else if ((item.getType() == Material.INK_SACK) && (item.getDurability() == 14)) {
						if ((item.getItemMeta().hasDisplayName()) && (item.getItemMeta().getDisplayName().equalsIgnoreCase("§6§lRoyal Rank"))) {
							if (item.getAmount() > 1) {
								item.setAmount(item.getAmount() - 1);
							} else {
								player.setItemInHand(new ItemStack(Material.AIR, 1));
							}
							 Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "manuadd " + player.getName() + " Royal");
							Bukkit.broadcastMessage(Utils.colors("&6&l" + player.getName() + " &ehas just activated &6&lRoyal&e rank from Royal crate."));
						}
					} 
				}
			}
		}
	  	
	  	/**
	  	 * Only hits by a player who has strength are rescaled, and only the first strength effect
	  	 * found is used, because the loop breaks after it.
	  	 */
	  	@EventHandler
	  	  public void onPlayerDamage(EntityDamageByEntityEvent event) {
	  	    if (!(event.getDamager() instanceof Player)) {
	  	      return;
	  	    }
	  	    Player player = (Player)event.getDamager();
	  	    if (!player.hasPotionEffect(PotionEffectType.INCREASE_DAMAGE)) {
	  	      return;
	  	    }
	  	    for (PotionEffect effect : player.getActivePotionEffects()) {
	  	      if (effect.getType().equals(PotionEffectType.INCREASE_DAMAGE))
	  	      {
	  	        int level = effect.getAmplifier() + 1;
	  	        // With level = amplifier + 1, BASE becomes BASE / (1.3 × level + 1) + 6 × level.
	  	        // For BASE 10 and amplifier 0: 10 / 2.3 + 6 ≈ 10.35, so the ratio is about 1.035;
	  	        // with amplifier 1: 10 / 3.6 + 12 ≈ 14.78.
	  	        double newDamage = event.getDamage(DamageModifier.BASE) / (1.3D * level + 1.0D) + 6 * level;
	  	        // The other damage modifiers are scaled by the same ratio, so armour, magic,
	  	        // resistance and blocking reductions keep their share of the new base.
	  	        double damagePercent = newDamage / event.getDamage(DamageModifier.BASE);
	  	        // Each modifier is updated in its own try, so a modifier that throws does not stop
	  	        // the others or the final BASE update.
	  	        try {
	  	          event.setDamage(DamageModifier.ARMOR, 
	  	            event.getDamage(DamageModifier.ARMOR) * damagePercent);
	  	        } catch (Exception armorException) {}
	  	        try
	  	        {
	  	          event.setDamage(DamageModifier.MAGIC, 
	  	            event.getDamage(DamageModifier.MAGIC) * damagePercent);
	  	        } catch (Exception magicException) {}
	  	        try
	  	        {
	  	          event.setDamage(DamageModifier.RESISTANCE, 
	  	            event.getDamage(DamageModifier.RESISTANCE) * damagePercent);
	  	        } catch (Exception resistanceException) {}
	  	        try
	  	        {
	  	          event.setDamage(DamageModifier.BLOCKING, 
	  	            event.getDamage(DamageModifier.BLOCKING) * damagePercent);
	  	        } catch (Exception blockingException) {}
	  	        event.setDamage(DamageModifier.BASE, newDamage);
	  	        
	  	        break;
	  	      }
	  	    }
	  	  }
}
