package cn.lanvovik.rpg_system_mod_1784632499.item;

import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgData;

/**
 * Attribute Reset Book — right-click to reset attributes.
 */
public class AttributeResetBook extends ResetBook {

    /**
     * Called by ResetBook on the server only, just before the data is synced to the client.
     */
    @Override
    protected void reset(PlayerRpgData data) {
        data.resetAttributes();
    }
}
