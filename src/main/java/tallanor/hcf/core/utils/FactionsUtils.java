/*
 * Static helpers around the Factions plugin's board and player registries. One method applies a
 * death's DTR penalty; the others answer territory and membership questions for a Bukkit player or
 * location. updateDTR builds a DTRChangeEvent, pre-cancels it according to zone and world
 * settings, fires it, then messages the player and deducts DTR. The lookup helpers build on
 * getFactionAt and hasFaction, which query the Board and FPlayers singletons on every call, so
 * nothing is cached here.
 */
package tallanor.hcf.core.utils;

import com.massivecraft.factions.Board;
import com.massivecraft.factions.Conf;
import com.massivecraft.factions.FLocation;
import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;
import com.massivecraft.factions.Factions;
import com.massivecraft.factions.event.DTRChangeEvent;
import com.massivecraft.factions.zcore.util.TL;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class FactionsUtils {


    /**
     * The zone rules are checked against the faction that owns the claim at the location, but the
     * DTR is taken from the dying player's own faction.
     */
    public static void updateDTR(FPlayer player, Location location, double dtrLoss) {
        Faction faction = Board.getInstance().getFactionAt(new FLocation(location));
        DTRChangeEvent dtrChangeEvent = new DTRChangeEvent(faction, player, faction.getDTR());

        // In a war zone the event is cancelled only when warZoneDtrLoss is off; a world listed in
        // worldsNoDtrLoss changes the message here but does not cancel.
        if (faction.isWarZone()) {
            if (!Conf.warZoneDtrLoss) {
                dtrChangeEvent.setMessage(TL.PLAYER_DTR_NOLOSS_WARZONE.toString());
                dtrChangeEvent.setCancelled(true);
            }
            if (Conf.worldsNoDtrLoss.contains(location.getWorld().getName())) {
                dtrChangeEvent.setMessage(TL.PLAYER_DTR_LOSS_WARZONE.toString());
            }
        } else if (faction.isWilderness() && !Conf.wildernessDtrLoss && !Conf.worldsNoWildernessProtection.contains(location.getWorld().getName())) {
            // Wilderness cancels only when wildernessDtrLoss is off and the world is not in
            // worldsNoWildernessProtection; otherwise wilderness falls through to the general
            // branch.
            dtrChangeEvent.setMessage(TL.PLAYER_DTR_NOLOSS_WILDERNESS.toString());
            dtrChangeEvent.setCancelled(true);
        } else {
            // Any other claim: a no-loss world cancels first, and only after that is the peaceful
            // rule checked against the player's own faction.
            if (Conf.worldsNoDtrLoss.contains(location.getWorld().getName())) {
                dtrChangeEvent.setMessage(TL.PLAYER_DTR_NOLOSS_WORLD.toString());
                dtrChangeEvent.setCancelled(true);
            } else if (Conf.peacefulMembersDisableDtrLoss && player.hasFaction() && player.getFaction().isPeaceful()) {
                dtrChangeEvent.setMessage(TL.PLAYER_DTR_NOLOSS_PEACEFUL.toString());
                dtrChangeEvent.setCancelled(true);
            }
        }

        // Listeners run after the defaults are set, so they can replace the message or flip the
        // cancellation.
        Bukkit.getPluginManager().callEvent(dtrChangeEvent);

        // The message stays null when no rule above matched and no listener set one.
        if (dtrChangeEvent.getMessage() != null) {
            player.msg(dtrChangeEvent.getMessage());
        }

        if (!dtrChangeEvent.isCancelled()) {
            Faction f = player.getFaction();

            // The none faction keeps its DTR, yet its online members still get the broadcast
            // below.
            if(f!=Factions.getInstance().getNone())
                f.setDTR(f.getDTR() - dtrLoss);
            // Example: DTR 3.5 with dtrLoss 1.0 becomes 2.5, and each online member sees it
            // formatted through TL.dc next to the maximum DTR.
            for (FPlayer fPlayer : f.getFPlayersWhereOnline(true)) {

                fPlayer.msg(TL.FACTION_DEATH, new Object[]{player.getName(), TL.dc.format(f.getDTR()), TL.dc.format(f.getMaxDTR())});
            }
        }
    }

    public static boolean isInOwnTerritory(Player player) {
        Location loc = player.getLocation();

        // Both sides must be the same Faction object; players without a faction never match,
        // because hasFaction is checked first.
        if(hasFaction(player) && getFactionAt(loc)!=null && getFactionAt(loc) == getFaction(player))
            return true;
        return false;
    }

    public static boolean hasFaction(Player player) {
        FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);
        if(fPlayer.hasFaction()) return true;
        return false;
    }

    /**
     * The tag is matched by case-sensitive substring, so "Spawn" also matches "SpawnNorth"; with
     * permanent set, the faction must also be permanent.
     */
    public static boolean isThatFactionAt(Location loc, String faction, boolean permanent) {
        if(permanent) {
            if(getFactionAt(loc)!=null && getFactionAt(loc).isPermanent() && getFactionAt(loc).getTag().contains(faction))
                return true;
            return false;
        }
        if(getFactionAt(loc)!=null && getFactionAt(loc).getTag().contains(faction))
            return true;
        return false;
    }

    public static Faction getFactionAt(Location loc) {
        FLocation floc = new FLocation(loc);
        return (Board.getInstance().getFactionAt(floc)!=null? Board.getInstance().getFactionAt(floc) : null);
    }

    public static Faction getFaction(Player p) {
        // Returns the none faction instead of null, so callers can read its tag without a null
        // check.
        if(!hasFaction(p)) return Factions.getInstance().getNone(); //Get Wilderness Faction
        return FPlayers.getInstance().getByPlayer(p).getFaction();
    }

    public static ChatColor getRelation(Player player, Faction faction) { //Get the player's relation color to the given faction
        FPlayer fPlayer = FPlayers.getInstance().getByPlayer(player);
        return fPlayer.getColorTo(faction);
    }

    /**
     * Players without a faction get "-" instead of a tag.
     */
    public static String getFactionTag(Player p) {
        if(FPlayers.getInstance().getByPlayer(p).hasFaction())
            return getFaction(p).getTag();
        return "-";
    }
}
