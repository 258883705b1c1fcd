/*
 * Presents a Cuboid as a Region by passing its x and z bounds through unchanged; height is not
 * exposed.
 */
package tallanor.hcf.core.PvPTimer;

import com.brirotor.util.cuboid.Cuboid;

public class KothRegion implements Region{

    /**
     * Read on every call, so assigning another cuboid moves the region.
     */
    public Cuboid cuboid;

    public KothRegion(Cuboid cuboid) {
        super();
        this.cuboid = cuboid;
    }

    @Override
    public int getMinX() {
        return this.cuboid.getXmin();
    }

    @Override
    public int getMinZ() {
        return this.cuboid.getZmin();
    }

    @Override
    public int getMaxX() {
        return this.cuboid.getXmax();
    }

    @Override
    public int getMaxZ() {
        return this.cuboid.getZmax();
    }

}
