// Stand-in for Forge: which way a message travels; not the real code.
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_SERVER, PLAY_TO_CLIENT, LOGIN_TO_SERVER, LOGIN_TO_CLIENT;

    public boolean toServer() {
        return this == PLAY_TO_SERVER || this == LOGIN_TO_SERVER;
    }
}
