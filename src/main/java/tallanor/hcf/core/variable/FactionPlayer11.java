/*
 * Tab-list placeholder factionplayer11: shows the eleventh online member of the viewer's faction
 * in dark green.
 */
package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.entity.Player;

public class FactionPlayer11 extends Variable {
	public FactionPlayer11(){
		super("factionplayer11");
	}

	public String getReplacement(Player p){
		FPlayer fPlayer = FPlayers.getInstance().getByPlayer(p);

		if(fPlayer.hasFaction()) {
			// Index 10 exists only when at least 11 members are online; otherwise, or without a
			// faction, the slot is empty.
			if(fPlayer.getFaction().getOnlinePlayers().size() >= 11) {

				return "§2" + String.valueOf(fPlayer.getFaction().getOnlinePlayers().get(10)).replace("CraftPlayer{name=", "").replace("}", "");

			}
		} else {
			return "";
		}
		return "";
	}
}
