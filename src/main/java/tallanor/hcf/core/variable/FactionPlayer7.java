/*
 * Tab-list placeholder factionplayer7: shows the seventh online member of the viewer's faction in
 * dark green.
 */
package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.entity.Player;

public class FactionPlayer7 extends Variable {
	public FactionPlayer7(){
		super("factionplayer7");
	}

	public String getReplacement(Player p){
		FPlayer fPlayer = FPlayers.getInstance().getByPlayer(p);

		if(fPlayer.hasFaction()) {
			// Index 6 exists only when at least 7 members are online; with fewer, or with no
			// faction, the result is empty.
			if(fPlayer.getFaction().getOnlinePlayers().size() >= 7) {

				return "§2" + String.valueOf(fPlayer.getFaction().getOnlinePlayers().get(6)).replace("CraftPlayer{name=", "").replace("}", "");

			}
		} else {
			return "";
		}
		return "";
	}
}
