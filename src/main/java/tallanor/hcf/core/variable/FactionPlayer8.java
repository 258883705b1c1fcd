/*
 * Tab-list placeholder factionplayer8: shows the eighth online member of the viewer's faction in
 * dark green.
 */
package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.entity.Player;

public class FactionPlayer8 extends Variable {
	public FactionPlayer8(){
		super("factionplayer8");
	}

	public String getReplacement(Player p){
		FPlayer fPlayer = FPlayers.getInstance().getByPlayer(p);

		if(fPlayer.hasFaction()) {
			// Index 7 exists only when at least 8 members are online; with fewer, or with no
			// faction, the slot is an empty string.
			if(fPlayer.getFaction().getOnlinePlayers().size() >= 8) {

				return "§2" + String.valueOf(fPlayer.getFaction().getOnlinePlayers().get(7)).replace("CraftPlayer{name=", "").replace("}", "");

			}
		} else {
			return "";
		}
		return "";
	}
}
