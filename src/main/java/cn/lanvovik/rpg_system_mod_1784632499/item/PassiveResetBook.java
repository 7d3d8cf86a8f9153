package cn.lanvovik.rpg_system_mod_1784632499.item;

import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgData;

/**
 * Passive Reset Book — right-click to reset passives.
 */
public class PassiveResetBook extends ResetBook {

    /**
     * Called by ResetBook on the server only, just before the data is synced to the client.
     */
    @Override
    protected void reset(PlayerRpgData data) {
        data.resetPassives();
    }
}
