package Nihil.Mods.pet_overhaul.Item;

import Nihil.Mods.pet_overhaul.pet_overhaul;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class WolfArmorItem extends Item {
    private final ResourceLocation armorTexture;
    private final Item repairItem;
    private final boolean fullyRepairedBySingleItem;

    public WolfArmorItem(String materialName, int durability, Item repairItem, boolean fullyRepairedBySingleItem) {
        super(new Properties().m_41503_(durability));
        // The material name picks the texture under the mod namespace, e.g. "iron" gives
        // textures/entity/wolf/armor/iron_wolf_armor.png.
        this.armorTexture = ResourceLocation.fromNamespaceAndPath(
                pet_overhaul.MODID,
                "textures/entity/wolf/armor/" + materialName + "_wolf_armor.png"
        );
        this.repairItem = repairItem;
        this.fullyRepairedBySingleItem = fullyRepairedBySingleItem;
    }

    public ResourceLocation getArmorTexture() {
        return armorTexture;
    }

    public boolean canRepairWith(ItemStack stack) {
        // The check passes only for stacks of the one Item given at construction.
        return stack.m_150930_(this.repairItem);
    }

    /**
     * The full-repair case returns the stack's m_41773_ value. Otherwise it returns 35% of
     * m_41776_, rounded up and at least 1: 64 gives ceil(22.4) = 23, and 0 would give 1 through
     * Math.max.
     */
    public int getRepairAmount(ItemStack armor) {
        if (this.fullyRepairedBySingleItem) {
            return armor.m_41773_();
        }
        return Math.max(1, (int) Math.ceil(armor.m_41776_() * 0.35));
    }
}
