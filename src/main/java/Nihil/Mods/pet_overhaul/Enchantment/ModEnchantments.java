/*
 * Declares the mod's enchantment register and the two item categories the enchantments are checked
 * against. HORSE_AND_WOLF_ARMOR matches HorseArmorItem or WolfArmorItem, and HORSE_ARMOR matches
 * only HorseArmorItem. The pet_overhaul constructor attaches ENCHANTMENTS to the mod bus, and the
 * bus later runs each supplier to build the enchantment instances.
 */
package Nihil.Mods.pet_overhaul.Enchantment;

import Nihil.Mods.pet_overhaul.pet_overhaul;
import Nihil.Mods.pet_overhaul.Item.WolfArmorItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.HorseArmorItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModEnchantments {
    public static final DeferredRegister<Enchantment> ENCHANTMENTS = 
        DeferredRegister.create(Registries.f_256762_, pet_overhaul.MODID);

    /**
     * Created during class initialization, before any supplier below runs, because each
     * enchantment constructor passes one of these categories to its superclass.
     */
    public static final EnchantmentCategory HORSE_AND_WOLF_ARMOR = EnchantmentCategory.create(
        "pet_overhaul_horse_and_wolf_armor", 
        item -> item instanceof HorseArmorItem || item instanceof WolfArmorItem
    );
    
    public static final EnchantmentCategory HORSE_ARMOR = EnchantmentCategory.create(
        "pet_overhaul_horse_armor", 
        item -> item instanceof HorseArmorItem
    );

    public static final RegistryObject<Enchantment> IMPENETRABLE = ENCHANTMENTS.register("impenetrable",
        () -> new ImpenetrableEnchantment());

    public static final RegistryObject<Enchantment> DODGE = ENCHANTMENTS.register("dodge",
        () -> new DodgeEnchantment());
}
