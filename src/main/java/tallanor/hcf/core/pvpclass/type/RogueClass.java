package tallanor.hcf.core.pvpclass.type;

import gnu.trove.map.TObjectLongMap;
import gnu.trove.map.hash.TObjectLongHashMap;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.pvpclass.PvpClass;

/**
 * Chainmail set. Sugar and feathers give short speed and jump buffs, each with its own cooldown.
 */
public class RogueClass extends PvpClass implements Listener {

	private static final PotionEffect SPEED_BUFF = new PotionEffect(PotionEffectType.SPEED, 160, 3);
	private static final PotionEffect JUMP_BUFF = new PotionEffect(PotionEffectType.JUMP, 160, 4);

	private final TObjectLongMap<UUID> speedCooldown = new TObjectLongHashMap<>();
	private final TObjectLongMap<UUID> jumpCooldown = new TObjectLongHashMap<>();
	private final long speedCooldownMillis;
	private final long jumpCooldownMillis;

	public RogueClass(MainHCF plugin) {
		super(plugin.getConfig().getString("Scoreboard.PvPClass.Rogue").replace("&", "§"), TimeUnit.SECONDS.toMillis(plugin.getTimers().getConfig().getInt("PvpClass.Rogue.ClassWarmup")));
		this.speedCooldownMillis = TimeUnit.SECONDS.toMillis(plugin.getTimers().getConfig().getInt("PvpClass.Rogue.Speed-Cooldown"));
		this.jumpCooldownMillis = TimeUnit.SECONDS.toMillis(plugin.getTimers().getConfig().getInt("PvpClass.Rogue.Jump-Cooldown"));
		this.passiveEffects.add(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 2));
		this.passiveEffects.add(new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, 1));
		this.passiveEffects.add(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, Integer.MAX_VALUE, 0));
	}

	public TObjectLongMap<UUID> getSpeedCooldown() {
		return this.speedCooldown;
	}

	public TObjectLongMap<UUID> getJumpCooldown() {
		return this.jumpCooldown;
	}

	@Override
	public boolean isApplicableFor(Player player) {
		return isWearing(player, Material.CHAINMAIL_HELMET, Material.CHAINMAIL_CHESTPLATE, Material.CHAINMAIL_LEGGINGS, Material.CHAINMAIL_BOOTS);
	}

	@EventHandler(ignoreCancelled = false, priority = EventPriority.MONITOR)
	public void onPlayerInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		if (!event.hasItem() || event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK || MainHCF.getInstance().getPvpClassManager().getEquippedClass(player) != this) {
			return;
		}
		if (event.getItem().getType() == Material.SUGAR) {
			useBuff(player, this.speedCooldown, this.speedCooldownMillis, SPEED_BUFF, "Speed IV");
		} else if (event.getItem().getType() == Material.FEATHER) {
			useBuff(player, this.jumpCooldown, this.jumpCooldownMillis, JUMP_BUFF, "Jump Boost V");
		}
	}
}
