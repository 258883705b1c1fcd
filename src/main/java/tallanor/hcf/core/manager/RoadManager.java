/*
 * Keeps non-op players from breaking, placing or emptying buckets inside cuboid regions stored in
 * road.yml, and lets ops mark and save new regions. An op holding a stick right-clicks a block for
 * corner one (Y forced to 0) and left-clicks for corner two (Y forced to 255), so a selection
 * always spans the full height; the selection waits in `marked`. CreateRoad turns a complete
 * selection into an ActiveRegion, appends it to `regions` and writes the file, while DeleteRoad
 * removes a key from the file and rebuilds `regions` from it. Both maps are static and shared, and
 * `regions` stays empty until init has run LoadRoad.
 */
package tallanor.hcf.core.manager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.ActiveRegion;
import tallanor.hcf.core.utils.ConfigurationFile;
import tallanor.hcf.core.utils.Manager;
import tallanor.hcf.core.utils.RoadRegion;

public class RoadManager extends Manager implements Listener{
	
	/**
	 * Each op's unfinished selection, keyed by the Player object. CreateRoad removes the entry
	 * once a road is made from it, and a quit drops it.
	 */
	public static Map<Player, RoadRegion> marked = new HashMap<Player, RoadRegion>();
	/**
	 * Regions the block handlers check, in list order. LoadRoad fills it, CreateRoad appends to
	 * it, and DeleteRoad clears and refills it.
	 */
	public static List<ActiveRegion> regions = new ArrayList<ActiveRegion>();

	public RoadManager(MainHCF plugin) {
		super(plugin);
	}

	/**
	 * LoadRoad appends rather than replaces, so calling init a second time would put every stored
	 * region into the list twice.
	 */
	@Override
	public void init() {
		getPlugin().getServer().getPluginManager().registerEvents(this, getPlugin());
		new ConfigurationFile("road.yml", MainHCF.getInstance());
		LoadRoad();
		reload();
	}
	
	/**
	 * Only the first region that contains the block decides the outcome. For a non-op, glowstone
	 * inside a region named "mountain" (in any case) may be broken, and every other block is
	 * cancelled. Ops match a region but fall through without any change, so they can always break.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
    public void roadBreak(BlockBreakEvent e) {
        for (ActiveRegion r : regions) {
            if (r.isLocationInRegion(e.getBlock().getLocation())) {
                if (!e.getPlayer().isOp()) {
                	if (r.getName().equalsIgnoreCase("mountain") && e.getBlock().getType().equals(Material.GLOWSTONE)) {
                		break;
                	} else {
                    e.setCancelled(true);
                    break;
                	}
            }
        }
    }
    }
	
	/**
	 * Unlike breaking, placing has no exception: any region containing the block cancels the event
	 * for non-ops.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
    public void roadPlace(BlockPlaceEvent e) {
        for (ActiveRegion r : regions) {
            if (r.isLocationInRegion(e.getBlock().getLocation())) {
                if (!e.getPlayer().isOp()) {
                    e.setCancelled(true);
                    break;
                }
            }
        }
    }
	
	/**
	 * The region test uses the block that was clicked, not the block the liquid would flow into.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
    public void BucketEmpty(PlayerBucketEmptyEvent e) {
        for (ActiveRegion r : regions) {
            if (r.isLocationInRegion(e.getBlockClicked().getLocation())) {
                if (!e.getPlayer().isOp()) {
                    e.setCancelled(true);
                    break;
                }
            }
        }
    }

    /**
     * A left and a right click cannot both match one event, so a click sets at most one corner.
     * Cancelling stops the stick click from also acting on the block, so marking a corner never
     * breaks or uses it.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void PlayerInteract(final PlayerInteractEvent e) {
        if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK) && e.getPlayer().getItemInHand().getType() == Material.STICK && e.getPlayer().isOp()) {
            MarkPointOne(e.getPlayer(), e.getClickedBlock().getLocation());
            e.setCancelled(true);
        }
        if (e.getAction().equals(Action.LEFT_CLICK_BLOCK) && e.getPlayer().getItemInHand().getType() == Material.STICK && e.getPlayer().isOp()) {
            MarkPointTwo(e.getPlayer(), e.getClickedBlock().getLocation());
            e.setCancelled(true);
        }
    }

    /**
     * Selections are keyed by the Player object, so a player who rejoins starts with no corners
     * marked.
     */
    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        marked.remove(e.getPlayer());
    }

    /**
     * The first branch starts a selection with only corner one; the second keeps the existing
     * corner two and replaces corner one. The chat text is Location's toString, with the world
     * prefix for the three named worlds and the zero pitch and yaw suffix removed, then
     * recoloured.
     */
    public static void MarkPointOne(Player p,final Location location) {
        if (p.isOp()) {
            if (!marked.containsKey(p)) {
            	RoadRegion r = new RoadRegion(location, null);
                Location posLoc = r.getPos1();
                posLoc.setY(0.0D);
                r.setPos1(posLoc);
                marked.put(p, r);
                p.sendMessage("§3Position 1 set! §8(§c" + String.valueOf(r.getPos1()).replace("Location{world=CraftWorld{name=world},", "").replace("Location{world=CraftWorld{name=world_nether},", "").replace("Location{world=CraftWorld{name=world_the_end},", "").replace(",pitch=0.0,yaw=0.0}", "").replace(",", "§7, ").replace("x=", "§3X§8=§c").replace("y=", "§3Y§8=§c").replace("z=", "§3Z§8=§c") + "§8) §3/road");
            } else {
            	RoadRegion r = marked.get(p);
                r.setPos1(location);
                Location posLoc = r.getPos1();
                posLoc.setY(0.0D);
                r.setPos1(posLoc);
                marked.remove(p);
                marked.put(p, r);
                p.sendMessage("§3Position 1 set! §8(§c" + String.valueOf(r.getPos1()).replace("Location{world=CraftWorld{name=world},", "").replace("Location{world=CraftWorld{name=world_nether},", "").replace("Location{world=CraftWorld{name=world_the_end},", "").replace(",pitch=0.0,yaw=0.0}", "").replace(",", "§7, ").replace("x=", "§3X§8=§c").replace("y=", "§3Y§8=§c").replace("z=", "§3Z§8=§c") + "§8) §3/road");
            }
        }
    }

    /**
     * Mirrors MarkPointOne for corner two, forcing Y to 255 so the two corners together cover
     * heights 0 to 255.
     */
    public static void MarkPointTwo(Player p, final Location location) {
        if (p.isOp()) {
            if (!marked.containsKey(p)) {
            	RoadRegion r = new RoadRegion(null, location);
                Location posLoc = r.getPos2();
                posLoc.setY(255.0D);
                r.setPos2(posLoc);
                marked.put(p, r);
                p.sendMessage("§3Position 2 set! §8(§c" + String.valueOf(r.getPos2()).replace("Location{world=CraftWorld{name=world},", "").replace("Location{world=CraftWorld{name=world_nether},", "").replace("Location{world=CraftWorld{name=world_the_end},", "").replace(",pitch=0.0,yaw=0.0}", "").replace(",", "§7, ").replace("x=", "§3X§8=§c").replace("y=", "§3Y§8=§c").replace("z=", "§3Z§8=§c") + "§8) §3/road");
            } else {
            	RoadRegion r = marked.get(p);
                r.setPos2(location);
                Location posLoc = r.getPos2();
                posLoc.setY(255.0D);
                r.setPos2(posLoc);
                marked.remove(p);
                marked.put(p, r);
                p.sendMessage("§3Position 2 set! §8(§c" + String.valueOf(r.getPos2()).replace("Location{world=CraftWorld{name=world},", "").replace("Location{world=CraftWorld{name=world_nether},", "").replace("Location{world=CraftWorld{name=world_the_end},", "").replace(",pitch=0.0,yaw=0.0}", "").replace(",", "§7, ").replace("x=", "§3X§8=§c").replace("y=", "§3Y§8=§c").replace("z=", "§3Z§8=§c") + "§8) §3/road");
            }
        }
    }
    
	 /**
	  * Each top-level key is a region name, with its world under .world and its corners as vectors
	  * under .pos1 and .pos2. Entries whose world is not loaded are reported and skipped. The
	  * method returns the same static list it appended to.
	  */
	 public static List<ActiveRegion> LoadRoad() {
			File regionsFile = new File(MainHCF.getInstance().getDataFolder().getPath(), "road.yml");
	        FileConfiguration regionsData = YamlConfiguration.loadConfiguration(regionsFile);
	        for (final String key : regionsData.getKeys(false)) {
	            if (Bukkit.getWorld(regionsData.getString(key + ".world")) != null) {
	                final Location pos1 = regionsData.getVector(key + ".pos1").toLocation(Bukkit.getWorld(regionsData.getString(key + ".world")));
	                final Location pos2 = regionsData.getVector(key + ".pos2").toLocation(Bukkit.getWorld(regionsData.getString(key + ".world")));
	                final ActiveRegion ar = new ActiveRegion(key, pos1, pos2, true);
	                regions.add(ar);
	            }else{
	                System.out.print("The world '" + regionsData.getString(key + ".world") + "' does not exist!");
	            }
	        }
	        System.out.print("Loaded road!");
	        return regions;
	    }
	    
	    /**
	     * Setting a key to null removes that whole section from the configuration before saving.
	     * The in-memory list is not touched, and "Saved road!" is printed even when saving throws.
	     */
	    public static void RemoveRoad(final ActiveRegion r) {
	        File regionsFile = new File(MainHCF.getInstance().getDataFolder().getPath(), "road.yml");
	        FileConfiguration regionsData = YamlConfiguration.loadConfiguration(regionsFile);
	        regionsData.set(r.getName(), null);
	        try {
	            regionsData.save(regionsFile);
	        }
	        catch (IOException ex) {
	            ex.printStackTrace();
	        }
	        System.out.print("Saved road!");
	    }
	    
	    /**
	     * The file is read first, so keys for regions not in the list are kept. Only regions whose
	     * getSave() is true are written, and the world name is taken from pos1.
	     */
	    public static void SaveRoad(final List<ActiveRegion> regions) {
	        File regionsFile = new File(MainHCF.getInstance().getDataFolder().getPath(), "road.yml");
	        FileConfiguration regionsData = YamlConfiguration.loadConfiguration(regionsFile);
	        final Iterator<ActiveRegion> regionsIterator = regions.iterator();
	        while (regionsIterator.hasNext()) {
	            final ActiveRegion r = regionsIterator.next();
	            if (r.getSave()) {
	                regionsData.set(r.getName() + ".pos1", r.getPos1().toVector());
	                regionsData.set(r.getName() + ".pos2", r.getPos2().toVector());
	                regionsData.set(r.getName() + ".world", r.getPos1().getWorld().getName());
	            }
	        }
	        try {
	            regionsData.save(regionsFile);
	        }
	        catch (IOException ex) {
	            ex.printStackTrace();
	        }
	        System.out.print("Saved regions!");
	    }
	    
	    /**
	     * Both corners must be set; with only a right-click, pos2 is null, so the error is sent
	     * and the selection is kept for a later left-click. A name already in use adds a second
	     * list entry and overwrites that key in the file.
	     */
	    public static void CreateRoad(final Player p, final String name, final MainHCF plugin) {
	        if (marked.containsKey(p)) {
	            if (marked.get(p).getPos1() != null && marked.get(p).getPos2() != null) {
	            	final RoadRegion r = marked.get(p);
	                marked.remove(p);
	                ActiveRegion ar = new ActiveRegion(name, (r.getPos1()), (r.getPos2()), true);
	                regions.add(ar);
	                SaveRoad(regions);
	                p.sendMessage("§c" + name + " §aroad successfully created!");
	            } else {p.sendMessage("§4ERROR: §cYou have not marked out all the points!");}
	        } else { p.sendMessage("§4ERROR: §cYou have not marked out any points!");}
	    }
	    
	    /**
	     * Names are compared ignoring case, but RemoveRoad deletes the key exactly as the stored
	     * region spells it.
	     */
	    public static void DeleteRoad(final Player p, final String name) {
	        boolean found = false;
	        if (regions.size() > 0) {
	            for (final ActiveRegion r : regions) {
	                if (r.getName().equalsIgnoreCase(name)) {
	                    RemoveRoad(r);
	                    // LoadRoad appends to the shared list, so empty it first and stop iterating
	                    regions.clear();
	                    // Replacing the list while the for-each still walks it would fail on the
	                    // next step, so the break below is required.
	                    regions = LoadRoad();
	                    found = true;
	                    break;
	                }
	            }
	        }
	        if (found) {
	            p.sendMessage("§eRoad §c" + name + "§e has been deleted!");
	        } else { p.sendMessage("§4ERROR: §cRegion §e" + name + "§c does not exist!");}
	    }

}
