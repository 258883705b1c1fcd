/*
 * Fills "row4": a faction member sees the faction's DTR, and a factionless player sees a label for
 * where they stand. getLoc does the same lookup as Row12. It returns the first region in
 * RoadManager.regions that contains the player and has one of the fixed road or mountain names, or
 * else a label for the Factions board claim at the player's location.
 */
package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.Board;
import com.massivecraft.factions.FLocation;
import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import java.text.DecimalFormat;

import org.bukkit.entity.Player;

import tallanor.hcf.core.manager.RoadManager;
import tallanor.hcf.core.utils.ActiveRegion;

public class Row4 extends Variable{

    /**
     * The "##.##" pattern keeps at most two decimals, drops trailing zeros and needs no integer
     * digit. So 1.5 shows "1.5", 2.0 shows "2", 0.5 shows ".5", and 0.125 shows "0.12" under
     * DecimalFormat's default half-even rounding.
     */
    DecimalFormat dtrFormat = new DecimalFormat("##.##");
    public Row4() {
        super("row4");
    }

    public String getReplacement(Player player){
        FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);
        if(fPlayer.hasFaction()) {
            return "§7DTR:§e " + dtrFormat.format(fPlayer.getFaction().getDTR());
        }
        return getLoc(player);
            }
    private String getLoc(Player player) {
        // Region names are compared case-insensitively in list order. A region that contains the
        // player but has a name not listed here is skipped, and the search goes on.
        for (ActiveRegion r : RoadManager.regions) {
            if (r.isLocationInRegion(player.getLocation())) {
                if (r.getName().equalsIgnoreCase("EastWorld")) {
                    return "§eEast Road";
                }
                if (r.getName().equalsIgnoreCase("SouthWorld")) {
                    return "§eSouth Road";
                }
                if (r.getName().equalsIgnoreCase("WestWorld")) {
                    return "§eWest Road";
                }
                if (r.getName().equalsIgnoreCase("NorthWorld")) {
                    return "§eNorth Road";
                }
                if (r.getName().equalsIgnoreCase("EastNether")) {
                    return "§cEast Road";
                }
                if (r.getName().equalsIgnoreCase("SouthNether")) {
                    return "§cSouth Road";
                }
                if (r.getName().equalsIgnoreCase("WestNether")) {
                    return "§cWest Road";
                }
                if (r.getName().equalsIgnoreCase("NorthNether")) {
                    return "§cNorth Road";
                }
                if (r.getName().equalsIgnoreCase("mountain")) {
                    return "§bMountain";
                }
            }
        }
        // Each zone test looks up the claim again. A claim owned by a player faction passes all
        // three tests and shows the owner's tag in red (§c).
        FLocation loca = new FLocation(player.getLocation());
        if (Board.getInstance().getFactionAt(loca).isSafeZone()) {
            return "§aSpawn";
        }

        if (Board.getInstance().getFactionAt(loca).isWarZone()) {
            return "§4Warzone";
        }

        if (Board.getInstance().getFactionAt(loca).isWilderness()) {
            return "§2Wilderness";
        }
        return new StringBuilder().append("§c").append(Board.getInstance().getFactionAt(loca).getTag()).toString();
    }
}
