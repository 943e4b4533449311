// Stands in for net.minecraft.world.item.ItemStack.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public static ItemStack m_41712_(CompoundTag saved) {
        Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(saved.getString("id")));
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, saved.m_128451_("Count"));
        stack.tag = saved.contains("tag") ? saved.m_128469_("tag").copy() : null;
        return stack;
    }

    public CompoundTag m_41739_(CompoundTag saved) {
        saved.putString("id", String.valueOf(ForgeRegistries.ITEMS.getKey(item)));
        saved.m_128405_("Count", count);
        if (tag != null) saved.m_128365_("tag", tag.copy());
        return saved;
    }

    public boolean m_41619_() { return item == null || count <= 0; }
    public Item m_41720_() { return item; }
    public boolean m_150930_(Item item) { return this.item == item; }
    public int getCount() { return count; }
    public void m_41764_(int count) { this.count = count; }
    public void m_41774_(int amount) { count -= amount; }
    public CompoundTag getTag() { return tag; }

    public CompoundTag getOrCreateTag() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public ItemStack m_41777_() {
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    public int m_41776_() { return item == null ? 0 : item.maxDamage; }
    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }
    public void m_41721_(int damage) { getOrCreateTag().m_128405_("Damage", Math.max(0, damage)); }
    public boolean m_41763_() { return !m_41619_() && m_41776_() > 0; }
    public boolean m_41768_() { return m_41763_() && m_41773_() > 0; }

    /**
     * Random and player are ignored, so Unbreaking never spares a point: with max damage 238 and
     * damage 237, one more point returns true.
     */
    public boolean m_220157_(int amount, RandomSource random, ServerPlayer player) {
        if (!m_41763_()) return false;
        m_41721_(m_41773_() + amount);
        return m_41773_() >= m_41776_();
    }

    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (entity.m_9236_().f_46443_ || entity instanceof Player player && player.m_7500_()) return;
        if (m_220157_(amount, entity.m_217043_(), entity instanceof ServerPlayer serverPlayer ? serverPlayer : null)) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    public boolean m_41793_() { return tag != null && !tag.m_128469_("Enchantments").m_128456_(); }

    /**
     * Enchantments go into a compound keyed by id, so enchanting twice replaces the level, while
     * the game appends a new list entry.
     */
    public void m_41663_(Enchantment enchantment, int level) {
        CompoundTag enchantments = getOrCreateTag().m_128469_("Enchantments");
        enchantments.m_128405_(EnchantmentHelper.id(enchantment), level);
        tag.m_128365_("Enchantments", enchantments);
    }
}
