/*
 * Defines the mail events, with a base holding the player and the mail ItemStack, and ReadMail
 * adding the author name and the text. ReadMail is abstract, so only its Pre and Post stages can
 * be posted. A listener can cancel Pre, while Post reports the read. Every field is final and
 * there are no setters, so listeners can read the mail but cannot change it through these events.
 */
package com.pixelmonmod.pixelmon.api.events;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Events about mail items.
 */
public abstract class MailEvent extends Event {
    private final ServerPlayer player;
    private final ItemStack mail;

    protected MailEvent(ServerPlayer player, ItemStack mail) {
        this.player = player;
        this.mail = mail;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    public ItemStack getMail() {
        return this.mail;
    }

    /**
     * A player reads a sealed piece of mail.
     */
    public abstract static class ReadMail extends MailEvent {
        /**
         * Both author and contents are passed in by whoever posts the event; this class does not
         * read them from the stack.
         */
        private final String author;
        private final String contents;

        protected ReadMail(ServerPlayer player, ItemStack mail, String author, String contents) {
            super(player, mail);
            this.author = author;
            this.contents = contents;
        }

        /**
         * The name of the player who wrote the mail.
         */
        public String getAuthor() {
            return this.author;
        }

        public String getContents() {
            return this.contents;
        }

        /**
         * Before the mail opens. Cancelling keeps it closed.
         */
        public static class Pre extends ReadMail implements ICancellableEvent {
            public Pre(ServerPlayer player, ItemStack mail, String author, String contents) {
                super(player, mail, author, contents);
            }
        }

        public static class Post extends ReadMail {
            public Post(ServerPlayer player, ItemStack mail, String author, String contents) {
                super(player, mail, author, contents);
            }
        }
    }
}
