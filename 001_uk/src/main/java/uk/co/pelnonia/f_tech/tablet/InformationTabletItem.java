/*
 * Handheld item whose m_7203_ override calls TabletScreenOpener.open() only when world.m_5776_()
 * is true, and in every case returns a holder around the stack in the used hand.
 */
package uk.co.pelnonia.f_tech.tablet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class InformationTabletItem extends Item {
    public InformationTabletItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        if (world.m_5776_()) {
            TabletScreenOpener.open();
        }

        // The second argument repeats world.m_5776_(), so the holder's flag follows the same test
        // that gated the opener.
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), world.m_5776_());
    }
}
