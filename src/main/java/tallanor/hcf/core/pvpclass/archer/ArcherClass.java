package tallanor.hcf.core.pvpclass.archer;

import gnu.trove.map.TObjectLongMap;
import gnu.trove.map.hash.TObjectLongHashMap;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.pvpclass.PvpClass;

/**
 * Leather set. Sugar and feathers give short speed and jump buffs; an arrow hitting a player tags
 * that player for the ArcherTimer's length.
 */
public class ArcherClass extends PvpClass implements Listener {

	/**
	 * Tagged player's UUID to the UUID of the archer who tagged them.
	 */
	public static final Map<UUID, UUID> TAGGED = new HashMap<>();

	private static final PotionEffect SPEED_BUFF = new PotionEffect(PotionEffectType.SPEED, 160, 3);
	private static final PotionEffect JUMP_BUFF = new PotionEffect(PotionEffectType.JUMP, 160, 4);

	private final TObjectLongMap<UUID> speedCooldown = new TObjectLongHashMap<>();
	private final TObjectLongMap<UUID> jumpCooldown = new TObjectLongHashMap<>();
	private final long speedCooldownMillis;
	private final long jumpCooldownMillis;

	public ArcherClass(MainHCF plugin) {
		super(plugin.getConfig().getString("Scoreboard.PvPClass.Archer").replace("&", "§"), TimeUnit.SECONDS.toMillis(plugin.getTimers().getConfig().getInt("PvpClass.Archer.ClassWarmup")));
		this.speedCooldownMillis = TimeUnit.SECONDS.toMillis(plugin.getTimers().getConfig().getInt("PvpClass.Archer.Speed-Cooldown"));
		this.jumpCooldownMillis = TimeUnit.SECONDS.toMillis(plugin.getTimers().getConfig().getInt("PvpClass.Archer.Jump-Cooldown"));
		this.passiveEffects.add(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 2));
		this.passiveEffects.add(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, Integer.MAX_VALUE, 1));
	}

	public TObjectLongMap<UUID> getSpeedCooldown() {
		return this.speedCooldown;
	}

	public TObjectLongMap<UUID> getJumpCooldown() {
		return this.jumpCooldown;
	}

	@Override
	public boolean isApplicableFor(Player player) {
		return isWearing(player, Material.LEATHER_HELMET, Material.LEATHER_CHESTPLATE, Material.LEATHER_LEGGINGS, Material.LEATHER_BOOTS);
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

	/**
	 * Runs after the PvP timer and other checks, so a refused hit tags nobody.
	 */
	@EventHandler(ignoreCancelled = true, priority = EventPriority.MONITOR)
	public void onArrowHit(EntityDamageByEntityEvent event) {
		if (!(event.getEntity() instanceof Player) || !(event.getDamager() instanceof Arrow)) {
			return;
		}
		Arrow arrow = (Arrow) event.getDamager();
		if (!(arrow.getShooter() instanceof Player) || arrow.getShooter() == event.getEntity()) {
			return;
		}
		Player archer = (Player) arrow.getShooter();
		Player target = (Player) event.getEntity();
		if (MainHCF.getInstance().getPvpClassManager().getEquippedClass(archer) != this) {
			return;
		}
		ArcherTimer timer = MainHCF.getInstance().getTimerManager().getArcherTimer();
		TAGGED.put(target.getUniqueId(), archer.getUniqueId());
		timer.setCooldown(target, target.getUniqueId(), timer.getDefaultCooldown(), true);
		archer.sendMessage(ChatColor.YELLOW + "You have archer tagged " + ChatColor.RED + target.getName() + ChatColor.YELLOW + ".");
		target.sendMessage(ChatColor.YELLOW + "You have been archer tagged by " + ChatColor.RED + archer.getName() + ChatColor.YELLOW + ".");
	}
}
