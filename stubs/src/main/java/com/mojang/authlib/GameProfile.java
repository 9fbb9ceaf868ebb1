// Stand-in for authlib, the game's account library (not its code): only what this mod calls.
package com.mojang.authlib;

/** A player's account, known here by its name. */
public record GameProfile(String name) {}
