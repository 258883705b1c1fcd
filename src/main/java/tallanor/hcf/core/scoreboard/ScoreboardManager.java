/*
 * Rebuilds each online player's sidebar every time this task runs. The board is cleared, filled
 * with lines from the Scoreboard config section, and then sent to the player. Lines are added in a
 * fixed order: staff-mode status, the Eotw countdown and border, running koths, then the pearl,
 * logout, combat tag, stuck and faction-home cooldowns. The equipped PvP class's details follow,
 * and last comes every player timer that has time left. isActiveTimer repeats the conditions for
 * those lines so that run can wrap them between two separator lines, so the two methods must be
 * changed together.
 */
package tallanor.hcf.core.scoreboard;

import com.massivecraft.factions.P;
import com.massivecraft.factions.zcore.StuckRequest;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.eotw.EotwTimer;
import tallanor.hcf.core.pvpclass.DateTimeFormats;
import tallanor.hcf.core.pvpclass.PvpClass;
import tallanor.hcf.core.pvpclass.archer.ArcherClass;
import tallanor.hcf.core.pvpclass.bard.BardClass;
import tallanor.hcf.core.pvpclass.type.MinerClass;
import tallanor.hcf.core.pvpclass.type.RogueClass;
import tallanor.hcf.core.timer.PlayerTimer;
import tallanor.hcf.core.timer.Timer;
import tallanor.hcf.core.utils.DurationFormatter;
import tallanor.hcf.core.utils.Utils;

import subside.plugins.koth.adapter.KothHandler;
import subside.plugins.koth.adapter.RunningKoth;

public class ScoreboardManager extends BukkitRunnable {
	
	/**
	 * Source of each player's ScoreboardHelper; run looks it up for every player on every pass.
	 */
	private ScoreboardHandler boardHandler = new ScoreboardHandler();
	
	private Configuration Config = MainHCF.getInstance().getConfig();
	/**
	 * All line templates are read from this section, which is captured when the manager is built.
	 * A config without a Scoreboard section makes the separator initializer below throw a
	 * NullPointerException.
	 */
	private ConfigurationSection section = Config.getConfigurationSection("Scoreboard");
	
	/**
	 * Colored once at construction. While isActiveTimer is true, it is added both above and below
	 * the block of lines.
	 */
	private final String separator = Utils.colors(section.getString("Settings.Line"));
	
	/**
	 * Answers whether run will add at least one line between the separators, returning at the
	 * first check that passes. A condition added to run without a matching check here would print
	 * lines with no separators around them.
	 */
	private boolean isActiveTimer(Player player) {
		if (MainHCF.getInstance().getPearlManager().isCooldownActive(player)) return true;

		if (MainHCF.getInstance().getPlayerDataManager().getPlayerData(player).getPvpTime() > 0) return true;

		if (MainHCF.getInstance().getCombatLoggerManager().isCooldownActive(player)) return true;

		if (MainHCF.getInstance().getCombatTagManager().isCombatTagActive(player)) return true;

		if (MainHCF.getInstance().getPvpClassManager().getEquippedClass(player) != null) return true;

		if (P.p.getStuckRequestMap().containsKey(player.getUniqueId())) return true;

		if (MainHCF.getInstance().getFactionHomeTimer().isCooldownActive(player)) return true;

		// The Eotw and koth checks do not depend on the player, so while either is running every
		// player gets the separators.
		if (MainHCF.getInstance().getEotwTimer().getEotwRunnable() != null) return true;

		if (!KothHandler.getInstance().getRunningKoths().isEmpty()) return true;

		if (MainHCF.getInstance().getModManager().isInStaffMode(player)) return true;

		// Only PlayerTimer instances with more than zero remaining count, which matches the timer
		// loop at the end of run.
		Collection<Timer> timers = MainHCF.getInstance().getTimerManager().getTimers();
		for (Timer timer : timers) {
			if (timer instanceof PlayerTimer) {
				PlayerTimer playerTimer = (PlayerTimer) timer;
				long remaining = playerTimer.getRemaining(player);

				if (remaining > 0) return true;

			}
		}
		

		return false;
	}
	
	
	@Override
	public void run() {
		for(Player player : Bukkit.getOnlinePlayers()) {
			// Cleared first so that lines from the previous pass don't carry over; everything
			// below is appended in display order.
			ScoreboardHelper board = boardHandler.getScoreboard(player);
			
			board.clear();
			
			// This is the opening separator. The same answer at the end adds the closing one, so
			// both appear or neither does.
			boolean activeTimer = this.isActiveTimer(player);
			if(activeTimer) {
				board.add(this.separator);
			}
			
			if(MainHCF.getInstance().getModManager().isInStaffMode(player)) {
				board.add(section.getString("StaffMod.Name"));
				
				// Each staff line picks either its Enable or its Disable template from the
				// player's current state.
				board.add(Utils.isVanished(player) ? section.getString("StaffMod.Vanish.Enable") : section.getString("StaffMod.Vanish.Disable"));
				
				board.add(player.getGameMode() == GameMode.CREATIVE ? section.getString("StaffMod.Gamemode.Enable") : section.getString("StaffMod.Gamemode.Disable"));
				
				board.add(MainHCF.getInstance().getStaffChatManager().getStaff().contains(player.getUniqueId()) 
						? section.getString("StaffMod.Chat.Enable") : section.getString("StaffMod.Chat.Disable"));
				
				board.add(Utils.isFlyEnable(player) ? section.getString("StaffMod.Fly.Enable") : section.getString("StaffMod.Fly.Disable"));
				
				// %online% becomes the number of online players, taken from the length of the
				// returned array.
				board.add(section.getString("StaffMod.Online").replace("%online%", String.valueOf(Bukkit.getOnlinePlayers().length)));
				
			}
			
			EotwTimer.EotwRunnable eotwRunnable = MainHCF.getInstance().getEotwTimer().getEotwRunnable();
			
			if (eotwRunnable != null) {
				// The Eotw remaining time is formatted by DurationFormatter, while the border
				// value is printed as a plain number.
				board.add(section.getString("Eotw").replace("%time%", DurationFormatter.getRemaining(eotwRunnable.getRemaining(), true)));
				
				board.add(section.getString("Border").replace("%border%", String.valueOf(MainHCF.getInstance().getEotwTimer().getEotwRunnable().getBorder())));
            }
			
            if (!KothHandler.getInstance().getRunningKoths().isEmpty()) {
                // Adds one line per running koth, in list order, each with its name and formatted
                // time left.
                for (int i = 0; i < KothHandler.getInstance().getRunningKoths().size(); i++) {
                    RunningKoth runningKoth = KothHandler.getInstance().getRunningKoths().get(i);
                    board.add(section.getString("Koth").replace("%name%", runningKoth.getKoth().getName()).replace("%time%", runningKoth.getTimeObject().getTimeLeftFormatted()));
                }
            }
            
            if (MainHCF.getInstance().getPearlManager().isCooldownActive(player)) {
                // Milliseconds are divided by 1000.0 so that TimerFormat receives fractional
                // seconds; for example, 15500 ms gives 15.5.
                board.add(section.getString("EnderPearl").replace("%time%", Utils.TimerFormat(MainHCF.getInstance().getPearlManager().getMillisecondsLeft(player) / 1000.0)));
            }

            if (MainHCF.getInstance().getCombatLoggerManager().isCooldownActive(player)) {
                board.add(section.getString("Logout").replace("%time%", Utils.TimerFormat(MainHCF.getInstance().getCombatLoggerManager().getMillisecondLeft(player) / 1000.0)));
            }

            if (MainHCF.getInstance().getCombatTagManager().isCombatTagActive(player)) {
                board.add(section.getString("CombatTag").replace("%time%", Utils.TimerFormat(MainHCF.getInstance().getCombatTagManager().getMillisecondLeft(player) / 1000.0)));
            }

            if (P.p.getStuckRequestMap().containsKey(player.getUniqueId())) {
                // The map is keyed by player UUID, and the containsKey test above is what makes
                // this entry present.
                StuckRequest request = P.p.getStuckRequestMap().get(player.getUniqueId());
                board.add(section.getString("FStuck").replace("%time%", Utils.TimerFormat(request.getRemainingTime() / 1000.0)));
            }

            if (MainHCF.getInstance().getFactionHomeTimer().isCooldownActive(player)) {
                board.add(section.getString("Fhome").replace("%time%", Utils.TimerFormat(MainHCF.getInstance().getFactionHomeTimer().getMillisecondsLeft(player) / 1000.0)));
            }
            
            PvpClass pvpClass = MainHCF.getInstance().getPvpClassManager().getEquippedClass(player);
            
            // Only one branch runs, chosen by the class's runtime type; a class type not listed
            // here adds nothing.
            if (pvpClass != null) {
                if (pvpClass instanceof ArcherClass) {
                    ArcherClass archerClass = (ArcherClass) pvpClass;

                    String archer = section.getString("PvPClass.Archer");
                    String archerSpeed =  section.getString("PvPClass.ArcherSpeed");
                    String archerJump = section.getString("PvPClass.ArcherJump");
                    
                    board.add(archer);
                    
                    // Both cooldown maps hold an end time in epoch milliseconds per player UUID.
                    // When no entry is stored, get yields the map's no-entry value.
                    long speed = archerClass.getSpeedCooldown().get(player.getUniqueId());
                    long jump = archerClass.getJumpCooldown().get(player.getUniqueId());

                    long millis = System.currentTimeMillis();

                    // The no-entry value becomes -1, so the checks below skip that line, and an
                    // end time already passed gives a negative remainder that is skipped as well.
                    // For example, an end time 7300 ms ahead gives 7300, and dividing by 1000L
                    // truncates that to 7 whole seconds.
                    long remainingJump = jump == archerClass.getJumpCooldown().getNoEntryValue() ? -1 : jump - millis;
                    long remainingSpeed = speed == archerClass.getSpeedCooldown().getNoEntryValue() ? -1 : speed - millis;

                    if (remainingSpeed > 0L) {
                        board.add(archerSpeed.replace("%time%", Utils.TimerFormat(remainingSpeed / 1000L)));
                    }
                    
                    if (remainingJump > 0L) {
                        board.add(archerJump.replace("%time%", Utils.TimerFormat(remainingJump / 1000L)));
                    }

                    // containsValue skips the key scan when no entry points at this player. Each
                    // entry whose value is this player adds one line naming the key's player, and
                    // offline keys are left out because getPlayer returns null for them.
                    if (ArcherClass.TAGGED.containsValue(player.getUniqueId())) {
                    	for (UUID uuid : ArcherClass.TAGGED.keySet()) {
							if (ArcherClass.TAGGED.get(uuid).equals(player.getUniqueId()) && Bukkit.getPlayer(uuid) != null) {
								
								String tag = section.getString("PvPClass.TagList");
								
								board.add(tag.replace("%name%", Bukkit.getPlayer(uuid).getName()));
								
							}
							
                    	}
                    }
                } else if (pvpClass instanceof BardClass) {
                    BardClass bardClass = (BardClass) pvpClass;
                    
                    String bard = section.getString("PvPClass.Bard");
                    String energy = section.getString("PvPClass.Energy");
                    String buff = section.getString("PvPClass.BuffDelay");
                    
                    board.add(bard);
                    // Energy is kept in milliseconds and handleBardFormat scales it by 0.001, so
                    // 45300 is shown as 45.3 in the trailing-zero format.
                    board.add(energy.replace("%energy%", handleBardFormat(bardClass.getEnergyMillis(player), true)));
                    
                    long buffRemaining = bardClass.getRemainingBuffDelay(player);
                    // The buff-delay line appears only while the delay is still positive.
                    if (buffRemaining > 0L) {
                        board.add(buff.replace("%time%", Utils.TimerFormat(buffRemaining / 1000.0)));
                    }
                } else if (pvpClass instanceof MinerClass) {
                    
                    String miner = section.getString("PvPClass.Miner");
                    String diamond = section.getString("PvPClass.MinerDMD");
                    
                    board.add(miner);
                    
                    // Reads the player's MINE_BLOCK statistic for diamond ore, so the count is the
                    // server's own total for that player.
                    board.add(diamond.replace("%diamond%", String.valueOf(player.getStatistic(Statistic.MINE_BLOCK, Material.DIAMOND_ORE))));

                } else if (pvpClass instanceof RogueClass) {
                    
                	RogueClass rogueClass = (RogueClass) pvpClass;
                	
                	String rogue = section.getString("PvPClass.Rogue");
                    String rogueSpeed = section.getString("PvPClass.RogueSpeed");
                    String rogueJump = section.getString("PvPClass.RogueJump");
                	
                	board.add(rogue);
                    
                    // Uses the same end-time and no-entry scheme as the archer branch, including
                    // truncation to whole seconds.
                    final long speedRogue = rogueClass.getSpeedCooldown().get(player.getUniqueId());
                    final long jumpRogue = rogueClass.getJumpCooldown().get(player.getUniqueId());

                    final long millis = System.currentTimeMillis();

                    final long remainingJumpRogue = (jumpRogue == rogueClass.getJumpCooldown().getNoEntryValue() ? -1 : jumpRogue - millis);
                    final long remainingSpeedRogue = (speedRogue == rogueClass.getSpeedCooldown().getNoEntryValue() ? -1 : speedRogue - millis);

                    if (remainingSpeedRogue > 0L) {
                        board.add(rogueSpeed.replace("%time%", Utils.TimerFormat(remainingSpeedRogue / 1000L)));
                    }

                    if (remainingJumpRogue > 0L) {
                        board.add(rogueJump.replace("%time%", Utils.TimerFormat(remainingJumpRogue / 1000L)));
                    }
                
                }
                  
            }
            
			// The timer's name serves as its own template, so any %time% in the name is replaced.
			// remaining / 1000 is integer division; for example, 59999 ms shows 59.
			Collection<Timer> timers = MainHCF.getInstance().getTimerManager().getTimers();
			for (Timer timer : timers) {
				if (timer instanceof PlayerTimer) {
					PlayerTimer playerTimer = (PlayerTimer) timer;
					long remaining = playerTimer.getRemaining(player);

					if (remaining > 0) {
						String timerName = playerTimer.getName();
						if (timerName.length() > 14) {
							timerName = timerName.substring(0, timerName.length());
						}
						board.add(timerName.replace("%time%", Utils.TimerFormat(remaining / 1000)));
					}
				}
			}
			
			// Reuses the flag computed before any lines were added, so the opening and closing
			// separators always appear as a pair, even if a timer runs out during the pass.
			if(activeTimer) {
				board.add(this.separator);
			}
			
			// Sends the lines gathered in this pass to the player.
			board.update(player);
		}
	}
	
	/**
	 * trailingZero chooses between two DateTimeFormats formatters. The value being formatted is in
	 * seconds, computed as millis times 0.001.
	 */
	private static String handleBardFormat(final long millis, final boolean trailingZero) {
	    return (trailingZero ? DateTimeFormats.REMAINING_SECONDS_TRAILING : DateTimeFormats.REMAINING_SECONDS).get().format(millis * 0.001D);
	}


}
