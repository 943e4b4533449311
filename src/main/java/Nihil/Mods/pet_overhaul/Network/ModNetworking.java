/*
 * Owns the mod's single network channel and the server-side helpers that push wolf totem and armor
 * state to clients. register must run before any send so that each packet class has its id. Each
 * helper builds a packet from the wolf's entity id and its current state. It then sends that
 * packet either to everyone tracking the wolf or to one given player.
 */
package Nihil.Mods.pet_overhaul.Network;

import Nihil.Mods.pet_overhaul.pet_overhaul;
import Nihil.Mods.pet_overhaul.Events.DogEvents;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetworking {
    private static final String PROTOCOL_VERSION = "1";

    /**
     * Both sides accept only the exact string "1", so a peer with a different protocol string is
     * rejected.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.ChannelBuilder.named(ResourceLocation.fromNamespaceAndPath(pet_overhaul.MODID, "main"))
        .networkProtocolVersion(() -> PROTOCOL_VERSION)
        .clientAcceptedVersions(PROTOCOL_VERSION::equals)
        .serverAcceptedVersions(PROTOCOL_VERSION::equals)
        .simpleChannel();

    public static void register() {
        // Ids are 0 and 1 in this call order, and the order must match on client and server. A
        // third message would need id++ on the second call.
        int id = 0;
        CHANNEL.registerMessage(id++, SyncWolfTotemPacket.class, SyncWolfTotemPacket::encode, SyncWolfTotemPacket::decode, SyncWolfTotemPacket::handle);
        CHANNEL.registerMessage(id, SyncWolfArmorPacket.class, SyncWolfArmorPacket::encode, SyncWolfArmorPacket::decode, SyncWolfArmorPacket::handle);
    }

    public static void syncWolfTotem(Wolf wolf) {
        // Reads the boolean stored under DogEvents.TAG_HAS_TOTEM in the wolf's persistent data at
        // send time.
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> wolf), new SyncWolfTotemPacket(wolf.m_19879_(), wolf.getPersistentData().m_128471_(DogEvents.TAG_HAS_TOTEM)));
    }

    public static void syncWolfTotem(ServerPlayer player, Wolf wolf) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SyncWolfTotemPacket(wolf.m_19879_(), wolf.getPersistentData().m_128471_(DogEvents.TAG_HAS_TOTEM)));
    }

    public static void syncWolfArmor(Wolf wolf, boolean showHurtFlash) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> wolf), new SyncWolfArmorPacket(wolf.m_19879_(), DogEvents.getWolfArmor(wolf), showHurtFlash));
    }

    public static void syncWolfArmor(ServerPlayer player, Wolf wolf) {
        // This single-player variant never requests the hurt flash.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SyncWolfArmorPacket(wolf.m_19879_(), DogEvents.getWolfArmor(wolf), false));
    }
}
