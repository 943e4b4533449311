/*
 * Lets villagers ride llamas and lets a player take them off again. Each llama tick runs a set of
 * checks on the llama, then looks for villagers touching the llama's box, widened by 0.08 on X and
 * Z, and passes the first one to m_7998_ with the llama. A player interaction with the llama, or
 * with a villager riding one, takes the villager off, places it beside the llama and writes a
 * cooldown into the villager's persistent data. Each villager tick counts that cooldown down, and
 * the llama-tick filter skips any villager whose value is still above zero.
 */
package Nihil.Mods.pet_overhaul.Events;

import java.util.List;

import Nihil.Mods.pet_overhaul.pet_overhaul;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = pet_overhaul.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class LlamaEvents {

    /**
     * The same persistent-data key is read by the tick filter and tickCooldown and written by
     * setCooldown, so all three stay in step.
     */
    private static final String TAG_LLAMA_MOUNT_COOLDOWN = "PetOverhaulLlamaMountCooldown";
    /**
     * With 60, a dismounted villager needs 60 of its own tick events before the filter's <= 0 test
     * lets it be picked again.
     */
    private static final int DISMOUNT_COOLDOWN_TICKS = 60; // 3 seconds — immune to re-mounting after dismounting

    @SubscribeEvent
    public static void onLlamaTick(LivingEvent.LivingTickEvent event) {
        // Villager ticks return here, so they only count the cooldown down and never run the llama
        // logic below.
        if (event.getEntity() instanceof Villager villager) {
            // Always tick cooldown so it still counts down while mounted
            tickCooldown(villager);
            return;
        }

        if (!(event.getEntity() instanceof Llama llama)) {
            return;
        }

        // If any one of these three checks holds, the llama is skipped; the first reads the
        // level's f_46443_ flag, the same flag onEntityInteract tests.
        if (llama.m_9236_().f_46443_ || llama.m_6162_() || llama.m_20160_()) {
            return;
        }

        if (!llama.m_30614_()) {
            return;
        }

        AABB collisionBox = llama.m_20191_().m_82377_(0.08, 0.0, 0.08);
        // A villager is kept only if it passes m_6084_, fails m_20159_, has a null m_20202_ and
        // has a cooldown of zero or less, so a villager that was just dropped off is ignored even
        // while it touches the box.
        List<Villager> villagers = llama.m_9236_().m_6443_(
                Villager.class,
                collisionBox,
                candidate -> candidate.m_6084_()
                        && !candidate.m_20159_()
                        && candidate.m_20202_() == null
                        && candidate.getPersistentData().m_128451_(TAG_LLAMA_MOUNT_COOLDOWN) <= 0
        );

        if (!villagers.isEmpty()) {
            // Only the first match is used on each tick; any other touching villagers are left for
            // later ticks.
            villagers.get(0).m_7998_(llama, true);
        }
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (event.getLevel().f_46443_) {
            return;
        }

        Entity target = event.getTarget();
        if (!event.getEntity().m_6144_()) {
            return;
        }

        // The llama is checked first; if it carries no villager, the helper returns false and the
        // event is left alone, because the next branch needs a villager target.
        if (target instanceof Llama llama && dismountVillagerPassenger(llama, event.getEntity())) {
            // Cancelling stops the default interaction for this click and reports SUCCESS as its
            // result.
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
            return;
        }

        // Clicking a villager that rides a llama drops it the same way as clicking the llama.
        if (target instanceof Villager villager && villager.m_20202_() instanceof Llama mountedLlama) {
            dismountVillager(mountedLlama, villager, event.getEntity());
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
        }
    }

    private static boolean dismountVillagerPassenger(Llama llama, Player player) {
        // Only the first villager passenger is removed on each click, then the method returns true
        // at once.
        for (Entity passenger : llama.m_20197_()) {
            if (passenger instanceof Villager villager) {
                dismountVillager(llama, villager, player);
                return true;
            }
        }

        return false;
    }

    private static void dismountVillager(Llama llama, Villager villager, Player player) {
        villager.m_8127_();
        // The cooldown is set straight after m_8127_ so that the next llama tick, which may still
        // find the villager inside the box, filters it out.
        setCooldown(villager);

        // The offset comes from the player's m_146908_ value scaled by 1.25 and is added to the
        // llama's X and Z; the villager keeps its own m_146908_ and m_146909_ values.
        Vec3 dismountOffset = Vec3.m_82498_(0.0F, player.m_146908_()).m_82490_(1.25D);
        double targetX = llama.m_20185_() + dismountOffset.f_82479_;
        double targetZ = llama.m_20189_() + dismountOffset.f_82481_;
        villager.m_7678_(targetX, llama.m_20186_(), targetZ, villager.m_146908_(), villager.m_146909_());
    }

    /** Returns true if the entity is on cooldown and should not re-mount. Ticks it down each call. */
    private static boolean tickCooldown(Entity entity) {
        // The value never drops below zero: a cooldown of 60 reaches 0 after 60 calls, and later
        // calls return early without writing.
        int cooldown = entity.getPersistentData().m_128451_(TAG_LLAMA_MOUNT_COOLDOWN);
        if (cooldown <= 0) {
            return false;
        }
        entity.getPersistentData().m_128405_(TAG_LLAMA_MOUNT_COOLDOWN, cooldown - 1);
        return true;
    }

    private static void setCooldown(Entity entity) {
        // This overwrites any value still running, so a second dismount restarts the full 60.
        entity.getPersistentData().m_128405_(TAG_LLAMA_MOUNT_COOLDOWN, DISMOUNT_COOLDOWN_TICKS);
    }
}
