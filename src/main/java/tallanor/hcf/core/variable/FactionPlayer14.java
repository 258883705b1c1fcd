/*
 * Tab-list placeholder factionplayer14: shows the fourteenth online member of the viewer's faction
 * in dark green.
 */
package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.entity.Player;

public class FactionPlayer14 extends Variable {
	public FactionPlayer14(){
		super("factionplayer14");
	}

	public String getReplacement(Player p){
		FPlayer fPlayer = FPlayers.getInstance().getByPlayer(p);

		if(fPlayer.hasFaction()) {
			// Index 13 exists only when at least 14 members are online; with fewer, or with no
			// faction, the slot is an empty string.
			if(fPlayer.getFaction().getOnlinePlayers().size() >= 14) {

				return "§2" + String.valueOf(fPlayer.getFaction().getOnlinePlayers().get(13)).replace("CraftPlayer{name=", "").replace("}", "");

			}
		} else {
			return "";
		}
		return "";
	}
}
