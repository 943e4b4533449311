/*
 * Checks which items the mod's two pet armour enchantments fit, their enchanting costs, and how
 * the mod's global loot modifier changes chest loot. Loot is rolled through the Forge loot
 * modifier manager with a random source that always returns the same roll, so each threshold can
 * be crossed on purpose.
 */
package Nihil.Mods.pet_overhaul;

import static org.junit.jupiter.api.Assertions.*;

import Nihil.Mods.pet_overhaul.Enchantment.*;
import Nihil.Mods.pet_overhaul.Item.*;

import it.unimi.dsi.fastutil.objects.*;

import org.junit.jupiter.api.Test;

import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraftforge.common.loot.*;

class EnchantmentAndLootTest {
    static {
        Host.load();
    }

    private final Enchantment dodge = ModEnchantments.DODGE.get(), impenetrable = ModEnchantments.IMPENETRABLE.get();
    private final ItemStack armor = new ItemStack(Items.IRON_HORSE_ARMOR), ingot = new ItemStack(Items.f_42416_);

    @Test
    void enchantmentsFitPetArmorAndBooks() {
        var wolfArmor = new ItemStack(ModItems.IRON_WOLF_ARMOR.get());
        assertTrue(dodge.m_6081_(armor) && impenetrable.m_6081_(armor) && impenetrable.m_6081_(wolfArmor));
        assertFalse(dodge.m_6081_(wolfArmor) || dodge.m_6081_(ingot) || impenetrable.m_6081_(ingot));
        // The format is the max level, then min-max for each level: dodge climbs 10 per level from
        // 8-33, and impenetrable climbs 12 per level from 10-40.
        assertCosts(dodge, "3: 8-33 18-43 28-53");
        assertCosts(impenetrable, "5: 10-40 22-52 34-64 46-76 58-88");
    }

    @Test
    void chestLootGainsPetArmorBooks() {
        // Bastion chests are left alone. Dungeon chests keep the original item first and append
        // enchanted books after it.
        assertEquals(1, roll("bastion_treasure", 0, ingot).size());
        var loot = roll("simple_dungeon", 0, ingot);
        assertTrue(loot.size() > 1 && loot.get(0) == ingot);
        for (var book : loot.subList(1, loot.size())) {
            assertSame(Items.f_42690_, book.m_41720_());
            assertPetEnchantment(book, "StoredEnchantments");
        }
    }

    @Test
    void endCityHorseArmorGetsEnchanted() {
        var enchanted = armor.m_41777_();
        enchanted.m_41663_(impenetrable, 2);
        var kept = enchanted.getTag().copy();
        // Roll 0.5 leaves the armour plain and 0.49 enchants it, putting the cut-off at one half;
        // armour that is already enchanted keeps its tag unchanged.
        roll("end_city_treasure", 0.5, armor);
        assertNull(armor.getTag());
        roll("end_city_treasure", 0.49, armor, enchanted);
        assertPetEnchantment(armor, "Enchantments");
        assertEquals(kept, enchanted.getTag());
    }

    private static void assertCosts(Enchantment enchant, String costs) {
        assertTrue(enchant.isAllowedOnBooks() && enchant.canApplyAtEnchantingTable(new ItemStack(Items.f_42517_)));
        var found = enchant.m_6586_() + ":";
        for (int lvl = 1; lvl <= enchant.m_6586_(); lvl++) found += " " + enchant.m_6183_(lvl) + "-" + enchant.m_6175_(lvl);
        assertEquals(costs, found);
    }

    private static void assertPetEnchantment(ItemStack stack, String key) {
        var found = stack.getTag().m_128469_(key).tags.toString();
        // The pattern admits exactly one of the mod's enchantments, at a level within its range.
        assertTrue(found.matches("\\{pet_overhaul:(dodge=[1-3]|impenetrable=[1-5])}"), found);
    }

    private static ObjectArrayList<ItemStack> roll(String chest, double roll, ItemStack... items) {
        return LootModifierManager.modifyLoot(ObjectArrayList.of(items), new LootContext(ResourceLocation.parse("chests/" + chest), Host.rolls(roll)));
    }
}
