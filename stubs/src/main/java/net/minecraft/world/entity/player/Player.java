// Stand-in for Minecraft: a player: name, inventory and hands, abilities, creative mode, permission level; not the real code.
package net.minecraft.world.entity.player;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory;
    private final Abilities abilities = new Abilities();
    private boolean creative;
    /** Stand-in: the operator permission level (0 none, 2 cheats, 4 owner); not saved with the player. */
    public int permissionLevel;

    /** A player named {@code name}; its UUID is the offline-mode one derived from the name. */
    public Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
        this.inventory = new Inventory(this);
        m_20084_(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        for (Attribute attribute : AttributeRegistry.all()) m_21204_().addIfAbsent(attribute);
    }

    /** createAttributes: living attributes plus attack damage 1, movement speed 0.1, attack speed, luck. */
    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.m_21183_()
                .m_22268_(Attributes.f_22281_, 1.0)
                .m_22268_(Attributes.f_22279_, 0.1)
                .m_22266_(Attributes.f_22283_)
                .m_22266_(Attributes.f_22286_);
    }

    // ----- name, mode, permissions -----

    /** getName: the player's name as literal text. */
    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    /** isCreative */
    public boolean m_7500_() {
        return creative;
    }

    /** getInventory */
    public Inventory m_150109_() {
        return inventory;
    }

    /** getAbilities */
    public Abilities m_150110_() {
        return abilities;
    }

    /** onUpdateAbilities: tells the client about changed abilities; nothing to send here. */
    public void m_6885_() {
    }

    @Override
    public SoundSource m_5720_() {
        return SoundSource.PLAYERS;
    }

    /**
     * Always the standing eye height here; in Minecraft a crouching or swimming player's eyes sit
     * lower.
     */
    @Override
    public float m_20192_() {
        return 1.62F;
    }

    // ----- hands -----

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        if (inventory == null) return ItemStack.f_41583_;
        return hand == InteractionHand.MAIN_HAND ? inventory.m_36056_() : inventory.f_35976_.get(0);
    }

    @Override
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (inventory == null) return;
        if (hand == InteractionHand.MAIN_HAND) inventory.f_35974_.set(inventory.f_35977_, stack == null ? ItemStack.f_41583_ : stack);
        else inventory.f_35976_.set(0, stack == null ? ItemStack.f_41583_ : stack);
    }

    /**
     * getProjectile: for a bow, the arrows in the off hand, the main hand, then the main slots in
     * order; a creative (instabuild) player without arrows gets a plain arrow; else empty.
     */
    public ItemStack m_6298_(ItemStack weapon) {
        // Only bows take ammo here and only arrows count; in Minecraft a crossbow can also load
        // fireworks.
        if (!(weapon.m_41720_() instanceof BowItem)) return ItemStack.f_41583_;
        ItemStack off = m_21120_(InteractionHand.OFF_HAND);
        if (off.m_41720_() instanceof ArrowItem) return off;
        ItemStack main = m_21120_(InteractionHand.MAIN_HAND);
        if (main.m_41720_() instanceof ArrowItem) return main;
        for (int i = 0; i < Inventory.MAIN_SIZE; i++) {
            ItemStack stack = inventory.m_8020_(i);
            if (stack.m_41720_() instanceof ArrowItem) return stack;
        }
        return abilities.f_35937_ ? new ItemStack(Items.f_42412_) : ItemStack.f_41583_;
    }

    // ----- combat -----

    /** Invulnerable (creative) players only take damage that bypasses it. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (abilities.f_35934_ && !source.bypassesInvulnerability()) return false;
        return super.m_6469_(source, amount);
    }

    @Override
    public boolean m_142066_() {
        return !abilities.f_35934_ && super.m_142066_();
    }

    /** crit: the crit particles shown on a target; nothing to show here. */
    public void m_5704_(Entity target) {
    }

    /** sweepAttack: the sweep particles; nothing to show here. */
    public void m_36346_() {
    }

    // ----- saving -----

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("Inventory", inventory.save());
        abilities.m_35945_(tag);
        tag.m_128379_("Creative", creative);
        tag.m_128359_("Name", name);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("Inventory")) inventory.load(tag.m_128469_("Inventory"));
        creative = tag.m_128471_("Creative");
        abilities.m_35950_(tag);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + name + "', x=" + Math.round(m_20185_() * 100) / 100.0
                + ", y=" + Math.round(m_20186_() * 100) / 100.0 + ", z=" + Math.round(m_20189_() * 100) / 100.0 + "]";
    }
}
