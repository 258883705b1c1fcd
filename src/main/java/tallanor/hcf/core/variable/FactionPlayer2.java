/*
 * Tab-list placeholder factionplayer2: shows the second online member of the viewer's faction in
 * dark green.
 */
package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.entity.Player;

public class FactionPlayer2 extends Variable {
	public FactionPlayer2(){
		super("factionplayer2");
	}

	public String getReplacement(Player p){
		FPlayer fPlayer = FPlayers.getInstance().getByPlayer(p);

		if(fPlayer.hasFaction()) {
			// Index 1 exists only when at least 2 members are online; a lone online member leaves
			// this slot as an empty string.
			if(fPlayer.getFaction().getOnlinePlayers().size() >= 2) {

				return "§2" + String.valueOf(fPlayer.getFaction().getOnlinePlayers().get(1)).replace("CraftPlayer{name=", "").replace("}", "");

			}
		} else {
			return "";
		}
		return "";
	}
}
