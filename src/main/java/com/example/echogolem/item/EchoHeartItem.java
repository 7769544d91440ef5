package com.example.echogolem.item;

import net.minecraft.world.item.Item;

/** The Echo Heart: a rare trophy item with no behaviour of its own. */
public class EchoHeartItem extends Item {

    /**
     * Everything about the item comes from the properties passed in.
     */
    public EchoHeartItem(Item.Properties properties) {
        super(properties);
    }
}
