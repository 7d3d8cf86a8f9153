// Stand-in for Minecraft: Screen, a GUI screen with a title, size, font and widgets; not the real code.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    /** title */
    protected final Component f_96539_;
    /** minecraft */
    protected Minecraft f_96541_;
    /** font */
    protected Font f_96547_;
    /** width */
    public int f_96543_;
    /** height */
    public int f_96544_;
    private final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /** getTitle */
    public Component m_96636_() {
        return f_96539_;
    }

    /** init(minecraft, width, height): sets the size and font, drops old widgets, then runs init() */
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        widgets.clear();
        m_7856_();
    }

    /** init: screens add their widgets here */
    protected void m_7856_() {
    }

    /** addRenderableWidget */
    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    /** render: draws every widget */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget w : new ArrayList<>(widgets)) w.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /** renderBackground: darkens the whole screen */
    public void m_280273_(GuiGraphics graphics) {
        graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
    }

    /** mouseClicked: the first widget that takes the click */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Unlike Minecraft, the widget that takes the click does not become focused or start a
        // drag.
        for (AbstractWidget w : new ArrayList<>(widgets)) {
            if (w.m_6375_(mouseX, mouseY, button)) return true;
        }
        return false;
    }

    /** mouseReleased: the widget under the mouse */
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        for (AbstractWidget w : new ArrayList<>(widgets)) {
            if (w.m_5953_(mouseX, mouseY)) return w.m_6348_(mouseX, mouseY, button);
        }
        return false;
    }

    /** mouseDragged */
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Always false here; Minecraft passes a left-button drag to the focused child that is
        // being dragged.
        return false;
    }

    /** tick */
    public void m_86600_() {
    }

    /** isPauseScreen */
    public boolean m_7043_() {
        return true;
    }

    /** removed: called when another screen replaces this one */
    public void m_7861_() {
    }

    /** Stand-in: the buttons in the order added. */
    public List<Button> buttons() {
        List<Button> out = new ArrayList<>();
        for (AbstractWidget w : widgets) if (w instanceof Button b) out.add(b);
        return out;
    }

    /**
     * Stand-in: clicks (left press, then release) the middle of the first visible button whose
     * text, without formatting codes, is {@code text}, through this screen's own mouse handling
     * as the game would. An inactive button ignores the click. Returns the button, or null if none.
     */
    public Button click(String text) {
        for (Button b : buttons()) {
            if (b.f_93624_ && Font.plain(b.m_6035_().getString()).equals(text)) {
                double mx = b.m_252754_() + b.m_5711_() / 2.0;
                double my = b.m_252907_() + b.m_93694_() / 2.0;
                m_6375_(mx, my, 0);
                m_6348_(mx, my, 0);
                return b;
            }
        }
        return null;
    }
}
