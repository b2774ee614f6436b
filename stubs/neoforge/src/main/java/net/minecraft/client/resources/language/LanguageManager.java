// Stand-in for Minecraft's LanguageManager: the code of the selected language (en_us unless changed).
package net.minecraft.client.resources.language;

public class LanguageManager {
    public static final String DEFAULT_LANGUAGE_CODE = "en_us";
    private String currentCode = DEFAULT_LANGUAGE_CODE;

    public String getSelected() {
        return currentCode;
    }

    public void setSelected(String code) {
        this.currentCode = code;
    }
}
