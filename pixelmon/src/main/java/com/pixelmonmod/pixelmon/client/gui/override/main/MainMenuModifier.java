/*
 * Reshapes the title screen after it initialises. onPreRender finds vanilla buttons by their
 * translation key, hides the realms button and puts an apply-link button in its place. It narrows
 * singleplayer to 98 pixels and swaps the multiplayer button for one that opens
 * CustomMultiplayerScreen, beside singleplayer on its row. The row freed by the old multiplayer
 * button gets a Pixelmon button opening ExtrasEditorScreen and a link button. It also adds an
 * update notice when the version check calls for one, and resets rich presence.
 */
package com.pixelmonmod.pixelmon.client.gui.override.main;

import com.mojang.authlib.minecraft.BanDetails;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.ExtrasEditorScreen;
import com.pixelmonmod.pixelmon.client.gui.override.ScreenModifier;
import com.pixelmonmod.pixelmon.client.gui.override.servers.screen.CustomMultiplayerScreen;
import com.pixelmonmod.pixelmon.client.gui.widgets.ButtonWithIcon;
import com.pixelmonmod.pixelmon.client.gui.widgets.DiscordButton;
import com.pixelmonmod.pixelmon.client.gui.widgets.button.FlashingUpdateButton;

import java.awt.Color;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModList;
import net.neoforged.fml.VersionChecker;
import net.neoforged.neoforge.client.event.ScreenEvent;

public class MainMenuModifier implements ScreenModifier {
    private static final ResourceLocation MINECRAFT_LOGO = ResourceLocationHelper.of("textures/gui/title/minecraft.png");

    public MainMenuModifier() {

    }

    @Override
    public Class<? extends Screen> getScreenClass() {
        return TitleScreen.class;
    }

    @Override
    public void onPreRender(ScreenEvent.Init.Post event) {
        // Optional.get throws unless a mod with id pixelmon is loaded, so this modifier assumes it
        // runs inside that mod.
        VersionChecker.CheckResult versionResult = VersionChecker.getResult(ModList.get().getModContainerById("pixelmon").get().getModInfo());

        renderLatestVersion(event, versionResult);

        Button multiplayerButton = getButton("menu.multiplayer", event.getListenersList());
        Button singleplayerButton = getButton("menu.singleplayer", event.getListenersList());
        // Lookups match the translation key case-insensitively; getButton yields null when no
        // button carries that key.
        Button realmsButton = getButton("menu.online", event.getListenersList());

        realmsButton.visible = false;
        realmsButton.active = false;

        // Read before the button is removed, so the new buttons can take the row the multiplayer
        // button used.
        int multiplayerY = multiplayerButton.y;
        // Narrowed to 98 so a second 98-wide button fits at width / 2 + 2 on the same row.
        singleplayerButton.setWidth(98);

        // Removed rather than hidden; the replacement is placed on singleplayer's row instead of
        // the old one.
        event.removeListener(multiplayerButton);
        replaceMultiplayerButton((TitleScreen) event.getScreen(), event.getScreen().width / 2 + 2, singleplayerButton.y);

        event.addListener(new ButtonWithIcon(ResourceLocationHelper.of("pixelmon", "textures/gui/pixelmon.png"), singleplayerButton.x, multiplayerY, 98, 20,
                Component.translatable("menu.pixelmon"), (button) -> {
            Minecraft.getInstance().setScreen(new ExtrasEditorScreen());
        }));

        event.addListener(new DiscordButton(event.getScreen().width / 2 + 2, multiplayerY, 98, 20, Component.translatable("menu.discord"), (press) -> {
            // Confirming opens the link through the platform's URI handler; either answer returns
            // to this same title screen instance.
            Minecraft.getInstance().setScreen(new ConfirmLinkScreen((b) -> {
                if (b) Util.getPlatform().openUri("https://chat.example/invite");
                Minecraft.getInstance().setScreen(event.getScreen());
            }, "https://chat.example/invite", true));
        }));

        // Takes the hidden realms button's exact position and size, so the layout below is
        // unchanged.
        event.addListener(new ButtonWithIcon(ResourceLocationHelper.of("pixelmon", "textures/gui/pixelmon.png"), realmsButton.x, realmsButton.y,
                realmsButton.getWidth(), realmsButton.getHeight(), Component.translatable("menu.pixelmon.apply"), (press) -> {
            Minecraft.getInstance().setScreen(new ConfirmLinkScreen((b) -> {
                if (b) Util.getPlatform().openUri("https://modsite.example/application.php");
                Minecraft.getInstance().setScreen(event.getScreen());
            }, "https://modsite.example/application.php", true));
        }));

        // Runs on every title-screen init, so each return to the menu resets the presence state
        // and clears the acknowledged-server flag.
        ClientProxy.getRichPresence().setState("Main Menu (%v)");
        ClientProxy.getRichPresence().setAcknowledgedServer(false);
    }

    @Override
    public void onBackgroundDraw(ScreenEvent.BackgroundRendered event) {

    }

    private void renderLatestVersion(ScreenEvent.Init.Post event, VersionChecker.CheckResult checkResult) {
        // Nothing is added unless the check status asks to be drawn and a target version exists;
        // that target is put into the button's text.
        if (!checkResult.status().shouldDraw() || checkResult.target() == null) return;
        // A 16 by 16 icon at the top edge, 30 pixels in from the right; its press action does
        // nothing.
        event.addListener(new FlashingUpdateButton(0, event.getScreen().width - 30, 0,
                16, 16, ResourceLocationHelper.pixelmon("textures/gui/uielements/tile071.png"), button -> {
        })
                .color(Color.GREEN)
                .flashingColor(Color.WHITE)
                .text(Component.translatable("pixelmon.update.available", checkResult.target().toString())));
    }

    private void replaceMultiplayerButton(TitleScreen gui, int x, int y) {
        Component component = getMultiplayerDisabledReason();
        // A null reason means multiplayer is allowed. Any reason becomes the tooltip, and the
        // built button is made inactive through its active field.
        boolean multiplayerAllowed = component == null;
        Tooltip tooltip = component != null ? Tooltip.create(component) : null;
        gui.addRenderableWidget(Button.builder(Component.translatable("menu.multiplayer"), (button) -> {
                    Screen screen = new CustomMultiplayerScreen(Minecraft.getInstance().screen);
                    gui.getMinecraft().setScreen(screen);
                }).bounds(x, y, 98, 20).tooltip(tooltip).build())
                .active = multiplayerAllowed;
    }

    private @Nullable Component getMultiplayerDisabledReason() {
        if (Minecraft.getInstance().allowsMultiplayer()) {
            return null;
        } else {
            BanDetails banDetails = Minecraft.getInstance().multiplayerBan();
            if (banDetails != null) {
                // A ban with an expiry counts as temporary and one without as permanent; no ban
                // but still disallowed gives the generic message.
                return banDetails.expires() != null ? Component.translatable("title.multiplayer.disabled.banned.temporary") : Component.translatable("title.multiplayer.disabled.banned.permanent");
            } else {
                return Component.translatable("title.multiplayer.disabled");
            }
        }
    }

    private Button getButton(String key, List<GuiEventListener> widgetList) {
        for (GuiEventListener widget : widgetList) {
            if (widget instanceof Button) {
                Button button = (Button) widget;
                // Only buttons labelled with a translatable component can match; buttons with
                // literal labels are skipped.
                if (button.getMessage().getContents() instanceof TranslatableContents) {
                    TranslatableContents textComponent = (TranslatableContents) button.getMessage().getContents();
                    if (textComponent.getKey().equalsIgnoreCase(key)) {
                        return button;
                    }
                }
            }
        }
        return null;
    }


}
