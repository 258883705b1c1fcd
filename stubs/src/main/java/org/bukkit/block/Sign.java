// Stand-in for the host server's Bukkit API: the state of a sign block (four lines).
package org.bukkit.block;

public interface Sign extends BlockState {
	String[] getLines();

	String getLine(int index) throws IndexOutOfBoundsException;

	void setLine(int index, String line) throws IndexOutOfBoundsException;
}
