/*
 * Exercises the mod's mixins through the vanilla code they change: horse steering, beacon effects,
 * cat leg animation and leaf collision. Private vanilla methods are reached by reflection through
 * call, which invokes the first declared method with a matching name. Each test builds entities in
 * a fresh server level and checks the vectors, effects, rotations or shapes that come back.
 */
package Nihil.Mods.pet_overhaul;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.client.model.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.animal.horse.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;

class MixinTest {
    /**
     * assertLegs reads the legs in this order.
     */
    private static final String[] LEGS = {"left_hind_leg", "right_hind_leg", "left_front_leg", "right_front_leg"};
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = Host.player(level);
    private final Horse horse = new Horse(EntityType.HORSE, level);

    @Test
    void aSaddledHorseSteersByTurning() throws Exception {
        horse.m_7678_(0, 0, 0, 30, 5);
        player.m_7678_(0, 0, 0, 90, 40);
        player.m_7998_(horse, true);
        // Both movement input fields are set to 1 at once.
        player.f_20902_ = player.f_20900_ = 1;
        // Unsaddled, the input keeps a half-strength sideways part and the rotation is (20, 90).
        // Once saddled, the sideways part drops to 0 and the rotation becomes (5, 20).
        assertSteering("(0.5, 0.0, 1.0)", 20, 90);
        horse.setSaddled(true);
        assertSteering("(0.0, 0.0, 1.0)", 5, 20);
    }

    @Test
    void aBeaconReachesTamedPetsOnly() throws Exception {
        Wolf tamed = Host.spawn(level, new Wolf(EntityType.f_20499_, level));
        Wolf wild = Host.spawn(level, new Wolf(EntityType.f_20499_, level));
        MobEffect speed = MobEffects.f_19596_;
        tamed.tame(player);
        // The static beacon method gets the same effect as primary and secondary. Only the tamed
        // wolf receives it, at amplifier 1, while the wild wolf and the player get nothing.
        call(BeaconBlockEntity.class, null, "m_155097_", level, new BlockPos(0, 0, 0), 4, speed, speed);
        assertEquals(1, tamed.getEffect(speed).amplifier);
        assertNull(wild.getEffect(speed));
        assertNull(player.getEffect(speed));
    }

    @Test
    void aTamedCatRidingFlailsItsLegs() {
        MeshDefinition mesh = new MeshDefinition();
        // Four empty leg parts at the default pose are all the model needs to find and rotate.
        for (String leg : LEGS) mesh.m_171576_().m_171599_(leg, CubeListBuilder.m_171558_(), PartPose.f_171404_);
        ModelPart root = LayerDefinition.m_171565_(mesh, 1, 1).m_171564_();
        OcelotModel<Cat> model = new OcelotModel<>(root);
        Cat cat = new Cat(EntityType.f_20553_, level);
        cat.tame(player);
        cat.setId(0);
        model.m_6973_(cat, 0, 0.5F, 0, 0, 0);
        // On the ground the legs swing by plus or minus 0.5 in one axis with no rotation in the
        // other.
        assertLegs(root, 0.5F, -0.5F, -0.5F, 0.5F, 0, 0, 0, 0);
        cat.m_7998_(horse, true);
        model.m_6973_(cat, 0, 0.5F, 0, 0, 0);
        // Riding the horse gives every leg its own rotation on both axes.
        assertLegs(root, 1.5F, 0.75F, -1.05F, -0.1F, 0.18F, 0.07F, 0.63F, -0.28F);
    }

    @Test
    void leavesLetHorsesAndRidersThrough() {
        BlockState leaves = Blocks.OAK_LEAVES.defaultBlockState();
        horse.m_7678_(0, 64, 0, 0, 0);
        player.m_7678_(0, 65, 0, 0, 0);
        player.m_7998_(horse, true);
        // The leaves sit at y 65: the mounted horse and its rider pass through, stone still
        // blocks, and the dismounted player and a wolf both collide.
        assertTrue(empty(leaves, horse));
        assertTrue(empty(leaves, player));
        assertFalse(empty(Blocks.STONE.defaultBlockState(), horse));
        player.m_8127_();
        assertFalse(empty(leaves, player));
        assertFalse(empty(leaves, new Wolf(EntityType.f_20499_, level)));
        horse.m_7678_(0, 66, 0, 0, 0);
        // With the horse raised to y 66, on top of the leaves block, the leaves collide again.
        assertFalse(empty(leaves, horse));
    }

    private void assertSteering(String input, float x, float y) throws Exception {
        assertEquals(input, call(AbstractHorse.class, horse, "m_274312_", player, null).toString());
        Vec2 rotation = (Vec2) call(AbstractHorse.class, horse, "m_274391_", player);
        assertEquals(x, rotation.x);
        assertEquals(y, rotation.y);
    }

    private boolean empty(BlockState state, Entity entity) {
        // Queries the collision shape that the leaf mixin intercepts, always at the block (1, 65,
        // 0).
        return state.m_60742_(level, new BlockPos(1, 65, 0), CollisionContext.of(entity)).isEmpty();
    }

    /**
     * The first four values are compared, in LEGS order, against one rotation field of each leg
     * and the last four against another, within 1e-6.
     */
    private static void assertLegs(ModelPart root, float... rotations) {
        for (int i = 0; i < 4; i++) {
            assertEquals(rotations[i], root.getChild(LEGS[i]).f_104203_, 1e-6F);
            assertEquals(rotations[i + 4], root.getChild(LEGS[i]).f_104205_, 1e-6F);
        }
    }

    private static Object call(Class<?> type, Object target, String name, Object... args) throws Exception {
        // Overloads are not told apart: the first declared method with the name is invoked, and a
        // name that is not found fails the test.
        for (var method : type.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                return method.invoke(target, args);
            }
        }
        return fail(name);
    }
}
