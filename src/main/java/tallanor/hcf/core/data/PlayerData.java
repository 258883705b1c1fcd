/*
 * Holds one player's saved state: PvP timer, combat tag time, lives, timestamps, two flags that
 * trigger one-time actions at the next login, and string forms of mod-mode and rollback armor and
 * inventory. PlayerDataManager fills it from a per-player YAML file and writes every field back,
 * so a new field needs matching load and save code there.
 */
package tallanor.hcf.core.data;

public class PlayerData {

    private long pvpTime;
    private boolean DeathVillager;
    private boolean Mod;
    private long combatTagMillisecond;
    private int lives;
    
    /**
     * transient only affects Java serialization; the manager still saves these three values as
     * YAML keys. Each starts at the construction time and is replaced on load by the stored value,
     * or by -1 when the key is absent.
     */
    private transient long createdTime = System.currentTimeMillis();
    private transient long donorRevive = System.currentTimeMillis();
    private transient long request = System.currentTimeMillis();
    /**
     * Armor and inventory kept while in mod mode; at a login with the Mod flag set, the manager
     * passes them to Utils.itemStackFromFile, puts the result on the player and then sets both to
     * null.
     */
    private String modArmor;
    private String modInventory;
    private String rollbackArmor;
    private String rollbackInventory;

    public long getPvpTime() {
        return this.pvpTime;
    }

    public long getCombatTagMillisecond() {
        return this.combatTagMillisecond;
    }

    public void setCombatTagMillisecond(long combatTagMillisecond) {
        this.combatTagMillisecond = combatTagMillisecond;
    }

    public void setPvpTime(long pvpTime) {
        this.pvpTime = pvpTime;
    }

    public String setCoords(String coords) { return coords; }

    public int getLives() { return this.lives; }

    public void setLives(int lives) { this.lives = lives; }

    public String setDeathMessage(String death_message) { return death_message; }

    /**
     * When true at login, the manager empties the player's inventory and armor and sends them to
     * the configured spawn, then clears this flag and saves.
     */
    public boolean isDeathVillager() { return this.DeathVillager; }

    public void setDeathVillager(boolean DeathVillager){ this.DeathVillager = DeathVillager; }

    public boolean isMod() { return this.Mod; }

    public void setMod(boolean Mod){ this.Mod = Mod; }
    
    public long getCreatedTime() {
        return this.createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }
    
    public long getDonorTime() {
        return this.donorRevive;
    }

    
    public void setDonorTime(long donorRevive) {
        this.donorRevive = donorRevive;
    }
    
    public long getRequestTime() {
        return this.request;
    }

    
    public void setRequestTime(long request) {
        this.request = request;
    }
    
    public void setInventory(String modInventory) {
        this.modInventory = modInventory;
    }
    
    public String getInventory() {
        return this.modInventory;
    }
    
    public void setArmor(String modArmor) {
        this.modArmor = modArmor;
    }
    
    public String getArmor() {
        return this.modArmor;
    }
    
    public void setRollbackInventory(String rollbackInventory) {
        this.rollbackInventory = rollbackInventory;
    }
    
    public String getRollbackInventory() {
        return this.rollbackInventory;
    }
    
    public void setRollbackArmor(String rollbackArmor) {
        this.rollbackArmor = rollbackArmor;
    }
    
    public String getRollbackArmor() {
        return this.rollbackArmor;
    }

}
