// Stand-in for the host (Forge 47): packet directions.
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_SERVER
}
