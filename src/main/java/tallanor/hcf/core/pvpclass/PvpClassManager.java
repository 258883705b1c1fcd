package tallanor.hcf.core.pvpclass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.pvpclass.archer.ArcherClass;
import tallanor.hcf.core.pvpclass.bard.BardClass;
import tallanor.hcf.core.pvpclass.type.MinerClass;
import tallanor.hcf.core.pvpclass.type.RogueClass;
import tallanor.hcf.core.utils.Manager;

/**
 * Holds the classes and which one each player has equipped. PvpClassWarmupTimer decides when a
 * class is equipped or taken off.
 */
public class PvpClassManager extends Manager {

	private final List<PvpClass> pvpClasses = new ArrayList<>();
	private final Map<UUID, PvpClass> equippedClasses = new HashMap<>();

	public PvpClassManager(MainHCF plugin) {
		super(plugin);
	}

	@Override
	public void init() {
		this.pvpClasses.add(new ArcherClass(this.getPlugin()));
		this.pvpClasses.add(new BardClass(this.getPlugin()));
		this.pvpClasses.add(new MinerClass(this.getPlugin()));
		this.pvpClasses.add(new RogueClass(this.getPlugin()));
		for (PvpClass pvpClass : this.pvpClasses) {
			if (pvpClass instanceof Listener) {
				this.getPlugin().getServer().getPluginManager().registerEvents((Listener) pvpClass, this.getPlugin());
			}
		}
	}

	/**
	 * Takes every class off, so no passive effect outlasts the plug-in.
	 */
	@Override
	public void tear() {
		for (Player player : Bukkit.getOnlinePlayers()) {
			this.setEquippedClass(player, null);
		}
	}

	public List<PvpClass> getPvpClasses() {
		return this.pvpClasses;
	}

	public PvpClass getEquippedClass(Player player) {
		return this.equippedClasses.get(player.getUniqueId());
	}

	/**
	 * Takes off the equipped class, then equips the given one (null only takes off). Returns false
	 * when the class refused to be equipped.
	 */
	public boolean setEquippedClass(Player player, PvpClass pvpClass) {
		PvpClass equipped = this.equippedClasses.remove(player.getUniqueId());
		if (equipped != null) {
			equipped.onUnequip(player);
			player.sendMessage(ChatColor.YELLOW + "Class " + ChatColor.RESET + equipped.getName() + ChatColor.YELLOW + " has been disabled.");
		}
		if (pvpClass == null || !pvpClass.onEquip(player)) {
			return false;
		}
		this.equippedClasses.put(player.getUniqueId(), pvpClass);
		player.sendMessage(ChatColor.YELLOW + "Class " + ChatColor.RESET + pvpClass.getName() + ChatColor.YELLOW + " has been enabled.");
		return true;
	}
}
