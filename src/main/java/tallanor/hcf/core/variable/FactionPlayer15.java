/*
 * Tab-list placeholder factionplayer15: shows the fifteenth online member of the viewer's faction
 * in dark green.
 */
package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.entity.Player;

public class FactionPlayer15 extends Variable {
	public FactionPlayer15(){
		super("factionplayer15");
	}

	public String getReplacement(Player p){
		FPlayer fPlayer = FPlayers.getInstance().getByPlayer(p);

		if(fPlayer.hasFaction()) {
			// Index 14 exists only when at least 15 members are online; with fewer, or with no
			// faction, the result is empty.
			if(fPlayer.getFaction().getOnlinePlayers().size() >= 15) {

				return "§2" + String.valueOf(fPlayer.getFaction().getOnlinePlayers().get(14)).replace("CraftPlayer{name=", "").replace("}", "");

			}
		} else {
			return "";
		}
		return "";
	}
}
