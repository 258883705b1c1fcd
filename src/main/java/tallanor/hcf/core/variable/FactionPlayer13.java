/*
 * Tab-list placeholder factionplayer13: shows the thirteenth online member of the viewer's faction
 * in dark green.
 */
package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.entity.Player;

public class FactionPlayer13 extends Variable {
	public FactionPlayer13(){
		super("factionplayer13");
	}

	public String getReplacement(Player p){
		FPlayer fPlayer = FPlayers.getInstance().getByPlayer(p);

		if(fPlayer.hasFaction()) {
			// Index 12 exists only when at least 13 members are online; with fewer, or with no
			// faction, the slot stays empty.
			if(fPlayer.getFaction().getOnlinePlayers().size() >= 13) {

				return "§2" + String.valueOf(fPlayer.getFaction().getOnlinePlayers().get(12)).replace("CraftPlayer{name=", "").replace("}", "");

			}
		} else {
			return "";
		}
		return "";
	}
}
