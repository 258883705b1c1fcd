/*
 * Tab-list placeholder countplayer: shows the server's online player count in gray, the same for
 * every viewer since the player argument is unused.
 */
package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayerCountVariable extends Variable {
	public PlayerCountVariable() { super("countplayer");	}

	public String getReplacement(Player p){
		// Here getOnlinePlayers returns an array, so its length is the current count.
		return "§7" + Bukkit.getServer().getOnlinePlayers().length;
	}
}
