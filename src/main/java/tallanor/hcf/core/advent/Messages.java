/*
 * Holds every player-facing text of the advent feature as a public static field that other classes
 * read directly. setMessages fills the fields from advent-message.yml. Each call makes a new
 * configuration object and overwrites every field, so it also serves to reload the texts. Until it
 * runs, all fields are null, so calendar, click and reward code must only run afterwards. Values
 * keep '&' colour codes; callers translate them and replace placeholders such as {window},
 * {number}, {date} and {sum}.
 */
package tallanor.hcf.core.advent;

import java.util.List;

import tallanor.hcf.core.MainHCF;
import tallanor.hcf.core.utils.ConfigurationFile;

public class Messages {

	/**
	 * Replaced on every setMessages call.
	 */
	private static ConfigurationFile Config;

	public static String nameOfPlugin;
	public static String consoleError;
	public static String noPermissions;
	public static String wrongUsingCommand;
	public static String invalidWorld;

	/**
	 * Used both as the calendar's inventory title and, by BasicListeners, to recognise calendar
	 * clicks.
	 */
	public static String nameOfInventory;
	public static String GUIEmptyWindow;
	public static String GUIWindow;
	public static String cannotBeOpened;
	/**
	 * The three aboutPlayer texts fill {aboutPlayer} in filler lore. Yes means a window can be
	 * opened now, NoYet means today's opening time has not come, and No means the player already
	 * opened one today.
	 */
	public static String aboutPlayerYes;
	public static String aboutPlayerNo;
	public static String aboutPlayerNoYet;
	public static String cannotOpenWindow;
	public static String fullInventory;

	public static String presentHeadName;
	/**
	 * Sent after a successful opening with {window} replaced by the day number.
	 */
	public static String playerReceivedPresent;

	public static String rewardsFromDay;
	public static String rewardsText;
	public static String rewardsAdded;
	public static String rewardsRewardsText;
	public static String configReloaded;
	public static String countOfOpenedWindows;

	public static String infoVersion;
	public static String infoCommandToOpen;
	public static String infoDescription;
	public static String infoWarning;

	/**
	 * These lore lists are picked by GUI.createWindow: empty-window lore for fillers, and per day
	 * old, not yet opened, open today or opened today.
	 */
	public static List<String> GUIEmptyWindowLore;
	public static List<String> GUIWindowLoreOldWindow;
	public static List<String> GUIWindowLoreNotOpened;
	public static List<String> GUIWindowLoreOpenToday;
	public static List<String> GUIWindowLoreOpenedToday;
	/**
	 * Used by Operations.givePresent for the present item's lore.
	 */
	public static List<String> presentLore;

	public static void setMessages() {
		// getInstance must already return the plugin, or the file cannot be opened.
		Config = new ConfigurationFile("advent-message.yml", MainHCF.getInstance());

		infoWarning = Config.getConfig().getString("infoWarning");
		infoDescription = Config.getConfig().getString("infoDescription");
		infoCommandToOpen = Config.getConfig().getString("infoCommandToOpen");
		infoVersion = Config.getConfig().getString("infoVersion");
		countOfOpenedWindows = Config.getConfig().getString("countOfOpenedWindows");
		configReloaded = Config.getConfig().getString("configReloaded");

		rewardsRewardsText = Config.getConfig().getString("rewardsRewardsText");
		rewardsAdded = Config.getConfig().getString("rewardsAdded");
		rewardsText = Config.getConfig().getString("rewardsText");
		rewardsFromDay = Config.getConfig().getString("rewardsFromDay");

		// Read from the key playerRecievedPresent, spelled unlike the field, so the YAML file must
		// use that exact key.
		playerReceivedPresent = Config.getConfig().getString("playerRecievedPresent");
		presentHeadName = Config.getConfig().getString("presentHeadName");

		fullInventory = Config.getConfig().getString("fullInventory");
		cannotOpenWindow = Config.getConfig().getString("cannotOpenWindow");
		aboutPlayerNoYet = Config.getConfig().getString("aboutPlayerNoYet");
		aboutPlayerNo = Config.getConfig().getString("aboutPlayerNo");
		aboutPlayerYes = Config.getConfig().getString("aboutPlayerYes");
		cannotBeOpened = Config.getConfig().getString("cannotBeOpened");
		GUIWindow = Config.getConfig().getString("GUIWindow");
		GUIEmptyWindow = Config.getConfig().getString("GUIEmptyWindow");
		nameOfInventory = Config.getConfig().getString("nameOfInventory");

		invalidWorld = Config.getConfig().getString("invalidWorld");
		wrongUsingCommand = Config.getConfig().getString("wrongUsingCommand");
		noPermissions = Config.getConfig().getString("noPermissions");
		consoleError = Config.getConfig().getString("consoleError");
		nameOfPlugin = Config.getConfig().getString("nameOfPlugin");

		// getStringList returns an empty list for a missing key, so an absent lore just yields
		// items with no lore lines.
		GUIEmptyWindowLore = Config.getConfig().getStringList("GUIEmptyWindowLore");
		GUIWindowLoreOldWindow = Config.getConfig().getStringList("GUIWindowLoreOldWindow");
		GUIWindowLoreNotOpened = Config.getConfig().getStringList("GUIWindowLoreNotOpened");
		GUIWindowLoreOpenToday = Config.getConfig().getStringList("GUIWindowLoreOpenToday");
		GUIWindowLoreOpenedToday = Config.getConfig().getStringList("GUIWindowLoreOpenedToday");

		presentLore = Config.getConfig().getStringList("presentLore");

	}
}
