// Small working replacement for the BungeeTabListPlus plug-in: the registered variables and the texts the tab list shows for a player.
package codecrafter47.bungeetablistplus.api.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class BungeeTabListPlusBukkitAPI {

	private static final Map<String, Variable> variables = new LinkedHashMap<String, Variable>();

	public static void registerVariable(Plugin plugin, Variable variable) {
		variables.put(variable.getName(), variable);
	}

	public static void clear() {
		variables.clear();
	}

	/** Name to current text for the player, in registration order. */
	public static Map<String, String> getVariableTexts(Player player) {
		Map<String, String> texts = new LinkedHashMap<String, String>();
		for (Variable variable : variables.values()) {
			texts.put(variable.getName(), variable.getReplacement(player));
		}
		return texts;
	}
}
