// Stand-in for Minecraft 1.12.2's TextComponentString: a chat message of plain text (formatting codes inline).
package net.minecraft.util.text;

public class TextComponentString implements ITextComponent {
    private final String text;

    public TextComponentString(String text) {
        this.text = text;
    }

    @Override
    public String func_150260_c() {
        return text;
    }
}
