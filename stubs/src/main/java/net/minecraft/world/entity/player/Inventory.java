// Stand-in for Minecraft: a player's item slots: 36 main (0-8 the hotbar), 4 armour, 1 off hand; not the real code.
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Inventory {
    public static final int MAIN_SIZE = 36;
    public static final int ARMOR_SIZE = 4;
    public static final int HOTBAR_SIZE = 9;

    /** player */
    public final Player f_35978_;
    /** items: the main slots */
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(MAIN_SIZE, ItemStack.f_41583_));
    /** armor */
    public final List<ItemStack> f_35975_ = new ArrayList<>(Collections.nCopies(ARMOR_SIZE, ItemStack.f_41583_));
    /** offhand */
    public final List<ItemStack> f_35976_ = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_));
    /** selected: the hotbar slot in the main hand */
    public int f_35977_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    /** getSelected: the main-hand stack. */
    public ItemStack m_36056_() {
        return f_35977_ >= 0 && f_35977_ < HOTBAR_SIZE ? f_35974_.get(f_35977_) : ItemStack.f_41583_;
    }

    /** getContainerSize */
    public int m_6643_() {
        return MAIN_SIZE + ARMOR_SIZE + 1;
    }

    private List<ItemStack> listFor(int slot) {
        if (slot < MAIN_SIZE) return f_35974_;
        if (slot < MAIN_SIZE + ARMOR_SIZE) return f_35975_;
        return f_35976_;
    }

    private int indexIn(int slot) {
        if (slot < MAIN_SIZE) return slot;
        if (slot < MAIN_SIZE + ARMOR_SIZE) return slot - MAIN_SIZE;
        return slot - MAIN_SIZE - ARMOR_SIZE;
    }

    /** getItem(slot): 0-35 main, 36-39 armour, 40 off hand. */
    public ItemStack m_8020_(int slot) {
        if (slot < 0 || slot >= m_6643_()) return ItemStack.f_41583_;
        return listFor(slot).get(indexIn(slot));
    }

    /** setItem(slot, stack) */
    public void m_6836_(int slot, ItemStack stack) {
        if (slot < 0 || slot >= m_6643_()) return;
        listFor(slot).set(indexIn(slot), stack == null ? ItemStack.f_41583_ : stack);
    }

    /** getFreeSlot: the first empty main slot, or -1. */
    public int m_36062_() {
        for (int i = 0; i < MAIN_SIZE; i++) if (f_35974_.get(i).m_41619_()) return i;
        return -1;
    }

    /**
     * add: tops up main stacks of the same item, then uses the first empty main slot; true when
     * all of the stack fitted (the stack is then emptied).
     */
    public boolean m_36054_(ItemStack stack) {
        // Unlike Minecraft, where add is true once any part fits and creative players take
        // everything, a partial fit gives false here.
        if (stack.m_41619_()) return false;
        for (int i = 0; i < MAIN_SIZE && !stack.m_41619_(); i++) {
            ItemStack here = f_35974_.get(i);
            // Tagged stacks never merge here; Minecraft merges equal tags and tries the selected
            // and off-hand slots first.
            if (here.m_41619_() || !ItemStack.m_41656_(here, stack) || !here.m_41753_()
                    || here.m_41782_() || stack.m_41782_()) continue;
            int room = here.m_41741_() - here.m_41613_();
            int moved = Math.min(room, stack.m_41613_());
            if (moved > 0) {
                here.m_41769_(moved);
                stack.m_41774_(moved);
            }
        }
        if (stack.m_41619_()) return true;
        int free = m_36062_();
        if (free < 0) return false;
        // The whole count fills one slot, even past the stack limit; Minecraft splits it.
        f_35974_.set(free, stack.m_41777_());
        stack.m_41764_(0);
        return true;
    }

    /** removeItem(stack): takes that very stack out of whichever slot holds it. */
    public void m_36057_(ItemStack stack) {
        for (List<ItemStack> list : List.of(f_35974_, f_35975_, f_35976_)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == stack) {
                    list.set(i, ItemStack.f_41583_);
                    return;
                }
            }
        }
    }

    /** clearContent */
    public void m_6211_() {
        Collections.fill(f_35974_, ItemStack.f_41583_);
        Collections.fill(f_35975_, ItemStack.f_41583_);
        Collections.fill(f_35976_, ItemStack.f_41583_);
    }

    /** Stand-in save: each non-empty slot as its item id and count, under the slot number. */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        for (int i = 0; i < m_6643_(); i++) {
            ItemStack stack = m_8020_(i);
            if (stack.m_41619_()) continue;
            ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
            if (id == null) continue;
            CompoundTag s = new CompoundTag();
            s.m_128359_("id", id.toString());
            s.m_128405_("Count", stack.m_41613_());
            if (stack.m_41773_() > 0) s.m_128405_("Damage", stack.m_41773_());
            if (stack.m_41782_()) s.m_128365_("tag", stack.m_41783_().m_6426_());
            tag.m_128365_(String.valueOf(i), s);
        }
        tag.m_128405_("Selected", f_35977_);
        return tag;
    }

    /** Stand-in load: reads what save wrote. */
    public void load(CompoundTag tag) {
        m_6211_();
        for (String key : tag.m_128431_()) {
            if (key.equals("Selected")) continue;
            int slot;
            try {
                slot = Integer.parseInt(key);
            } catch (NumberFormatException e) {
                continue;
            }
            CompoundTag s = tag.m_128469_(key);
            String id = s.m_128461_("id");
            int colon = id.indexOf(':');
            ResourceLocation rl = colon < 0 ? new ResourceLocation("minecraft", id)
                    : new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
            Item item = ForgeRegistries.ITEMS.getValue(rl);
            if (item == null) continue;
            ItemStack stack = new ItemStack(item, s.m_128451_("Count"));
            stack.m_41721_(s.m_128451_("Damage"));
            if (s.m_128441_("tag")) stack.m_41751_(s.m_128469_("tag").m_6426_());
            m_6836_(slot, stack);
        }
        f_35977_ = tag.m_128451_("Selected");
    }
}
