/*
 * Base for armour classes whose held sugar and feathers give a speed or jump buff. The constructor
 * reads the display name, the warmup and both cooldowns from config under the given key. The
 * interact listener checks that this class is the one the player has equipped, then passes the
 * matching item to useBuff. useBuff enforces a per-player cooldown stored as an expiry time,
 * consumes one item and hands the effect to the EffectRestorer.
 */
package tallanor.hcf.core.pvpclass;

import gnu.trove.map.TObjectLongMap;
import gnu.trove.map.hash.TObjectLongHashMap;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import tallanor.hcf.core.MainHCF;

/**
 * A class whose sugar and feathers give short speed and jump buffs, each with its own cooldown
 * (Archer and Rogue). Names and lengths come from Scoreboard.PvPClass.KEY and PvpClass.KEY.*.
 */
public abstract class BuffClass extends PvpClass implements Listener {

	/**
	 * 160 ticks is 8 seconds. Amplifier 3 is level IV and 4 on jump is level V, matching the names
	 * sent to the player.
	 */
	private static final PotionEffect SPEED_BUFF = new PotionEffect(PotionEffectType.SPEED, 160, 3);
	private static final PotionEffect JUMP_BUFF = new PotionEffect(PotionEffectType.JUMP, 160, 4);

	/**
	 * Keyed by player UUID, with the epoch millis when the cooldown ends as the value. Entries are
	 * never removed here; an old expiry simply reads as already passed.
	 */
	private final TObjectLongMap<UUID> speedCooldown = new TObjectLongHashMap<>();
	private final TObjectLongMap<UUID> jumpCooldown = new TObjectLongHashMap<>();
	private final long speedCooldownMillis;
	private final long jumpCooldownMillis;

	public BuffClass(MainHCF plugin, String key) {
		super(plugin.getConfig().getString("Scoreboard.PvPClass." + key).replace("&", "§"), TimeUnit.SECONDS.toMillis(plugin.getTimers().getConfig().getInt("PvpClass." + key + ".ClassWarmup")));
		// Cooldowns are configured in seconds and converted to milliseconds, e.g. a Speed-Cooldown
		// of 30 gives 30000.
		this.speedCooldownMillis = TimeUnit.SECONDS.toMillis(plugin.getTimers().getConfig().getInt("PvpClass." + key + ".Speed-Cooldown"));
		this.jumpCooldownMillis = TimeUnit.SECONDS.toMillis(plugin.getTimers().getConfig().getInt("PvpClass." + key + ".Jump-Cooldown"));
	}

	public TObjectLongMap<UUID> getSpeedCooldown() {
		return this.speedCooldown;
	}

	public TObjectLongMap<UUID> getJumpCooldown() {
		return this.jumpCooldown;
	}

	@EventHandler(ignoreCancelled = false, priority = EventPriority.MONITOR)
	public void onPlayerInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		// Right-clicking air counts even when the event is cancelled, but right-clicking a block
		// counts only if no handler cancelled it. The equipped-class check stops each subclass
		// instance from reacting to players of another class.
		if (!event.hasItem() || event.getAction() != Action.RIGHT_CLICK_AIR && (event.getAction() != Action.RIGHT_CLICK_BLOCK || event.isCancelled()) || MainHCF.getInstance().getPvpClassManager().getEquippedClass(player) != this) {
			return;
		}
		if (event.getItem().getType() == Material.SUGAR) {
			useBuff(player, this.speedCooldown, this.speedCooldownMillis, SPEED_BUFF, "Speed IV");
		} else if (event.getItem().getType() == Material.FEATHER) {
			useBuff(player, this.jumpCooldown, this.jumpCooldownMillis, JUMP_BUFF, "Jump Boost V");
		}
	}

	/**
	 * Uses one of the held buff items unless its cooldown (expiry millis per player) still runs; the
	 * effect is given through the EffectRestorer, so the passive of its type comes back after it.
	 */
	private static void useBuff(Player player, TObjectLongMap<UUID> cooldowns, long cooldownMillis, PotionEffect effect, String buffName) {
		long millis = System.currentTimeMillis();
		// For a player with no entry, the Trove map returns its no-entry value, which is treated
		// as no cooldown.
		long expiry = cooldowns.get(player.getUniqueId());
		if (expiry != cooldowns.getNoEntryValue() && expiry > millis) {
			// The remaining millis are shown as seconds to one decimal, e.g. 12340 ms left shows
			// as 12.3s.
			player.sendMessage(ChatColor.RED + "You cannot use " + buffName + " for another " + ChatColor.BOLD + DateTimeFormats.REMAINING_SECONDS.get().format((expiry - millis) / 1000.0D) + "s" + ChatColor.RED + ".");
			return;
		}
		ItemStack stack = player.getItemInHand();
		// The last item is replaced by air rather than set to an amount of 0.
		if (stack.getAmount() > 1) {
			stack.setAmount(stack.getAmount() - 1);
		} else {
			player.setItemInHand(new ItemStack(Material.AIR, 1));
		}
		// The cooldown starts even if the EffectRestorer skips the effect because a stronger or
		// longer one of its type is active.
		cooldowns.put(player.getUniqueId(), millis + cooldownMillis);
		MainHCF.getInstance().getEffectRestorer().setRestoreEffect(player, effect);
		player.sendMessage(ChatColor.YELLOW + "You have used " + ChatColor.GREEN + buffName + ChatColor.YELLOW + ".");
	}
}
