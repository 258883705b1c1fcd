/*
 * Fills the "row12" placeholder with where a faction member is standing; factionless players get
 * an empty string. getLoc first walks RoadManager.regions and returns a label for the first region
 * that contains the player and has one of the road or mountain names. Failing that, it asks the
 * Factions board about the claim at the player's location and labels it safe zone, war zone or
 * wilderness, or else shows the owning faction's tag.
 */
package tallanor.hcf.core.variable;

import codecrafter47.bungeetablistplus.api.bukkit.Variable;

import com.massivecraft.factions.Board;
import com.massivecraft.factions.FLocation;
import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import org.bukkit.entity.Player;

import tallanor.hcf.core.manager.RoadManager;
import tallanor.hcf.core.utils.ActiveRegion;

public class Row12 extends Variable{

    public Row12() {
        super("row12");
    }

    public String getReplacement(Player player){
        FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);
        if(fPlayer.hasFaction()) {
            return getLoc(player);
        }
        return "";
    }

    private String getLoc(Player player) {
        // Regions are checked in list order, and names are compared case-insensitively. A region
        // that contains the player but has any other name is passed over, so the search goes on to
        // later regions and then to the board checks. Overworld roads come back yellow (§e),
        // nether roads red (§c) and the mountain aqua (§b).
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
        // getFactionAt is looked up again for each test. A claim that is none of the three system
        // zones falls through to its tag, so a faction tagged Wolves shows as red "Wolves".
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
