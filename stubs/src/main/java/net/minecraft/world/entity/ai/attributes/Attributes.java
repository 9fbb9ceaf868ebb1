// Stand-in for Minecraft 1.20.1 (not the game's code): only what this mod calls, doing the least that lets it run.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    /** MAX_HEALTH */
    public static final Attribute f_22276_ = new Attribute("generic.max_health");
    /** FOLLOW_RANGE */
    public static final Attribute f_22277_ = new Attribute("generic.follow_range");
    /** KNOCKBACK_RESISTANCE */
    public static final Attribute f_22278_ = new Attribute("generic.knockback_resistance");
    /** MOVEMENT_SPEED */
    public static final Attribute f_22279_ = new Attribute("generic.movement_speed");
    /** ATTACK_DAMAGE */
    public static final Attribute f_22281_ = new Attribute("generic.attack_damage");
    /** ARMOR */
    public static final Attribute f_22284_ = new Attribute("generic.armor");
}
