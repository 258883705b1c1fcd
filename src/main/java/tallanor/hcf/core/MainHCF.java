/*
 * Bukkit plugin lifecycle. onEnable stores the singleton, loads the config files, looks up the
 * Vault economy, then builds the managers in a fixed order through add(). It calls init() on each
 * manager in that same order, then binds each command name to its executor and starts the
 * scoreboard task. onDisable saves timer data and each online player's PvP time, then calls tear()
 * on the managers in the same order. Other classes reach the plugin through getInstance() or the
 * reference passed to them, and reach managers through the typed getters or getManager().
 */
package tallanor.hcf.core;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

import tallanor.hcf.core.advent.BasicListeners;
import tallanor.hcf.core.advent.CommandHandler;
import tallanor.hcf.core.advent.Messages;
import tallanor.hcf.core.command.BlockPickupCommand;
import tallanor.hcf.core.command.BottleCommand;
import tallanor.hcf.core.command.CoordsCommand;
import tallanor.hcf.core.command.CrowbarCommand;
import tallanor.hcf.core.command.DeathBanCommand;
import tallanor.hcf.core.command.DonorReviveCommand;
import tallanor.hcf.core.command.EotwCommand;
import tallanor.hcf.core.command.FacMuteCommand;
import tallanor.hcf.core.command.FocusCommand;
import tallanor.hcf.core.command.FreezeCommand;
import tallanor.hcf.core.command.GuiFreezeCommand;
import tallanor.hcf.core.command.HelpCommand;
import tallanor.hcf.core.command.ListCommand;
import tallanor.hcf.core.command.ModCommand;
import tallanor.hcf.core.command.OresCommand;
import tallanor.hcf.core.command.RecCommand;
import tallanor.hcf.core.command.ReportCommand;
import tallanor.hcf.core.command.RequestCommand;
import tallanor.hcf.core.command.RoadCommand;
import tallanor.hcf.core.command.RxSCommand;
import tallanor.hcf.core.command.SetSpawnCommand;
import tallanor.hcf.core.command.StaffChatCommand;
import tallanor.hcf.core.command.SubclaimCommand;
import tallanor.hcf.core.data.PlayerDataManager;
import tallanor.hcf.core.eotw.EotwTimer;
import tallanor.hcf.core.manager.BlockCMDManager;
import tallanor.hcf.core.manager.BottleManager;
import tallanor.hcf.core.manager.CobbleManager;
import tallanor.hcf.core.manager.CombatLoggerManager;
import tallanor.hcf.core.manager.CombatTagManager;
import tallanor.hcf.core.manager.CrowbarManager;
import tallanor.hcf.core.manager.DeathBanManager;
import tallanor.hcf.core.manager.DeathMessageManager;
import tallanor.hcf.core.manager.DeathSignManager;
import tallanor.hcf.core.manager.EnchantmentLimitManager;
import tallanor.hcf.core.manager.EntityLimitManager;
import tallanor.hcf.core.manager.FactionHomeTimer;
import tallanor.hcf.core.manager.FactionManager;
import tallanor.hcf.core.manager.FactionTagManager;
import tallanor.hcf.core.manager.FreezeManager;
import tallanor.hcf.core.manager.GuiFreezeManager;
import tallanor.hcf.core.manager.LootingManager;
import tallanor.hcf.core.manager.ModManager;
import tallanor.hcf.core.manager.OresManager;
import tallanor.hcf.core.manager.PearlManager;
import tallanor.hcf.core.manager.PotLagManager;
import tallanor.hcf.core.manager.PotionLimitManager;
import tallanor.hcf.core.manager.ReportManager;
import tallanor.hcf.core.manager.RoadManager;
import tallanor.hcf.core.manager.RollbackInventoryManager;
import tallanor.hcf.core.manager.SotwManager;
import tallanor.hcf.core.manager.StaffChatManager;
import tallanor.hcf.core.manager.SubclaimManager;
import tallanor.hcf.core.manager.WorldManager;
import tallanor.hcf.core.pvpclass.EffectRestorer;
import tallanor.hcf.core.pvpclass.PvpClassManager;
import tallanor.hcf.core.scoreboard.ScoreboardManager;
import tallanor.hcf.core.timer.TimerManager;
import tallanor.hcf.core.utils.ConfigurationFile;
import tallanor.hcf.core.utils.Manager;
import tallanor.hcf.core.utils.Support;

/**
 * The start class: loads the configs, builds every manager, command and listener, and tears them
 * down again on disable.
 */
public class MainHCF extends JavaPlugin {

	/**
	 * Set at the start of onEnable, so getInstance() returns null before the plugin is enabled.
	 */
	private static MainHCF instance;

	/**
	 * The Vault Economy provider, assigned once in onEnable and read statically.
	 */
	public static Economy economy;
	/** The WorldBorder plug-in, whose config holds the border radius. */
	public Plugin wb;
	/** Names of the online staff (rxs.staff) and donators, kept by WorldManager on join and quit. */
	public Set<String> staffonline = new LinkedHashSet<>();
	/**
	 * LinkedHashSet keeps names in insertion order and ignores duplicates.
	 */
	public Set<String> donators = new LinkedHashSet<>();

	/**
	 * messages.yml, loaded in onEnable before Messages.setMessages() runs.
	 */
	private ConfigurationFile messages;
	/**
	 * timer-settings.yml, from which CombatTagManager reads "CombatTag-timer" and PearlManager
	 * reads "EnderPearl-timer", both in seconds.
	 */
	private ConfigurationFile timers;
	/**
	 * Insertion order here is the order of init() and tear(), and therefore the order in which the
	 * managers' listeners are registered.
	 */
	private final List<Manager> managers = new ArrayList<>();

	/**
	 * Typed references kept for the getters. Managers added without a field, such as OresManager,
	 * are reached only through getManager().
	 */
	private PlayerDataManager playerDataManager;
	private BlockCMDManager blockCMDManager;
	private CombatLoggerManager combatLoggerManager;
	private CrowbarManager crowbarManager;
	private DeathBanManager deathBanManager;
	private FactionHomeTimer factionHomeTimer;
	private FactionTagManager factionTagManager;
	private ModManager modManager;
	private WorldManager worldManager;
	private CombatTagManager combatTagManager;
	private PearlManager pearlManager;
	private SotwManager sotwManager;
	private CobbleManager cobbleManager;
	private BottleManager bottleManager;
	private FreezeManager freezeManager;
	private GuiFreezeManager guiFreezeManager;
	private StaffChatManager staffChatManager;
	private DeathMessageManager deathMessageManager;
	private EnchantmentLimitManager enchantmentLimitManager;
	private PotionLimitManager potionLimitManager;
	private PvpClassManager pvpClassManager;
	private EffectRestorer effectRestorer;
	private TimerManager timerManager;
	private EotwTimer eotwTimer;

	public static MainHCF getInstance() {
		return instance;
	}

	@Override
	public void onEnable() {
		// Assigned before anything else is built, so constructors and init() methods that call
		// getInstance() already see this plugin.
		instance = this;
		// Writes the bundled config.yml only when none exists yet. DeathMessageManager and
		// EnchantmentLimitManager read it during their init().
		this.saveDefaultConfig();
		this.messages = new ConfigurationFile("messages.yml", this);
		this.timers = new ConfigurationFile("timer-settings.yml", this);
		Messages.setMessages();
		economy = this.getServer().getServicesManager().getRegistration(Economy.class).getProvider();
		// Bukkit returns null here when no plugin named WorldBorder is loaded.
		this.wb = this.getServer().getPluginManager().getPlugin("WorldBorder");

		// These register themselves as listeners in init().
		this.playerDataManager = this.add(new PlayerDataManager(this));
		// Kept only in the list, so getManager(BasicListeners.class) is the way to reach it.
		this.add(new BasicListeners(this));
		this.blockCMDManager = this.add(new BlockCMDManager(this));
		this.combatLoggerManager = this.add(new CombatLoggerManager(this));
		this.crowbarManager = this.add(new CrowbarManager(this));
		this.deathBanManager = this.add(new DeathBanManager(this));
		this.add(new EntityLimitManager(this));
		// FactionManager's command limits come before the home warm-up: both listen at MONITOR.
		this.add(new FactionManager(this));
		this.factionHomeTimer = this.add(new FactionHomeTimer(this));
		this.factionTagManager = this.add(new FactionTagManager(this));
		this.add(new LootingManager(this));
		this.modManager = this.add(new ModManager(this));
		this.add(new OresManager(this));
		this.add(new PotLagManager(this));
		this.add(new RoadManager(this));
		this.add(new SubclaimManager(this));
		this.worldManager = this.add(new WorldManager(this));
		this.combatTagManager = this.add(new CombatTagManager(this));
		this.pearlManager = this.add(new PearlManager(this));
		this.sotwManager = this.add(new SotwManager(this));
		this.cobbleManager = this.add(new CobbleManager(this));
		this.bottleManager = this.add(new BottleManager(this));
		this.freezeManager = this.add(new FreezeManager(this));
		this.guiFreezeManager = this.add(new GuiFreezeManager(this));
		this.staffChatManager = this.add(new StaffChatManager(this));
		this.add(new ReportManager(this));
		this.add(new RollbackInventoryManager(this));
		this.add(new DeathSignManager(this));
		this.deathMessageManager = this.add(new DeathMessageManager(this));
		this.enchantmentLimitManager = this.add(new EnchantmentLimitManager(this));
		this.potionLimitManager = this.add(new PotionLimitManager(this));
		this.pvpClassManager = this.add(new PvpClassManager(this));
		this.effectRestorer = this.add(new EffectRestorer(this));

		// Neither is put in the managers list, so the init and tear loops skip them. Both are
		// built before the init loop, so getTimerManager() and getEotwTimer() are already non-null
		// during every init().
		this.timerManager = new TimerManager(this);
		this.eotwTimer = new EotwTimer();
		// Runs only after every manager exists, so an init() can look up any other manager through
		// a getter.
		for (Manager manager : this.managers) {
			manager.init();
		}

		// /logout is set by CombatLoggerManager.init().
		this.getCommand("block").setExecutor(new BlockPickupCommand());
		this.getCommand("bottle").setExecutor(new BottleCommand(this));
		this.getCommand("coords").setExecutor(new CoordsCommand(this));
		this.getCommand("crowbar").setExecutor(new CrowbarCommand());
		this.getCommand("deathban").setExecutor(new DeathBanCommand());
		this.getCommand("donorrevive").setExecutor(new DonorReviveCommand());
		this.getCommand("eotw").setExecutor(new EotwCommand(this));
		this.getCommand("facmute").setExecutor(new FacMuteCommand(this));
		this.getCommand("focus").setExecutor(new FocusCommand());
		this.getCommand("freeze").setExecutor(new FreezeCommand(this));
		this.getCommand("guifreeze").setExecutor(new GuiFreezeCommand(this));
		this.getCommand("help").setExecutor(new HelpCommand(this));
		this.getCommand("list").setExecutor(new ListCommand(this));
		this.getCommand("rec").setExecutor(new RecCommand());
		this.getCommand("report").setExecutor(new ReportCommand());
		this.getCommand("request").setExecutor(new RequestCommand());
		this.getCommand("road").setExecutor(new RoadCommand(this));
		this.getCommand("rxs").setExecutor(new RxSCommand(this));
		this.getCommand("setspawn").setExecutor(new SetSpawnCommand());
		this.getCommand("sc").setExecutor(new StaffChatCommand());
		this.getCommand("subclaim").setExecutor(new SubclaimCommand(this));
		this.getCommand("gift").setExecutor(new CommandHandler(this));
		// SotwManager serves as both a listed manager and the executor for /sotw.
		this.getCommand("sotw").setExecutor(this.sotwManager);
		this.getCommand("mod").setExecutor(new ModCommand(this));
		this.getCommand("ores").setExecutor(new OresCommand(this));

		// First run after 2 ticks, then every 2 ticks, which is 10 times a second at 20 ticks per
		// second.
		new ScoreboardManager().runTaskTimer(this, 2L, 2L);
		Support.getInstance().register(this);
	}

	@Override
	public void onDisable() {
		// Timer data is saved before any manager is torn down.
		this.timerManager.saveTimerData();
		// The server stops with its players online: their PvP time left is kept as a quit keeps it.
		for (Player player : this.getServer().getOnlinePlayers()) {
			// Runs before the tear loop, so the remaining PvP time is already in each player's
			// data when the managers tear down.
			this.playerDataManager.getPlayerData(player).setPvpTime(this.timerManager.getPvPTimerManager().getRemaining(player));
		}
		// Same order as init(), not reversed.
		for (Manager manager : this.managers) {
			manager.tear();
		}
	}

	/**
	 * The generic return lets the caller assign the result to a field of the manager's own type in
	 * the same statement.
	 */
	private <T extends Manager> T add(T manager) {
		this.managers.add(manager);
		return manager;
	}

	/**
	 * Linear scan that returns the first listed manager for which isInstance holds, so a supertype
	 * or interface matches too. It returns null when nothing matches, and TimerManager and
	 * EotwTimer are never found because they are not in the list.
	 */
	public <T> T getManager(Class<T> type) {
		for (Manager manager : this.managers) {
			if (type.isInstance(manager)) {
				return type.cast(manager);
			}
		}
		return null;
	}

	public ConfigurationFile getMessages() {
		return this.messages;
	}

	public ConfigurationFile getTimers() {
		return this.timers;
	}

	/**
	 * These getters return null until onEnable has assigned the fields.
	 */
	public PlayerDataManager getPlayerDataManager() {
		return this.playerDataManager;
	}

	public BlockCMDManager getBlockCMDManager() {
		return this.blockCMDManager;
	}

	public CombatLoggerManager getCombatLoggerManager() {
		return this.combatLoggerManager;
	}

	public CrowbarManager getCrowbarManager() {
		return this.crowbarManager;
	}

	public DeathBanManager getDeathBanManager() {
		return this.deathBanManager;
	}

	public FactionHomeTimer getFactionHomeTimer() {
		return this.factionHomeTimer;
	}

	public FactionTagManager getFactionTagManager() {
		return this.factionTagManager;
	}

	public ModManager getModManager() {
		return this.modManager;
	}

	public WorldManager getWorldManager() {
		return this.worldManager;
	}

	public CombatTagManager getCombatTagManager() {
		return this.combatTagManager;
	}

	public PearlManager getPearlManager() {
		return this.pearlManager;
	}

	public SotwManager getSotwManager() {
		return this.sotwManager;
	}

	public CobbleManager getCobbleManager() {
		return this.cobbleManager;
	}

	public BottleManager getBottleManager() {
		return this.bottleManager;
	}

	public FreezeManager getFreezeManager() {
		return this.freezeManager;
	}

	public GuiFreezeManager getGuiFreezeManager() {
		return this.guiFreezeManager;
	}

	public StaffChatManager getStaffChatManager() {
		return this.staffChatManager;
	}

	public DeathMessageManager getDeathMessageManager() {
		return this.deathMessageManager;
	}

	public EnchantmentLimitManager getEnchantmentLimitManager() {
		return this.enchantmentLimitManager;
	}

	public PotionLimitManager getPotionLimitManager() {
		return this.potionLimitManager;
	}

	public PvpClassManager getPvpClassManager() {
		return this.pvpClassManager;
	}

	public EffectRestorer getEffectRestorer() {
		return this.effectRestorer;
	}

	public TimerManager getTimerManager() {
		return this.timerManager;
	}

	public EotwTimer getEotwTimer() {
		return this.eotwTimer;
	}
}
