// Small working replacement for the Vault plug-in: registers the in-memory economy in the services manager.
package net.milkbowl.vault;

import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.MemoryEconomy;

public class Vault extends JavaPlugin {

	@Override
	public void onEnable() {
		getServer().getServicesManager().register(Economy.class, new MemoryEconomy(), this, ServicePriority.Normal);
	}
}
