/*
 * Subclaim signs are created in onSignChange, which rewrites the sign's lines once the chest's
 * land faction matches the placer's faction and the placer ranks MODERATOR or higher. The other
 * handlers read those signs back through isSubclaim and getSign to decide whether a break, a sign
 * removal, a right-click or a hopper pull goes through. A sign counts when it sits on one of the
 * five SIGN_FACES around the chest. For breaking and opening, a chest with no sign of its own is
 * still guarded when a horizontal neighbour of the same type carries one. The title and officer
 * markers are the Subclaim.Title and Subclaim.Officer config strings with & turned into the §
 * colour prefix.
 */
package tallanor.hcf.core.manager;

import com.massivecraft.factions.Board;
import com.massivecraft.factions.FLocation;
import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;
import com.massivecraft.factions.struct.Role;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Chest;
import org.bukkit.block.DoubleChest;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.material.Attachable;
import org.bukkit.material.MaterialData;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.Manager;
import tallanor.hcf.core.utils.Utils;

/**
 * Enforces chest subclaims inside faction land. A wall sign, or a standing sign on top, whose first
 * line equals the configured Subclaim.Title protects a chest or trapped chest against opening,
 * breaking and hopper draining.
 */
public class SubclaimManager extends Manager implements Listener
{
	/**
	 * The four horizontal faces plus UP. Order matters because every lookup returns the first
	 * match, and UP is tried last. The array serves both to find signs around a chest and to find
	 * neighbouring chests.
	 */
	private BlockFace[] SIGN_FACES = { BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST, BlockFace.UP };
	
	public SubclaimManager(MainHCF plugin)
	{
		super(plugin);
	}
	
	@Override
	public void init()
	{
		// Without this registration none of the @EventHandler methods below receive events, so
		// init has to run before any subclaim is enforced.
		getPlugin().getServer().getPluginManager().registerEvents(this, getPlugin());
	}
	
	public boolean isSubclaimable(Block block)
	{
		// Every handler uses this as its first filter, so blocks other than chests and trapped
		// chests pass untouched.
		if((block.getType() != Material.CHEST) && (block.getType() != Material.TRAPPED_CHEST)) return false;
		return true;
	}
	
	public boolean isChest(Block block)
	{
		// isChest and isTrapped are kept apart because the double-chest lookups pair a block only
		// with a neighbour of the same material; a chest beside a trapped chest is not treated as
		// its other half.
		if(block.getType() == Material.CHEST)
		{
			return true;
		}
		return false;
	}
	
	public boolean isTrapped(Block block)
	{
		if(block.getType() == Material.TRAPPED_CHEST)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * True only when a wall sign on one of SIGN_FACES, or a standing sign on UP, has a first line
	 * equal to the configured title, ignoring case. Every face is tried, so an unrelated sign on
	 * another face does not hide the subclaim sign.
	 */
	private boolean isSubclaim(Block block)
	{
		for(int i = 0; i < SIGN_FACES.length; i++)
		{
			BlockFace face = SIGN_FACES[i];
			// A wall sign is accepted on any of the five faces, including the block above, without
			// checking what it hangs on. A standing sign post counts only directly above the
			// chest, so a post beside the chest is ignored.
			if((block.getRelative(face).getType() == Material.WALL_SIGN || (face == BlockFace.UP && block.getRelative(face).getType() == Material.SIGN_POST)) && (block.getRelative(face).getState() instanceof Sign))
			{
				Sign sign = (Sign) block.getRelative(face).getState();
				// The config title has & swapped for § so that colour codes written in the config
				// match the coloured text onSignChange put on the sign.
				if(sign.getLine(0).equalsIgnoreCase(getPlugin().getConfig().getString("Subclaim.Title").replace("&", "§")))
				{
					return sign.getLine(0).equalsIgnoreCase(getPlugin().getConfig().getString("Subclaim.Title").replace("&", "§"));
				}
				else if((sign.getLine(0).equalsIgnoreCase(getPlugin().getConfig().getString("Subclaim.Title").replace("&", "§"))) && (!sign.getLine(0).equalsIgnoreCase(getPlugin().getConfig().getString("Subclaim.Title").replace("&", "§"))))
				{
					return sign.getLine(0).equalsIgnoreCase(getPlugin().getConfig().getString("Subclaim.Title").replace("&", "§"));
				}
			}
		}
		return false;

	}
	
	/**
	 * Broader than the two type-specific checks below: any chest or trapped chest on any of the
	 * five faces, UP included, that carries a subclaim sign makes this true. Only the hopper
	 * handler uses it, so a chest stacked under a signed chest also refuses hopper pulls.
	 */
	public boolean isDoubleSubclaim(Block block)
	{
		if(isSubclaimable(block))
		{
			for(int i = 0; i < SIGN_FACES.length; i++)
			{
				BlockFace face = SIGN_FACES[i];
				if(isSubclaimable(block.getRelative(face)))
				{
					if(isSubclaim(block.getRelative(face)))
					{
						return true;
					}
				}
			}
			return false;
		}
		return false;
	}
	
	public boolean isDoubleSubclaimChest(Block block)
	{
		if(isChest(block))
		{
			for(int i = 0; i < SIGN_FACES.length; i++)
			{
				BlockFace face = SIGN_FACES[i];
				// UP is skipped because a chest stacked above cannot be the other half of a double
				// chest, so only same-type horizontal neighbours count. Example: a chest at x=0
				// with a signed chest at x=1 (EAST) returns true.
				if((isChest(block.getRelative(face))) && (face != BlockFace.UP))
				{
					if(isSubclaim(block.getRelative(face)))
					{
						return true;
					}
				}
			}
			return false;
		}
		return false;
	}
	
	public boolean isDoubleSubclaimTrapped(Block block)
	{
		if(isTrapped(block))
		{
			for(int i = 0; i < SIGN_FACES.length; i++)
			{
				BlockFace face = SIGN_FACES[i];
				if((isTrapped(block.getRelative(face))) && (face != BlockFace.UP))
				{
					if(isSubclaim(block.getRelative(face)))
					{
						return true;
					}
				}
			}
			return false;
		}
		return false;
	}
	
	/**
	 * Returns the neighbouring chest that carries the subclaim sign, or null. UP is included here,
	 * but the faces are tried in the same order as in isDoubleSubclaimChest and UP comes last.
	 * Once that check has passed, this therefore returns the same horizontal neighbour and never
	 * null.
	 */
	private Block isDoubleChest(Block block)
	{
		if(isChest(block))
		{
			for(int i = 0; i < SIGN_FACES.length; i++)
			{
				BlockFace face = SIGN_FACES[i];
				if(isChest(block.getRelative(face)))
				{
					Block otherChest = block.getRelative(face);
					if(isSubclaim(otherChest))
					{
						return otherChest;
					}
				}
			}
			return null;
		}
		return null;
	}
	
	/**
	 * Trapped-chest counterpart of isDoubleChest; the same ordering argument keeps it non-null
	 * once isDoubleSubclaimTrapped has passed.
	 */
	private Block isDoubleTrapped(Block block)
	{
		if(isTrapped(block))
		{
			for(int i = 0; i < SIGN_FACES.length; i++)
			{
				BlockFace face = SIGN_FACES[i];
				if(isTrapped(block.getRelative(face)))
				{
					Block otherChest = block.getRelative(face);
					if(isSubclaim(otherChest))
					{
						return otherChest;
					}
				}
			}
			return null;
		}
		return null;
	}
	
	/**
	 * Returns the first wall sign in SIGN_FACES order, or standing sign on UP, whose first line is
	 * the subclaim title, or null when there is none; a plain sign on another face is not read.
	 */
	public Sign getSign(Block block)
	{
		for(int i = 0; i < SIGN_FACES.length; i++)
		{
			BlockFace face = SIGN_FACES[i];
			if((block.getRelative(face).getType() == Material.WALL_SIGN || (face == BlockFace.UP && block.getRelative(face).getType() == Material.SIGN_POST)) && (block.getRelative(face).getState() instanceof Sign))
			{
				Sign sign = (Sign) block.getRelative(face).getState();
				if(sign.getLine(0).equalsIgnoreCase(getPlugin().getConfig().getString("Subclaim.Title").replace("&", "§")))
					return sign;
			}
		}
		// The handlers call getSign only after isSubclaim or a double-chest lookup found a title
		// sign on that same block. Both scan the faces identically, so on those paths the result
		// is never null.
		return null;	
	}
	
	private Block getBlockAttachedTo(Block block)
	{
		MaterialData matData = block.getState().getData();
		BlockFace face = BlockFace.DOWN;
		// A wall sign reports the face of the block it hangs on, while a sign post reports DOWN,
		// so a standing sign resolves to the block beneath it. DOWN is also the fallback for data
		// that is not Attachable.
		if(matData instanceof Attachable) face = ((Attachable) matData).getAttachedFace();
		return block.getRelative(face);
	}
	
	@EventHandler
	public void onSignChange(SignChangeEvent event)
	{
		Player player = event.getPlayer();
		// The chest being claimed is the block the new sign is attached to, which matches the
		// faces isSubclaim later reads.
		Block block = getBlockAttachedTo(event.getBlock());
		String lines[] = event.getLines();
		// Creation is triggered by any first line containing "subclaim" in any case, such as
		// "[Subclaim]". Signs on other blocks, or without that word, are left alone.
		if(isSubclaimable(block) && (StringUtils.containsIgnoreCase(lines[0], "subclaim")))
		{
			Faction playerFaction = FPlayers.getInstance().getByPlayer(player).getFaction();
			Faction landFaction = Board.getInstance().getFactionAt(new FLocation(block.getLocation()));
			// Factions are compared by reference. When the land's faction is null or is not the
			// placer's faction, the text change is cancelled and breakNaturally drops the sign as
			// an item.
			if(landFaction == null || playerFaction != landFaction)
			{
				event.setCancelled(true);
				player.sendMessage(Utils.getLocalized(null, "SUBCLAIM.SUBCLAIM_NOT_IN_OWN_CLAIM"));
				event.getBlock().breakNaturally();
			}
			else
			{
				// A chest that already has a title sign on one of its faces cannot get a second
				// one; the new sign is dropped.
				if(isSubclaim(block))
				{
					event.setCancelled(true);
					player.sendMessage(Utils.getLocalized(null, "SUBCLAIM.SUBCLAIM_ALREADY_EXISTS").replace("<block>", block.getType().name().replace("_", " ")));
					event.getBlock().breakNaturally();
				}
				else
				{
					FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);
					// Another listener may already have cancelled the change, in which case
					// nothing is rewritten or announced.
					if(!(event.isCancelled()))
					{
						// A second line of Officer, Captain or Mod, in any case, makes an officer
						// subclaim. The first line becomes the title and the second the configured
						// officer marker, which the other handlers read to admit only MODERATOR or
						// higher.
						if((event.getLine(1).equalsIgnoreCase("Officer")) || (event.getLine(1).equalsIgnoreCase("Captain")) || (event.getLine(1).equalsIgnoreCase("Mod")))
						{
							if(fPlayer.getRole().isAtLeast(Role.MODERATOR))
							{
								event.setLine(0, getPlugin().getConfig().getString("Subclaim.Title").replace("&", "§"));
								event.setLine(1, getPlugin().getConfig().getString("Subclaim.Officer").replace("&", "§"));
								// Every online member of the placer's faction is told who made the
								// subclaim, on which block type and at which block coordinates.
								Iterator<? extends Player> iterator = playerFaction.getOnlinePlayers().iterator();
								while(iterator.hasNext())
								{
									Player onlinePlayer = iterator.next();
									onlinePlayer.sendMessage(Utils.getLocalized(null, "SUBCLAIM.SUBCLAIM_CREATED").replace("<player>", player.getName()).replace("<block>", block.getType().name().replace("_", " ")).replace("<x>", String.valueOf(block.getLocation().getBlockX())).replace("<y>", String.valueOf(block.getLocation().getBlockY())).replace("<z>", String.valueOf(block.getLocation().getBlockZ())));
								}
							}
							else
							{
								// Placers below MODERATOR get no message; the text change is
								// cancelled and the sign drops.
								event.setCancelled(true);
								event.getBlock().breakNaturally();
							}
						}
						else
						{
							if(fPlayer.getRole().isAtLeast(Role.MODERATOR))
							{
								// For a player subclaim, the non-blank entries of the second to
								// fourth lines are collected in typed order, with whitespace-only
								// entries counting as blank. They are then written back starting
								// at the second line, and onInteract later matches the opener's
								// name against them.
								ArrayList<String> list = new ArrayList<String>(3);
								for(int i = 1; i < lines.length; i++)
								{		
									String s = lines[i];
									if(StringUtils.isNotBlank(s))
										list.add(s);
								}
								event.setLine(0, getPlugin().getConfig().getString("Subclaim.Title").replace("&", "§"));
								if(list.size() == 1)
									event.setLine(1, list.get(0));
								if(list.size() == 2)
								{
									event.setLine(1, list.get(0));
									event.setLine(2, list.get(1));
								}
								if(list.size() == 3)
								{
									event.setLine(1, list.get(0));
									event.setLine(2, list.get(1));
									event.setLine(3, list.get(2));
								}
								// With no names typed, the placer's own name goes on the second
								// line, so the sign always lists at least one player.
								if(list.isEmpty())
									event.setLine(1, player.getName());
								Iterator<? extends Player> iterator = playerFaction.getOnlinePlayers().iterator();
								while(iterator.hasNext())
								{
									Player onlinePlayer = iterator.next();
									onlinePlayer.sendMessage(Utils.getLocalized(null, "SUBCLAIM.SUBCLAIM_CREATED").replace("<player>", player.getName()).replace("<block>", block.getType().name().replace("_", " ")).replace("<x>", String.valueOf(block.getLocation().getBlockX())).replace("<y>", String.valueOf(block.getLocation().getBlockY())).replace("<z>", String.valueOf(block.getLocation().getBlockZ())));
								}
							}
							else
							{
								event.setCancelled(true);
								event.getBlock().breakNaturally();
							}
						}
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent event)
	{
		Player player = event.getPlayer();
		Block block = event.getBlock();
		FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);
		// Holders of rxs.subclaim.bypass skip every check, including the raid and faction rules.
		if(player.hasPermission("rxs.subclaim.bypass")) return;
		if(isSubclaimable(block))
		{
			// This first case covers a title sign on this chest itself. The two later branches
			// cover a chest with no sign on its own faces whose same-type horizontal neighbour has
			// one.
			if(isSubclaim(block))
			{
				Faction playerFaction = FPlayers.getInstance().getByPlayer(player).getFaction();
				Faction landFaction = Board.getInstance().getFactionAt(new FLocation(block.getLocation()));
				// Raidable land lets anyone break the chest, and setCancelled(false) also undoes a
				// cancel set earlier by another listener.
				if(landFaction.isRaidable())
				{
					event.setCancelled(false);
				}
				else if(playerFaction != landFaction)
				{
					// Members of any other faction cannot break it, and they get no message.
					event.setCancelled(true);
				}
				else
				{
					// Both branches apply the same rule: within its own faction only MODERATOR or
					// higher may break a subclaimed chest, whether the sign is an officer sign or
					// lists names. A named member may open the chest but not break it.
					if(getSign(block).getLine(1).equalsIgnoreCase(getPlugin().getConfig().getString("Subclaim.Officer").replace("&", "§")))
					{
						if(!(fPlayer.getRole().isAtLeast(Role.MODERATOR)))
						{
							player.sendMessage(Utils.getLocalized(null, "SUBCLAIM.SUBCLAIM_CAN_NOT_DESTROY_SUBCLAIM").replace("<block>", block.getType().name().replace("_", " ")));
							event.setCancelled(true);
						}
					}
					else
					{
						if(!(fPlayer.getRole().isAtLeast(Role.MODERATOR)))
						{
							player.sendMessage(Utils.getLocalized(null, "SUBCLAIM.SUBCLAIM_CAN_NOT_DESTROY_SUBCLAIM").replace("<block>", block.getType().name().replace("_", " ")));
							event.setCancelled(true);
						}
					}
				}
			}
			else if(isDoubleSubclaimChest(block))
			{
				// Non-null here, as explained at isDoubleChest. The land and the sign are both
				// taken from that signed half.
				Block otherChest = isDoubleChest(block);
				Faction playerFaction = FPlayers.getInstance().getByPlayer(player).getFaction();
				Faction landFaction = Board.getInstance().getFactionAt(new FLocation(otherChest.getLocation()));
				if(landFaction.isRaidable())
				{
					event.setCancelled(false);
				}
				else if(playerFaction != landFaction)
				{
					event.setCancelled(true);
				}
				else
				{
					if(getSign(otherChest).getLine(1).equalsIgnoreCase(getPlugin().getConfig().getString("Subclaim.Officer").replace("&", "§")))
					{
						if(!(fPlayer.getRole().isAtLeast(Role.MODERATOR)))
						{
							player.sendMessage(Utils.getLocalized(null, "SUBCLAIM.SUBCLAIM_CAN_NOT_DESTROY_SUBCLAIM").replace("<block>", block.getType().name().replace("_", " ")));
							event.setCancelled(true);
						}
					}
					else
					{
						if(!(fPlayer.getRole().isAtLeast(Role.MODERATOR)))
						{
							player.sendMessage(Utils.getLocalized(null, "SUBCLAIM.SUBCLAIM_CAN_NOT_DESTROY_SUBCLAIM").replace("<block>", block.getType().name().replace("_", " ")));
							event.setCancelled(true);
						}
					}
				}
			}
			else if(isDoubleSubclaimTrapped(block))
			{
				// Same flow as the plain-chest case, for trapped chests paired only with trapped
				// chests.
				Block otherChest = isDoubleTrapped(block);
				Faction playerFaction = FPlayers.getInstance().getByPlayer(player).getFaction();
				Faction landFaction = Board.getInstance().getFactionAt(new FLocation(otherChest.getLocation()));
				if(landFaction.isRaidable())
				{
					event.setCancelled(false);
				}
				else if(playerFaction != landFaction)
				{
					event.setCancelled(true);
				}
				else
				{
					if(getSign(otherChest).getLine(1).equalsIgnoreCase(getPlugin().getConfig().getString("Subclaim.Officer").replace("&", "§")))
					{
						if(!(fPlayer.getRole().isAtLeast(Role.MODERATOR)))
						{
							player.sendMessage(Utils.getLocalized(null, "SUBCLAIM.SUBCLAIM_CAN_NOT_DESTROY_SUBCLAIM").replace("<block>", block.getType().name().replace("_", " ")));
							event.setCancelled(true);
						}
					}
					else
					{
						if(!(fPlayer.getRole().isAtLeast(Role.MODERATOR)))
						{
							player.sendMessage(Utils.getLocalized(null, "SUBCLAIM.SUBCLAIM_CAN_NOT_DESTROY_SUBCLAIM").replace("<block>", block.getType().name().replace("_", " ")));
							event.setCancelled(true);
						}
					}
				}
			}
		}	
	}
	
	/**
	 * Runs on the same BlockBreakEvent as onBlockBreak but guards the sign itself, since removing
	 * the sign would lift the chest's protection.
	 */
	@EventHandler
	public void onSignBreakEvent(BlockBreakEvent event)
	{
		Player player = event.getPlayer();
		Block block = event.getBlock();
		FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);
		if(player.hasPermission("rxs.subclaim.bypass")) return;
		// Only sign posts and wall signs go on. The title check below then narrows the rest to
		// subclaim signs, wherever they stand.
		if(!((block.getType() == Material.SIGN_POST) || ((block.getType() == Material.WALL_SIGN) && (block.getState() instanceof Sign))))
			return;
		Sign sign = (Sign) block.getState();
		Faction playerFaction = FPlayers.getInstance().getByPlayer(player).getFaction();
		Faction landFaction = Board.getInstance().getFactionAt(new FLocation(sign.getLocation()));
		if(!(sign.getLine(0).equalsIgnoreCase(getPlugin().getConfig().getString("Subclaim.Title").replace("&", "§")))) return;
		// The same raid, foreign-faction and MODERATOR rules as for breaking a subclaimed chest
		// apply, with a sign-specific message.
		if(landFaction.isRaidable())
		{
			event.setCancelled(false);
		}
		else if(playerFaction != landFaction)
		{
			event.setCancelled(true);
		}
		else
		{
			if(sign.getLine(1).equalsIgnoreCase(getPlugin().getConfig().getString("Subclaim.Officer").replace("&", "§")))
			{
				if(!(fPlayer.getRole().isAtLeast(Role.MODERATOR)))
				{
					player.sendMessage(Utils.getLocalized(null, "SUBCLAIM.SUBCLAIM_CAN_NOT_DESTROY_SIGN"));
					event.setCancelled(true);
				}
			}
			else
			{
				if(!(fPlayer.getRole().isAtLeast(Role.MODERATOR)))
				{
					player.sendMessage(Utils.getLocalized(null, "SUBCLAIM.SUBCLAIM_CAN_NOT_DESTROY_SIGN"));
					event.setCancelled(true);
				}
			}
		}
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEvent event)
	{
		Player player = event.getPlayer();
		FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);
		// Bypass holders, and every action other than right-clicking a block, pass through; for
		// RIGHT_CLICK_BLOCK the clicked block is present.
		if(player.hasPermission("rxs.subclaim.bypass")) return;
		if(event.getAction() != Action.RIGHT_CLICK_BLOCK)
			return;
		Block block = event.getClickedBlock();
		if(isSubclaimable(block))
		{
			if(isSubclaim(block))
			{
				Faction playerFaction = FPlayers.getInstance().getByPlayer(player).getFaction();
				Faction landFaction = Board.getInstance().getFactionAt(new FLocation(block.getLocation()));
				// When the chest's land is wilderness, the first title sign found is dropped and
				// the event stays uncancelled, so the chest opens.
				if(landFaction.isWilderness())
				{
					getSign(block).getBlock().breakNaturally();
				}
				else
				{
					// Otherwise, raidable land opens for anyone and other factions are refused
					// silently. An officer sign admits only MODERATOR or higher. A player sign
					// admits MODERATOR or higher plus anyone whose name, in any case, is on its
					// second, third or fourth line. Example: a sign with the title and two member
					// names lets either of them open, while a third member below MODERATOR is
					// refused with a message. Names on an officer sign are not consulted.
					if(landFaction.isRaidable())
					{
						event.setCancelled(false);
					}
					else if(playerFaction != landFaction)
					{
						event.setCancelled(true);
					}
					else
						if(getSign(block).getLine(1).equalsIgnoreCase(getPlugin().getConfig().getString("Subclaim.Officer").replace("&", "§")))
						{
							if(!(fPlayer.getRole().isAtLeast(Role.MODERATOR)))
							{
								event.setCancelled(true);
								player.sendMessage(Utils.getLocalized(null, "SUBCLAIM.SUBCLAIM_CAN_NOT_OPEN").replace("<block>", block.getType().name().replace("_", " ")));
							}
						}
						else
							if((!(getSign(block).getLine(1).equalsIgnoreCase(player.getName()))) && (!(getSign(block).getLine(2).equalsIgnoreCase(player.getName()))) && (!(getSign(block).getLine(3).equalsIgnoreCase(player.getName()))) && (!(fPlayer.getRole().isAtLeast(Role.MODERATOR))))
							{
								event.setCancelled(true);
								player.sendMessage(Utils.getLocalized(null, "SUBCLAIM.SUBCLAIM_CAN_NOT_OPEN").replace("<block>", block.getType().name().replace("_", " ")));
							}
				}
			}
			else
				if(isDoubleSubclaimChest(block))
				{
					// The signed half found by isDoubleChest decides: the wilderness, raid and
					// name checks all read its land and its sign.
					Block otherChest = isDoubleChest(block);
					Faction playerFaction = FPlayers.getInstance().getByPlayer(player).getFaction();
					Faction landFaction = Board.getInstance().getFactionAt(new FLocation(otherChest.getLocation()));
					if(landFaction.isWilderness())
					{
						getSign(otherChest).getBlock().breakNaturally();
					}
					else
					{
						if(landFaction.isRaidable())
						{
							event.setCancelled(false);
						}
						else if(playerFaction != landFaction)
						{
							event.setCancelled(true);
						}
						else
							if(getSign(otherChest).getLine(1).equalsIgnoreCase(getPlugin().getConfig().getString("Subclaim.Officer").replace("&", "§")))
							{
								if(!(fPlayer.getRole().isAtLeast(Role.MODERATOR)))
								{
									event.setCancelled(true);
									player.sendMessage(Utils.getLocalized(null, "SUBCLAIM.SUBCLAIM_CAN_NOT_OPEN").replace("<block>", block.getType().name().replace("_", " ")));
								}
							}
							else
								if((!(getSign(otherChest).getLine(1).equalsIgnoreCase(player.getName()))) && (!(getSign(otherChest).getLine(2).equalsIgnoreCase(player.getName()))) && (!(getSign(otherChest).getLine(3).equalsIgnoreCase(player.getName()))) && (!(fPlayer.getRole().isAtLeast(Role.MODERATOR))))
								{
									event.setCancelled(true);
									player.sendMessage(Utils.getLocalized(null, "SUBCLAIM.SUBCLAIM_CAN_NOT_OPEN").replace("<block>", block.getType().name().replace("_", " ")));
								}	
					}
				}
				else
					if(isDoubleSubclaimTrapped(block))
					{
						// Trapped-chest counterpart of the double-chest branch above, pairing only
						// with a trapped neighbour.
						Block otherChest = isDoubleTrapped(block);
						Faction playerFaction = FPlayers.getInstance().getByPlayer(player).getFaction();
						Faction landFaction = Board.getInstance().getFactionAt(new FLocation(otherChest.getLocation()));
						if(landFaction.isWilderness())
						{
							getSign(otherChest).getBlock().breakNaturally();
						}
						else
						{
							if(landFaction.isRaidable())
							{
								event.setCancelled(false);
							}
							else if(playerFaction != landFaction)
							{
								event.setCancelled(true);
							}
							else
								if(getSign(otherChest).getLine(1).equalsIgnoreCase(getPlugin().getConfig().getString("Subclaim.Officer").replace("&", "§")))
								{
									if(!(fPlayer.getRole().isAtLeast(Role.MODERATOR)))
									{
										event.setCancelled(true);
										player.sendMessage(Utils.getLocalized(null, "SUBCLAIM.SUBCLAIM_CAN_NOT_OPEN").replace("<block>", block.getType().name().replace("_", " ")));
									}
								}
								else
									if((!(getSign(otherChest).getLine(1).equalsIgnoreCase(player.getName()))) && (!(getSign(otherChest).getLine(2).equalsIgnoreCase(player.getName()))) && (!(getSign(otherChest).getLine(3).equalsIgnoreCase(player.getName()))) && (!(fPlayer.getRole().isAtLeast(Role.MODERATOR))))
									{
										event.setCancelled(true);
										player.sendMessage(Utils.getLocalized(null, "SUBCLAIM.SUBCLAIM_CAN_NOT_OPEN").replace("<block>", block.getType().name().replace("_", " ")));
									}	
						}
					}
		}
	}
	
	@EventHandler
    public void onInventoryMoveItem(InventoryMoveItemEvent event) {
        Inventory source = event.getSource();
        Inventory destination = event.getDestination();
        // A single chest's inventory is held by a Chest and a double chest's by a DoubleChest. Any
        // other holder leaves location null, and the move is allowed.
        InventoryHolder holder = source.getHolder();
        Location location = null;
        if(holder instanceof Chest)
        {
            location = ((Chest) holder).getLocation();
        }
        else if(holder instanceof DoubleChest)
        {
            location = ((DoubleChest) holder).getLocation();
        }
        // Only moves from a guarded chest into a hopper inventory are cancelled; items pushed into
        // the chest, or moved into other inventory types, are not checked here. isDoubleSubclaim
        // extends this to a chest whose sign sits on a neighbouring chest.
        if(location != null && (isSubclaim(location.getBlock()) || isDoubleSubclaim(location.getBlock())) && destination.getType() == InventoryType.HOPPER)
            event.setCancelled(true);
    }
}
