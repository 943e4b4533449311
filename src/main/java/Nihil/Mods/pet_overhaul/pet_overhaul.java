/*
 * Entry point of the mod. The constructor attaches every DeferredRegister and listener to the mod
 * event bus and registers Config.SPEC as the COMMON config. The listeners then act when the bus
 * fires: common setup registers networking, and the other two fill the creative tab and change an
 * entity attribute.
 */
package Nihil.Mods.pet_overhaul;

import Nihil.Mods.pet_overhaul.Enchantment.ModEnchantments;
import Nihil.Mods.pet_overhaul.Item.ModItems;
import Nihil.Mods.pet_overhaul.Loot.ModLootModifiers;
import Nihil.Mods.pet_overhaul.Network.ModNetworking;
import Nihil.Mods.pet_overhaul.Sound.ModSounds;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

@Mod(pet_overhaul.MODID)
public class pet_overhaul {

    public static final String MODID = "pet_overhaul";
    public static final DeferredRegister<Item> ITEMS =
    DeferredRegister.create(ForgeRegistries.ITEMS, pet_overhaul.MODID);

    public pet_overhaul() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModItems.register();

        modEventBus.addListener(this::commonSetup);

        // DeferredRegister entries are created only when the bus fires registry events, so each
        // register must be attached here, during construction.
        ITEMS.register(modEventBus);
        ModSounds.SOUND_EVENTS.register(modEventBus);
        ModEnchantments.ENCHANTMENTS.register(modEventBus);
        ModLootModifiers.GLOBAL_LOOT_MODIFIER_SERIALIZERS.register(modEventBus);

        modEventBus.addListener(this::addCreative);
        modEventBus.addListener(this::addEntityAttributes);

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // Networking registration is deferred to common setup instead of running in the
        // constructor.
        ModNetworking.register();
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Only the tab with key CreativeModeTabs.f_256797_ receives the four wolf armor items;
        // every other tab is ignored.
        if (event.getTabKey() == CreativeModeTabs.f_256797_) {
            event.accept(ModItems.IRON_WOLF_ARMOR);
            event.accept(ModItems.GOLD_WOLF_ARMOR);
            event.accept(ModItems.DIAMOND_WOLF_ARMOR);
            event.accept(ModItems.NETHERITE_WOLF_ARMOR);
        }
    }

    private void addEntityAttributes(EntityAttributeModificationEvent event) {
        // Adds Attributes.f_22281_ with a base value of 3 to the existing attribute set of
        // EntityType.f_20553_.
        event.add(EntityType.f_20553_, Attributes.f_22281_, 3);
    }
}
