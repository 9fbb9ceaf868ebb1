/*
 * Registers the /agn command tree and its AGN alias for viewing and changing the mod's fear state.
 * Each subcommand that changes the level writes it both into the static PsycheEvents.psycheLevel
 * and into the world's WorldCorruptionSystem data, then marks that data changed, so the two copies
 * agree. On and off only flip PsycheEvents.enabled, which is kept outside that data. Bare /agn and
 * status need permission level 0, so any player can use them, while every other branch needs level
 * 2. Replies use § formatting codes and are not broadcast to other operators.
 */
package com.bridaria.agnosophobia.command;

import com.bridaria.agnosophobia.events.PsycheEvents;
import com.bridaria.agnosophobia.events.WorldCorruptionSystem;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

public class AgnCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        var agn = Commands.m_82127_("agn")
            .requires(src -> src.m_6761_(0))

            .executes(ctx -> {
                showStatus(ctx.getSource());
                return 1;
            })

            .then(Commands.m_82127_("psyche")
                .requires(src -> src.m_6761_(2))
                .then(Commands.m_82129_("level",
                        IntegerArgumentType.integer(0, 4))
                    .executes(ctx -> {
                        // Brigadier rejects values outside 0..4 before this runs, so lvl is always
                        // a valid level.
                        int lvl = IntegerArgumentType.getInteger(ctx, "level");
                        PsycheEvents.psycheLevel = lvl;
                        ServerLevel sl = ctx.getSource().m_81372_();
                        WorldCorruptionSystem.getData(sl).psycheLevel = lvl;
                        // Marks the saved data changed so the new level is written with the world.
                        WorldCorruptionSystem.getData(sl).m_77762_();
                        ctx.getSource().m_288197_(
                            () -> Component.m_237113_("§8[agn] psyche level: " + lvl),
                            false);
                        return 1;
                    })
                )
            )

            .then(Commands.m_82127_("day")
                .requires(src -> src.m_6761_(2))
                .then(Commands.m_82129_("count",
                        IntegerArgumentType.integer(1, 20))
                    .executes(ctx -> {
                        // Limited to 1..20 by the argument type.
                        int count = IntegerArgumentType.getInteger(ctx, "count");
                        ServerLevel sl = ctx.getSource().m_81372_();
                        WorldCorruptionSystem.CorruptionData d =
                            WorldCorruptionSystem.getData(sl);
                        d.dayCount = count;
                        // Recompute psyche level
                        int lv = Math.min(4, count <= 2 ? 0 :
                            count <= 4 ? 1 : count <= 6 ? 2 :
                            count <= 8 ? 3 : 4);
                        // Days 1-2 map to level 0, 3-4 to 1, 5-6 to 2, 7-8 to 3 and 9 or more to
                        // 4; for example, count 7 gives 3, and Math.min(4) never lowers the
                        // result.
                        d.psycheLevel = lv;
                        d.m_77762_();
                        PsycheEvents.psycheLevel = lv;
                        ctx.getSource().m_288197_(
                            () -> Component.m_237113_(
                                "§8[agn] day=" + count + " psyche=" + lv),
                            false);
                        return 1;
                    })
                )
            )

            .then(Commands.m_82127_("reset")
                .requires(src -> src.m_6761_(2))
                .executes(ctx -> {
                    // Clears the level, day count and watcher flag and sets lastDayCheck to -1,
                    // but leaves PsycheEvents.enabled as it is.
                    PsycheEvents.psycheLevel = 0;
                    ServerLevel sl = ctx.getSource().m_81372_();
                    WorldCorruptionSystem.CorruptionData d =
                        WorldCorruptionSystem.getData(sl);
                    d.dayCount = 0;
                    d.psycheLevel = 0;
                    d.watcherActive = false;
                    d.lastDayCheck = -1L;
                    d.m_77762_();
                    ctx.getSource().m_288197_(
                        () -> Component.m_237113_("§8[agn] reset complete."),
                        false);
                    return 1;
                })
            )

            .then(Commands.m_82127_("status")
                .executes(ctx -> {
                    showStatus(ctx.getSource());
                    return 1;
                })
            )

            .then(Commands.m_82127_("off")
                .requires(src -> src.m_6761_(2))
                .executes(ctx -> {
                    // Only the flag changes; the level and the stored data are kept, so /agn on
                    // resumes at the same level.
                    PsycheEvents.enabled = false;
                    ctx.getSource().m_288197_(
                        () -> Component.m_237113_("§8[agn] events off."),
                        false);
                    return 1;
                })
            )

            .then(Commands.m_82127_("on")
                .requires(src -> src.m_6761_(2))
                .executes(ctx -> {
                    PsycheEvents.enabled = true;
                    ctx.getSource().m_288197_(
                        () -> Component.m_237113_("§8[agn] events on."),
                        false);
                    return 1;
                })
            )

            .then(Commands.m_82127_("max")
                .requires(src -> src.m_6761_(2))
                .executes(ctx -> {
                    PsycheEvents.psycheLevel = 4;
                    ServerLevel sl = ctx.getSource().m_81372_();
                    WorldCorruptionSystem.CorruptionData d =
                        WorldCorruptionSystem.getData(sl);
                    d.psycheLevel = 4;
                    // Day 10 falls in the 9-or-more band of the day rule, so the day count agrees
                    // with level 4.
                    d.dayCount = 10;
                    d.m_77762_();
                    ctx.getSource().m_288197_(
                        () -> Component.m_237113_("§4§l[agn] maximum fear activated."),
                        false);
                    return 1;
                })
            );

        dispatcher.register(agn);

        // AGN as alias
        dispatcher.register(
            Commands.m_82127_("AGN")
                .requires(src -> src.m_6761_(0))
                .redirect(dispatcher.getRoot().getChild("agn"))
        );
    }

    private static void showStatus(CommandSourceStack src) {
        int pl = PsycheEvents.psycheLevel;
        // Indexed by level, so level 0 prints calm and level 4 prints maximum.
        String[] names = {"calm","presence","voices","pressure","maximum"};
        src.m_288197_(() -> Component.m_237113_(
            "§8[agnosophobia]" +
            "\n§8  psyche=" + pl + "/4 (" + names[pl] + ")" +
            "\n§8  events=" + (PsycheEvents.enabled ? "on" : "off") +
            "\n§8  /agn psyche|day|reset|on|off|max|status"
        ), false);
    }
}
