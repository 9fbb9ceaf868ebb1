// Stand-in for Forge 47 (not its code): only what this mod calls, doing the least that lets it run.
package net.minecraftforge.api.distmarker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface OnlyIn {
    Dist value();
}
