/*
 * Builds a ForgeConfigSpec with no entries, which the mod constructor registers as its COMMON
 * config.
 */
package Nihil.Mods.pet_overhaul;

import net.minecraftforge.common.ForgeConfigSpec;

public class Config {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    static final ForgeConfigSpec SPEC = BUILDER.build();
}
