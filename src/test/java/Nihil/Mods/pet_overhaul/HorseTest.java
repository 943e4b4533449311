/*
 * Tests horse floating in water and the impenetrable and dodge enchantments on horse and wolf
 * armour. The horse helper fits iron horse armour with an optional enchantment level and a fixed
 * roll. shoot sends an arrow moving at 2 along positive z into the target and asserts whether the
 * arrow survives the impact.
 */
package Nihil.Mods.pet_overhaul;

import static Nihil.Mods.pet_overhaul.Enchantment.ModEnchantments.*;
import static Nihil.Mods.pet_overhaul.Item.ModItems.*;
import static net.minecraft.world.entity.EntityType.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

class HorseTest {
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = Host.player(level);

    @Test
    void riddenHorsesFloat() {
        Horse horse = horse(false, 0, 0);
        // Without a rider the water has no effect, and the fall distance stays 3.
        horse.fallDistance = 3;
        level.waterLevel = 0.8;
        horse.tick();
        assertEquals(3, horse.fallDistance);
        player.m_7998_(horse, true);
        // Each pair is the water level, then the expected vertical speed: 0.79 gives no lift, and
        // from 0.8 the speed rises by 0.06 per tick until it stops at 0.18.
        for (double[] tick : new double[][] {{0.79, 0}, {0.8, 0.06}, {0.8, 0.12}, {0.8, 0.18}, {0.8, 0.18}}) {
            level.waterLevel = tick[0];
            horse.tick();
            assertEquals(tick[1], horse.m_20184_().f_82480_);
        }
        assertEquals(0, horse.fallDistance);
    }

    @Test
    void impenetrableReflects() {
        Horse horse = horse(false, 1, 0.19);
        var arrow = shoot(horse, true);
        // A reflected arrow belongs to the horse and flies back at 1.1 times its speed, -2.2 along
        // z, from z -0.25.
        assertSame(horse, arrow.getOwner());
        assertEquals(-2.2, arrow.m_20184_().f_82481_);
        assertEquals(-0.25, arrow.m_20189_());
        shoot(horse(false, 6, 0.69), true);
        // At level 1 a roll of 0.19 reflects and 0.2 does not, at level 6 a roll of 0.69 still
        // reflects, and unenchanted armour does not reflect at roll 0.
        shoot(horse(false, 1, 0.2), false);
        shoot(horse(false, 0, 0), false);
        Wolf wolf = Host.spawn(level, new Wolf(f_20499_, level));
        wolf.tame(player);
        Host.hold(player, IRON_WOLF_ARMOR.get(), 1).m_41663_(IMPENETRABLE.get(), 1);
        player.interactOn(wolf, InteractionHand.MAIN_HAND);
        wolf.random = Host.rolls(0);
        // Wolf armour with impenetrable, once the owner fits it, reflects too when the wolf's roll
        // is 0.
        shoot(wolf, true);
    }

    @Test
    void dodgeSavesRiders() {
        // Each row is the level, the roll, and the rider's health after the arrow. Level 1 dodges
        // at 0.29 but not at 0.3, levels 2 and 3 still dodge at 0.39 and 0.49, and a hit costs 4
        // health.
        for (double[] dodge : new double[][] {{1, 0.29, 20}, {1, 0.3, 16}, {2, 0.39, 20}, {3, 0.49, 20}, {0, 0, 16}}) {
            var rider = Host.player(level);
            rider.m_7998_(horse(true, (int) dodge[0], dodge[1]), true);
            shoot(rider, false);
            assertEquals(dodge[2], rider.m_21223_());
        }
    }

    @Test
    void changedImpactsStay() {
        var event = new ProjectileImpactEvent(new Projectile(ARROW, level), new EntityHitResult(horse(false, 1, 0)));
        // Another handler has already chosen to skip the entity, so this horse, whose roll of 0
        // would otherwise reflect, leaves the arrow's owner unset.
        event.setImpactResult(ProjectileImpactEvent.ImpactResult.SKIP_ENTITY);
        MinecraftForge.EVENT_BUS.post(event);
        assertNull(event.getProjectile().getOwner());
    }

    private Horse horse(boolean dodge, int lvl, double roll) {
        Horse horse = new Horse(HORSE, level);
        horse.setArmor(new ItemStack(Items.IRON_HORSE_ARMOR));
        if (lvl > 0) horse.m_30722_().m_41663_((dodge ? DODGE : IMPENETRABLE).get(), lvl);
        horse.random = Host.rolls(roll);
        return horse;
    }

    private Projectile shoot(Entity target, boolean goesOn) {
        Projectile arrow = new Projectile(ARROW, level);
        arrow.m_20334_(0, 0, 2);
        arrow.hitEntity(target);
        assertEquals(goesOn, arrow.m_6084_());
        return arrow;
    }
}
