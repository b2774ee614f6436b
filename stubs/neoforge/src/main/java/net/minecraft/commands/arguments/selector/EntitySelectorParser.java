// Stand-in for Minecraft's net.minecraft.commands.arguments.selector.EntitySelectorParser.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.UUID;
import net.minecraft.network.chat.Component;

public class EntitySelectorParser {
    public static final SimpleCommandExceptionType ERROR_INVALID_NAME_OR_UUID = new SimpleCommandExceptionType(Component.translatable("argument.entity.invalid"));
    public static final DynamicCommandExceptionType ERROR_UNKNOWN_SELECTOR_TYPE = new DynamicCommandExceptionType(type -> Component.translatableEscape("argument.entity.selector.unknown", type));
    public static final SimpleCommandExceptionType ERROR_MISSING_SELECTOR_TYPE = new SimpleCommandExceptionType(Component.translatable("argument.entity.selector.missing"));
    public static final DynamicCommandExceptionType ERROR_UNKNOWN_OPTION = new DynamicCommandExceptionType(option -> Component.translatableEscape("argument.entity.options.unknown", option));
    public static final SimpleCommandExceptionType ERROR_EXPECTED_END_OF_OPTIONS = new SimpleCommandExceptionType(Component.translatable("argument.entity.options.unterminated"));
    public static final SimpleCommandExceptionType ERROR_LIMIT_TOO_SMALL = new SimpleCommandExceptionType(Component.translatable("argument.entity.options.limit.toosmall"));

    private final StringReader reader;
    private final boolean allowSelectors;

    public EntitySelectorParser(StringReader reader, boolean allowSelectors) {
        this.reader = reader;
        this.allowSelectors = allowSelectors;
    }

    public EntitySelector parse() throws CommandSyntaxException {
        if (reader.canRead() && reader.peek() == '@') {
            // Here a selector where none are allowed is reported as an unknown selector type "@",
            // whereas the game reports that selectors are not allowed.
            if (!allowSelectors) throw ERROR_UNKNOWN_SELECTOR_TYPE.createWithContext(reader, "@");
            reader.skip();
            return parseSelector();
        }
        return parseNameOrUUID();
    }

    private EntitySelector parseSelector() throws CommandSyntaxException {
        if (!reader.canRead()) throw ERROR_MISSING_SELECTOR_TYPE.createWithContext(reader);
        int start = reader.getCursor();
        char c = reader.read();
        int max;
        boolean entities;
        boolean self = false;
        EntitySelector.Order order;
        switch (c) {
            case 'p' -> { max = 1; entities = false; order = EntitySelector.Order.NEAREST; }
            case 'a' -> { max = Integer.MAX_VALUE; entities = false; order = EntitySelector.Order.ARBITRARY; }
            case 'r' -> { max = 1; entities = false; order = EntitySelector.Order.RANDOM; }
            case 's' -> { max = 1; entities = true; self = true; order = EntitySelector.Order.ARBITRARY; }
            case 'e' -> { max = Integer.MAX_VALUE; entities = true; order = EntitySelector.Order.ARBITRARY; }
            case 'n' -> { max = 1; entities = true; order = EntitySelector.Order.NEAREST; }
            default -> {
                reader.setCursor(start);
                throw ERROR_UNKNOWN_SELECTOR_TYPE.createWithContext(reader, "@" + c);
            }
        }
        String name = null;
        net.minecraft.resources.ResourceLocation type = null;
        if (reader.canRead() && reader.peek() == '[') {
            reader.skip();
            reader.skipWhitespace();
            while (reader.canRead() && reader.peek() != ']') {
                reader.skipWhitespace();
                int optionStart = reader.getCursor();
                String option = reader.readString();
                reader.skipWhitespace();
                reader.expect('=');
                reader.skipWhitespace();
                // Only limit, name and type are known to this stub, so options the game accepts,
                // such as distance, sort, tag, scores or gamemode, fail here as unknown options.
                switch (option) {
                    case "limit" -> {
                        int limitStart = reader.getCursor();
                        int limit = reader.readInt();
                        if (limit < 1) {
                            reader.setCursor(limitStart);
                            throw ERROR_LIMIT_TOO_SMALL.createWithContext(reader);
                        }
                        max = limit;
                    }
                    // Unlike the game, name takes no leading ! to negate it, and type accepts
                    // neither ! nor a # tag, only one exact id.
                    case "name" -> name = reader.readString();
                    case "type" -> type = net.minecraft.resources.ResourceLocation.read(reader);
                    default -> {
                        reader.setCursor(optionStart);
                        throw ERROR_UNKNOWN_OPTION.createWithContext(reader, option);
                    }
                }
                reader.skipWhitespace();
                if (reader.canRead() && reader.peek() == ',') {
                    reader.skip();
                } else if (!reader.canRead() || reader.peek() != ']') {
                    throw ERROR_EXPECTED_END_OF_OPTIONS.createWithContext(reader);
                }
            }
            if (!reader.canRead()) throw ERROR_EXPECTED_END_OF_OPTIONS.createWithContext(reader);
            reader.skip();
        }
        return new EntitySelector(max, entities, false, self, null, null, name, order, true).withType(type);
    }

    private EntitySelector parseNameOrUUID() throws CommandSyntaxException {
        int start = reader.getCursor();
        String s = reader.readString();
        try {
            UUID uuid = UUID.fromString(s);
            return new EntitySelector(1, true, false, false, null, uuid, null, EntitySelector.Order.ARBITRARY, false);
        } catch (IllegalArgumentException e) {
            if (s.isEmpty() || s.length() > 16) {
                reader.setCursor(start);
                throw ERROR_INVALID_NAME_OR_UUID.createWithContext(reader);
            }
            return new EntitySelector(1, false, false, false, s, null, null, EntitySelector.Order.ARBITRARY, false);
        }
    }
}
