// Stand-in for JEI's mezz.jei.api.gui.builder.ITooltipBuilder: collects the lines of a tooltip.
package mezz.jei.api.gui.builder;

import java.util.List;

import net.minecraft.network.chat.FormattedText;

public interface ITooltipBuilder {
    void add(FormattedText line);

    void addAll(List<? extends FormattedText> lines);
}
