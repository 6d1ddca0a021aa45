// Stand-in for Minecraft's LanguageManager: the selected language code.
package net.minecraft.client.resources.language;

public class LanguageManager {
    private String selected = "en_us";

    public String m_264236_() {
        return selected;
    }

    public void setSelected(String code) {
        selected = code;
    }
}
