/*
 * Keeps the server's timers in registration order, hooks any that are listeners into Bukkit's
 * event system, and loads and saves all of them through one shared Config named timers. The
 * constructor registers the archer, class-warmup and PvP timers and then calls reloadTimerData, so
 * each of them is loaded before use. saveTimerData lets every timer write its state through
 * onDisable and then saves the file once. Other code reads the live set through getTimers, as the
 * scoreboard does on every pass.
 */
package tallanor.hcf.core.timer;

import com.brirotor.util.Config;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.PvPTimer.PvPTimerManager;
import tallanor.hcf.core.pvpclass.PvpClassWarmupTimer;
import tallanor.hcf.core.pvpclass.archer.ArcherTimer;

public class TimerManager implements Listener {
	
	public final ArcherTimer archerTimer;

	/**
	 * LinkedHashSet keeps insertion order for loading, saving and scoreboard display, and it
	 * ignores a timer that is already present.
	 */
	private final Set<Timer> timers = new LinkedHashSet<>();
	
    private final JavaPlugin plugin;
    
    /**
     * Replaced on every reloadTimerData call. saveTimerData writes through whichever Config is
     * held at that moment, including one passed to setConfig.
     */
    private Config config;
    
    private final PvpClassWarmupTimer pvpClassWarmupTimer;
    
    private final PvPTimerManager invincibilityTimer;
    
    public TimerManager(final MainHCF plugin) {
        this.plugin = plugin;
        // The manager registers itself as a listener before any timer is added.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
        
        // Each field is assigned inside the call, so the final fields and the set hold the same
        // instances.
        this.registerTimer(archerTimer = new ArcherTimer(plugin));
        this.registerTimer(pvpClassWarmupTimer = new PvpClassWarmupTimer(plugin));
        this.registerTimer(invincibilityTimer = new PvPTimerManager(plugin));
        
        // Runs only after all three registrations, so every built-in timer loads its stored data.
        this.reloadTimerData();
    }

    /**
     * A timer registered after construction is not loaded until the next reloadTimerData call.
     * Registering a timer that is already in the set leaves the set unchanged, but a Listener
     * timer has its events registered a second time.
     */
    public void registerTimer(final Timer timer) {
        this.timers.add(timer);
        if (timer instanceof Listener) {
            this.plugin.getServer().getPluginManager().registerEvents((Listener) (timer), this.plugin);
        }
    }

    /**
     * Only removes the timer from the set, so it is no longer loaded, saved or shown; its event
     * registration from registerTimer stays in place.
     */
    public void unregisterTimer(final Timer timer) {
        this.timers.remove(timer);
    }

    public void reloadTimerData() {
        // A new Config is built on each call, and then every registered timer loads from it in set
        // order.
        this.config = new Config(this.plugin, "timers");
        for (final Timer timer : this.timers) {
            timer.load(this.config);
        }
    }

    public void saveTimerData() {
        for (final Timer timer : this.timers) {
            timer.onDisable(this.config);
        }
        // Written to storage once, after every timer has put its data into the config.
        this.config.save();
    }

    public ArcherTimer getArcherTimer() {
        return this.archerTimer;
    }

    public PvpClassWarmupTimer getPvpClassWarmupTimer() {
        return this.pvpClassWarmupTimer;
    }

    public JavaPlugin getPlugin() {
        return this.plugin;
    }

    public Config getConfig() {
        return this.config;
    }

    public void setConfig(final Config config) {
        this.config = config;
    }

    public PvPTimerManager getPvPTimerManager() {
        return this.invincibilityTimer;
    }

    /**
     * Returns the live set rather than a copy, so a caller that adds or removes through it changes
     * which timers are loaded, saved and displayed.
     */
    public Set<Timer> getTimers() {
        return this.timers;
    }

    // Compares the warmup, invincibility and archer timers and the config only.
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TimerManager)) {
            return false;
        }
        final TimerManager other = (TimerManager) o;
        if (!other.canEqual(this)) {
            return false;
        }
        final Object thisWarmupTimer = this.getPvpClassWarmupTimer();
        final Object otherWarmupTimer = other.getPvpClassWarmupTimer();
        if (thisWarmupTimer == null ? otherWarmupTimer != null : !thisWarmupTimer.equals(otherWarmupTimer)) {
            return false;
        }
        final Object thisInvincibilityTimer = this.getPvPTimerManager();
        final Object otherInvincibilityTimer = other.getPvPTimerManager();
        if (thisInvincibilityTimer == null ? otherInvincibilityTimer != null : !thisInvincibilityTimer.equals(otherInvincibilityTimer)) {
            return false;
        }
        final Object thisArcherTimer = this.getArcherTimer();
        final Object otherArcherTimer = other.getArcherTimer();
        if (thisArcherTimer == null ? otherArcherTimer != null : !thisArcherTimer.equals(otherArcherTimer)) {
            return false;
        }
        final Object thisConfig = this.getConfig();
        final Object otherConfig = other.getConfig();
        return thisConfig == null ? otherConfig == null : thisConfig.equals(otherConfig);
    }

    protected boolean canEqual(final Object other) {
        return other instanceof TimerManager;
    }

    @Override
    public int hashCode() {
        // Combines the archer timer, warmup timer, timer set, plugin and config, multiplying by 59
        // at each step and using 43 for a null field.
        int result = 1;
        final Object archerTimer = this.getArcherTimer();
        result = result * 59 + (archerTimer == null ? 43 : archerTimer.hashCode());
        final Object warmupTimer = this.getPvpClassWarmupTimer();
        result = result * 59 + (warmupTimer == null ? 43 : warmupTimer.hashCode());
        final Object timers = this.getTimers();
        result = result * 59 + (timers == null ? 43 : timers.hashCode());
        final Object plugin = this.getPlugin();
        result = result * 59 + (plugin == null ? 43 : plugin.hashCode());
        final Object config = this.getConfig();
        result = result * 59 + (config == null ? 43 : config.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return ", archerTimer=" + this.getArcherTimer() + ", pvpClassWarmupTimer=" + this.getPvpClassWarmupTimer()
                + ", invincibilityTimer=" + this.getPvPTimerManager() + ", timers=" + this.getTimers()
                + ", plugin=" + this.getPlugin() + ", config=" + this.getConfig() + ")";
    }

}
