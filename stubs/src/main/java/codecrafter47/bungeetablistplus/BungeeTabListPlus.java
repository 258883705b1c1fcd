// Small working replacement for the BungeeTabListPlus plug-in: the plug-in; enabling starts with no variables.
package codecrafter47.bungeetablistplus;

import org.bukkit.plugin.java.JavaPlugin;

import codecrafter47.bungeetablistplus.api.bukkit.BungeeTabListPlusBukkitAPI;

public class BungeeTabListPlus extends JavaPlugin {

	@Override
	public void onEnable() {
		BungeeTabListPlusBukkitAPI.clear();
	}
}
