/*
 * Tab-list placeholder factionplayer4: shows the fourth online member of the viewer's faction in
 * dark green.
 */
package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.entity.Player;

public class FactionPlayer4 extends Variable {
	public FactionPlayer4(){
		super("factionplayer4");
	}

	public String getReplacement(Player p){
		FPlayer fPlayer = FPlayers.getInstance().getByPlayer(p);

		if(fPlayer.hasFaction()) {
			// Index 3 exists only when at least 4 members are online; with fewer, or with no
			// faction, an empty string is returned.
			if(fPlayer.getFaction().getOnlinePlayers().size() >= 4) {

				return "§2" + String.valueOf(fPlayer.getFaction().getOnlinePlayers().get(3)).replace("CraftPlayer{name=", "").replace("}", "");

			}
		} else {
			return "";
		}
		return "";
	}
}
