/*
 * Tab-list placeholder factionplayer3: shows the third online member of the viewer's faction in
 * dark green.
 */
package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.entity.Player;

public class FactionPlayer3 extends Variable {
	public FactionPlayer3(){
		super("factionplayer3");
	}

	public String getReplacement(Player p){
		FPlayer fPlayer = FPlayers.getInstance().getByPlayer(p);

		if(fPlayer.hasFaction()) {
			// Index 2 exists only when at least 3 members are online; with fewer, or with no
			// faction, the slot is an empty string.
			if(fPlayer.getFaction().getOnlinePlayers().size() >= 3) {

				return "§2" + String.valueOf(fPlayer.getFaction().getOnlinePlayers().get(2)).replace("CraftPlayer{name=", "").replace("}", "");

			}
		} else {
			return "";
		}
		return "";
	}
}
