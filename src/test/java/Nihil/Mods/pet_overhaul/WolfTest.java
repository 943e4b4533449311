/*
 * Tests wolf armour, the totem, rage and rendering. Each tamed wolf gets a client twin with the
 * same entity id, so synced state can be read on the client side. The helpers make a player hold a
 * two-item stack at a given damage and click the wolf, and draw one renderer layer into a
 * recording buffer source. Sounds, particles, spawned entities and messages are read back from the
 * stub level and players.
 */
package Nihil.Mods.pet_overhaul;

import static Nihil.Mods.pet_overhaul.Events.DogEvents.getWolfArmor;
import static Nihil.Mods.pet_overhaul.Sound.ModSounds.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.damagesource.DamageTypes.*;
import static net.minecraft.world.effect.MobEffects.*;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;
import java.util.List;

import Nihil.Mods.pet_overhaul.Item.ModItems;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.WolfRenderer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraftforge.fml.ModLoader;

class WolfTest {
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer owner = Host.player(level);
    private final Item iron = ModItems.IRON_WOLF_ARMOR.get();
    /**
     * The wolf renderer that mod loading installed, used to draw the client twin.
     */
    private final WolfRenderer renderer = (WolfRenderer) ModLoader.RENDERERS.get(EntityType.f_20499_);
    /**
     * Client twin of the latest wolf, replaced by each twin call.
     */
    private Wolf client;

    @Test
    void ownerEquipsArmor() {
        Wolf wolf = tamed();
        // A player who is not the owner keeps both pieces, and the wolf stays bare.
        assertEquals(2, use(Host.player(level), wolf, iron, 0).getCount());
        assertTrue(getWolfArmor(wolf).m_41619_());
        // The owner's click takes one piece from the stack of two and fits exactly one, with a
        // single equip sound, and the twin shows it too.
        assertEquals(1, use(owner, wolf, iron, 0).getCount());
        assertEquals(1, getWolfArmor(wolf).getCount());
        assertSame(iron, getWolfArmor(wolf).m_41720_());
        assertEquals(List.of(WOLF_ARMOR_EQUIP.get()), level.sounds);
        assertSame(iron, getWolfArmor(client).m_41720_());
    }

    @Test
    void materialRepairsArmor() {
        Wolf wolf = armored(iron, 40);
        // From damage 40, one unit of the repair material removes 26, leaving 14 and one unit in
        // hand.
        assertEquals(1, use(owner, wolf, f_42416_, 0).getCount());
        assertEquals(14, getWolfArmor(wolf).m_41773_());
        wolf = armored(ModItems.NETHERITE_WOLF_ARMOR.get(), 200);
        ItemStack ingots = use(owner, wolf, f_42418_, 0);
        assertEquals(0, getWolfArmor(wolf).m_41773_());
        // One unit fully mends netherite armour at damage 200, and a further click on mended
        // armour keeps the last unit.
        owner.interactOn(wolf, MAIN_HAND);
        assertEquals(1, ingots.getCount());
    }

    @Test
    void shearsTakeArmorOff() {
        Wolf wolf = armored(iron, 0);
        wolf.m_7678_(3, 64, 5, 0, 0);
        // The shears lose one point of durability, and the armour drops as an item at the wolf's
        // own position.
        assertEquals(1, use(owner, wolf, f_42574_, 0).m_41773_());
        ItemEntity drop = (ItemEntity) level.entities.get(level.entities.size() - 1);
        assertSame(iron, drop.getItem().m_41720_());
        assertEquals(0, drop.m_20280_(wolf));
        assertTrue(getWolfArmor(wolf).m_41619_() && getWolfArmor(client).m_41619_());
    }

    @Test
    void armorTakesHitsCracksAndBreaks() {
        Wolf wolf = armored(iron, 40);
        // The armour takes all of a 3.2 hit and gains 4 damage, the fraction rounded up, while the
        // wolf keeps its 20 health.
        wolf.m_6469_(hit(), 3.2F);
        assertEquals(44, getWolfArmor(wolf).m_41773_());
        assertEquals(20, wolf.m_21223_());
        assertEquals(10, client.f_20916_);
        assertFalse(level.sounds.contains(WOLF_ARMOR_CRACK.get()));
        wolf.m_6469_(hit(), 3);
        // A further hit of 3 brings the damage to 47 and plays the crack sound that the first hit
        // did not.
        assertTrue(level.sounds.contains(WOLF_ARMOR_CRACK.get()));
        // This damage type goes past the armour: the wolf loses 2 health and the armour stays at
        // 47.
        wolf.m_6469_(new DamageSource(f_268722_, null), 2);
        assertEquals(18, wolf.m_21223_());
        assertEquals(47, getWolfArmor(wolf).m_41773_());
        // A 25-point hit breaks the armour and empties the slot on both sides.
        wolf.m_6469_(hit(), 25);
        assertTrue(getWolfArmor(wolf).m_41619_() && getWolfArmor(client).m_41619_());
    }

    @Test
    void deadWolfDropsArmorOnce() {
        Wolf wolf = armored(iron, 0);
        wolf.m_6469_(new DamageSource(f_268724_, null), 100);
        // Exactly one armour item lies in the level after the death.
        assertEquals(1, level.entities.stream().filter(e -> e instanceof ItemEntity i && i.getItem().m_150930_(iron)).count());
    }

    @Test
    void totemSavesWolfOnce() {
        Wolf wolf = tamed();
        ServerPlayer giver = Host.player(level);
        giver.setShiftKeyDown(true);
        ItemStack totems = use(giver, wolf, f_42747_, 0);
        // A sneaking player who is not the owner can give a totem, and the second click does not
        // take another.
        giver.interactOn(wolf, MAIN_HAND);
        assertEquals(1, totems.getCount());
        wolf.m_6469_(hit(), 50);
        // The totem leaves the wolf at 1 health with three effects and sends one message to the
        // owner; once used up, it does not save the next lethal hit.
        assertEquals(1, wolf.m_21223_());
        assertTrue(List.of(f_19605_, f_19617_, f_19607_).stream().allMatch(wolf::m_21023_));
        assertEquals(1, owner.messages.size());
        wolf.m_6469_(hit(), 50);
        assertFalse(wolf.m_6084_());
    }

    @Test
    void badlyHurtWolfRages() {
        Wolf wolf = tamed();
        // 14 damage leaves 6 health and no rage; one more point, down to 5, triggers it.
        wolf.m_6469_(hit(), 14);
        assertFalse(wolf.m_21023_(f_19600_));
        wolf.m_6469_(hit(), 1);
        assertTrue(wolf.m_21023_(f_19600_) && wolf.m_21023_(f_19596_) && rage(wolf));
        // Rage sets a 6000-tick cooldown and spawns five particles of one type.
        assertEquals(6000, wolf.getPersistentData().m_128451_("DogRageCooldown"));
        assertEquals(Collections.nCopies(5, ParticleTypes.f_123792_), level.particles);
        for (int i = 0; i < 200; i++) wolf.tick();
        // After 200 ticks the effect has run out but the flag remains. The 201st tick clears the
        // flag, and the cooldown counts down each tick: 6000 - 201 = 5799.
        assertTrue(rage(wolf) && !wolf.m_21023_(f_19600_));
        wolf.tick();
        assertFalse(rage(wolf));
        assertEquals(5799, wolf.getPersistentData().m_128451_("DogRageCooldown"));
        wolf.m_6469_(hit(), 1);
        // During the cooldown a new low-health hit does not start rage again.
        assertFalse(wolf.m_21023_(f_19600_));
    }

    @Test
    void trackerGetsTotemAndArmor() {
        Wolf wolf = armored(iron, 0);
        owner.setShiftKeyDown(true);
        use(owner, wolf, f_42747_, 0);
        // The twin is made after the armour and the totem are set, so only the tracking sync can
        // carry them to the client.
        twin(wolf);
        // A new player starting to track the wolf sends its totem flag and armour to the twin.
        Host.player(level).startTracking(wolf);
        assertTrue(client.getPersistentData().m_128471_("HasTotem"));
        assertSame(iron, getWolfArmor(client).m_41720_());
    }

    @Test
    void rendererAndLayersDrawClientWolf() {
        Wolf wolf = tamed();
        assertEquals("minecraft:textures/entity/wolf/wolf.png", renderer.m_5478_(client).toString());
        // Layer 0 draws the armour and layer 1 the totem, and a bare wolf draws nothing from
        // either.
        assertTrue(draw(0).isEmpty() && draw(1).isEmpty());
        use(owner, wolf, iron, 65);
        List<VertexConsumer> armor = draw(0);
        assertEquals(ModItems.IRON_WOLF_ARMOR.get().getArmorTexture(), armor.get(0).renderType.texture());
        // Armour fitted at damage 65 draws its texture plus the high-crackiness overlay at alpha
        // 0.6.
        assertEquals("pet_overhaul:textures/entity/wolf/armor/wolf_armor_crackiness_high.png", armor.get(1).renderType.texture().toString());
        assertArrayEquals(new float[] {1, 1, 1, 0.6F}, armor.get(1).colours.get(0));
        owner.setShiftKeyDown(true);
        use(owner, wolf, f_42747_, 0);
        assertEquals("pet_overhaul:textures/entity/wolf/wolf_totem.png", draw(1).get(0).renderType.texture().toString());
        client.setInvisible(true);
        // An invisible client wolf draws no armour.
        assertTrue(draw(0).isEmpty());
        client.m_7292_(new MobEffectInstance(f_19600_, 100, 0));
        // With this effect active, the base texture switches to the angry one.
        assertEquals("minecraft:textures/entity/wolf/wolf_angry.png", renderer.m_5478_(client).toString());
    }

    private List<VertexConsumer> draw(int layer) {
        MultiBufferSource buffers = new MultiBufferSource();
        // All angles and the light value are 0, and the recording buffer source lists every buffer
        // it handed out.
        renderer.layers.get(layer).m_6494_(new PoseStack(), buffers, 0, client, 0, 0, 0, 0, 0, 0);
        return buffers.buffers;
    }

    private static boolean rage(Wolf wolf) {
        return wolf.getPersistentData().m_128471_("DogRageActive");
    }

    private static DamageSource hit() {
        return new DamageSource(GENERIC, null);
    }

    private ItemStack use(ServerPlayer player, Wolf wolf, Item item, int damage) {
        ItemStack held = Host.hold(player, item, 2);
        // The damage is set on the held stack before the click, so the armour is fitted already
        // worn.
        held.m_41721_(damage);
        player.interactOn(wolf, MAIN_HAND);
        return held;
    }

    private Wolf tamed() {
        Wolf wolf = new Wolf(EntityType.f_20499_, level);
        wolf.tame(owner);
        twin(Host.spawn(level, wolf));
        return wolf;
    }

    private Wolf armored(Item armor, int damage) {
        Wolf wolf = tamed();
        use(owner, wolf, armor, damage);
        return wolf;
    }

    private void twin(Wolf wolf) {
        // Each call puts a fresh client level into the Minecraft instance, so a twin from an
        // earlier call stays behind in the old one.
        ClientLevel clientLevel = Minecraft.m_91087_().f_91073_ = new ClientLevel();
        client = new Wolf(EntityType.f_20499_, clientLevel);
        client.setId(wolf.m_19879_());
        Host.spawn(clientLevel, client);
    }
}
