/*
 * Shows a player's own statistics in a 27-slot chest view. Each ore item is named with its mined
 * count, a diamond sword with kills and a bone with deaths, using format strings from the plugin
 * config. The view's title begins with the configured inventory name, and the click handler uses
 * that prefix to cancel every click in such a view so the display items cannot be taken. reload
 * must set the name and formats before createOresInventory or a click is handled, which init does
 * by running it before registering the listener.
 */
package tallanor.hcf.core.manager;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.ItemStackUtils;
import tallanor.hcf.core.utils.Manager;

public class OresManager extends Manager implements Listener {

    /**
     * Colour-converted strings from the "Ores-Stats" config section; name is both the title prefix
     * and the key the click handler matches.
     */
    private String name;
    private String format;
    private String kills;
    private String deaths;

    public OresManager (MainHCF plugin){
        super(plugin);
    }

    @Override
    public void init(){
        this.reload();
        this.getPlugin().getServer().getPluginManager().registerEvents(this, this.getPlugin());
    }

    @Override
    public void reload(){
        // Each of the four keys must exist in the config, otherwise replace is called on null and
        // reload fails.
        this.name = this.getPlugin().getConfig().getString("Ores-Stats.Inventory-name").replace("&", "§");
        this.format = this.getPlugin().getConfig().getString("Ores-Stats.Mined-format").replace("&", "§");
        this.kills = this.getPlugin().getConfig().getString("Ores-Stats.Kills-format").replace("&", "§");
        this.deaths = this.getPlugin().getConfig().getString("Ores-Stats.Deaths-format").replace("&", "§");
    }

    public Inventory createOresInventory(Player player){
        // The title is the prefix plus the player's name, so a name of "Ores: " for a player
        // called Bob gives "Ores: Bob"; 27 slots form three rows of nine.
        Inventory inventory = Bukkit.createInventory(player, 27, this.name + player.getName());
        ItemStack quartz = new ItemStack(Material.QUARTZ_ORE, 1);
        ItemStack coal = new ItemStack(Material.COAL_ORE, 1);
        ItemStack redstone = new ItemStack(Material.REDSTONE_ORE, 1);
        ItemStack lapis = new ItemStack(Material.LAPIS_ORE, 1);
        ItemStack iron = new ItemStack(Material.IRON_ORE, 1);
        ItemStack gold = new ItemStack(Material.GOLD_ORE, 1);
        ItemStack diamond = new ItemStack(Material.DIAMOND_ORE, 1);
        ItemStack emerald = new ItemStack(Material.EMERALD_ORE, 1);
        ItemStack swordItem = new ItemStack(Material.DIAMOND_SWORD, 1);
        ItemStack boneItem = new ItemStack(Material.BONE, 1);

        // "%mined%" in the shared format is replaced by the player's MINE_BLOCK count for each ore
        // type, so all eight ore lines use the same template.
        String localizedQuartz = this.format.replace("%mined%", String.valueOf(player.getStatistic(Statistic.MINE_BLOCK, Material.QUARTZ_ORE)));
        String localizedCoal = this.format.replace("%mined%", String.valueOf(player.getStatistic(Statistic.MINE_BLOCK, Material.COAL_ORE)));
        String localizedRedstone = this.format.replace("%mined%", String.valueOf(player.getStatistic(Statistic.MINE_BLOCK, Material.REDSTONE_ORE)));
        String localizedLapis = this.format.replace("%mined%", String.valueOf(player.getStatistic(Statistic.MINE_BLOCK, Material.LAPIS_ORE)));
        String localizedIron = this.format.replace("%mined%", String.valueOf(player.getStatistic(Statistic.MINE_BLOCK, Material.IRON_ORE)));
        String localizedGold = this.format.replace("%mined%", String.valueOf(player.getStatistic(Statistic.MINE_BLOCK,  Material.GOLD_ORE)));
        String localizedDiamond= this.format.replace("%mined%", String.valueOf(player.getStatistic(Statistic.MINE_BLOCK, Material.DIAMOND_ORE)));
        String localizedEmerald = this.format.replace("%mined%", String.valueOf(player.getStatistic(Statistic.MINE_BLOCK, Material.EMERALD_ORE)));
        // Kills and deaths use their own templates with "%kills%" and "%deaths%" placeholders.
        String localizedKills = this.kills.replace("%kills%", String.valueOf(player.getStatistic(Statistic.PLAYER_KILLS)));
        String localizedDeaths = this.deaths.replace("%deaths%", String.valueOf(player.getStatistic(Statistic.DEATHS)));

        ItemStack namedQuartz = ItemStackUtils.setItemName(quartz, localizedQuartz);
        ItemStack namedCoal = ItemStackUtils.setItemName(coal, localizedCoal);
        ItemStack namedRedstone = ItemStackUtils.setItemName(redstone, localizedRedstone);
        ItemStack namedLapis = ItemStackUtils.setItemName(lapis, localizedLapis);
        ItemStack namedIron = ItemStackUtils.setItemName(iron, localizedIron);
        ItemStack namedGold = ItemStackUtils.setItemName(gold, localizedGold);
        ItemStack namedDiamond = ItemStackUtils.setItemName(diamond, localizedDiamond);
        ItemStack namedEmerald = ItemStackUtils.setItemName(emerald, localizedEmerald);
        ItemStack namedSword = ItemStackUtils.setItemName(swordItem, localizedKills);
        ItemStack namedBone = ItemStackUtils.setItemName(boneItem, localizedDeaths);

        // Layout in a 9-wide grid: sword and bone at slots 3 and 5 in the top row, then emerald,
        // diamond, gold, iron and redstone at slots 11 to 15 in the middle row, then coal, lapis
        // and quartz at slots 21 to 23 in the bottom row.
        inventory.setItem(23, namedQuartz);
        inventory.setItem(21, namedCoal);
        inventory.setItem(15, namedRedstone);
        inventory.setItem(22, namedLapis);
        inventory.setItem(14, namedIron);
        inventory.setItem(13, namedGold);
        inventory.setItem(12, namedDiamond);
        inventory.setItem(11, namedEmerald);
        inventory.setItem(3, namedSword);
        inventory.setItem(5, namedBone);

        return inventory;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        InventoryAction action = e.getAction();
        // getInventory gives the view's top inventory, so clicks in the viewer's own inventory
        // below also count while the view is open.
        Inventory inventory = e.getInventory();
        // Matching by prefix covers every player's view, since each title starts with the same
        // name; any other inventory whose title starts with that text is treated the same way.
        if(inventory.getName().startsWith(this.name)) {
            if ((action.equals(InventoryAction.HOTBAR_SWAP)) || (action.equals(InventoryAction.HOTBAR_SWAP)) || (action.equals(InventoryAction.SWAP_WITH_CURSOR))) {
                e.setCancelled(true);
            }
            // Every click in a matching view ends up cancelled, whatever the action.
            e.setCancelled(true);
        }
    }
}
