/*
 * Fills "row2" for the viewing player. A faction member sees the faction home's X and Z in gray
 * parentheses, or "Not Set" when the faction has no home. A factionless player sees their own
 * player-kill statistic in red.
 */
package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.Statistic;
import org.bukkit.entity.Player;

public class Row2 extends Variable{

    public Row2() {
        super("row2");
    }

    public String getReplacement(Player player){
        FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);
        if(fPlayer.hasFaction()) {
            if (fPlayer.getFaction().hasHome()) {
                // The block coordinates are widened to double, so string concatenation prints a
                // decimal part: a home at block 120, -45 shows as "§7(120.0, -45.0)".
                double x = fPlayer.getFaction().getHome().getBlockX();
                double z = fPlayer.getFaction().getHome().getBlockZ();
                return "§7("+x+", "+z+")";
            }
            return "§7Not Set";
                }
            return "§7Kills: §c" + String.valueOf(player.getStatistic(Statistic.PLAYER_KILLS));
            }
}
