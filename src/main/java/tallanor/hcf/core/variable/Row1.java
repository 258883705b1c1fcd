/*
 * Tab-list placeholder row1: a gold header that reads "Home:" for players in a faction and "Player
 * Info:" for players without one.
 */
package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.entity.Player;

public class Row1 extends Variable {
	public Row1() { super("row1"); }

	public String getReplacement(Player p){
		FPlayer fPlayer = FPlayers.getInstance().getByPlayer(p);
		if(fPlayer.hasFaction()) {

			return "§6Home:";

		} else {

			return "§6Player Info:";

		}
	}
}
