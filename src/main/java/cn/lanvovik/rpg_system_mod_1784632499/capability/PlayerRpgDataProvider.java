/*
 * Gives every Player entity its own PlayerRpgData and keeps that data consistent through the
 * player's lifecycle. Each instance is wrapped in a serializable provider so it is saved and
 * loaded with the entity's NBT. On clone the data is copied into the new player, either from a
 * death snapshot or straight from the old capability. On login, respawn and dimension change the
 * implementation is pointed at the current ServerPlayer and synced to the client, and deified
 * players get flight back.
 */
package cn.lanvovik.rpg_system_mod_1784632499.capability;

import cn.lanvovik.rpg_system_mod_1784632499.RpgSystemMod;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = RpgSystemMod.MOD_ID)
public class PlayerRpgDataProvider {

    /**
     * Resolved from the type token once RpgSystemMod registers PlayerRpgData, and compared by
     * identity in getCapability.
     */
    public static final Capability<PlayerRpgData> RPG_DATA =
        CapabilityManager.get(new CapabilityToken<>() {});

    private static final ResourceLocation CAP_KEY =
        new ResourceLocation(RpgSystemMod.MOD_ID, "rpg_data");

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player player) {
            // One impl per entity. The provider below closes over it, so lookups, saving and
            // loading all act on the same object.
            PlayerRpgDataImpl impl = new PlayerRpgDataImpl();
            impl.setPlayer(player);
            event.addCapability(CAP_KEY, new ICapabilitySerializable<CompoundTag>() {
                @Override
                public <T> LazyOptional<T> getCapability(Capability<T> cap,
                                                          Direction side) {
                    // Any other capability yields empty, and the side argument is ignored.
                    if (cap == RPG_DATA) return LazyOptional.of(() -> impl).cast();
                    return LazyOptional.empty();
                }

                @Override
                public CompoundTag serializeNBT() { return impl.serializeNBT(); }

                @Override
                public void deserializeNBT(CompoundTag tag) { impl.deserializeNBT(tag); }
            });
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // On death the data comes only from a snapshot kept under MOD_ID + ":death_data" in the
        // old player's persistent data. If the guard below rejects it, the new player keeps its
        // freshly attached defaults.
        if (event.isWasDeath()) {
            // Death — copy capability from the death snapshot stored in persistent data.
            CompoundTag saved = event.getOriginal().getPersistentData()
                .m_128469_(RpgSystemMod.MOD_ID + ":death_data");
            if (!saved.m_128456_()) {
                event.getEntity().getCapability(RPG_DATA).ifPresent(data -> data.deserializeNBT(saved));
            }
        } else {
            // Not a death (leaving the End) — copy directly from the old player's capability,
            // revived for the copy since the old player's removal invalidated it.
            event.getOriginal().reviveCaps();
            // The round trip through NBT gives the new player its own copy of the state, so it
            // does not share the old impl, which is tied to the old entity.
            event.getOriginal().getCapability(RPG_DATA).ifPresent(oldData ->
                event.getEntity().getCapability(RPG_DATA).ifPresent(newData ->
                    newData.deserializeNBT(oldData.serializeNBT())
                )
            );
            // This re-invalidates the old player's caps, undoing the reviveCaps call made just for
            // the copy.
            event.getOriginal().invalidateCaps();
        }
    }

    @SubscribeEvent
    public static void onPlayerChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            sp.getCapability(RPG_DATA).ifPresent(data -> {
                // setPlayer runs before syncToClient so a PlayerRpgDataImpl refers to this event's
                // ServerPlayer. Any other implementation is only synced.
                if (data instanceof PlayerRpgDataImpl impl) impl.setPlayer(sp);
                data.syncToClient();
                // Re-grant flight to deified players
                if (data.isDeified()) {
                    sp.m_150110_().f_35936_ = true;
                    sp.m_6885_();
                }
            });
        }
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            sp.getCapability(RPG_DATA).ifPresent(data -> {
                // Login repeats the dimension-change handling: re-point the impl, sync it, and
                // restore flight for deified players.
                if (data instanceof PlayerRpgDataImpl impl) impl.setPlayer(sp);
                data.syncToClient();
                if (data.isDeified()) {
                    sp.m_150110_().f_35936_ = true;
                    sp.m_6885_();
                }
            });
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            sp.getCapability(RPG_DATA).ifPresent(data -> {
                // Respawn follows the clone copy, so the data synced here is the restored data,
                // and flight is re-granted on the new entity.
                if (data instanceof PlayerRpgDataImpl impl) impl.setPlayer(sp);
                data.syncToClient();
                if (data.isDeified()) {
                    sp.m_150110_().f_35936_ = true;
                    sp.m_6885_();
                }
            });
        }
    }
}
