package tallanor.hcf.core.pvpclass.archer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.pvpclass.BuffClass;

/**
 * Leather set. Sugar and feathers give short speed and jump buffs; an arrow hitting a player tags
 * that player for the ArcherTimer's length.
 */
public class ArcherClass extends BuffClass {

	/**
	 * Tagged player's UUID to the UUID of the archer who tagged them.
	 */
	public static final Map<UUID, UUID> TAGGED = new HashMap<>();

	public ArcherClass(MainHCF plugin) {
		super(plugin, "Archer");
		this.passiveEffects.add(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 2));
		this.passiveEffects.add(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, Integer.MAX_VALUE, 1));
	}

	@Override
	public boolean isApplicableFor(Player player) {
		return isWearing(player, Material.LEATHER_HELMET, Material.LEATHER_CHESTPLATE, Material.LEATHER_LEGGINGS, Material.LEATHER_BOOTS);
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
