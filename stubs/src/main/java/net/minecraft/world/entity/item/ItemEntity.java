// Stand-in for Minecraft: an item stack lying in the level; players who touch it pick it up; not the real code.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.ArrayList;

public class ItemEntity extends Entity {
    /** Ticks an item lies before it disappears. */
    public static final int LIFETIME = 6000;

    private ItemStack item = ItemStack.f_41583_;
    private int age;
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.f_20461_, level);
        m_6034_(x, y, z);
        m_32045_(stack);
    }

    /** getItem */
    public ItemStack m_32055_() {
        return item;
    }

    /** setItem */
    public void m_32045_(ItemStack stack) {
        this.item = stack == null ? ItemStack.f_41583_ : stack;
    }

    /** tick: moves, ages, and on the server is picked up by a touching player. */
    @Override
    public void m_8119_() {
        if (item.m_41619_()) {
            m_146870_();
            return;
        }
        super.m_8119_();
        // Only existing motion moves the item here, slowed by 0.98 a tick; Minecraft also pulls a
        // dropped item down by gravity each tick.
        if (m_20184_().m_82556_() > 0.0) {
            m_6478_(net.minecraft.world.entity.MoverType.SELF, m_20184_());
            m_20256_(m_20184_().m_82490_(0.98));
        }
        if (pickupDelay > 0) pickupDelay--;
        if (++age >= LIFETIME) {
            m_146870_();
            return;
        }
        if (m_9236_() != null && !m_9236_().f_46443_ && pickupDelay == 0) {
            AABB box = m_20191_();
            // Here the item scans for touching players itself, whereas in Minecraft the player
            // finds touching entities and calls playerTouch.
            for (Entity e : new ArrayList<>(m_9236_().entities())) {
                if (e instanceof Player p && p.m_6084_() && p.m_20191_().m_82377_(1.0, 0.5, 1.0).m_82381_(box)) {
                    m_6123_(p);
                    if (m_213877_()) return;
                }
            }
        }
    }

    /** playerTouch: as much of the stack as fits goes into the player's inventory. */
    public void m_6123_(Player player) {
        // Only the delay and emptiness are checked; Minecraft's playerTouch also honours a set
        // target, fires Forge's pickup event and awards stats.
        if (pickupDelay > 0 || item.m_41619_()) return;
        player.m_150109_().m_36054_(item);
        if (item.m_41619_()) m_146870_();
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Age", age);
        tag.m_128405_("PickupDelay", pickupDelay);
        ResourceLocation id = item.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(item.m_41720_());
        if (id != null) {
            CompoundTag s = new CompoundTag();
            s.m_128359_("id", id.toString());
            s.m_128405_("Count", item.m_41613_());
            tag.m_128365_("Item", s);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        age = tag.m_128451_("Age");
        pickupDelay = tag.m_128451_("PickupDelay");
        CompoundTag s = tag.m_128469_("Item");
        String id = s.m_128461_("id");
        int colon = id.indexOf(':');
        if (colon > 0) {
            Item it = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id.substring(0, colon), id.substring(colon + 1)));
            if (it != null) item = new ItemStack(it, s.m_128451_("Count"));
        }
    }
}
