/*
 * Global loot modifier that adds pet armor enchantments to vanilla chest loot. For each chest
 * table in a fixed list, it makes a set number of rolls, and each successful roll adds a book
 * carrying Dodge or Impenetrable at a random level. End city treasure is also in that list, and in
 * addition each unenchanted horse armor stack in it has a 50% chance to gain one of the same
 * enchantments in place.
 */
package Nihil.Mods.pet_overhaul.Loot;

import Nihil.Mods.pet_overhaul.Enchantment.ModEnchantments;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectListIterator;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.HorseArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.loot.LootModifier;

import org.jetbrains.annotations.NotNull;

public class PetArmorEnchantmentLootModifier extends LootModifier {
    /**
     * Only the shared loot conditions are read from JSON; the modifier has no fields of its own.
     */
    public static final Codec<PetArmorEnchantmentLootModifier> CODEC = RecordCodecBuilder.create(instance ->
            codecStart(instance).apply(instance, PetArmorEnchantmentLootModifier::new));

    private static final ResourceLocation END_CITY_TREASURE = chest("end_city_treasure");
    private static final float END_CITY_HORSE_ARMOR_ENCHANT_CHANCE = 0.50F;
    /**
     * Each entry gives an inclusive roll range and a weight out of a total. For example,
     * simple_dungeon makes 1 to 3 rolls, each passing for 5 of 129 draws.
     */
    private static final List<TableDiamondHorseArmorChance> BOOK_LOOT_TABLES = List.of(
            new TableDiamondHorseArmorChance(chest("simple_dungeon"), 1, 3, 5, 129),
            new TableDiamondHorseArmorChance(chest("ancient_city"), 5, 10, 2, 84),
            new TableDiamondHorseArmorChance(chest("desert_pyramid"), 2, 4, 5, 237),
            new TableDiamondHorseArmorChance(chest("jungle_temple"), 2, 6, 1, 84),
            new TableDiamondHorseArmorChance(END_CITY_TREASURE, 2, 6, 1, 85),
            new TableDiamondHorseArmorChance(chest("nether_bridge"), 2, 4, 3, 73),
            new TableDiamondHorseArmorChance(chest("stronghold_corridor"), 2, 3, 1, 109),
            new TableDiamondHorseArmorChance(chest("stronghold_crossing"), 2, 3, 1, 109),
            new TableDiamondHorseArmorChance(chest("stronghold_library"), 2, 3, 1, 109),
            new TableDiamondHorseArmorChance(chest("village/village_armorer"), 3, 8, 1, 114),
            new TableDiamondHorseArmorChance(chest("village/village_butcher"), 3, 8, 1, 114),
            new TableDiamondHorseArmorChance(chest("village/village_cartographer"), 3, 8, 1, 114),
            new TableDiamondHorseArmorChance(chest("village/village_desert_house"), 3, 8, 1, 114),
            new TableDiamondHorseArmorChance(chest("village/village_fisher"), 3, 8, 1, 114),
            new TableDiamondHorseArmorChance(chest("village/village_fletcher"), 3, 8, 1, 114),
            new TableDiamondHorseArmorChance(chest("village/village_mason"), 3, 8, 1, 114),
            new TableDiamondHorseArmorChance(chest("village/village_plains_house"), 3, 8, 1, 114),
            new TableDiamondHorseArmorChance(chest("village/village_savanna_house"), 3, 8, 1, 114),
            new TableDiamondHorseArmorChance(chest("village/village_shepherd"), 3, 8, 1, 114),
            new TableDiamondHorseArmorChance(chest("village/village_snowy_house"), 3, 8, 1, 114),
            new TableDiamondHorseArmorChance(chest("village/village_taiga_house"), 3, 8, 1, 114),
            new TableDiamondHorseArmorChance(chest("village/village_tannery"), 3, 8, 1, 114),
            new TableDiamondHorseArmorChance(chest("village/village_temple"), 3, 8, 1, 114),
            new TableDiamondHorseArmorChance(chest("village/village_toolsmith"), 3, 8, 1, 114),
            new TableDiamondHorseArmorChance(chest("village/village_weaponsmith"), 3, 8, 1, 114)
    );

    protected PetArmorEnchantmentLootModifier(LootItemCondition[] conditionsIn) {
        super(conditionsIn);
    }

    @Override
    public Codec<? extends PetArmorEnchantmentLootModifier> codec() {
        return CODEC;
    }

    @Override
    protected @NotNull ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        ResourceLocation lootTableId = context.getQueriedLootTableId();
        // One RandomSource from the context drives every draw in this call, so results follow that
        // source's sequence.
        RandomSource random = context.m_230907_();

        for (TableDiamondHorseArmorChance tableChance : BOOK_LOOT_TABLES) {
            // The ids in the list are distinct, so break only ends the search; at most one entry
            // adds books.
            if (tableChance.lootTableId().equals(lootTableId)) {
                addBooksWithDiamondHorseArmorChance(generatedLoot, random, tableChance);
                break;
            }
        }

        // End city treasure matches both steps, so it can gain books and have its horse armor
        // enchanted in the same call.
        if (END_CITY_TREASURE.equals(lootTableId)) {
            enchantEndCityHorseArmor(generatedLoot, random);
        }

        return generatedLoot;
    }

    private static void addBooksWithDiamondHorseArmorChance(
            ObjectArrayList<ItemStack> generatedLoot,
            RandomSource random,
            TableDiamondHorseArmorChance tableChance
    ) {
        // The bound is max − min + 1 before minRolls is added; for village chests that is 8 − 3 +
        // 1 = 6, offset by 3.
        int rolls = random.m_188503_(tableChance.maxRolls() - tableChance.minRolls() + 1) + tableChance.minRolls();
        for (int i = 0; i < rolls; i++) {
            // Each roll is independent, so a table with 3 rolls can add up to 3 books.
            if (random.m_188503_(tableChance.totalWeight()) < tableChance.diamondHorseArmorWeight()) {
                generatedLoot.add(createRandomPetArmorEnchantedBook(random));
            }
        }
    }

    private static void enchantEndCityHorseArmor(ObjectArrayList<ItemStack> generatedLoot, RandomSource random) {
        ObjectListIterator<ItemStack> iterator = generatedLoot.iterator();

        while (iterator.hasNext()) {
            ItemStack stack = iterator.next();
            // Only HorseArmorItem stacks whose m_41793_ check is false qualify, and each one then
            // needs an m_188501_ draw below 0.50. The stacks change in place, so the list is never
            // resized while it is being iterated.
            if (stack.m_41720_() instanceof HorseArmorItem && !stack.m_41793_() && random.m_188501_() < END_CITY_HORSE_ARMOR_ENCHANT_CHANCE) {
                applyRandomPetArmorEnchantment(stack, random);
            }
        }
    }

    private static ItemStack createRandomPetArmorEnchantedBook(RandomSource random) {
        ItemStack book = new ItemStack(Items.f_42690_);
        EnchantmentInstance enchantmentInstance = createRandomPetArmorEnchantment(random);

        // The enchantment goes onto the book through EnchantedBookItem.m_41153_ rather than being
        // applied like an item enchantment.
        EnchantedBookItem.m_41153_(book, enchantmentInstance);
        return book;
    }

    private static void applyRandomPetArmorEnchantment(ItemStack stack, RandomSource random) {
        EnchantmentInstance enchantmentInstance = createRandomPetArmorEnchantment(random);
        // The enchantment and level are taken from the instance and applied to the stack in place.
        stack.m_41663_(enchantmentInstance.f_44947_, enchantmentInstance.f_44948_);
    }

    private static EnchantmentInstance createRandomPetArmorEnchantment(RandomSource random) {
        // The result of m_188499_ picks Dodge when true and Impenetrable when false.
        Enchantment enchantment = random.m_188499_() ? ModEnchantments.DODGE.get() : ModEnchantments.IMPENETRABLE.get();
        // The level is a draw bounded by the chosen enchantment's m_6586_ value, plus 1.
        int level = random.m_188503_(enchantment.m_6586_()) + 1;
        return new EnchantmentInstance(enchantment, level);
    }

    private static ResourceLocation chest(String path) {
        // The vanilla namespace is prefixed with "chests/", so "ancient_city" becomes
        // minecraft:chests/ancient_city.
        return ResourceLocation.fromNamespaceAndPath("minecraft", "chests/" + path);
    }

    /**
     * minRolls and maxRolls form an inclusive range; a roll succeeds when a draw bounded by
     * totalWeight falls below diamondHorseArmorWeight.
     */
    private record TableDiamondHorseArmorChance(
            ResourceLocation lootTableId,
            int minRolls,
            int maxRolls,
            int diamondHorseArmorWeight,
            int totalWeight
    ) {
    }
}
