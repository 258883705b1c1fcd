/*
 * Tab-list placeholder factionplayer16: shows the sixteenth online member of the viewer's faction
 * in dark green.
 */
package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.entity.Player;

public class FactionPlayer16 extends Variable {
	public FactionPlayer16(){
		super("factionplayer16");
	}

	public String getReplacement(Player p){
		FPlayer fPlayer = FPlayers.getInstance().getByPlayer(p);

		if(fPlayer.hasFaction()) {
			// Index 15 exists only when at least 16 members are online; with fewer, or with no
			// faction, the slot is an empty string.
			if(fPlayer.getFaction().getOnlinePlayers().size() >= 16) {

				return "§2" + String.valueOf(fPlayer.getFaction().getOnlinePlayers().get(15)).replace("CraftPlayer{name=", "").replace("}", "");

			}
		} else {
			return "";
		}
		return "";
	}
}
