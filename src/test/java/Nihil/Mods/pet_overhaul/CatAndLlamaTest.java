/*
 * Tests cat combat behaviour and llama villager-carrying in a stub server level, spawning entities
 * through Host and driving them tick by tick. Each cat is tamed to one shared owner. The helpers
 * place entities at given coordinates, tick a cat while restoring its target's health, and deal
 * damage attributed to a given attacker. Host.rolls pins every random roll, so each side of a
 * probability check can be hit exactly.
 */
package Nihil.Mods.pet_overhaul;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.npc.Villager;

class CatAndLlamaTest {
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer owner = Host.player(level);

    @Test
    void catsGetAttackGoalsOnlyInServerLevels() {
        Cat cat = cat();
        // Map values are priorities: the melee goal sits at 4 in the goal selector, and the two
        // owner-defence target goals sit at 1 and 2. Sorting keeps the string stable.
        assertEquals("[MeleeAttackGoal=4]", goals(cat.f_21345_));
        assertEquals("[OwnerHurtByTargetGoal=1, OwnerHurtTargetGoal=2]", goals(cat.f_21346_));
        ClientLevel client = new ClientLevel();
        // A cat built on a client level gets no goals, so they are added only on the server.
        assertTrue(Host.spawn(client, new Cat(EntityType.f_20553_, client)).f_21345_.goals.isEmpty());
    }

    @Test
    void tamedCatsDodgeMostHitsFromStrangers() {
        Cat cat = cat();
        ServerPlayer stranger = at(new ServerPlayer(level), 0, 0, -2);
        // With every roll at 0.89 the stranger's hit is dodged, while at 0.9 it lands, which puts
        // the dodge cut-off between the two.
        cat.random = Host.rolls(0.89);
        assertFalse(hit(cat, stranger, 1));
        // The dodge also pushes the cat away from the stranger, who stands two blocks toward
        // negative z: 0.25 upward and 0.65 along positive z.
        assertEquals("(0.0, 0.25, 0.65)", cat.m_20184_().toString());
        assertTrue(hit(cat, owner, 1));
        Cat stray = at(new Cat(EntityType.f_20553_, level), 0, 0, 0);
        stray.random = cat.random;
        // With the same roll the untamed stray takes the hit.
        assertTrue(hit(stray, stranger, 1));
        cat.random = Host.rolls(0.9);
        assertTrue(hit(cat, stranger, 1));
    }

    @Test
    void tamedCatsRideAndMaulTheirTargets() {
        Cat cat = cat();
        // At 4.01 blocks the first tick does not mount; once the prey is moved to 4, the cat is
        // riding within 20 ticks.
        Villager prey = at(new Villager(EntityType.VILLAGER, level), 0, 0, 4.01);
        cat.m_6710_(prey);
        ticks(cat, prey, 1, false);
        prey.m_7678_(0, 0, 4, 0, 0);
        ticks(cat, prey, 20, true);
        cat.tick();
        // This tick skips the helper's health reset, so the damage of a mounted tick shows: 20
        // drops to 16.
        assertEquals(16, prey.m_21223_());
        ticks(cat, prey, 179, true);
        // After 179 more mounted ticks the next tick ends the ride, so a ride lasts a bounded
        // time.
        ticks(cat, prey, 1, false);
        Creeper creeper = at(new Creeper(EntityType.CREEPER, level), 0, 0, 2);
        cat.m_6710_(creeper);
        ticks(cat, creeper, 1, true);
        // While the cat rides the creeper, one tick sets the creeper's swell direction back to -1.
        creeper.m_32283_(1);
        cat.tick();
        assertEquals(-1, creeper.getSwellDir());
        // Once the owner deals 20 damage to the creeper, the cat is off it after one tick.
        hit(creeper, owner, 20);
        ticks(cat, creeper, 1, false);
        cat.m_6710_(prey);
        // Retargeted on the villager, the cat does not mount for 5796 ticks and mounts on the
        // next, which pins the wait before it may ride again.
        ticks(cat, prey, 5796, false);
        ticks(cat, prey, 1, true);
    }

    @Test
    void catsNeverFightOtherOwnersPets() {
        Cat cat = cat();
        Wolf pet = at(new Wolf(EntityType.f_20499_, level), 0, 0, 1);
        pet.tame(Host.player(level));
        // This wolf belongs to another player, so one tick clears the cat's target without
        // starting a ride.
        cat.m_6710_(pet);
        ticks(cat, pet, 1, false);
        assertNull(cat.m_5448_());
        cat.m_6710_(pet);
        // Even when forced onto the pet, the cat's attack on it is refused, and the cat ends with
        // no target and off the pet.
        cat.m_7998_(pet, true);
        assertFalse(hit(pet, cat, 4));
        assertNull(cat.m_5448_());
        assertNull(cat.m_20202_());
    }

    @Test
    void llamasCarryVillagersUntilASneakingPlayerTakesThemOff() {
        Llama llama = at(new Llama(EntityType.LLAMA, level), 5, 2, 5);
        Villager villager = at(new Villager(EntityType.VILLAGER, level), 5.8, 2.5, 5);
        llama.tick();
        llama.tameWithName(owner);
        // A baby llama does not take the villager 0.8 blocks away; once it is an adult, the next
        // tick loads it.
        llama.setBaby(true);
        llama.tick();
        assertNull(villager.m_20202_());
        llama.setBaby(false);
        llama.tick();
        assertSame(llama, villager.m_20202_());
        // A llama already carrying one villager ignores a second one close by.
        Villager other = at(new Villager(EntityType.VILLAGER, level), 4.2, 2, 5);
        llama.tick();
        assertNull(other.m_20202_());
        other.discard();
        owner.m_146922_(90);
        // A plain click by the owner leaves the passenger in place; only a sneaking click unloads
        // it.
        owner.interactOn(llama, MAIN_HAND);
        assertSame(llama, villager.m_20202_());
        owner.setShiftKeyDown(true);
        owner.interactOn(llama, MAIN_HAND);
        // With the owner's yaw at 90, the villager is set down 1.25 blocks from the llama along
        // negative x.
        assertEquals("(3.75, 2.0, 5.0)", villager.m_20182_().toString());
        villager.m_7678_(5.8, 2, 5, 0, 0);
        // After 59 villager ticks the llama still refuses it, and after the 60th it loads it
        // again, so an unloaded villager waits 60 ticks.
        for (int i = 0; i < 59; i++) villager.tick();
        llama.tick();
        assertNull(villager.m_20202_());
        villager.tick();
        llama.tick();
        assertSame(llama, villager.m_20202_());
        // Clicking the villager itself also takes it off the llama.
        owner.interactOn(villager, MAIN_HAND);
        assertNull(villager.m_20202_());
    }

    private Cat cat() {
        Cat cat = at(new Cat(EntityType.f_20553_, level), 0, 0, 0);
        cat.tame(owner);
        return cat;
    }

    private <T extends LivingEntity> T at(T entity, double x, double y, double z) {
        entity.m_7678_(x, y, z, 0, 0);
        return Host.spawn(level, entity);
    }

    /**
     * Health goes back to 20 after every tick, so the target never dies and only the riding state
     * at the end is checked.
     */
    private static void ticks(Cat cat, LivingEntity target, int times, boolean riding) {
        for (int i = 0; i < times; i++) {
            cat.tick();
            target.m_21153_(20);
        }
        assertEquals(riding, cat.m_20202_() == target);
    }

    /**
     * Returns whether the damage call accepted the hit, with `by` as the attacker of the source.
     */
    private boolean hit(LivingEntity target, LivingEntity by, float amount) {
        return target.m_6469_(level.damageSources().m_269333_(by), amount);
    }

    private static String goals(GoalSelector selector) {
        return selector.goals.entrySet().stream().map(e -> e.getKey().getClass().getSimpleName() + "=" + e.getValue()).sorted().toList().toString();
    }
}
