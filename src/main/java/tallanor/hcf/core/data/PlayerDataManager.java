/*
 * Keeps each online player's PlayerData in memory, loading it from a YAML file named by UUID under
 * the plugin's playerdata folder when they join and saving and dropping it when they quit or are
 * kicked. init creates the folder, loads players already online and registers the join, quit and
 * kick handlers, while tear saves everyone still online. onLogin also acts once on the
 * DeathVillager and Mod flags, clearing them and saving at once. getOfflinePlayerData reads a file
 * without touching the map, and savePlayerData is the single writer used by every path.
 */
package tallanor.hcf.core.data;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Statistic;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.Manager;
import tallanor.hcf.core.utils.Utils;

public class PlayerDataManager extends Manager implements Listener {

    private File playerDataFolder;
    /**
     * Keyed by the Player object and holding entries only between onLogin and onLogout, so
     * getPlayerData returns null for anyone not loaded.
     */
    private HashMap<Player, PlayerData> dataMap = new HashMap<Player, PlayerData>();

    public PlayerDataManager(MainHCF plugin) {
        super(plugin);
    }

    @Override
    public void init() {
        // The folder must exist before onLogin reads or writes files in it; mkdir does nothing
        // when it is already there.
        this.playerDataFolder = new File(MainHCF.getInstance().getDataFolder(), "playerdata");
        this.playerDataFolder.mkdir();
        for (Player player : Bukkit.getOnlinePlayers()) {
            onLogin(player);
        }
        MainHCF.getInstance().getServer().getPluginManager().registerEvents(this, MainHCF.getInstance());
    }

    @Override
    public void tear() {
         // Saves every online player and removes them from the map.
         for (Player player : Bukkit.getOnlinePlayers()) {
             onLogout(player);
         }
    }

    public void onLogin(Player player) {
        File file = new File(this.playerDataFolder, player.getUniqueId().toString() + ".dat");
        PlayerData data = new PlayerData();
        if (file.exists()) {
            // Missing keys fall back to 0 for pvptime and lives, false for the flags, -1 for the
            // timestamps and null for the strings.
            YamlConfiguration dataConfig = YamlConfiguration.loadConfiguration(file);
            data.setPvpTime(dataConfig.getLong("pvptime"));
            data.setDeathVillager(dataConfig.getBoolean("DeathVillager", false));
            data.setMod(dataConfig.getBoolean("Mod", false));
            data.setCombatTagMillisecond(dataConfig.getLong("combatTag", -1L));
            data.setDonorTime(dataConfig.getLong("DonorRevive", -1L));
            data.setRequestTime(dataConfig.getLong("Request", -1L));
            data.setLives(dataConfig.getInt("lives"));
            data.setArmor(dataConfig.getString("Armor", null));
            data.setInventory(dataConfig.getString("Inventory", null));
            data.setRollbackArmor(dataConfig.getString("RollbackArmor", null));
            data.setRollbackInventory(dataConfig.getString("RollbackInventory", null));
        } else {
            // A new player gets the default PvP timer only while SOTW is active, otherwise it
            // stays 0. The data is then written and read back from that file, so the in-memory
            // fields match what is stored.
            if ((getPlugin().getSotwManager().isSOTW())) {
                data.setPvpTime(getPlugin().getTimerManager().getPvPTimerManager().getDefaultPvPTimer());
            }
            savePlayerData(player.getUniqueId().toString(), data);
            YamlConfiguration dataConfig = YamlConfiguration.loadConfiguration(file);
            data.setPvpTime(dataConfig.getLong("pvptime"));
            data.setDeathVillager(dataConfig.getBoolean("DeathVillager", false));
            data.setMod(dataConfig.getBoolean("Mod", false));
            data.setCombatTagMillisecond(dataConfig.getLong("combatTag", -1L));
            data.setDonorTime(dataConfig.getLong("DonorRevive", -1L));
            data.setRequestTime(dataConfig.getLong("Request", -1L));
            data.setLives(dataConfig.getInt("lives"));
            data.setArmor(dataConfig.getString("Armor", null));
            data.setInventory(dataConfig.getString("Inventory", null));
            data.setRollbackArmor(dataConfig.getString("RollbackArmor", null));
            data.setRollbackInventory(dataConfig.getString("RollbackInventory", null));
        }
        // The entry is stored before the flag handling below, which changes this same object that
        // onLogout later saves.
        dataMap.put(player, data);
        if (data.isDeathVillager()) {
		    data.setDeathVillager(false);
		    // A new array of the same length holds only nulls, so every slot is emptied; armor
		    // gets four null slots.
		    player.getInventory().setContents(new ItemStack[player.getInventory().getContents().length]);
		    player.getInventory().setArmorContents(new ItemStack[4]);
		    Location spawn =  Utils.destringifyLocation(getPlugin().getConfig().getString("World-Spawn.world-spawn"));
			player.teleport(spawn);
			player.setHealth(20.0);
			player.incrementStatistic(Statistic.DEATHS, 1);
			// Saving here puts the cleared flag on disk at once instead of waiting for logout.
			savePlayerData(player.getUniqueId().toString(), data);
        }
        // Restores the gear saved for mod mode, then clears the flag and the stored strings and
        // saves, so the restore happens once.
        if (data.isMod()) {
			data.setMod(false);
			player.getInventory().setArmorContents(Utils.itemStackFromFile(data.getArmor()));
			player.getInventory().setContents(Utils.itemStackFromFile(data.getInventory()));
			data.setArmor(null);
			data.setInventory(null);
			savePlayerData(player.getUniqueId().toString(), data);
        }
    }

    public void onLogout(Player player) {
        // Does nothing for a player not in the map, so if both the kick and quit handlers run for
        // one player, the second finds no entry and saves nothing.
        if (this.dataMap.containsKey(player)) {
            PlayerData data = this.dataMap.get(player);
            savePlayerData(player.getUniqueId().toString(), data);
            this.dataMap.remove(player);
        }
    }

    public PlayerData getPlayerData(Player player) {
        return this.dataMap.get(player);
    }

    /**
     * Nothing is cached or created here. A missing file yields the default PvP timer whether or
     * not SOTW is active, unlike onLogin. UUID.fromString throws IllegalArgumentException for a
     * malformed string.
     */
    public PlayerData getOfflinePlayerData(String uuidString) {
        UUID uuid = UUID.fromString(uuidString);
        File file = new File(this.playerDataFolder, uuid.toString() + ".dat");
        PlayerData data = new PlayerData();
        if (file.exists()) {
            YamlConfiguration dataConfig = YamlConfiguration.loadConfiguration(file);
            data.setPvpTime(dataConfig.getLong("pvptime"));
            data.setDeathVillager(dataConfig.getBoolean("DeathVillager", false));
            data.setMod(dataConfig.getBoolean("Mod", false));
            data.setCombatTagMillisecond(dataConfig.getLong("combatTag", -1L));
            data.setDonorTime(dataConfig.getLong("DonorRevive", -1L));
            data.setRequestTime(dataConfig.getLong("Request", -1L));
            data.setLives(dataConfig.getInt("lives"));
            data.setArmor(dataConfig.getString("Armor", null));
            data.setInventory(dataConfig.getString("Inventory", null));
            data.setRollbackArmor(dataConfig.getString("RollbackArmor", null));
            data.setRollbackInventory(dataConfig.getString("RollbackInventory", null));
        } else {
            data.setPvpTime(getPlugin().getTimerManager().getPvPTimerManager().getDefaultPvPTimer());
        }
        return data;
    }

    /**
     * A fresh YamlConfiguration is filled and saved, so the file ends up holding only the keys set
     * below. A failure to create the file is only printed, and config.save still tries to write
     * it.
     */
    public void savePlayerData(String uuidString, PlayerData data) {
        UUID uuid = UUID.fromString(uuidString);
        File file = new File(this.playerDataFolder, uuid.toString() + ".dat");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        YamlConfiguration config = new YamlConfiguration();
        config.set("pvptime", data.getPvpTime());
        config.set("DeathVillager", data.isDeathVillager());
        config.set("combatTag", data.getCombatTagMillisecond());
        config.set("DonorRevive", data.getDonorTime());
        config.set("Request", data.getRequestTime());
        config.set("lives", data.getLives());
        config.set("Mod", data.isMod());
        config.set("Armor", String.valueOf(data.getArmor()));
        config.set("Inventory", String.valueOf(data.getInventory()));
        config.set("RollbackArmor", String.valueOf(data.getRollbackArmor()));
        config.set("RollbackInventory", String.valueOf(data.getRollbackInventory()));
        try {
            config.save(file);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * MONITOR handlers run after every other priority, so other quit handlers can still read this
     * player's data before it is saved and removed.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onPlayerQuit(PlayerQuitEvent event) {
        onLogout(event.getPlayer());
    }

    /**
     * LOWEST handlers run first, so the data is in the map before other join handlers ask for it.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerJoin(PlayerJoinEvent event) {
        onLogin(event.getPlayer());
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onPlayerKick(PlayerKickEvent event) {
        onLogout(event.getPlayer());
    }
}
