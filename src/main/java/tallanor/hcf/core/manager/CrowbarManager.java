/*
 * Implements a crowbar item that lifts mob spawners and end portal frames out of claimable land,
 * keeping the remaining uses for each block kind as numbers in the item's lore. init loads
 * crowbar.yml, registers the listener and then calls reload, which resolves the configured
 * material; isCrowbar and getNewCrowbar depend on that value. The interact handler reads the
 * counts with getUses, drops the block and rewrites the lore with updateCrowbarMeta. The place
 * handler turns a named spawner item back into a spawner of that entity type. Operators make buy
 * signs by sneaking while placing a sign, and right-clicking such a sign charges the configured
 * cost and hands out a fresh crowbar.
 */
package tallanor.hcf.core.manager;

import com.massivecraft.factions.Board;
import com.massivecraft.factions.FLocation;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.block.Sign;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.ConfigurationFile;
import tallanor.hcf.core.utils.ItemStackUtils;
import tallanor.hcf.core.utils.Manager;
import tallanor.hcf.core.utils.Utils;

public class CrowbarManager extends Manager implements Listener {

	private ConfigurationFile config;
	private Material crowbarItem;
	/**
	 * Matches each run of digits; getUses keeps the last match, so a lore line such as "Spawner
	 * uses: 3" yields 3.
	 */
	private Pattern pattern = Pattern.compile(("\\d+"));

	public CrowbarManager(MainHCF plugin) {
		super(plugin);
	}

	@Override
	public void init() {
		this.config = new ConfigurationFile("crowbar.yml", getPlugin());
		getPlugin().getServer().getPluginManager().registerEvents(this, getPlugin());
		// reload must run after config is assigned, because it reads the crowbar material from it.
		reload();
	}

	@Override
	public void reload() {
		// If the name is not a Material constant, the error is logged and crowbarItem keeps its
		// previous value. That value is null before any successful load, and then no item counts
		// as a crowbar.
		try {
			crowbarItem = Material.valueOf(config.getConfig().getString("Crowbar.Material").toUpperCase());
		} catch (IllegalArgumentException e) {
			getPlugin().getLogger().severe("Can not parase crowbar-material in corwbar.yml");
		}
	}

	/**
	 * Handles a crowbar hit on a block. The event is cancelled as soon as the item is recognised,
	 * so the click never breaks or uses the block, even when a later check returns without a
	 * message.
	 */
	@EventHandler
	public void onPlayerInteract(final PlayerInteractEvent event) {
		Player player = event.getPlayer();
		ItemStack item = event.getItem();
		Action action = event.getAction();

		if (item == null)
			return;

		if (action.equals(Action.LEFT_CLICK_BLOCK) || action.equals(Action.RIGHT_CLICK_BLOCK)) {
			Block block = event.getClickedBlock();
			World world = block.getWorld();
			Location location = block.getLocation();

			if (isCrowbar(item)) {
				event.setCancelled(true);
				Faction playerFaction = FPlayers.getInstance().getByPlayer(player).getFaction();
				Faction landFaction = Board.getInstance().getFactionAt(new FLocation(block.getLocation()));

				// Blocks in another faction's claim are off limits unless that faction is
				// raidable; the player's own land and wilderness pass.
				if (playerFaction != landFaction && !landFaction.isWilderness() && !landFaction.isRaidable()) {
					return;
				}
				// The safe-zone test uses the player's position, not the clicked block's.
				if (Utils.isSafeZone(player.getLocation())) {
					return;
				}

				if (world.getEnvironment() == World.Environment.NETHER) {
					player.sendMessage(Utils.getLocalized(null, "CROWBAR.CROWBAR_DENY_USAGE_NETHER"));
					return;
				} else if (world.getEnvironment() == World.Environment.THE_END) {
					player.sendMessage(Utils.getLocalized(null, "CROWBAR.CROWBAR_DENY_USAGE_END"));
					return;
				}
				if (block.getType().equals(Material.MOB_SPAWNER)) {
					// Both counts are read before either changes, so that updateCrowbarMeta can
					// rewrite both lore lines together.
					int spawnerUses = getUses(item, 0);
					int portalUses = getUses(item, 1);
					if (spawnerUses > 0) {
						world.playEffect(location, Effect.STEP_SOUND, Material.MOB_SPAWNER.getId());
						CreatureSpawner spawner = (CreatureSpawner) block.getState();
						// The name is the color prefix plus the entity type constant, so a PIG
						// spawner becomes "<prefix>PIG Spawner". onBlockPlace parses this exact
						// form back, so both sides must change together.
						String spawnerName = config.getConfig().getString("Crowbar.Spawner-name-color")
								.replace("&", "§") + spawner.getSpawnedType().name() + " Spawner";
						ItemStack spawnerItem = ItemStackUtils.setItemName(new ItemStack(Material.MOB_SPAWNER),
								spawnerName);
						block.setType(Material.AIR);
						world.dropItemNaturally(location, spawnerItem);
						--spawnerUses;
						// The crowbar is removed only when both counts are used up. For example,
						// spawner 1 and portal 2 becomes 0 and 2 here and the lore is rewritten;
						// after two portal breaks the item is replaced with air.
						if (spawnerUses <= 0 && portalUses <= 0) {
							player.setItemInHand(new ItemStack(Material.AIR));
						} else {
							updateCrowbarMeta(item, spawnerUses, portalUses);
						}
						// Sends the changed or removed item to the client.
						player.updateInventory();
					} else {
						player.sendMessage(Utils.getLocalized(null, "CROWBAR.CROWBAR_DENY_USAGE_SPAWNERS"));
					}
				} else if (block.getType().equals(Material.ENDER_PORTAL_FRAME)) {
					int spawnerUses = getUses(item, 0);
					int portalUses = getUses(item, 1);
					// Same flow as for spawners, but portal frames drop as plain items with no
					// name.
					if (portalUses > 0) {
						block.setType(Material.AIR);
						world.playEffect(location, Effect.STEP_SOUND, Material.ENDER_PORTAL_FRAME.getId());
						world.dropItemNaturally(location, new ItemStack(Material.ENDER_PORTAL_FRAME));
						--portalUses;
						if (portalUses <= 0 && spawnerUses <= 0) {
							player.setItemInHand(new ItemStack(Material.AIR));
						} else {
							updateCrowbarMeta(item, spawnerUses, portalUses);
						}
						player.updateInventory();
					} else {
						player.sendMessage(Utils.getLocalized(null, "CROWBAR.CROWBAR_DENY_USAGE_PORTALS"));
					}
				} else {
					player.sendMessage(Utils.getLocalized(null, "CROWBAR.CROWBAR_DENY_USAGE_MESSAGE"));
				}
			}
		}
	}

	/**
	 * Buy-sign handler at MONITOR priority. A sign matches when its first two lines equal the
	 * configured lines after & is turned into §. The price comes from the config, not from the
	 * sign's third line.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void PlayerInteract(PlayerInteractEvent e) {
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {

			if (e.getClickedBlock().getState() instanceof Sign) {
				Player p = e.getPlayer();
				Block block = e.getClickedBlock();
				Sign sign = (Sign) block.getState();
				String[] lines = sign.getLines();

				if (lines[0].equals(
						config.getConfig().getString("CrowbarBuy-Sign.Line-1").replace("&", "§"))
						&& lines[1].equals(
								config.getConfig().getString("CrowbarBuy-Sign.Line-2").replace("&", "§"))) {
					int cost = config.getConfig().getInt("CrowbarBuy-Sign.Cost");

					if (MainHCF.economy.getBalance(p) >= cost) {
						MainHCF.economy.withdrawPlayer(p, cost);
						// A crowbar that does not fit in the inventory drops at the buyer's feet.
						for (ItemStack left : p.getInventory().addItem(new ItemStack[] { getNewCrowbar() }).values()) {
							p.getWorld().dropItemNaturally(p.getLocation(), left);
						}
						p.sendMessage("§aYou bought crowbar!");
					} else {
						p.sendMessage("§cYou don't have money!");
					}
				}
			}
		}
	}

	/**
	 * Runs at MONITOR priority and covers two cases: restoring the type of a crowbar-made spawner,
	 * and turning a sign placed by a sneaking operator into a buy sign.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void onBlockPlace(final BlockPlaceEvent event) {
		Block block = event.getBlock();
		ItemStack item = event.getItemInHand();
		String displayName = item.getItemMeta().getDisplayName();

		if (item.getType().equals(Material.MOB_SPAWNER) && item.getItemMeta().hasDisplayName()
				&& displayName.startsWith(
						config.getConfig().getString("Crowbar.Spawner-name-color").replace("&", "§"))
				&& displayName.endsWith(" Spawner")) {
			// Reverses the name built in onPlayerInteract: strip colors, drop " Spawner", turn
			// spaces into underscores and uppercase. So "<prefix>PIG_ZOMBIE Spawner" gives
			// PIG_ZOMBIE for EntityType.valueOf.
			String spawnerTypeName = ChatColor.stripColor(displayName).replace(" Spawner", "").replace(" ", "_")
					.toUpperCase();
			EntityType entityType = EntityType.valueOf(spawnerTypeName);
			CreatureSpawner spawner = (CreatureSpawner) block.getState();
			spawner.setSpawnedType(entityType);
			// update writes the changed type back to the placed block.
			spawner.update();
		}

		final Player player = event.getPlayer();
		BlockState blockState;
		if (item != null && item.getType() == Material.SIGN) {
			if ((blockState = event.getBlock().getState()) instanceof Sign) {
				if (player.isOp()) {
					if (player.isSneaking()) {
						final Sign sign = (Sign) blockState;
						sign.setLine(0, config.getConfig().getString("CrowbarBuy-Sign.Line-1").replace("&", "§"));
						sign.setLine(1, config.getConfig().getString("CrowbarBuy-Sign.Line-2").replace("&", "§"));
						// The third line shows the configured cost followed by a green dollar
						// sign, so 500 gives "500§a$". It is for display only.
						sign.setLine(2,
								config.getConfig().getString("CrowbarBuy-Sign.Cost").replace("&", "§") + "§a$");

						// closeInventory runs on the next tick and the sign update 10 ticks later,
						// so the written lines are pushed after the placement has finished.
						new BukkitRunnable() {
							public void run() {
								player.closeInventory();
							}
						}.runTask(getPlugin());

						new BukkitRunnable() {
							public void run() {
								sign.update();
							}
						}.runTaskLater(getPlugin(), 10);
					}
				}
			}
		}
	}

	/**
	 * A crowbar is recognised only by its configured type and its exact configured display name.
	 */
	public boolean isCrowbar(ItemStack item) {
		if (item != null && item.getType().equals(crowbarItem)) {
			if (item.getItemMeta().hasDisplayName() && item.getItemMeta().getDisplayName()
					.equals(config.getConfig().getString("Crowbar.Name").replace("&", "§"))) {
				return true;
			}
		}
		return false;
	}

	// Reads the last number in the given lore line (0 = spawner uses, 1 = portal uses)
	public int getUses(ItemStack item, int index) {
		// Checks only the display name, not the material. With no lore or no name match the result
		// is 0, which the interact handler treats as no uses left.
		if (item != null && item.getItemMeta().hasDisplayName()) {
			if (item.getItemMeta().getDisplayName()
					.equals(config.getConfig().getString("Crowbar.Name").replace("&", "§"))) {
				if (item.getItemMeta().hasLore()) {
					// The index selects a line in Crowbar.Lore order, so the spawner count must
					// sit in the first configured lore line and the portal count in the second.
					String loreLine = item.getItemMeta().getLore().get(index);
					Matcher matcher = pattern.matcher(ChatColor.stripColor(loreLine));
					int uses = 0;
					while (matcher.find()) {
						uses = Integer.valueOf(matcher.group());
					}
					return uses;
				}
			}
		}
		return 0;
	}

	public ItemStack getNewCrowbar() {
		ItemStack item = new ItemStack(crowbarItem);
		// Starting counts come from Crowbar.Spawner and Crowbar.Portal; getInt gives 0 for a
		// missing key.
		int spawner = config.getConfig().getInt("Crowbar.Spawner");
		int portal = config.getConfig().getInt("Crowbar.Portal");

		updateCrowbarMeta(item, spawner, portal);

		return item;
	}

	/**
	 * Rebuilds the name and the whole lore from the config each time, substituting %spawner% and
	 * %portal%, so any other lore on the item is replaced.
	 */
	public void updateCrowbarMeta(ItemStack item, int spawner, int portal) {
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(config.getConfig().getString("Crowbar.Name").replace("&", "§"));
		ArrayList<String> lines = new ArrayList<String>();
		for (String line : config.getConfig().getStringList("Crowbar.Lore")) {
			lines.add(line.replace("%spawner%", String.valueOf(spawner)).replace("%portal%", String.valueOf(portal))
					.replace("&", "§"));
		}
		meta.setLore(lines);
		item.setItemMeta(meta);
	}

}
