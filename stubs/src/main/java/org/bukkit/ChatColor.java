// Stand-in for the host server's Bukkit API: chat colour and format codes.
package org.bukkit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public enum ChatColor {
	BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'),
	DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'),
	MAGIC('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o'), RESET('r');

	/** The section sign that starts every code. */
	private static final char SECTION = '\u00A7';
	/** The letters and digits that follow a code character. */
	private static final String CODE_LETTERS = "[0-9a-fk-or]";
	private static final Pattern CODES = Pattern.compile(SECTION + CODE_LETTERS, Pattern.CASE_INSENSITIVE);

	private final String code;

	ChatColor(char letter) {
		code = "" + SECTION + letter;
	}

	@Override
	public String toString() {
		return code;
	}

	public static String stripColor(String text) {
		return text == null ? null : CODES.matcher(text).replaceAll("");
	}

	/** Turns the marker character followed by a code letter into the real code (letter in lower case); other text stays. */
	public static String translateAlternateColorCodes(char marker, String text) {
		Matcher found = Pattern.compile(Pattern.quote(String.valueOf(marker)) + "(" + CODE_LETTERS + ")", Pattern.CASE_INSENSITIVE).matcher(text);
		StringBuffer out = new StringBuffer();
		while (found.find()) found.appendReplacement(out, SECTION + found.group(1).toLowerCase());
		return found.appendTail(out).toString();
	}
}
