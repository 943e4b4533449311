// Stands in for net.minecraft.world.entity.ai.navigation.PathNavigation.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.phys.Vec3;

/**
 * Holds only a destination, and no path is computed or followed, unlike the game's navigation.
 */
public class PathNavigation {
    public Vec3 destination;

    public void m_26573_() { destination = null; }
}
