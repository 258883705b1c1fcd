/*
 * Implements the Bard combat class: a player in full gold armour who belongs to a real faction can
 * hold or right-click certain items to give potion effects to nearby faction members, or Wither to
 * nearby enemies. The constructor builds a table that maps each item material to its effect pair
 * and energy cost. onEquip validates the player and creates a per-player BardData record, and
 * starts a once-a-second task that reapplies the held item's effect and reports energy.
 * onPlayerInteract spends energy and starts a cooldown when a buff is clicked. Unequip, quit and
 * kick all go through clearBardData, which removes the record and cancels that task.
 */
package tallanor.hcf.core.pvpclass.bard;

import com.brirotor.util.BukkitUtils;
import com.massivecraft.factions.Board;
import com.massivecraft.factions.FLocation;
import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;

import gnu.trove.map.TObjectLongMap;
import gnu.trove.map.hash.TObjectLongHashMap;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.minecraft.util.org.apache.commons.lang3.time.DurationFormatUtils;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.pvpclass.PvpClass;
import tallanor.hcf.core.utils.Utils;

public class BardClass extends PvpClass implements Listener {
	
	public static final int HELD_EFFECT_DURATION_TICKS = 100;
	
		  /**
		   * Read from the timers config once, when the class loads, and converted from seconds to
		   * milliseconds, so a configured 10 becomes 10000; a config reload does not change it.
		   */
		  private static final long BUFF_COOLDOWN_MILLIS = TimeUnit.SECONDS.toMillis(MainHCF.getInstance().getTimers().getConfig().getInt("PvpClass.Bard.Buff.Cooldown"));
		  private static final int TEAMMATE_NEARBY_RADIUS = 25;
		  /**
		   * Period of the held-item task in server ticks; at the game's 20 ticks per second this
		   * is one run per second.
		   */
		  private static final long HELD_REAPPLY_TICKS = 20L;
		  /**
		   * Per-player bard state keyed by UUID. onEquip adds an entry and clearBardData removes
		   * it; a missing entry means the player is not currently an active bard.
		   */
		  private final  Map<UUID, BardData> bardDataMap;
		  /**
		   * Lookup from item material to its bard effect, filled once in the constructor. Both the
		   * held task and the click handler use a material's presence here to decide whether an
		   * item is a bard item.
		   */
		  private final  Map<Material, BardEffect> bardEffects;
		  /**
		   * Stores, per player, the time in milliseconds until which the hotbar info message is
		   * suppressed.
		   */
		  private final TObjectLongMap<UUID> msgCooldowns;
		  
			public BardClass(MainHCF plugin) {
				// The scoreboard display name has its '&' colour codes turned into section signs,
				// and the class warmup is read in seconds from the timers config and passed on in
				// milliseconds.
				super(MainHCF.getInstance().getConfig().getString("Scoreboard.PvPClass.Bard").replace("&", "§"), TimeUnit.SECONDS.toMillis(MainHCF.getInstance().getTimers().getConfig().getInt("PvpClass.Bard.ClassWarmup")));
				 this.bardDataMap = new HashMap<>();
				    this.bardEffects = new EnumMap<>(Material.class);
				    this.msgCooldowns = new TObjectLongHashMap<>();
				this.passiveEffects.add(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, Integer.MAX_VALUE, 1));
				this.passiveEffects.add(new PotionEffect(PotionEffectType.REGENERATION, Integer.MAX_VALUE, 0));
				this.passiveEffects.add(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 1));

		 // Configured durations are in seconds and are multiplied by 20 to get ticks, so a
		 // configured 8 becomes 160 ticks. The level named in each config key is the amplifier
		 // plus one.
		 this.bardEffects.put(Material.WHEAT, new BardEffect(35, new PotionEffect(PotionEffectType.SATURATION, MainHCF.getInstance().getTimers().getConfig().getInt("PvpClass.Bard.Effect.Duration.Saturation.II") * 20, 1), new PotionEffect(PotionEffectType.SATURATION, MainHCF.getInstance().getTimers().getConfig().getInt("PvpClass.Bard.Effect.Duration.Saturation.I") * 20, 0)));
		 // The second Speed effect uses a fixed 120 ticks, which is six seconds, instead of a
		 // config value.
		 this.bardEffects.put(Material.SUGAR, new BardEffect(20, new PotionEffect(PotionEffectType.SPEED, MainHCF.getInstance().getTimers().getConfig().getInt("PvpClass.Bard.Effect.Duration.Speed.III") * 20, 2), new PotionEffect(PotionEffectType.SPEED, 120, 1)));
		 this.bardEffects.put(Material.BLAZE_POWDER, new BardEffect(45, new PotionEffect(PotionEffectType.INCREASE_DAMAGE, MainHCF.getInstance().getTimers().getConfig().getInt("PvpClass.Bard.Effect.Duration.Strength.II") * 20, 1), new PotionEffect(PotionEffectType.INCREASE_DAMAGE, MainHCF.getInstance().getTimers().getConfig().getInt("PvpClass.Bard.Effect.Duration.Strength.I") * 20, 0)));
		 this.bardEffects.put(Material.IRON_INGOT, new BardEffect(40, new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, MainHCF.getInstance().getTimers().getConfig().getInt("PvpClass.Bard.Effect.Duration.Resistance.III") * 20, 2), new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, MainHCF.getInstance().getTimers().getConfig().getInt("PvpClass.Bard.Effect.Duration.Resistance.I") * 20, 0)));
		 this.bardEffects.put(Material.GHAST_TEAR, new BardEffect(40, new PotionEffect(PotionEffectType.REGENERATION, MainHCF.getInstance().getTimers().getConfig().getInt("PvpClass.Bard.Effect.Duration.Regeneration.III") * 20, 2), new PotionEffect(PotionEffectType.REGENERATION, MainHCF.getInstance().getTimers().getConfig().getInt("PvpClass.Bard.Effect.Duration.Regeneration.I") * 20, 0)));
		 this.bardEffects.put(Material.FEATHER, new BardEffect(25, new PotionEffect(PotionEffectType.JUMP, MainHCF.getInstance().getTimers().getConfig().getInt("PvpClass.Bard.Effect.Duration.Jump.V") * 20, 4), new PotionEffect(PotionEffectType.JUMP, MainHCF.getInstance().getTimers().getConfig().getInt("PvpClass.Bard.Effect.Duration.Jump.I") * 20, 0)));
		 // The Wither entry's second effect has zero duration. The held task skips Wither
		 // entirely, so this entry only matters on click.
		 this.bardEffects.put(Material.SPIDER_EYE, new BardEffect(30, new PotionEffect(PotionEffectType.WITHER, MainHCF.getInstance().getTimers().getConfig().getInt("PvpClass.Bard.Effect.Duration.Wither.II") * 20, 1), new PotionEffect(PotionEffectType.WITHER, 0, 0)));
		 this.bardEffects.put(Material.MAGMA_CREAM, new BardEffect(40, new PotionEffect(PotionEffectType.FIRE_RESISTANCE, MainHCF.getInstance().getTimers().getConfig().getInt("PvpClass.Bard.Effect.Duration.FireResistance.I") * 20, 0), new PotionEffect(PotionEffectType.FIRE_RESISTANCE, MainHCF.getInstance().getTimers().getConfig().getInt("PvpClass.Bard.Effect.Duration.FireResistance.I-held") * 20, 0)));

			}
			
			@Override
			public boolean onEquip(Player player) {
				// A player who still has PvP-timer protection is refused. The helmet goes back
				// into the inventory, or is dropped at their feet if addItem reports leftovers, so
				// the armour set is no longer complete.
				if(MainHCF.getInstance().getPlayerDataManager().getPlayerData(player).getPvpTime() > 0L) {
					for (ItemStack left : player.getInventory().addItem(new ItemStack[] {player.getInventory().getHelmet()}).values()) player.getWorld().dropItemNaturally(player.getLocation(), left);
					player.getInventory().setHelmet(new ItemStack(Material.AIR));
					player.sendMessage(Utils.getLocalized((String) null, "PVPCLASS.BARD_PVPTIMER"));
					return false;
				}
					// Same refusal and helmet removal while start-of-the-world mode is active.
					if(MainHCF.getInstance().getSotwManager().isSOTW()) {
						for (ItemStack left : player.getInventory().addItem(new ItemStack[] {player.getInventory().getHelmet()}).values()) player.getWorld().dropItemNaturally(player.getLocation(), left);
						player.getInventory().setHelmet(new ItemStack(Material.AIR));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou cannot equip the Bard Class whilst SOTW is active."));
					return false;
						}
					FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);
				 // The class needs a real player faction. Members of the safe-zone, war-zone or
				 // wilderness pseudo-factions fall through to the else branch below.
				 if(!fPlayer.getFaction().isSafeZone() && !fPlayer.getFaction().isWarZone() && !fPlayer.getFaction().isWilderness()) {
						// The base class may still refuse. In that case no BardData is created, so
						// later getters return zero for this player.
						if(!super.onEquip(player))
							return false;
				
			// The record is stored before the task starts, so the first run, at delay 0, already
			// finds energy through getEnergy.
			final BardData bardData = new BardData();
		    this.bardDataMap.put(player.getUniqueId(), bardData);
		    bardData.startEnergyTracking();
		    // Every second: share the held item's effect with nearby faction members and report energy
		    bardData.heldTask = new BukkitRunnable() {
		      // Last energy value announced to the player. It starts at 0 and is used to avoid
		      // repeating the same count.
		      private int lastEnergy;
		      
		      public void run() {
                ItemStack held = player.getItemInHand();
                BardEffect bardEffect;
                // Only a non-Wither held effect is shared. If the hand is empty or holds a
                // non-bard item, only the energy report below runs.
                if(held != null && (bardEffect = BardClass.this.bardEffects.get(held.getType())) != null && bardEffect.heldable.getType() != PotionEffectType.WITHER) {
                	// Jump Boost is also given to the bard. For other effects the member loop
                	// below skips the bard, so the bard does not get their own held effect.
                	if (bardEffect.heldable.getType() == PotionEffectType.JUMP) {
                		MainHCF.getInstance().getEffectRestorer().setRestoreEffect(player, bardEffect.heldable);
                	}
                    FLocation loca = new FLocation(player.getLocation());
                	// Held effects are not shared while the bard stands in a safe zone.
                	if(!Board.getInstance().getFactionAt(loca).isSafeZone()) {
                		Faction playerFaction = FPlayers.getInstance().getByPlayer(player).getFaction();
                		if(playerFaction != null) {
                			Iterator<Player> members = playerFaction.getOnlinePlayers().iterator();
                		while(members.hasNext()) {
                			Player target = members.next();
                			// The same-world test comes first because Bukkit's Location.distance
                			// throws when the two locations are in different worlds. Only members
                			// within 20 blocks receive the effect.
                			if(target != player && target.getWorld() == player.getWorld() && player.getLocation().distance(target.getLocation()) <= 20.0) {
                				MainHCF.getInstance().getEffectRestorer().setRestoreEffect(target, bardEffect.heldable);
                					}
                					}
                				}
                			}
                		}
                		// Energy is truncated to an int before it is compared.
                		int energy = (int)BardClass.this.getEnergy(player);
                // A count is announced on multiples of 10, on a drop of two or more, or at the
                // maximum, and only when it changed. With a last value of 30, 31 is silent and 40
                // is announced. From 40, a spend down to 5 gives 40-5-1 = 34 > 0, so 5 is
                // announced.
                if(energy != 0 && energy != this.lastEnergy && (energy % 10 == 0 || this.lastEnergy - energy - 1 > 0 || energy == BardData.MAX_ENERGY)) {
               this.lastEnergy = energy;
               player.sendMessage(Utils.getLocalized((String) null, "PVPCLASS.BARD_ENERGY_COUNT").replace("<energycount>", String.valueOf(energy)));
                }

            }
        }.runTaskTimer(MainHCF.getInstance(), 0L, HELD_REAPPLY_TICKS);

        // Equip succeeds only on this path, after data and task exist.
        return true;
    }else {
    	for (ItemStack left : player.getInventory().addItem(new ItemStack[] {player.getInventory().getHelmet()}).values()) player.getWorld().dropItemNaturally(player.getLocation(), left);
		player.getInventory().setHelmet(new ItemStack(Material.AIR));
        player.sendMessage("§eIf you want to use §abard §cclass §e you need to have§c Faction§e.");
        return false;
    }
}

		@Override
			public void onUnequip(Player player) {
				// Base unequip runs first, then the bard record and its task are discarded.
				super.onUnequip(player);
				this.clearBardData(player.getUniqueId());
			}
		
					private void clearBardData(UUID uuid) {
						// remove returns null for a player who was never equipped, so calling this
						// twice, or on quit after unequip, is harmless.
						BardData bardData = this.bardDataMap.remove(uuid);
						if(bardData != null && bardData.getHeldTask() != null) {
							// Cancelling stops the timer from touching a player who is no longer a
							// bard or no longer online.
							bardData.getHeldTask().cancel();
						}

					}
					
					@EventHandler(
						  ignoreCancelled = true,
						  priority = EventPriority.MONITOR
						)
						public void onPlayerQuit(PlayerQuitEvent event) {
							// Quit and kick both clean up, so the map does not keep entries or
							// running tasks for players who have left.
							this.clearBardData(event.getPlayer().getUniqueId());
						}

						@EventHandler(
						  ignoreCancelled = true,
						  priority = EventPriority.MONITOR
						)
						public void onPlayerKick(PlayerKickEvent event) {
							this.clearBardData(event.getPlayer().getUniqueId());
						}

						@EventHandler(
						  ignoreCancelled = true,
						  priority = EventPriority.MONITOR
						)
						public void onItemHeld(PlayerItemHeldEvent event) {
							Player player = event.getPlayer();
							PvpClass equipped = MainHCF.getInstance().getPvpClassManager().getEquippedClass(player);
							// The info message applies only while this class is the player's
							// equipped class.
							if(equipped != null && equipped.equals(this)) {
								UUID uuid = player.getUniqueId();
								long lastMessage = this.msgCooldowns.get(uuid);
								long millis = System.currentTimeMillis();
								// A stored expiry still in the future means a message was sent
								// less than 1.5 seconds ago, so the scroll is ignored. Players
								// with no stored entry get the no-entry value and go on.
								if(lastMessage != this.msgCooldowns.getNoEntryValue() && lastMessage - millis > 0L) {
									return;
								}

								// The item is read from the slot being switched to, since the hand
								// does not hold it yet while this event runs.
								ItemStack newStack = player.getInventory().getItem(event.getNewSlot());
								if(newStack != null) {
									BardEffect bardEffect = this.bardEffects.get(newStack.getType());
									if(bardEffect != null) {
										// Sets the 1.5-second throttle only when a bard item is
										// actually shown.
										this.msgCooldowns.put(uuid, millis + 1500L);
										counter++;
										String message;
										// Each line of the configured message list is sent with
										// placeholders filled from the clickable effect. The
										// amplifier is shifted to a one-based level, and the
										// duration is divided by 20 to give seconds.
										for(Object line : MainHCF.getInstance().getMessages().getConfig().getList("Bard-Effect-Check").toArray()) {
											message = (String)line;
											player.sendMessage(ChatColor.translateAlternateColorCodes('&', message).replace("%type%", fromPotionEffectType(bardEffect.clickable.getType())).replace("%amplifier%", String.valueOf(bardEffect.clickable.getAmplifier() + 1)).replace("%duration%", String.valueOf(bardEffect.clickable.getDuration() / 20)).replace("%energycost%", String.valueOf(bardEffect.energyCost)));
										}
									}

								}
							}
						}

						int counter = 0;
						private static final String MARK = BukkitUtils.STRAIGHT_LINE_DEFAULT.substring(0, 8);
						@EventHandler(
								  ignoreCancelled = false,
								  priority = EventPriority.MONITOR
								)
						public void onPlayerInteract(PlayerInteractEvent event) {
							// Because cancelled events are also received, a right-click in air is
							// handled even when cancelled. A right-click on a block is handled
							// only when it is not cancelled.
							if(event.hasItem()) {
								Action action = event.getAction();
								if(action == Action.RIGHT_CLICK_AIR || !event.isCancelled() && action == Action.RIGHT_CLICK_BLOCK) {
									ItemStack stack = event.getItem();
									BardEffect bardEffect = this.bardEffects.get(stack.getType());
									if(bardEffect != null && bardEffect.clickable != null) {
										// Denying normal item use stops the material's own
										// right-click behaviour from running as well.
										event.setUseItemInHand(Event.Result.DENY);
										Player player = event.getPlayer();
										BardData bardData = this.bardDataMap.get(player.getUniqueId());
										// Clicks from players who are not active bards are
										// ignored, though item use has already been denied.
										if(bardData != null) {
											// A clicked Strength item returns here, before the
											// energy and cooldown checks, so nothing is spent.
											if(bardEffect.clickable.getType().equals(PotionEffectType.INCREASE_DAMAGE)) {
												return;
											} else if(!this.canUseBardEffect(player, bardData, bardEffect, true)) {
												return;
											} else {
												// One item from the stack is used up per buff; the
												// last one empties the hand.
												if(stack.getAmount() > 1) {
													stack.setAmount(stack.getAmount() - 1);
												} else {
													player.setItemInHand(new ItemStack(Material.AIR, 1));
												}
												FLocation loca = new FLocation(player.getLocation());
												if(bardEffect != null && !Board.getInstance().getFactionAt(loca).isSafeZone()) {
													Faction playerFaction = FPlayers.getInstance().getByPlayer(player).getFaction();
													Faction targetFaction;
													// For friendly effects other than Wither and
													// Strength, every online member within 20 blocks
													// gets the effect, and this includes the bard.
													if(playerFaction != null 
															&& !bardEffect.clickable.getType().equals(PotionEffectType.WITHER) 
															&& !bardEffect.clickable.getType().equals(PotionEffectType.INCREASE_DAMAGE)) {
														Iterator<Player> members = playerFaction.getOnlinePlayers().iterator();

														while(members.hasNext()) {
															Player target = members.next();
															if(target.getWorld() == player.getWorld()
																	&& player.getLocation().distance(target.getLocation()) <= 20.0) {

																	MainHCF.getInstance().getEffectRestorer().setRestoreEffect(target, bardEffect.clickable);
																
															}
														}
													}
														else if(playerFaction != null 
														&& bardEffect.clickable.getType().equals(PotionEffectType.INCREASE_DAMAGE)) {
													Iterator<Player> members = playerFaction.getOnlinePlayers().iterator();

													while(members.hasNext()) {
														Player target = members.next();
														if (target != player
																&& target.getWorld() == player.getWorld()
																	&& player.getLocation().distance(target.getLocation()) <= 20.0) {

																	MainHCF.getInstance().getEffectRestorer().setRestoreEffect(target, bardEffect.clickable);
															
														}
													}
												}
														else if (playerFaction != null && !playerFaction.isSafeZone() && !playerFaction.isWarZone() && !playerFaction.isWilderness()
														&& bardEffect.clickable.getType().equals(PotionEffectType.WITHER))
														{
														List<Entity> nearbyEntities = player.getNearbyEntities(25.0, 25.0, 25.0);
																for (Entity target : nearbyEntities) {
																	if (target instanceof Player) {
																		targetFaction = FPlayers.getInstance().getByPlayer((Player)target).getFaction();
																		if (target.getWorld() == player.getWorld()
																				&& player.getLocation().distance(target.getLocation()) <= 20.0
																				&& playerFaction != targetFaction) {
																			MainHCF.getInstance().getEffectRestorer().setRestoreEffect((Player)target, bardEffect.clickable);
																			MainHCF.getInstance().getCombatTagManager().apply(player);
																			MainHCF.getInstance().getCombatTagManager().apply((Player)target);
																		}
																	}
																}
															}
													else if (bardEffect.clickable.getType().equals(PotionEffectType.WITHER)) {
														List<Entity> nearbyEntities = player.getNearbyEntities(25.0, 25.0, 25.0);
														
														for (Entity target : nearbyEntities) {
															if (target instanceof Player && target.getWorld() == player.getWorld()
																			&& player.getLocation().distance(target.getLocation()) <= 20.0) {
																MainHCF.getInstance().getEffectRestorer().setRestoreEffect((Player)target, bardEffect.clickable);
																MainHCF.getInstance().getCombatTagManager().apply(player);
																MainHCF.getInstance().getCombatTagManager().apply((Player)target);
															}
														}
													}
												}

												// The cooldown and the energy deduction happen after
												// the effects are applied. They are still charged if
												// no one was in range.
												bardData.setBuffCooldown(BUFF_COOLDOWN_MILLIS);
												// The returned value is what BardData holds after
												// the update, and it is used in the confirmation
												// message.
												double newEnergy = this.setEnergy(player, bardData.getEnergy() - bardEffect.energyCost);
												player.sendMessage(Utils.getLocalized((String) null, "PVPCLASS.BARD_BUFF").replace("<type>", fromPotionEffectType(bardEffect.clickable.getType())).replace("<amplifier>", String.valueOf(bardEffect.clickable.getAmplifier() + 1)).replace("<energycost>", String.valueOf(bardEffect.energyCost)).replace("<newenergy>", String.valueOf(newEnergy * 10.0D / 10.0D)));
											}
											}
										}
									}
								}
						}
					
						  private boolean canUseBardEffect(Player player, BardData bardData, BardEffect bardEffect, boolean sendFeedback) {
						    // The checks run in order and each failure overwrites the message, so
						    // only the last failing reason is shown.
						    String errorFeedback = null;
						    double currentEnergy = bardData.getEnergy();
						    // Example: with 30 energy and a cost of 35, this fails; if the bard is
						    // also in a safe zone, only the safe-zone message is sent.
						    if (bardEffect.energyCost > currentEnergy) {
						      errorFeedback = Utils.getLocalized((String) null, "PVPCLASS.BARD_BUFF_NOT_ENOUGH_ENERGY")
						              .replace("<energycost>", String.valueOf(bardEffect.energyCost))
						              .replace("<currentenergy>", String.valueOf(currentEnergy));
						    }

						    long remaining = bardData.getRemainingBuffDelay();
						    if (remaining > 0L) {
						      errorFeedback = Utils.getLocalized((String) null, "PVPCLASS.BARD_BUFF_DELAY")
						              .replace("<cooldown>", DurationFormatUtils.formatDurationWords(remaining, true, true));
						    }
						    FLocation loca = new FLocation(player.getLocation());
						    if (Board.getInstance().getFactionAt(loca).isSafeZone()) {
						    	errorFeedback = Utils.getLocalized((String) null, "PVPCLASS.BARD_SAFEZONE");
						    	
						    }
						    if (sendFeedback && errorFeedback != null) {
						      player.sendMessage(errorFeedback);
						    }

						    // Use is allowed only when all three checks pass: enough energy, no
						    // remaining delay, and not standing in a safe zone.
						    return errorFeedback == null;
						  }

						@Override
						public boolean isApplicableFor(Player player) {
						    // All four armour slots must hold gold pieces. An empty slot or any
						    // other material fails at once.
						    ItemStack helmet = player.getInventory().getHelmet();
						    if (helmet == null || helmet.getType() != Material.GOLD_HELMET) {
						      return false;
						    }
						    ItemStack chestplate = player.getInventory().getChestplate();
						    if (chestplate == null || chestplate.getType() != Material.GOLD_CHESTPLATE) {
						      return false;
						    }
						    ItemStack leggings = player.getInventory().getLeggings();
						    if (leggings == null || leggings.getType() != Material.GOLD_LEGGINGS) {
						      return false;
						    }
						    ItemStack boots = player.getInventory().getBoots();
						    if (boots == null || boots.getType() != Material.GOLD_BOOTS) {
						      return false;
						    }

						    return true;
						  }

						public long getRemainingBuffDelay(Player player) {
						// The read is made under the map's lock. A player without a record reports
						// zero delay.
						synchronized (this.bardDataMap) {
						BardData bardData = this.bardDataMap.get(player.getUniqueId());
						return bardData == null ? 0L : bardData.getRemainingBuffDelay();
						}

						}

						public double getEnergy(Player player) {
						synchronized (this.bardDataMap) {
						// Returns 0.0 when the player has no bard record. The held task relies on
						// this, and zero energy is never announced.
						BardData bardData = this.bardDataMap.get(player.getUniqueId());
						return bardData == null ? 0.0D : bardData.getEnergy();
						}

						}

						public long getEnergyMillis(Player player) {
						synchronized (this.bardDataMap) {
				BardData bardData = this.bardDataMap.get(player.getUniqueId());
						// Returns the energy timestamp kept by BardData, or 0 when there is no
						// record.
						return bardData == null ? 0L : bardData.getEnergyMillis();
						}

						}

						public double setEnergy(Player player, double energy) {
						// This write is not locked, unlike the getters. Without a record nothing
						// is stored and 0.0 is returned.
						BardData bardData = this.bardDataMap.get(player.getUniqueId());
						if(bardData == null) {
						return 0.0D;
						} else {
						bardData.setEnergy(energy);
						return bardData.getEnergy();
						}

						}
						
						  /**
						   * Gives the display names used in the buff and info messages. Any effect
						   * type outside these eight returns an empty string.
						   */
						  public static String fromPotionEffectType(PotionEffectType effectType) {
						    if (effectType == PotionEffectType.SPEED) {
						      return "Speed";
						    } else if (effectType == PotionEffectType.INCREASE_DAMAGE) {
						      return "Strength";
						    } else if (effectType == PotionEffectType.DAMAGE_RESISTANCE) {
						      return "Resistance";
						    } else if (effectType == PotionEffectType.REGENERATION) {
						      return "Regeneration";
						    } else if (effectType == PotionEffectType.JUMP) {
						      return "Jump";
						    } else if (effectType == PotionEffectType.WITHER) {
						      return "Wither";
						    } else if (effectType == PotionEffectType.FIRE_RESISTANCE) {
						      return "Fire Resistance";
						    } else if (effectType == PotionEffectType.SATURATION) {
						        return "Saturation";
						      }

						    return "";
						  }
					
	
}
