/*
 * Tab-list placeholder factionplayer9: shows the ninth online member of the viewer's faction in
 * dark green.
 */
package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.entity.Player;

public class FactionPlayer9 extends Variable {
	public FactionPlayer9(){
		super("factionplayer9");
	}

	public String getReplacement(Player p){
		FPlayer fPlayer = FPlayers.getInstance().getByPlayer(p);

		if(fPlayer.hasFaction()) {
			// Index 8 exists only when at least 9 members are online; with fewer, or with no
			// faction, the slot stays empty.
			if(fPlayer.getFaction().getOnlinePlayers().size() >= 9) {

				return "§2" + String.valueOf(fPlayer.getFaction().getOnlinePlayers().get(8)).replace("CraftPlayer{name=","").replace("}","");

			}
		} else {
			return "";
		}
		return "";
	}
}
