/*
 * A flat area bounded by minimum and maximum x and z.
 */
package tallanor.hcf.core.PvPTimer;

public abstract interface Region
{
	public abstract int getMinX();

	public abstract int getMinZ();

	public abstract int getMaxX();

	public abstract int getMaxZ();
}
