/*
 * Carries a wolf's entity id and its totem flag to the client, which passes both to
 * ClientPacketHandlers.handleWolfTotemSync on the main thread.
 */
package Nihil.Mods.pet_overhaul.Network;

import Nihil.Mods.pet_overhaul.Client.ClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SyncWolfTotemPacket {
    private final int entityId;
    private final boolean hasTotem;

    public SyncWolfTotemPacket(int entityId, boolean hasTotem) {
        this.entityId = entityId;
        this.hasTotem = hasTotem;
    }

    /**
     * Writes five bytes, a four-byte int and then a one-byte boolean, which decode reads back in
     * the same order.
     */
    public static void encode(SyncWolfTotemPacket packet, FriendlyByteBuf buffer) {
        buffer.writeInt(packet.entityId);
        buffer.writeBoolean(packet.hasTotem);
    }

    public static SyncWolfTotemPacket decode(FriendlyByteBuf buffer) {
        return new SyncWolfTotemPacket(buffer.readInt(), buffer.readBoolean());
    }

    public static void handle(SyncWolfTotemPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientPacketHandlers.handleWolfTotemSync(packet.entityId, packet.hasTotem)));
        // The packet is marked handled at once, even though the client work runs later from the
        // queue.
        context.setPacketHandled(true);
    }
}
