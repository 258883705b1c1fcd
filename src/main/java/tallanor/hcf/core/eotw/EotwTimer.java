/*
 * Shrinks the world border for end of the world: start schedules a repeating task that counts down
 * five minutes with broadcasts and then lowers the border by 200 through a console command,
 * repeating until it is 400 or less. The running task is kept in eotwRunnable; start does nothing
 * while one exists, and both cancel and the task's own finish clear it.
 */
package tallanor.hcf.core.eotw;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.Utils;

public class EotwTimer
{
    private int lastBorder;
    private EotwTimer.EotwRunnable eotwRunnable;
    
    public EotwRunnable getEotwRunnable() {
        return this.eotwRunnable;
    }
    
    public boolean cancel() {
        if (this.eotwRunnable != null) {
            this.eotwRunnable.cancel();
            this.eotwRunnable = null;
            return true;
        }
        return false;
    }
    
    public void start() {
        if (this.eotwRunnable == null) {

        	int radius = MainHCF.getInstance().wb.getConfig().getInt("worlds.world.radiusX");
        	
        	// Example: radiusX 2000 gives (2000 - 400) / 200 = 8 shrinks, and at five minutes each
        	// the duration is 8 × 300000 ms, which is 40 minutes.
        	int steps = (radius-400)/200;
        	
            this.eotwRunnable = new EotwTimer.EotwRunnable(this, 300000*steps, (this.lastBorder == 0) ? radius : this.lastBorder);
            // Runs at once and then every 1200 ticks, one minute at 20 ticks per second, so each
            // run is one countdown minute.
            this.eotwRunnable.runTaskTimer(MainHCF.getInstance(), 0L, 1200L);
        }
    }
    
    public int LastBorder() {
        return this.lastBorder;
    }

    
    public static class EotwRunnable extends BukkitRunnable
    {
        private EotwTimer eotwTimer;
        private long startMillis;
        private long endMillis;
        private int border;
        private int timer = 5;
        
        public EotwRunnable(EotwTimer eotwTimer, long duration, int border) {
            this.eotwTimer = eotwTimer;
            this.startMillis = System.currentTimeMillis();
            this.endMillis = this.startMillis + duration;
            this.border = border;
        }
        
        public long getRemaining() {
            return this.endMillis - System.currentTimeMillis();
        }
        
        public void run() {
            // Trace: runs one to five broadcast 5, 4, 3, 2 and 1 while timer falls to 0; the sixth
            // run shrinks, resets timer to 5, broadcasts and leaves it at 4, so a shrink comes
            // every five runs.
            if (timer > 0) {
            	Bukkit.broadcastMessage(Utils.getLocalized(null, "EOTW.EOTW_ALERT").replace("<time>", String.valueOf(timer)).replace("<min>", timer==1 ? "minute" : "minutes"));
            	timer--;
            } else {
            	border = border-200;
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "wb world set " + border + " 0 0");
                Bukkit.broadcastMessage(Utils.getLocalized(null, "EOTW.EOTW_SHRUNK").replace("<border>", String.valueOf(border)));
            	if (border <= 400) {
	                Bukkit.broadcastMessage(Utils.getLocalized(null, "EOTW.EOTW_ENDED"));
	                cancel();
	                // Clearing the timer's reference lets start begin a new countdown and makes
	                // cancel return false.
	                eotwTimer.eotwRunnable = null;
            	} else {
            		timer = 5;
                	Bukkit.broadcastMessage(Utils.getLocalized(null, "EOTW.EOTW_ALERT").replace("<time>", String.valueOf(timer)).replace("<min>", timer==1 ? "minute" : "minutes"));
                    timer--;
            	}
            }
        }
    

        public int getBorder()
        {
            return border;
        }
    }
}
