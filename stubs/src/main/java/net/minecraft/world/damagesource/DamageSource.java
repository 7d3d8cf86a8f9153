// Stand-in for Minecraft: what hurt an entity: a kind, the direct entity and the responsible entity; not the real code.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

import javax.annotation.Nullable;

public class DamageSource {
    private final String msgId;
    @Nullable
    private final Entity directEntity;
    @Nullable
    private final Entity causingEntity;
    private boolean fire;
    private boolean projectile;
    private boolean bypassesInvulnerability;

    /**
     * @param msgId         the kind of damage, e.g. "player", "mob", "arrow", "thorns", "onFire"
     * @param directEntity  the entity that touched the victim (the arrow), or null
     * @param causingEntity the entity responsible (the shooter), or null
     */
    public DamageSource(String msgId, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.msgId = msgId;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(String msgId, @Nullable Entity entity) {
        this(msgId, entity, entity);
    }

    public DamageSource(String msgId) {
        this(msgId, null, null);
    }

    /** getEntity: the responsible entity. */
    @Nullable
    public Entity m_7639_() {
        return causingEntity;
    }

    /** getDirectEntity */
    @Nullable
    public Entity m_7640_() {
        return directEntity;
    }

    /** Stand-in: fire damage (fire resistance and fire-immune entities ignore it). */
    public boolean isFire() {
        return fire;
    }

    /** Stand-in: damage that even invulnerable (creative) players take. */
    public boolean bypassesInvulnerability() {
        return bypassesInvulnerability;
    }

    DamageSource fire() {
        this.fire = true;
        return this;
    }

    DamageSource projectile() {
        this.projectile = true;
        return this;
    }

    DamageSource bypassInvulnerability() {
        this.bypassesInvulnerability = true;
        return this;
    }

    @Override
    public String toString() {
        return "DamageSource (" + msgId + (causingEntity != null ? " by " + causingEntity : "") + ")";
    }
}
