/*
 * Maps each Bukkit chat colour or format code to the BungeeCord ChatColor constant of the same
 * name, so Bukkit colours can be handed to code that expects the Bungee type.
 */
package com.brirotor.util;

import net.md_5.bungee.api.ChatColor;

public class SpigotUtils {

    /**
     * Converts a {@link org.bukkit.ChatColor} to a {@link ChatColor}.
     * 
     * @param chatColor
     *            the {@link org.bukkit.ChatColor} to convert
     * @return the found {@link ChatColor}
     * @throws IllegalArgumentException
     *             if the supplied {@link org.bukkit.ChatColor} has no match
     */
    public static ChatColor toBungee(org.bukkit.ChatColor chatColor) {
        // Each of the sixteen colours and six formats maps by name to its Bungee twin; a null
        // argument fails at this switch with a NullPointerException before any case runs.
        switch (chatColor) {
            case BLACK:
                return ChatColor.BLACK;
            case DARK_BLUE:
                return ChatColor.DARK_BLUE;
            case DARK_GREEN:
                return ChatColor.DARK_GREEN;
            case DARK_AQUA:
                return ChatColor.DARK_AQUA;
            case DARK_RED:
                return ChatColor.DARK_RED;
            case DARK_PURPLE:
                return ChatColor.DARK_PURPLE;
            case GOLD:
                return ChatColor.GOLD;
            case GRAY:
                return ChatColor.GRAY;
            case DARK_GRAY:
                return ChatColor.DARK_GRAY;
            case BLUE:
                return ChatColor.BLUE;
            case GREEN:
                return ChatColor.GREEN;
            case AQUA:
                return ChatColor.AQUA;
            case RED:
                return ChatColor.RED;
            case LIGHT_PURPLE:
                return ChatColor.LIGHT_PURPLE;
            case YELLOW:
                return ChatColor.YELLOW;
            case WHITE:
                return ChatColor.WHITE;
            case MAGIC:
                return ChatColor.MAGIC;
            case BOLD:
                return ChatColor.BOLD;
            case STRIKETHROUGH:
                return ChatColor.STRIKETHROUGH;
            case UNDERLINE:
                return ChatColor.UNDERLINE;
            case ITALIC:
                return ChatColor.ITALIC;
            case RESET:
                return ChatColor.RESET;
            default:
                // Reached only by a Bukkit constant with no case above; its name goes into the
                // message, so a caller can see which value had no Bungee match.
                throw new IllegalArgumentException("Unrecognised Bukkit colour " + chatColor.name() + ".");
        }
    }
}
