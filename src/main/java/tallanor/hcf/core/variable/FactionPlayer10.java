/*
 * Tab-list placeholder factionplayer10: shows the tenth online member of the viewer's faction in
 * dark green.
 */
package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.entity.Player;

public class FactionPlayer10 extends Variable {
	public FactionPlayer10(){
		super("factionplayer10");
	}

	public String getReplacement(Player p){
		FPlayer fPlayer = FPlayers.getInstance().getByPlayer(p);

		if(fPlayer.hasFaction()) {
			// Index 9 exists only when at least 10 members are online; with fewer, or with no
			// faction, the slot is an empty string.
			if(fPlayer.getFaction().getOnlinePlayers().size() >= 10) {

				return "§2" + String.valueOf(fPlayer.getFaction().getOnlinePlayers().get(9)).replace("CraftPlayer{name=", "").replace("}", "");

			}
		} else {
			return "";
		}
		return "";
	}
}
