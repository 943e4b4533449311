/*
 * Carries a wolf's entity id, the stack from DogEvents.getWolfArmor and a hurt-flash flag from
 * server to client. On the client, ClientPacketHandlers.handleWolfArmorSync applies them.
 */
package Nihil.Mods.pet_overhaul.Network;

import Nihil.Mods.pet_overhaul.Client.ClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SyncWolfArmorPacket {
    private final int entityId;
    private final ItemStack armor;
    private final boolean showHurtFlash;

    public SyncWolfArmorPacket(int entityId, ItemStack armor, boolean showHurtFlash) {
        this.entityId = entityId;
        this.armor = armor.m_41777_();
        this.showHurtFlash = showHurtFlash;
    }

    /**
     * Writes an int, then an item stack, then a boolean. decode must read them in exactly this
     * order or the fields shift.
     */
    public static void encode(SyncWolfArmorPacket packet, FriendlyByteBuf buffer) {
        buffer.writeInt(packet.entityId);
        buffer.m_130055_(packet.armor);
        buffer.writeBoolean(packet.showHurtFlash);
    }

    public static SyncWolfArmorPacket decode(FriendlyByteBuf buffer) {
        return new SyncWolfArmorPacket(buffer.readInt(), buffer.m_130267_(), buffer.readBoolean());
    }

    public static void handle(SyncWolfArmorPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();

        // The work is queued onto the main thread, and DistExecutor runs the handler only on the
        // client, so a copy that arrives on a server does nothing.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientPacketHandlers.handleWolfArmorSync(packet.entityId, packet.armor, packet.showHurtFlash)));
        context.setPacketHandled(true);
    }
}
