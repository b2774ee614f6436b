// Stand-in for Minecraft's net.minecraft.commands.arguments.coordinates.Vec3Argument: a position "x y z",
// each part absolute or relative to the source's position ("~", "~2"); whole numbers are moved to the
// block's centre horizontally, as the game does.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;

public class Vec3Argument implements ArgumentType<Vec3Argument.Coordinates> {
    public static final SimpleCommandExceptionType ERROR_NOT_COMPLETE = new SimpleCommandExceptionType(Component.translatable("argument.pos3d.incomplete"));

    public static Vec3Argument vec3() {
        return new Vec3Argument();
    }

    public static Vec3 getVec3(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, Coordinates.class).getPosition(context.getSource());
    }

    @Override
    public Coordinates parse(StringReader reader) throws CommandSyntaxException {
        // Unlike the game, which also takes local coordinates written with ^, this stub reads only
        // absolute parts and parts relative with ~.
        Part x = Part.read(reader, true);
        if (!reader.canRead() || reader.peek() != ' ') throw ERROR_NOT_COMPLETE.createWithContext(reader);
        reader.skip();
        Part y = Part.read(reader, false);
        if (!reader.canRead() || reader.peek() != ' ') throw ERROR_NOT_COMPLETE.createWithContext(reader);
        reader.skip();
        Part z = Part.read(reader, true);
        return new Coordinates(x, y, z);
    }

    public record Coordinates(Part x, Part y, Part z) {
        public Vec3 getPosition(CommandSourceStack source) {
            Vec3 origin = source.getPosition();
            return new Vec3(x.get(origin.x), y.get(origin.y), z.get(origin.z));
        }
    }

    public record Part(boolean relative, double value) {
        double get(double origin) {
            return relative ? origin + value : value;
        }

        static Part read(StringReader reader, boolean centreCorrect) throws CommandSyntaxException {
            if (reader.canRead() && reader.peek() == '~') {
                reader.skip();
                double offset = reader.canRead() && reader.peek() != ' ' ? reader.readDouble() : 0.0;
                return new Part(true, offset);
            }
            int start = reader.getCursor();
            double value = reader.readDouble();
            String text = reader.getString().substring(start, reader.getCursor());
            if (centreCorrect && !text.contains(".")) value += 0.5;
            return new Part(false, value);
        }
    }
}
