/*
 * Tab-list placeholder factionplayer17: shows the seventeenth online member of the viewer's
 * faction in dark green.
 */
package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.entity.Player;

public class FactionPlayer17 extends Variable {
	public FactionPlayer17(){
		super("factionplayer17");
	}

	public String getReplacement(Player p){
		FPlayer fPlayer = FPlayers.getInstance().getByPlayer(p);

		if(fPlayer.hasFaction()) {
			// Index 16 exists only when at least 17 members are online; with fewer, or with no
			// faction, the slot is empty.
			if(fPlayer.getFaction().getOnlinePlayers().size() >= 17) {

				return "§2" + String.valueOf(fPlayer.getFaction().getOnlinePlayers().get(16)).replace("CraftPlayer{name=", "").replace("}", "");

			}
		} else {
			return "";
		}
		return "";
	}
}
