/*
 * Names the directions used across a cuboid (the six faces, the HORIZONTAL and VERTICAL axes, BOTH
 * and UNKNOWN) and lets a direction be reversed or turned into a Bukkit BlockFace.
 */
package com.brirotor.util.cuboid;

import org.bukkit.block.BlockFace;

public enum CuboidDirection {
        NORTH, EAST, SOUTH, WEST, UP, DOWN, HORIZONTAL, VERTICAL, BOTH, UNKNOWN;

        /**
         * Faces flip to the facing side, the two axes swap, BOTH maps to itself, and UNKNOWN has
         * no case, so it falls through to UNKNOWN.
         */
        public CuboidDirection opposite() {
            switch(this) {
                case NORTH: return SOUTH;
                case EAST: return WEST;
                case SOUTH: return NORTH;
                case WEST: return EAST;
                case UP: return DOWN;
                case DOWN: return UP;
                case VERTICAL: return HORIZONTAL;
                case HORIZONTAL: return VERTICAL;
                case BOTH: return BOTH;
            }
            return UNKNOWN;
        }

        /**
         * Only the six faces have a BlockFace; HORIZONTAL, VERTICAL, BOTH and UNKNOWN return null,
         * so callers must check the result.
         */
        public BlockFace toBukkitDirection() {
            switch (this) {
                case NORTH:
                    return BlockFace.NORTH;

                case EAST:
                    return BlockFace.EAST;

                case SOUTH:
                    return BlockFace.SOUTH;

                case WEST:
                    return BlockFace.WEST;

                case UP:
                    return BlockFace.UP;

                case DOWN:
                    return BlockFace.DOWN;

            }

            return null;
        }

    }
