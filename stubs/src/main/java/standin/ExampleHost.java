// Stand-in for the game client with its integrated server: the example host that runs the mod from a console.
package standin;

import com.mojang.blaze3d.vertex.PoseStack;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

public class ExampleHost {
    public static final String PLAYER_NAME = "Player";
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = new ServerLevel(server);
    public final ClientLevel clientLevel = new ClientLevel();
    public final Minecraft mc = Minecraft.m_91087_();
    public ServerPlayer player;
    public LocalPlayer client;
    public LivingEntity mob;

    public static void main(String[] args) throws Exception {
        ExampleHost host = new ExampleHost(Path.of("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.print(host.run(line));
        }
    }

    public ExampleHost(Path gameDir) {
        Loader.load(gameDir);
        io.redspace.ironsspellbooks.api.magic.MagicData.clearAll(); // a new world: no mana or cooldowns kept
        client = new LocalPlayer(clientLevel, PLAYER_NAME);
        mc.f_91074_ = client;
        mc.f_91073_ = clientLevel;
        mc.m_91152_(null);
        SimpleChannel.serverPlayer = () -> player;
        login(new ServerPlayer(server, level, PLAYER_NAME));
    }

    private void login(ServerPlayer newPlayer) {
        join(newPlayer);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** The player enters the server's list and the level. */
    private void join(ServerPlayer newPlayer) {
        player = newPlayer;
        player.permissionLevel = 4; // an operator, as in single player with cheats
        server.m_6846_().add(player);
        level.m_7967_(player);
    }

    /** The player leaves the server's list and the level. */
    private void leave() {
        server.m_6846_().remove(player);
        player.m_146870_();
    }

    /** Runs one action and returns what it printed. */
    public String run(String line) {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true, StandardCharsets.UTF_8));
        try {
            mc.runAllTasks(); // the client handles, in the order it came, what reached it between actions
            act(line.trim());
            mc.runAllTasks(); // and what reached it during this one, once the client code in hand has returned
        } catch (Exception e) {
            System.out.println("error: " + e.getMessage());
        } finally {
            for (String r : level.drainRecords()) System.out.println(r);
            System.setOut(out);
        }
        return buf.toString(StandardCharsets.UTF_8);
    }

    private void act(String line) throws Exception {
        if (line.isEmpty()) return;
        if (line.startsWith("/")) {
            Loader.dispatcher().execute(line.substring(1), new CommandSourceStack(player, server, player.permissionLevel));
            return;
        }
        String[] w = line.split("\\s+");
        int n = w.length > 1 && w[1].matches("\\d+") ? Integer.parseInt(w[1]) : 1;
        switch (w[0]) {
            case "give" -> give(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(w[1]))));
            case "use" -> use(w.length > 1 ? n : 0);
            case "spawn" -> spawn(w[1], w.length > 2 ? Float.parseFloat(w[2]) : 0);
            case "attack" -> attack(w.length > 1 && w[1].equals("bow"));
            case "hurt" -> hurt(Float.parseFloat(w[1]));
            case "tick" -> { for (int i = 0; i < n; i++) tick(); }
            case "key" -> key(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 1);
            case "screen" -> printScreen();
            case "click" -> click(line.substring(6).trim());
            case "close" -> mc.m_91152_(null);
            case "hud" -> printHud();
            case "render" -> render();
            case "cast" -> SpellRegistry.getSpell(w[1]).castSpell(level, w.length > 2 ? Integer.parseInt(w[2]) : 1,
                    player, CastSource.NONE, true);
            case "break" -> breakBlock(new BlockPos(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])));
            case "die" -> die();
            case "relog" -> relog();
            case "dimension" -> {
                if (w.length > 1 && w[1].equals("end")) {
                    respawn(false); // through the End's exit portal: a new player, with everything kept
                    System.out.println("left the End");
                } else {
                    newClient();
                    MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
                }
            }
            default -> System.out.println("unknown action: " + w[0]);
        }
    }

    /** What the hand held moves into the inventory. */
    private void give(ItemStack stack) {
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        player.m_150109_().m_36054_(held);
    }

    /** Right-click: an item used for some time is used to its end, or held for that many host ticks and released. */
    private void use(int ticks) {
        InteractionHand hand = InteractionHand.MAIN_HAND;
        ItemStack stack = player.m_21120_(hand);
        int before = level.entities().size();
        player.m_21008_(hand, stack.m_41720_().m_7203_(level, player, hand).m_19095_());
        if (ticks == 0) {
            while (player.m_6117_()) player.m_8119_();
        } else {
            for (int i = 0; i < ticks && player.m_6117_(); i++) tick();
            player.m_5810_();
        }
        // a mob the item spawned (a spawn egg) becomes the last spawned mob
        if (level.entities().size() > before && level.entities().get(level.entities().size() - 1) instanceof LivingEntity e
                && !(e instanceof ServerPlayer)) mob = e;
    }

    private void spawn(String id, float health) {
        ResourceLocation rl = id.contains(":") ? new ResourceLocation(id) : new ResourceLocation("minecraft", id);
        mob = (LivingEntity) ForgeRegistries.ENTITY_TYPES.getValue(rl).m_20615_(level);
        mob.m_6034_(player.m_20185_() + 2, player.m_20186_(), player.m_20189_());
        if (health > 0) {
            mob.m_21051_(Attributes.f_22276_).m_22100_(health);
            mob.m_21153_(health);
        }
        level.m_7967_(mob);
        System.out.println("spawned " + rl + " with " + mob.m_21223_() + " health");
    }

    private void attack(boolean bow) {
        float before = mob.m_21223_();
        if (bow) {
            Arrow arrow = new Arrow(level, player);
            // A bow hit always deals a fixed 6 damage here, with no arrow in flight, whereas in
            // the game an arrow's damage depends on its speed and on critical hits.
            mob.m_6469_(player.m_269291_().m_269418_(arrow, player), 6.0f);
        } else {
            mob.m_6469_(player.m_269291_().m_269075_(player), (float) player.m_21133_(Attributes.f_22281_));
        }
        System.out.println("hit " + mob.m_7755_().getString() + " for " + (before - mob.m_21223_())
                + (mob.m_21224_() ? ", it dies" : ", health " + mob.m_21223_()));
    }

    private void hurt(float amount) {
        float before = player.m_21223_();
        player.m_6469_(mob.m_269291_().m_269333_(mob), amount);
        System.out.println(PLAYER_NAME + " is hit for " + (before - player.m_21223_())
                + (player.m_21224_() ? " and dies" : ", health " + player.m_21223_()));
    }

    private void tick() {
        // Only the time, the player and the level's other entities tick here, not the whole server
        // tick the game runs.
        level.advanceTime();
        clientLevel.advanceTime();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        player.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        for (Entity e : level.entities().toArray(new Entity[0])) {
            if (e != player && !e.m_213877_()) e.m_8119_();
        }
        // The full attribute set is copied every tick, whereas the game sends only the attributes
        // that changed.
        client.m_21204_().m_22168_(player.m_21204_().m_22180_()); // the server sends the player's attributes to its client
        mc.clientTick();
    }

    private void key(String name, int ticks) {
        KeyMapping key = KeyMapping.all().stream()
                .filter(k -> k.m_90860_().equals("key." + Loader.modId() + "." + name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no key " + name));
        key.press();
        // A single key event with no key code is posted on press and none on release, while the
        // game posts an InputEvent.Key for each press and release action.
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key());
        for (int i = 0; i < ticks; i++) tick();
        key.release();
    }

    private void printScreen() {
        if (mc.f_91080_ == null) {
            System.out.println("no screen");
            return;
        }
        GuiGraphics g = new GuiGraphics();
        mc.f_91080_.m_88315_(g, 0, 0, 0);
        System.out.println("[" + mc.f_91080_.m_96636_().getString() + "]");
        g.lines().forEach(System.out::println);
    }

    private void click(String text) {
        if (mc.f_91080_ == null || mc.f_91080_.click(text) == null) System.out.println("no button " + text);
    }

    private void printHud() {
        GuiGraphics g = new GuiGraphics();
        for (ServerBossEvent bar : ServerBossEvent.shownTo(player)) System.out.println("boss bar " + bar); // the vanilla boss bar overlay
        net.minecraftforge.client.event.RegisterGuiOverlaysEvent.renderAll(g, 0);
        g.lines().forEach(System.out::println);
    }

    private void render() {
        PoseStack pose = new PoseStack();
        MultiBufferSource buffers = MultiBufferSource.recording();
        // the client copy holds what the server player holds, as the game syncs held items
        for (InteractionHand hand : InteractionHand.values()) client.m_21008_(hand, player.m_21120_(hand).m_41777_());
        net.minecraft.client.renderer.entity.EntityRenderers.render(client, pose, buffers);
        for (Entity e : level.entities()) {
            if (e != player) net.minecraft.client.renderer.entity.EntityRenderers.render(e, pose, buffers);
        }
        net.minecraft.client.renderer.RenderLog.drain().forEach(System.out::println);
    }

    private void breakBlock(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player))) {
            System.out.println("break cancelled");
        } else {
            // The block is set to air with no drops or tool wear, unlike a survival break in the
            // game, which runs the block's own destroy logic after the event.
            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        }
    }

    private void die() {
        // The player respawns at once here, while in the game a dead player waits on the death
        // screen until respawn is chosen.
        player.m_6469_(player.m_269291_().m_269341_(), Float.MAX_VALUE);
        respawn(true);
        System.out.println("respawned");
    }

    /** The old player leaves the level; a new one cloned from it joins, after a death or on leaving the End. */
    private void respawn(boolean wasDeath) {
        ServerPlayer old = player;
        leave();
        ServerPlayer fresh = new ServerPlayer(server, level, PLAYER_NAME);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, old, wasDeath));
        newClient();
        join(fresh);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, !wasDeath));
    }

    /** Respawn, rejoin and a dimension change give the client a new local player, holding no mod data until synced. */
    private void newClient() {
        client = new LocalPlayer(clientLevel, PLAYER_NAME);
        mc.f_91074_ = client;
    }

    private void relog() {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        leave();
        CompoundTag saved = player.m_20240_(new CompoundTag());
        ServerPlayer fresh = new ServerPlayer(server, level, PLAYER_NAME);
        fresh.m_20258_(saved);
        newClient();
        login(fresh);
        System.out.println("logged in again");
    }
}
