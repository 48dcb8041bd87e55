/*
 * Shows every online player a crack on a block; the stage is divided by 9, so stage 3 gives
 * progress 0.333.
 */
package me.brivera.lobbyblocks.tools;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class SendBlockAnimation {

    public void sendPacket(Block block, int stage) {
        for (Player p : Bukkit.getOnlinePlayers()) {
            p.sendBlockDamage(block.getLocation(), stage / 9F, BlockID.getBlockEntityId(block));
        }
    }

}
