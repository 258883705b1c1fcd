/*
 * Tab-list placeholder factionplayer12: shows the twelfth online member of the viewer's faction in
 * dark green.
 */
package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.entity.Player;

public class FactionPlayer12 extends Variable {
	public FactionPlayer12(){
		super("factionplayer12");
	}

	public String getReplacement(Player p){
		FPlayer fPlayer = FPlayers.getInstance().getByPlayer(p);

		if(fPlayer.hasFaction()) {
			// Index 11 exists only when at least 12 members are online; with fewer, or with no
			// faction, an empty string is returned.
			if(fPlayer.getFaction().getOnlinePlayers().size() >= 12) {

				return "§2" + String.valueOf(fPlayer.getFaction().getOnlinePlayers().get(11)).replace("CraftPlayer{name=", "").replace("}", "");

			}
		} else {
			return "";
		}
		return "";
	}
}
