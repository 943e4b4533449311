/*
 * Mostly server-side Forge handlers that give wolves stored armor, a one-time charge that cancels
 * death, and a low-health rage state. All three are kept as entries in the wolf's persistent data
 * rather than in fields. Interaction equips, repairs or removes armor and arms the charge. On a
 * hurt event the armor gets the first chance to absorb the hit, and only then is rage checked;
 * death consumes the charge; drops push stored armor into the loot. Ticks count the rage cooldown
 * down and keep the active flag matched to the effect, and tracking start resends armor and charge
 * to a newly watching player.
 */
package Nihil.Mods.pet_overhaul.Events;

import Nihil.Mods.pet_overhaul.pet_overhaul;
import Nihil.Mods.pet_overhaul.Item.WolfArmorItem;
import Nihil.Mods.pet_overhaul.Network.ModNetworking;
import Nihil.Mods.pet_overhaul.Sound.ModSounds;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = pet_overhaul.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DogEvents {
    /**
     * Keys into the wolf's persistent data; they are public so code outside this class can address
     * the same entries.
     */
    public static final String TAG_HAS_TOTEM = "HasTotem";
    public static final String TAG_DOG_RAGE_ACTIVE = "DogRageActive";
    public static final String TAG_DOG_RAGE_COOLDOWN = "DogRageCooldown";
    public static final String TAG_WOLF_ARMOR = "WolfArmor";

    /**
     * At 20 ticks per second, rage lasts 10 seconds and its cooldown 5 minutes.
     */
    private static final int DOG_RAGE_DURATION_TICKS = 200;
    private static final int DOG_RAGE_COOLDOWN_TICKS = 6000;

    /**
     * Returns the shared empty stack when the stored compound is empty (which includes a key that
     * was never written); otherwise it rebuilds a new stack from the tag, so any edit must be
     * written back with setWolfArmor.
     */
    public static ItemStack getWolfArmor(Wolf wolf) {
        CompoundTag armorTag = wolf.getPersistentData().m_128469_(TAG_WOLF_ARMOR);
        return armorTag.m_128456_() ? ItemStack.f_41583_ : ItemStack.m_41712_(armorTag);
    }

    /**
     * An empty stack removes the key, so later reads report no armor. Otherwise a copy with its
     * count forced to 1 is stored: equipping from a stack of 5 saves one piece and leaves the
     * player's stack alone until the caller shrinks it.
     */
    private static void setWolfArmor(Wolf wolf, ItemStack armor) {
        if (armor.m_41619_()) {
            wolf.getPersistentData().m_128473_(TAG_WOLF_ARMOR);
            return;
        }

        ItemStack storedArmor = armor.m_41777_();
        storedArmor.m_41764_(1);
        wolf.getPersistentData().m_128365_(TAG_WOLF_ARMOR, storedArmor.m_41739_(new CompoundTag()));
    }

    @SubscribeEvent
    public static void onInteract(PlayerInteractEvent.EntityInteract event) {
        // Skips the client so that equipping and item consumption happen once.
        if (event.getLevel().f_46443_) return;
        if (!(event.getTarget() instanceof Wolf wolf)) return;

        Player player = event.getEntity();
        ItemStack itemInHand = event.getItemStack();

        // Three owner-gated branches are tried in order: equip into an empty slot, repair the worn
        // piece, then remove it with the held tool. Whichever fires cancels the interaction with
        // SUCCESS and returns, so one click never triggers two branches.
        if (wolf.m_21824_() && wolf.m_21830_(player)) {
            // 新装备：所有 WolfArmorItem 都可以被狼装备
            if (itemInHand.m_41720_() instanceof WolfArmorItem && getWolfArmor(wolf).m_41619_()) {
                setWolfArmor(wolf, itemInHand);
                if (!player.m_7500_()) {
                    itemInHand.m_41774_(1);
                }
                wolf.m_5496_(ModSounds.WOLF_ARMOR_EQUIP.get(), 1.0F, 1.0F);
                ModNetworking.syncWolfArmor(wolf, false);
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.SUCCESS);
                return;
            }

            // Repair needs a damaged equipped piece whose item accepts the held stack through
            // canRepairWith.
            ItemStack equippedArmor = getWolfArmor(wolf);
            if (!equippedArmor.m_41619_()
                    && equippedArmor.m_41720_() instanceof WolfArmorItem equippedWolfArmorItem
                    && equippedWolfArmorItem.canRepairWith(itemInHand)
                    && equippedArmor.m_41768_()) {
                // Damage 40 with a repair amount of 25 leaves 15; damage 10 with the same amount
                // clamps to 0 instead of going negative.
                int repairedDamage = Math.max(0, equippedArmor.m_41773_() - equippedWolfArmorItem.getRepairAmount(equippedArmor));
                equippedArmor.m_41721_(repairedDamage);
                // equippedArmor is a fresh copy from getWolfArmor, so without this write-back the
                // repair would be lost.
                setWolfArmor(wolf, equippedArmor);
                if (!player.m_7500_()) {
                    itemInHand.m_41774_(1);
                }
                wolf.m_5496_(ModSounds.WOLF_ARMOR_REPAIR.get(), 1.0F, 1.0F);
                ModNetworking.syncWolfArmor(wolf, false);
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.SUCCESS);
                return;
            }

            // The armor is spawned at the wolf as an item before the slot is cleared; the held
            // tool then takes 1 damage, and the break callback gets the hand used.
            if (itemInHand.m_150930_(Items.f_42574_) && !getWolfArmor(wolf).m_41619_()) {
                ItemStack armor = getWolfArmor(wolf);
                wolf.m_19983_(armor);
                setWolfArmor(wolf, ItemStack.f_41583_);
                if (!player.m_7500_()) {
                    itemInHand.m_41622_(1, player, brokenPlayer -> brokenPlayer.m_21190_(event.getHand()));
                }
                wolf.m_5496_(ModSounds.WOLF_ARMOR_UNEQUIP.get(), 1.0F, 1.0F);
                ModNetworking.syncWolfArmor(wolf, false);
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.SUCCESS);
                return;
            }
        }

        // This branch sits outside the owner check, so it depends only on the player condition,
        // the held item and HasTotem being unset; using the item again while the flag is set does
        // nothing here.
        if (event.getEntity().m_6144_() && itemInHand.m_41720_() == Items.f_42747_
                && !wolf.getPersistentData().m_128471_(TAG_HAS_TOTEM)) {
            wolf.getPersistentData().m_128379_(TAG_HAS_TOTEM, true);
            if (!event.getEntity().m_7500_()) itemInHand.m_41774_(1);
            wolf.m_5496_(SoundEvents.f_11676_, 1.0F, 1.0F);
            ModNetworking.syncWolfTotem(wolf);
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
        }
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;

        // Cancelling leaves the wolf alive; the charge is cleared first, so the next lethal hit
        // kills normally unless the wolf is armed again.
        if (event.getEntity() instanceof Wolf wolf && wolf.getPersistentData().m_128471_(TAG_HAS_TOTEM)) {
            event.setCanceled(true); // 取消死亡

            // 消耗图腾材料
            wolf.getPersistentData().m_128379_(TAG_HAS_TOTEM, false);
            // The rage flag and the m_7870_ timer that rage sets are both reset, so a revived wolf
            // does not carry rage over.
            wolf.getPersistentData().m_128379_(TAG_DOG_RAGE_ACTIVE, false);
            wolf.m_7870_(0);
            ModNetworking.syncWolfTotem(wolf);
            applyTotemEffects(wolf);
            wolf.m_9236_().m_7605_(wolf, (byte) 35); // 图腾动画
            wolf.m_5496_(SoundEvents.f_12513_, 1.0F, 1.0F);

            if (wolf.m_269323_() instanceof ServerPlayer owner) {
                owner.m_5661_(Component.m_237113_("§6Your dog's totem activated!"), false);
            }
        }
    }

    /**
     * Sets health to 1, calls m_21219_, then adds three timed effects of 900, 100 and 800 ticks.
     */
    private static void applyTotemEffects(Wolf wolf) {
        wolf.m_21153_(1.0F);
        wolf.m_21219_();
        wolf.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 900, 3));
        wolf.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 100, 1));
        wolf.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 800, 0));
    }

    @SubscribeEvent
    public static void onWolfHurt(LivingHurtEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;

        if (event.getEntity() instanceof Wolf wolf && wolf.m_21824_()) {
            // Armor is tried first; an absorbed hit is cancelled entirely, so an armored hit can
            // never start rage.
            if (tryAbsorbDamageWithArmor(wolf, event.getSource(), event.getAmount())) {
                event.setCanceled(true);
                return;
            }

            // With max 20, health 10 and a hit of 5, the predicted 5 is below 6 and above 0, so
            // rage fires. A hit of 12 predicts -2 and does not, which leaves lethal hits to the
            // death handler.
            float predictedHealth = wolf.m_21223_() - event.getAmount();
            float maxHealth = wolf.m_21233_();

            if (predictedHealth < maxHealth * 0.3f && predictedHealth > 0
                    && !wolf.getPersistentData().m_128471_(TAG_DOG_RAGE_ACTIVE)
                    && wolf.getPersistentData().m_128451_(TAG_DOG_RAGE_COOLDOWN) <= 0) {
                // The cooldown starts at activation, not when rage ends, and is counted down by
                // onWolfTick.
                wolf.getPersistentData().m_128379_(TAG_DOG_RAGE_ACTIVE, true);
                wolf.getPersistentData().m_128405_(TAG_DOG_RAGE_COOLDOWN, DOG_RAGE_COOLDOWN_TICKS);
                wolf.m_7292_(new MobEffectInstance(MobEffects.f_19600_, DOG_RAGE_DURATION_TICKS, 1));
                wolf.m_7292_(new MobEffectInstance(MobEffects.f_19596_, DOG_RAGE_DURATION_TICKS, 1));
                wolf.m_7870_(DOG_RAGE_DURATION_TICKS);
                if (wolf.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123792_, wolf.m_20185_(), wolf.m_20188_(), wolf.m_20189_(), 5, 0, 0, 0, 0);
                }
                wolf.m_5496_(SoundEvents.f_12619_, 1.0F, 0.5F);
            }
        }
    }

    /**
     * Returns true only when armor absorbed the hit. Stored armor is absent, or the source is on
     * the bypass list, means false and normal damage applies.
     */
    private static boolean tryAbsorbDamageWithArmor(Wolf wolf, DamageSource source, float amount) {
        ItemStack armor = getWolfArmor(wolf);
        if (armor.m_41619_() || isWolfArmorBypassed(source)) {
            return false;
        }

        wolf.f_20916_ = 10;
        wolf.f_20917_ = 10;

        int oldCrackiness = getCrackinessLevel(armor);
        // Durability loss is the amount rounded up, with a minimum of 1: 0.3 costs 1 and 4.2 costs
        // 5.
        int durabilityDamage = Math.max(1, Mth.m_14167_(amount));
        ServerPlayer owner = wolf.m_269323_() instanceof ServerPlayer serverPlayer ? serverPlayer : null;

        // When the damage call reports the piece broken, the slot is cleared; otherwise the
        // damaged copy must be saved, because getWolfArmor returned a copy.
        if (armor.m_220157_(durabilityDamage, wolf.m_217043_(), owner)) {
            setWolfArmor(wolf, ItemStack.f_41583_);
            wolf.m_5496_(ModSounds.WOLF_ARMOR_BREAK.get(), 1.0F, 1.0F);
        } else {
            setWolfArmor(wolf, armor);
            wolf.m_5496_(ModSounds.WOLF_ARMOR_DAMAGE.get(), 1.0F, 1.0F);
            // The crack sound plays only when a hit crosses into a higher crackiness band.
            if (getCrackinessLevel(armor) > oldCrackiness) {
                wolf.m_5496_(ModSounds.WOLF_ARMOR_CRACK.get(), 1.0F, 1.0F);
            }
        }

        ModNetworking.syncWolfArmor(wolf, true);
        return true;
    }

    /**
     * With max durability 100, damage 85 leaves 15% and gives level 2, while damage 65 leaves 35%
     * and gives level 1; non-damageable stacks, or a max of 0, give 0.
     */
    private static int getCrackinessLevel(ItemStack armor) {
        if (!armor.m_41763_() || armor.m_41776_() <= 0) {
            return 0;
        }

        double durabilityPercent = (double) (armor.m_41776_() - armor.m_41773_()) / armor.m_41776_();
        if (durabilityPercent <= 0.1D) {
            return 3;
        }
        if (durabilityPercent <= 0.2D) {
            return 2;
        }
        if (durabilityPercent <= 0.35D) {
            return 1;
        }
        return 0;
    }

    /**
     * A source matching any of these eleven types skips armor absorption entirely.
     */
    private static boolean isWolfArmorBypassed(DamageSource source) {
        return source.m_276093_(DamageTypes.f_268722_)
                || source.m_276093_(DamageTypes.f_268444_)
                || source.m_276093_(DamageTypes.f_268612_)
                || source.m_276093_(DamageTypes.f_268515_)
                || source.m_276093_(DamageTypes.f_268530_)
                || source.m_276093_(DamageTypes.f_268440_)
                || source.m_276093_(DamageTypes.f_268493_)
                || source.m_276093_(DamageTypes.f_268724_)
                || source.m_276093_(DamageTypes.f_286973_)
                || source.m_276093_(DamageTypes.f_268613_)
                || source.m_276093_(DamageTypes.f_286979_);
    }

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        // Has no client check; the stored armor is added at the wolf's position and its key
        // removed, so the same piece cannot be dropped twice.
        if (!(event.getEntity() instanceof Wolf wolf)) return;

        ItemStack armor = getWolfArmor(wolf);
        if (!armor.m_41619_()) {
            event.getDrops().add(new ItemEntity(wolf.m_9236_(), wolf.m_20185_(), wolf.m_20186_(), wolf.m_20189_(), armor));
            setWolfArmor(wolf, ItemStack.f_41583_);
        }
    }

    @SubscribeEvent
    public static void onWolfTick(LivingEvent.LivingTickEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;

        if (event.getEntity() instanceof Wolf wolf) {
            // Counts down by one per tick and stops at 0, so a cooldown of 6000 clears after 6000
            // ticks.
            int dogRageCooldown = wolf.getPersistentData().m_128451_(TAG_DOG_RAGE_COOLDOWN);
            if (dogRageCooldown > 0) {
                wolf.getPersistentData().m_128405_(TAG_DOG_RAGE_COOLDOWN, dogRageCooldown - 1);
            }

            // The flag follows the effect each tick, so when the effect ends or is removed the
            // flag clears and rage can trigger again once the cooldown reaches 0.
            boolean hasDogRageEffect = wolf.m_21023_(MobEffects.f_19600_);
            if (wolf.getPersistentData().m_128471_(TAG_DOG_RAGE_ACTIVE) != hasDogRageEffect) {
                wolf.getPersistentData().m_128379_(TAG_DOG_RAGE_ACTIVE, hasDogRageEffect);
            }

            // While the rage effect holds, the timer is refreshed to 20 every tick; once the
            // effect is gone, a positive timer is zeroed.
            if (hasDogRageEffect) {
                wolf.m_7870_(20);
            } else if (wolf.m_6784_() > 0) {
                wolf.m_7870_(0);
            }
        }
    }

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        // Sends both states to the player who starts tracking, so clients that see the wolf later
        // still get its current armor and charge.
        if (!(event.getTarget() instanceof Wolf wolf) || !(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        ModNetworking.syncWolfTotem(player, wolf);
        ModNetworking.syncWolfArmor(player, wolf);
    }
}
