// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;

public class GoalSelector {
    /**
     * Priorities are not kept.
     */
    private final List<Goal> goals = new ArrayList<>();

    /** addGoal */
    public void m_25352_(int priority, Goal goal) { goals.add(goal); }
}
