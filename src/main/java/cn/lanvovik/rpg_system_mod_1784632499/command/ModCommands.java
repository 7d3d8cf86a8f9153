/*
 * Builds the /rpg command tree and runs its five subcommands, each of which reads or changes the
 * RPG data capability attached to a player. register adds literal nodes under "rpg". Every node
 * except stats has a requires check and a player argument, and each executes lambda reads its
 * typed arguments from the context and passes them to one private handler. Handlers that change
 * data make the change, call syncToClient, and then send a feedback message built from a
 * translation key. Only setClass can return 0; every other handler returns 1 whether or not the
 * capability is present.
 */
package cn.lanvovik.rpg_system_mod_1784632499.command;

import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgDataProvider;
import cn.lanvovik.rpg_system_mod_1784632499.skill.ClassType;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Holds only static members and has a private constructor, so it is never instantiated and is used
 * only through register.
 */
public final class ModCommands {

    /**
     * All five subcommands hang off the single "rpg" literal, so they share one root, and
     * Brigadier chooses the branch from the second word typed.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.m_82127_("rpg")
                        .then(Commands.m_82127_("stats")
                                .executes(ctx -> showStats(ctx.getSource(), ctx.getSource().m_81375_()))
                        )
                        .then(Commands.m_82127_("level")
                                .requires(s -> s.m_6761_(2))
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .then(Commands.m_82129_("level", IntegerArgumentType.integer(1, 100))
                                                .executes(ctx -> setLevel(
                                                        ctx.getSource(),
                                                        EntityArgument.m_91474_(ctx, "player"),
                                                        IntegerArgumentType.getInteger(ctx, "level")
                                                ))
                                        )
                                )
                        )
                        .then(Commands.m_82127_("class")
                                .requires(s -> s.m_6761_(2))
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .then(Commands.m_82129_("class", StringArgumentType.word())
                                                .executes(ctx -> setClass(
                                                        ctx.getSource(),
                                                        EntityArgument.m_91474_(ctx, "player"),
                                                        StringArgumentType.getString(ctx, "class")
                                                ))
                                        )
                                )
                        )
                        .then(Commands.m_82127_("exp")
                                .requires(s -> s.m_6761_(2))
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer(0))
                                                .executes(ctx -> addExp(
                                                        ctx.getSource(),
                                                        EntityArgument.m_91474_(ctx, "player"),
                                                        IntegerArgumentType.getInteger(ctx, "amount")
                                                ))
                                        )
                                )
                        )
                        .then(Commands.m_82127_("deify")
                                .requires(s -> s.m_6761_(2))
                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                        .executes(ctx -> deify(ctx.getSource(), EntityArgument.m_91474_(ctx, "player")))
                                )
                        )
        );
    }

    /**
     * Sends one line per stat inside ifPresent, so a player without RPG data gets no lines at all
     * and the command still returns 1.
     */
    private static int showStats(CommandSourceStack source, ServerPlayer player) {
        player.getCapability(PlayerRpgDataProvider.RPG_DATA).ifPresent(data -> {
            source.m_288197_(() -> Component.m_237115_("command.rpg_system_mod_1784632499.stats.header"), false);
            source.m_288197_(() -> Component.m_237110_("stat.rpg_system_mod_1784632499.level",
                    data.getLevel()), false);
            // The progress text is joined into one string before localization; with 40 exp and 100
            // needed it reads "40 / 100".
            source.m_288197_(() -> Component.m_237110_("stat.rpg_system_mod_1784632499.exp",
                    data.getExp() + " / " + data.getExpForNextLevel()), false);
            source.m_288197_(() -> Component.m_237110_("stat.rpg_system_mod_1784632499.class",
                    data.getClassType().getLocalizedName().getString()), false);
            source.m_288197_(() -> Component.m_237110_("stat.rpg_system_mod_1784632499.attr_points",
                    data.getAttributePoints()), false);
            source.m_288197_(() -> Component.m_237110_("stat.rpg_system_mod_1784632499.hp",
                    String.format("%.1f", data.getMaxHealth())), false);
            source.m_288197_(() -> Component.m_237110_("stat.rpg_system_mod_1784632499.mana",
                    String.format("%.1f", data.getMaxMana())), false);
            source.m_288197_(() -> Component.m_237110_("stat.rpg_system_mod_1784632499.mana_regen",
                    String.format("%.1f", data.getManaRegen())), false);
            source.m_288197_(() -> Component.m_237110_("stat.rpg_system_mod_1784632499.atk",
                    String.format("%.1f", data.getAttackDamage())), false);
            source.m_288197_(() -> Component.m_237110_("stat.rpg_system_mod_1784632499.def",
                    String.format("%.1f", data.getDefense())), false);
            // Speed and both crit values are stored as fractions and shown as percentages with one
            // decimal; for example, 0.125 becomes "12.5".
            source.m_288197_(() -> Component.m_237110_("stat.rpg_system_mod_1784632499.speed",
                    String.format("%.1f", data.getMovementSpeedBonus() * 100.0)), false);
            source.m_288197_(() -> Component.m_237110_("stat.rpg_system_mod_1784632499.crit_rate",
                    String.format("%.1f", data.getCritRate() * 100.0)), false);
            source.m_288197_(() -> Component.m_237110_("stat.rpg_system_mod_1784632499.crit_dmg",
                    String.format("%.1f", data.getCritDamageBonus() * 100.0)), false);
        });
        return 1;
    }

    /**
     * The level has already been range-checked by the argument type; syncToClient runs after
     * setLevel so that it carries the new value.
     */
    private static int setLevel(CommandSourceStack source, ServerPlayer player, int level) {
        player.getCapability(PlayerRpgDataProvider.RPG_DATA).ifPresent(data -> {
            data.setLevel(level);
            data.syncToClient();
            source.m_288197_(() -> Component.m_237110_("command.rpg_system_mod_1784632499.set_level",
                    player.m_7755_().getString(), level), true);
        });
        return 1;
    }

    private static int setClass(CommandSourceStack source, ServerPlayer player, String classId) {
        // Resolving the class before touching the capability means an unknown id sends an error
        // and returns 0 without changing any data.
        ClassType classType = ClassType.byId(classId);
        if (classType == null) {
            source.m_81352_(Component.m_237110_("command.rpg_system_mod_1784632499.unknown_class", classId));
            return 0;
        }
        player.getCapability(PlayerRpgDataProvider.RPG_DATA).ifPresent(data -> {
            data.setClassType(classType);
            data.syncToClient();
            source.m_288197_(() -> Component.m_237110_("command.rpg_system_mod_1784632499.set_class",
                    player.m_7755_().getString(),
                    classType.getLocalizedName().getString()), true);
        });
        return 1;
    }

    /**
     * The amount is passed to addExp exactly as given, and syncToClient follows so that it carries
     * whatever state addExp leaves behind.
     */
    private static int addExp(CommandSourceStack source, ServerPlayer player, int amount) {
        player.getCapability(PlayerRpgDataProvider.RPG_DATA).ifPresent(data -> {
            data.addExp(amount);
            data.syncToClient();
            source.m_288197_(() -> Component.m_237110_("command.rpg_system_mod_1784632499.add_exp",
                    amount, player.m_7755_().getString()), true);
        });
        return 1;
    }

    private static int deify(CommandSourceStack source, ServerPlayer player) {
        player.getCapability(PlayerRpgDataProvider.RPG_DATA).ifPresent(data -> {
            // Sets the deified flag and syncs it before the flight change below, so both updates
            // are made within the same ifPresent block.
            data.setDeified(true);
            data.syncToClient();
            // Grant flight and push the updated abilities to the client
            player.m_150110_().f_35936_ = true;
            player.m_6885_();
            source.m_288197_(() -> Component.m_237110_("command.rpg_system_mod_1784632499.deify",
                    player.m_7755_().getString()), true);
        });
        return 1;
    }

    /**
     * Private so the class cannot be created; everything is reached through the static register
     * method.
     */
    private ModCommands() {
    }
}
