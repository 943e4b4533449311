// Stands in for net.minecraftforge.fml.loading.FMLEnvironment: the dist comes from -Dforge.dist (CLIENT by default).
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static final Dist dist = Dist.valueOf(System.getProperty("forge.dist", "CLIENT"));
}
