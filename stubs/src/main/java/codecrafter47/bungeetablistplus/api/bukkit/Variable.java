// Small working replacement for the BungeeTabListPlus plug-in: a named tab-list variable whose text depends on the player.
package codecrafter47.bungeetablistplus.api.bukkit;

import org.bukkit.entity.Player;

public abstract class Variable {

	private final String name;

	public Variable(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public abstract String getReplacement(Player player);
}
