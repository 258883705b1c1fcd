package tallanor.hcf.core;

import static org.junit.Assert.assertTrue;

import org.bukkit.standin.StandinPlayer;
import org.junit.Test;

public class SmokeTest extends ServerTest {
	@Test
	public void helpPrintsTheHelpLines() {
		StandinPlayer steve = server.join("Steve", true);
		steve.chat("/help");
		System.out.println(steve.getMessages());
		assertTrue(steve.getMessages().size() > 1);
	}
}
