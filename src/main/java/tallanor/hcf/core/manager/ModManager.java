/*
 * Runs a staff mode that players switch on and off. Switching on saves the player's armor and
 * inventory into their PlayerData, clears them, sets creative mode and hands out the tool items
 * built from "mod-items.yml". Switching off restores the saved items and resets survival mode,
 * flight and vanish. The set of staff-mode UUIDs is the shared state every event handler checks.
 * Staff-mode players cannot click inventories, drop, pick up, place or break, and right-clicks
 * with named tools trigger inspect, freeze, random teleport, fly, vanish or staff chat actions.
 */
package tallanor.hcf.core.manager;

import com.earth2me.essentials.Essentials;
import com.earth2me.essentials.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.data.PlayerData;
import tallanor.hcf.core.utils.ConfigurationFile;
import tallanor.hcf.core.utils.Manager;
import tallanor.hcf.core.utils.StaffModeItem;
import tallanor.hcf.core.utils.Utils;

public class ModManager extends Manager implements Listener {

    /**
     * Replaced on each reload; the event handlers read tool names from it on every event, so they
     * follow the most recently loaded file.
     */
    private ConfigurationFile config;

    /**
     * Rebuilt by loadModItems and placed into the player's inventory when staff mode is switched
     * on.
     */
    private ArrayList<StaffModeItem> staffModeItems = new ArrayList<>();

    /**
     * In memory only, so membership is lost on restart even though PlayerData keeps its mod flag.
     */
    private Set<UUID> modToggled = new HashSet<>();

    public ModManager(MainHCF plugin) {
        super(plugin);
    }

    @Override
    public void init() {
        // Listeners are registered before reload builds the item list, so staff mode used before
        // reload finishes gets no tool items.
        this.getPlugin().getServer().getPluginManager().registerEvents(this, this.getPlugin());
        this.reload();
    }

    public void onDisable() {
        this.staffModeItems.clear();
    }

    @Override
    public void reload() {
        this.config = new ConfigurationFile("mod-items.yml", this.getPlugin());
        this.loadModItems();
    }

    public void loadModItems() {
        if (this.staffModeItems != null) {
            this.staffModeItems.clear();
        }
        // The file must contain a "StaffMod" section, otherwise getKeys is called on null and
        // loading fails.
        ConfigurationSection section = this.config.getConfig().getConfigurationSection("StaffMod");
        for (String key : section.getKeys(false)) {
            String str = section.getString(key + ".id");
            // The id has the form "material:durability", for example "35:14" gives material id 35
            // and durability 14; a value without a colon throws when index 1 is read.
            String[] type = str.split(":");
            int durability = Integer.valueOf(type[1]);
            Material material = Material.getMaterial(Integer.valueOf(type[0]));
            StaffModeItem staffModeItem = new StaffModeItem();
            ItemStack itemStack = new ItemStack(material);
            ItemMeta itemMeta = itemStack.getItemMeta();
            // '&' colour codes in the configured name are converted here, and the display name set
            // here is what the click and interact handlers later match against.
            itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', section.getString(key + ".name")));
            itemStack.setItemMeta(itemMeta);
            itemStack.setDurability((short) durability);
            staffModeItem.setItem(itemStack);
            // Config slots count from 1 and inventory slots from 0, so slot 1 becomes index 0.
            staffModeItem.setSlot(section.getInt(key + ".slot") - 1);
            this.staffModeItems.add(staffModeItem);
        }
    }

    /**
     * Toggles staff mode based on set membership alone; the PlayerData mod flag is written but
     * never read here.
     */
    public void StaffMode(Player player){
        if(!modToggled.contains(player.getUniqueId())){
            PlayerData data = this.getPlugin().getPlayerDataManager().getPlayerData(player);
            // The items are serialized into PlayerData and saved further down, so the snapshot
            // exists before the inventory is cleared.
            data.setArmor(Utils.itemStackToFile(player.getInventory().getArmorContents()));
            data.setInventory(Utils.itemStackToFile(player.getInventory().getContents()));

            player.getInventory().clear();
            // Four empty entries clear the helmet, chestplate, leggings and boots slots.
            player.getInventory().setArmorContents(new ItemStack[4]);
            player.setGameMode(GameMode.CREATIVE);

            // Items go in list order, so if two configured items share a slot the later one wins.
            for (StaffModeItem staffModeItem : this.staffModeItems) {
                player.getInventory().setItem(staffModeItem.getSlot(), staffModeItem.getItem());
            }
            this.modToggled.add(player.getUniqueId());
            data.setMod(true);
            this.getPlugin().getPlayerDataManager().savePlayerData(player.getUniqueId().toString(), data);
            player.sendMessage(Utils.getLocalized(null, "STAFFMOD.MOD_ENABLE"));
        } else {
            // Cleared first so tool items do not stay in slots that the restored contents leave
            // empty.
            player.getInventory().clear();
            player.getInventory().setArmorContents(null);

            PlayerData data = this.getPlugin().getPlayerDataManager().getPlayerData(player);
            ItemStack[] armor = Utils.itemStackFromFile(data.getArmor());
            player.getInventory().setArmorContents(armor);

            ItemStack[] contents = Utils.itemStackFromFile(data.getInventory());
            player.getInventory().setContents(contents);

            // The snapshot is cleared once restored, so a second disable cannot give the items
            // back twice.
            data.setArmor(null);
            data.setInventory(null);

            player.setGameMode(GameMode.SURVIVAL);

            // Assumes the Essentials plugin is loaded, since its user record controls the flight
            // and vanish that staff mode may have switched on.
            Essentials ess = (Essentials)Bukkit.getPluginManager().getPlugin("Essentials");
            User user = ess.getUser(player);
            if(user.getBase().getAllowFlight()){
                user.getBase().setAllowFlight(false);
            }
            if(user.isVanished()){
                user.setVanished(false);
            }
            this.modToggled.remove(player.getUniqueId());
            data.setMod(false);
            this.getPlugin().getPlayerDataManager().savePlayerData(player.getUniqueId().toString(), data);
            player.sendMessage(Utils.getLocalized(null, "STAFFMOD.MOD_DISABLE"));
        }
    }

    public boolean isInStaffMode(Player player)
    {
        return this.modToggled.contains(player.getUniqueId());
    }

    /**
     * Returns the live set, so callers see later toggles and any change they make affects every
     * handler here.
     */
    public Set<UUID> getStaffModePlayers()
    {
        return this.modToggled;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        Player player = (Player)e.getWhoClicked();
        ItemStack item = e.getCurrentItem();
        InventoryAction action = e.getAction();
        if (this.modToggled.contains(player.getUniqueId())) {
            // OUTSIDE is a click beyond the inventory window, the way to drop the cursor item.
            if (e.getSlotType().equals(InventoryType.SlotType.OUTSIDE)) {
                e.setCancelled(true);
                return;
            }
            if (item == null || item.getType().equals(Material.AIR)) {
                if ((action.equals(InventoryAction.HOTBAR_SWAP)) || (action.equals(InventoryAction.SWAP_WITH_CURSOR))) {
                    e.setCancelled(true);
                    return;
                }
            }
            e.setCancelled(true);
            if ((item == null) || (!item.hasItemMeta()) || (!item.getItemMeta().hasDisplayName())) {
                return;
            }
            for (StaffModeItem staffModeItem : this.staffModeItems) {
                if (item.getItemMeta().getDisplayName().equals(staffModeItem.getItem().getItemMeta().getDisplayName())) {
                    if ((action.equals(InventoryAction.HOTBAR_SWAP)) || (action.equals(InventoryAction.SWAP_WITH_CURSOR))) {
                        e.setCancelled(true);
                    }
                    e.setCancelled(true);
                }
            }
        }
    }

    @EventHandler
    public void onEntityInteract(PlayerInteractEntityEvent event) {
        // Only right-clicks on players count, since each action needs a target player's name or
        // inventory.
        if ((event.getRightClicked() instanceof Player)) {
            Player target = (Player)event.getRightClicked();
            Player player = event.getPlayer();
            if ((this.modToggled.contains(player.getUniqueId())) &&
                    (player.getItemInHand() != null) && (player.getItemInHand().getType() != Material.AIR)) {
                ItemStack item = player.getItemInHand();
                // The configured name has '&' replaced with '§' and is compared ignoring case; the
                // "StaffMod.inspect", "freeze" and "guifreeze" names must exist, or replace is
                // called on null.
                if ((item.hasItemMeta()) && (item.getItemMeta().hasDisplayName()) && (item.getItemMeta().getDisplayName().equalsIgnoreCase(this.config.getConfig().getString("StaffMod.inspect.name").replace("&", "§")))) {
                    player.openInventory(target.getInventory());
                    player.sendMessage(Utils.getLocalized(null, "STAFFMOD.MOD_INSPECT").replace("<player>", target.getName()));
                }
                // These checks are separate ifs, not else-if, so an item whose name matches
                // several keys runs each matching action.
                if ((item.hasItemMeta()) && (item.getItemMeta().hasDisplayName()) && (item.getItemMeta().getDisplayName().equalsIgnoreCase(this.config.getConfig().getString("StaffMod.freeze.name").replace("&", "§")))) {
                    player.performCommand("freeze " + target.getName());
                }
                if ((item.hasItemMeta()) && (item.getItemMeta().hasDisplayName()) && (item.getItemMeta().getDisplayName().equalsIgnoreCase(this.config.getConfig().getString("StaffMod.guifreeze.name").replace("&", "§")))) {
                    player.performCommand("guifreeze " + target.getName());
                }
            }
        }
    }

    /**
     * HIGHEST priority runs late among handlers, so the cancel set here settles the outcome for
     * most other listeners.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        // Only right-clicks holding a real item by a staff-mode player reach the tool checks.
        if (((event.getAction() == Action.RIGHT_CLICK_AIR) || (event.getAction() == Action.RIGHT_CLICK_BLOCK)) &&
                (event.getItem() != null) && (event.getItem().getType() != Material.AIR) &&
                (this.modToggled.contains(player.getUniqueId()))) {
            Essentials ess = (Essentials)Bukkit.getPluginManager().getPlugin("Essentials");
            User user = ess.getUser(player);
            ItemStack item = event.getItem();
            if ((item.hasItemMeta()) && (item.getItemMeta().hasDisplayName()) && (item.getItemMeta().getDisplayName().equalsIgnoreCase(this.config.getConfig().getString("StaffMod.random.name").replace("&", "§")))) {
                Random random = new Random();
                Player[] players = Bukkit.getOnlinePlayers();
                // The list always holds at least the clicking player, so nextInt gets a positive
                // bound; with 3 players online it picks index 0, 1 or 2.
                Player target = players[random.nextInt(players.length)];
                // If the random pick is the clicking player, nothing happens and the event is not
                // cancelled, so another click is needed.
                if (target != player) {
                    player.teleport(target);
                    player.sendMessage(Utils.getLocalized(null, "STAFFMOD.MOD_RANDOM").replace("<player>", target.getName()));
                    event.setCancelled(true);
                }
            } else if ((item.hasItemMeta()) && (item.getItemMeta().hasDisplayName()) && (item.getItemMeta().getDisplayName().equalsIgnoreCase(this.config.getConfig().getString("StaffMod.fly.name").replace("&", "§")))) {
                if (user.getBase().getAllowFlight()) {
                    user.getBase().setAllowFlight(false);
                    player.sendMessage(Utils.getLocalized(null, "STAFFMOD.MOD_FLY_DISABLE"));
                    event.setCancelled(true);
                } else {
                    user.getBase().setAllowFlight(true);
                    player.sendMessage(Utils.getLocalized(null, "STAFFMOD.MOD_FLY_ENABLE"));
                    event.setCancelled(true);
                }
            } else if ((item.hasItemMeta()) && (item.getItemMeta().hasDisplayName()) && (item.getItemMeta().getDisplayName().equalsIgnoreCase(this.config.getConfig().getString("StaffMod.vanish.name").replace("&", "§")))) {
                if (user.isVanished()) {
                    user.setVanished(false);
                    player.sendMessage(Utils.getLocalized(null, "STAFFMOD.MOD_VANISH_DISABLE"));
                    event.setCancelled(true);
                } else {
                    user.setVanished(true);
                    player.sendMessage(Utils.getLocalized(null, "STAFFMOD.MOD_VANISH_ENABLE"));
                    event.setCancelled(true);
                }
            } else if ((item.hasItemMeta()) && (item.getItemMeta().hasDisplayName()) && (item.getItemMeta().getDisplayName().equalsIgnoreCase(this.config.getConfig().getString("StaffMod.staffchat.name").replace("&", "§")))) {
                player.performCommand("sc");
                event.setCancelled(true);
            } else {
                // Any other held item is cancelled, so staff-mode right-clicks never use items
                // normally.
                event.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onModDrop(PlayerDropItemEvent event) {
        Player player = event.getPlayer();
        if (this.modToggled.contains(player.getUniqueId())) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onModBlockPlaceEvent(BlockPlaceEvent event) {
        Player player = event.getPlayer();
        if (this.modToggled.contains(player.getUniqueId())) {
            player.sendMessage("§cYou cannot place blocks while you are in staff mode.");
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onModBlockBreakEvent(BlockBreakEvent event) {
        Player player = event.getPlayer();
        if (this.modToggled.contains(player.getUniqueId())) {
            player.sendMessage("§cYou cannot destroy blocks while you are in staff mode.");
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onModPickup(PlayerPickupItemEvent event) {
        Player player = event.getPlayer();
        if (this.modToggled.contains(player.getUniqueId())) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onModQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        if (this.modToggled.contains(player.getUniqueId())) {
            this.modToggled.remove(player.getUniqueId());
            player.setGameMode(GameMode.SURVIVAL);
        }
    }
}
