/*
 * Tab-list placeholder factionplayer5: shows the fifth online member of the viewer's faction in
 * dark green.
 */
package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.entity.Player;

public class FactionPlayer5 extends Variable {
	public FactionPlayer5(){
		super("factionplayer5");
	}

	public String getReplacement(Player p){
		FPlayer fPlayer = FPlayers.getInstance().getByPlayer(p);

		if(fPlayer.hasFaction()) {
			// Index 4 exists only when at least 5 members are online; with fewer, or with no
			// faction, the slot stays empty.
			if(fPlayer.getFaction().getOnlinePlayers().size() >= 5) {

				return "§2" + String.valueOf(fPlayer.getFaction().getOnlinePlayers().get(4)).replace("CraftPlayer{name=", "").replace("}", "");

			}
		} else {
			return "";
		}
		return "";
	}
}
