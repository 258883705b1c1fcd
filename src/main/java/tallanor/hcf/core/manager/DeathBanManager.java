/*
 * Bans players for a time after death, storing each ban as a YAML file named by UUID in the
 * deathbans folder and checking it at login. reload builds a map from permission node to ban
 * seconds, and getDeathBan picks the shortest duration that applies. On death the inventory is
 * saved for rollback, and a few ticks later the ban is written and the player kicked. At pre-login
 * an expired file is deleted and a player with no lives is refused. A player with lives is refused
 * once, but if they retry within a short window they spend one life and are let in.
 */
package tallanor.hcf.core.manager;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.lang.time.DurationFormatUtils;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.permissions.PermissibleBase;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;
import org.bukkit.scheduler.BukkitRunnable;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.data.PlayerData;
import tallanor.hcf.core.utils.Manager;
import tallanor.hcf.core.utils.Utils;

public class DeathBanManager extends Manager implements Listener {

    private long deathBan;
    private File plDataFolderDeaths;
    /**
     * Maps a permission node to a ban length in seconds; reload fills it from death-ban-by-perm.
     */
    private Map<String, Integer> deathBanByPerm = new HashMap<>();
    /**
     * UUIDs that were refused once while holding lives. It is synchronized because pre-login runs
     * on async threads while the removal task runs on the main thread.
     */
    private Set<UUID> livePotentialUsers = Collections.synchronizedSet(new HashSet<UUID>());

    public DeathBanManager(MainHCF plugin) {
        super(plugin);
    }

    @Override
    public void init() {
        plDataFolderDeaths = new File(getPlugin().getDataFolder(), "deathbans");
        plDataFolderDeaths.mkdirs();
        getPlugin().getServer().getPluginManager().registerEvents(this, getPlugin());
        reload();
    }

    @Override
    public void reload() {
        this.deathBanByPerm.clear();
        // Each key under death-ban-by-perm is a number of seconds and its value is a permission
        // node, so "600: some.perm" maps some.perm to 600. A key that is not an integer makes
        // Integer.valueOf throw, and if two keys name the same node, the one read last wins.
        if (getPlugin().getTimers().getConfig().contains("death-ban-by-perm")) {
            ConfigurationSection section = getPlugin().getTimers().getConfig().getConfigurationSection("death-ban-by-perm");
            for (String key : section.getKeys(false)) {
                deathBanByPerm.put(getPlugin().getTimers().getConfig().getString("death-ban-by-perm." + key), Integer.valueOf(key));
                // Unknown nodes are registered with default FALSE, so only explicit grants match.
                if (getPlugin().getServer().getPluginManager().getPermission(section.getString(key)) == null) {
                    Permission perm = new Permission(section.getString(key), PermissionDefault.FALSE);
                    getPlugin().getServer().getPluginManager().addPermission(perm);
                }
            }
        }
        // death-ban is given in seconds and stored in milliseconds, so 3600 becomes 3,600,000.
        deathBan = getPlugin().getTimers().getConfig().getLong("death-ban") * 1000;
    }

    @EventHandler
    public void onAsyncPlayerLogin(AsyncPlayerPreLoginEvent event) {
        UUID uuid = event.getUniqueId();
        File file = new File(plDataFolderDeaths, uuid.toString() + ".yml");
        PlayerData offlineData = getPlugin().getPlayerDataManager().getOfflinePlayerData(uuid.toString());
        if (file.exists()) {
            YamlConfiguration data = YamlConfiguration.loadConfiguration(file);
            long until = data.getLong("ban_until");
            if (System.currentTimeMillis() < until) {
                final long left = until - System.currentTimeMillis();
                if (offlineData.getLives() > 0) {
                    // A second login attempt within the window consumes a life
                    if (livePotentialUsers.contains(uuid)) {
                        // The life is spent, the ban file removed and the data saved. The login
                        // result is left untouched, so the player gets in, and about 100 ticks
                        // later they are told their remaining lives if they are online.
                        offlineData.setLives(offlineData.getLives() - 1);
                        data.set("ban_until", 0L);
                        file.delete();
                        getPlugin().getPlayerDataManager().savePlayerData(uuid.toString(), offlineData);
                        new BukkitRunnable() {
                            public void run() {
                                Player player = Bukkit.getPlayer(uuid);
                                if (player != null) {
                                    PlayerData data = getPlugin().getPlayerDataManager().getPlayerData(player);
                                    player.sendMessage(Utils.getLocalized(null, "DEATHBAN.NOTIFICATION_LIVE_CONSUMED").replace("<lives>", String.valueOf(data.getLives())));
                                }
                            }
                        }.runTaskLater(getPlugin(), 100);
                    } else {
                        // First attempt: kick with the time and lives left, and open a 200-tick
                        // window during which a retry spends a life.
                        event.setKickMessage(Utils.getLocalized(null, "DEATHBAN.DEATH_BANNED_LIVE_AVAILABLE", DurationFormatUtils.formatDurationWords(left, true, true), offlineData.getLives()));
                        event.setLoginResult(AsyncPlayerPreLoginEvent.Result.KICK_BANNED);

                        livePotentialUsers.add(uuid);
                        new BukkitRunnable() {
                            public void run() {
                                livePotentialUsers.remove(uuid);
                                System.out.println("remove");
                            }
                        }.runTaskLater(getPlugin(), 200);
                    }
                } else {
                    // No lives left: kick with the time left and the stored death message.
                    event.setKickMessage(Utils.getLocalized(null, "DEATHBAN.DEATH_BANNED", DurationFormatUtils.formatDurationWords(left, true, true)).replace("<deathreason>", data.getString("death_message")));
                    event.setLoginResult(AsyncPlayerPreLoginEvent.Result.KICK_BANNED);
                }
            } else {
                file.delete();
            }
        }
    }

    /**
     * Starts at the default and takes the smallest permission duration below it that the player
     * holds. For example, with a default of 3600 s and both a 600 and a 30 node held, the result
     * is 30,000 ms. An entry longer than the default is never chosen.
     */
    public long getDeathBan(Player player) {
        long ban = deathBan;
        for (Map.Entry<String, Integer> entry : this.deathBanByPerm.entrySet()) {
            if (entry.getValue() * 1000L < ban && player.hasPermission(entry.getKey())) {
                ban = entry.getValue() * 1000L;
            }
        }
        return ban;
    }
    /**
     * Makes the same choice for a player looked up by name, checking permissions through a
     * PermissibleBase built on the offline player.
     */
    public long getDeathBanVillager(String name) {
        long ban = this.deathBan;
        for (Map.Entry<String, Integer> entry : this.deathBanByPerm.entrySet()) {
            PermissibleBase pb = new PermissibleBase(MainHCF.getInstance().getServer().getOfflinePlayer(name));
            if (entry.getValue() * 1000L < ban && pb.hasPermission(entry.getKey())) {
                ban = entry.getValue() * 1000L;
            }
        }
        return ban;
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        final Player player = event.getEntity();
        // Players with this node are neither stored for rollback nor banned.
        if (player.hasPermission("rxs.deathban.bypass")) {
            return;
        }
        PlayerData data = getPlugin().getPlayerDataManager().getPlayerData(player);
        // Armor and inventory are kept in the player data as rollback contents and saved before
        // the ban is written.
        data.setRollbackArmor(Utils.itemStackToFile(player.getInventory().getArmorContents()));
        data.setRollbackInventory(Utils.itemStackToFile(player.getInventory().getContents()));
        getPlugin().getPlayerDataManager().savePlayerData(player.getUniqueId().toString(), data);
        // The ban and kick run 10 ticks after the death event rather than inside it.
        new BukkitRunnable() {
            @Override
            public void run() {
                ban(event.getEntity(), event);
            }
        }.runTaskLater(getPlugin(), 10);
    }

    public void ban(Player player, PlayerDeathEvent event) {
        File file = new File(this.plDataFolderDeaths, player.getUniqueId().toString() + ".yml");
        // If the file cannot be created, the error is printed and the method carries on.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Location loc = event.getEntity().getLocation();
        YamlConfiguration data = YamlConfiguration.loadConfiguration(file);
        long duration = getDeathBan(player);
        // ban_until is an absolute time in epoch milliseconds, which onAsyncPlayerLogin compares
        // with the current time; the coordinates are stored as "world, x, y, z" from the block
        // position.
        data.set("ban_until", System.currentTimeMillis() + duration);
        data.set("death_message", event.getDeathMessage());
        data.set("coords", loc.getWorld().getName() + ", " + loc.getBlockX() + ", " + loc.getBlockY() + ", " + loc.getBlockZ());
        try {
            data.save(file);
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        // The kick message shows the full duration, while a later login shows only the time left.
        player.kickPlayer(Utils.getLocalized(null, "DEATHBAN.DEATH_BANNED", DurationFormatUtils.formatDurationWords(duration, true, true)).replace("<deathreason>", data.getString("death_message")));
    }
}
