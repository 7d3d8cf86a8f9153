/*
 * Builds the client-side RPG menu: a main panel with the player's level, experience, class and
 * stats, plus nested screens for spending attribute points, listing chosen skills and passives,
 * and picking base, advanced and legendary classes and their passives. RpgScreen reads the
 * player's RPG data from its capability during layout and hands that same object to every
 * sub-screen it opens, so all screens read one shared data object. No choice changes that object
 * here. Each choice sends an UpdateRpgDataPacket with an action type and a string argument
 * (attribute, class id or passive id) through ModMessages, and new values appear only once the
 * data object reflects the result. Every back button, and most selection buttons after sending,
 * open a fresh RpgScreen, which reads the capability again.
 */
package cn.lanvovik.rpg_system_mod_1784632499.gui;

import cn.lanvovik.rpg_system_mod_1784632499.RpgSystemMod;
import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgData;
import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgDataProvider;
import cn.lanvovik.rpg_system_mod_1784632499.config.RpgConfig;
import cn.lanvovik.rpg_system_mod_1784632499.network.ModMessages;
import cn.lanvovik.rpg_system_mod_1784632499.network.packet.UpdateRpgDataPacket;
import cn.lanvovik.rpg_system_mod_1784632499.skill.ClassType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Main panel, 248 by 180, centred in the window. Its data field may be null; in that case the
 * stats block and the advancement and legendary buttons are skipped, and the three sub-screen
 * buttons do nothing.
 */
public class RpgScreen extends Screen {

    private static final ResourceLocation BACKGROUND = new ResourceLocation(RpgSystemMod.MOD_ID,
            "textures/gui/rpg_screen.png");
    /**
     * Top-left corner of the panel, recomputed on every layout pass; every widget and text
     * position below is an offset from it.
     */
    private int guiLeft, guiTop;
    private static final int GUI_WIDTH = 248;
    private static final int GUI_HEIGHT = 180;

    /**
     * Set only when a local player exists and its capability is present; a new RpgScreen starts
     * with null here.
     */
    private PlayerRpgData data;

    // Status display
    private String statusMessage = "";
    /**
     * Counts remaining draw calls for the status line; the draw method decrements it once per
     * call, so the 100 set by setStatus lasts 100 draws, not a fixed time.
     */
    private int statusTicks = 0;

    public RpgScreen() {
        super(Component.m_237115_("screen.rpg_system_mod_1784632499.title"));
    }

    @Override
    protected void m_7856_() {
        // Integer centring: a width of 854 gives (854 - 248) / 2 = 303; a window narrower than the
        // panel gives a negative offset.
        guiLeft = (this.f_96543_ - GUI_WIDTH) / 2;
        guiTop = (this.f_96544_ - GUI_HEIGHT) / 2;

        // Null check avoids reading a capability when there is no local player; data then stays as
        // it was.
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null) {
            // If the capability is absent, ifPresent skips the lambda and data keeps its previous
            // value, which is null for a fresh screen.
            player.getCapability(PlayerRpgDataProvider.RPG_DATA).ifPresent(rpg -> {
                this.data = rpg;
            });
        }

        // === Bottom buttons ===
        int buttonY = guiTop + 140;

        this.m_142416_(Button.m_253074_(
                Component.m_237115_("screen.rpg_system_mod_1784632499.button.attributes"),
                btn -> openAttributeScreen())
                .m_252987_(guiLeft + 10, buttonY, 70, 20).m_253136_());

        this.m_142416_(Button.m_253074_(
                Component.m_237115_("screen.rpg_system_mod_1784632499.button.skills"),
                btn -> openSkillScreen())
                .m_252987_(guiLeft + 88, buttonY, 70, 20).m_253136_());

        this.m_142416_(Button.m_253074_(
                Component.m_237115_("screen.rpg_system_mod_1784632499.button.class"),
                btn -> openClassScreen())
                .m_252987_(guiLeft + 166, buttonY, 70, 20).m_253136_());

        // Advancement button
        if (data != null && data.hasClass() && !data.isAdvancedClass()
                && data.getLevel() >= RpgConfig.ADVANCEMENT_LEVEL) {
            // Shown only with data, a base class chosen, no advanced class yet, and level at least
            // RpgConfig.ADVANCEMENT_LEVEL. The test runs when the layout is built, so reaching the
            // level while this screen is open adds nothing until this method runs again.
            this.m_142416_(Button.m_253074_(
                    Component.m_237115_("screen.rpg_system_mod_1784632499.button.advancement"),
                    btn -> Minecraft.m_91087_().m_91152_(new AdvancementSelectScreen(data)))
                    .m_252987_(guiLeft + 10, guiTop + 114, 110, 20).m_253136_());
        }

        // Legendary button
        if (data != null && data.getPendingLegendarySelection() > 0) {
            // Shown when getPendingLegendarySelection() is above zero; zero or a negative count
            // hides it. It sits beside the advancement button: 10 to 120 and 128 to 238 on the
            // same row.
            this.m_142416_(Button.m_253074_(
                    Component.m_237115_("screen.rpg_system_mod_1784632499.button.legendary"),
                    btn -> Minecraft.m_91087_().m_91152_(new LegendarySelectScreen(data)))
                    .m_252987_(guiLeft + 128, guiTop + 114, 110, 20).m_253136_());
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Background goes first so the text and widgets drawn afterwards land on top of it.
        this.m_280273_(guiGraphics);

        // Title
        guiGraphics.m_280430_(this.f_96547_,
                Component.m_237115_("screen.rpg_system_mod_1784632499.title"),
                guiLeft + 8, guiTop + 8, 0xFFFFFF);

        // Stat rows step down 12 px, with 14 px before each new group: 26, 38, 50, 62, then 76,
        // 88, then 102, 114. Paired rows put their second value at x offset 120.
        if (data != null) {
            int infoY = guiTop + 26;
            guiGraphics.m_280430_(this.f_96547_,
                    Component.m_237110_("stat.rpg_system_mod_1784632499.level", data.getLevel()),
                    guiLeft + 10, infoY, 0xFFFFFF);

            infoY += 12;
            guiGraphics.m_280430_(this.f_96547_,
                    Component.m_237110_("stat.rpg_system_mod_1784632499.exp",
                            data.getExp() + " / " + data.getExpForNextLevel()),
                    guiLeft + 10, infoY, 0xFFFFFF);

            infoY += 12;
            guiGraphics.m_280430_(this.f_96547_,
                    Component.m_237110_("stat.rpg_system_mod_1784632499.class",
                            data.getClassType().getLocalizedName().getString()),
                    guiLeft + 10, infoY, 0xFFFFFF);

            infoY += 12;
            guiGraphics.m_280430_(this.f_96547_,
                    Component.m_237110_("stat.rpg_system_mod_1784632499.attr_points", data.getAttributePoints()),
                    guiLeft + 10, infoY, 0xFFFFFF);

            infoY += 14;
            // "%.1f" keeps one decimal, so 12.34 shows as "12.3" and 20 as "20.0".
            guiGraphics.m_280430_(this.f_96547_,
                    Component.m_237110_("stat.rpg_system_mod_1784632499.hp",
                            String.format("%.1f", data.getMaxHealth())),
                    guiLeft + 10, infoY, 0xFFFFFF);
            guiGraphics.m_280430_(this.f_96547_,
                    Component.m_237110_("stat.rpg_system_mod_1784632499.mana",
                            String.format("%.1f", data.getMaxMana())),
                    guiLeft + 120, infoY, 0xFFFFFF);

            infoY += 12;
            guiGraphics.m_280430_(this.f_96547_,
                    Component.m_237110_("stat.rpg_system_mod_1784632499.atk",
                            String.format("%.1f", data.getAttackDamage())),
                    guiLeft + 10, infoY, 0xFFFFFF);
            guiGraphics.m_280430_(this.f_96547_,
                    Component.m_237110_("stat.rpg_system_mod_1784632499.def",
                            String.format("%.1f", data.getDefense())),
                    guiLeft + 120, infoY, 0xFFFFFF);

            infoY += 14;
            guiGraphics.m_280430_(this.f_96547_,
                    Component.m_237110_("hud.rpg_system_mod_1784632499.str_agi_int",
                            data.getStrength(), data.getAgility(), data.getIntelligence()),
                    guiLeft + 10, infoY, 0xFFFFFF);
            infoY += 12;
            guiGraphics.m_280430_(this.f_96547_,
                    Component.m_237110_("hud.rpg_system_mod_1784632499.vit_luk",
                            data.getVitality(), data.getLuck()),
                    guiLeft + 10, infoY, 0xFFFFFF);
        }

        // Status message
        if (statusTicks > 0) {
            // Green status text sits 10 px above the panel's bottom edge (guiTop + 170) and uses
            // the plain-String draw overload.
            guiGraphics.m_280488_(this.f_96547_, statusMessage,
                    guiLeft + 10, guiTop + GUI_HEIGHT - 10, 0x55FF55);
            statusTicks--;
        }

        // Base drawing runs last, so the buttons are painted over the text drawn above.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    // ==================================================================
    // Sub-screen openers
    // ==================================================================

    private void openAttributeScreen() {
        // Each opener does nothing while data is null; otherwise it replaces this screen with the
        // sub-screen, passing the same data object.
        if (data == null)
            return;
        Minecraft.m_91087_().m_91152_(new AttributeScreen(data));
    }

    private void openSkillScreen() {
        if (data == null)
            return;
        Minecraft.m_91087_().m_91152_(new SkillScreen(data));
    }

    private void openClassScreen() {
        if (data != null) {
            Minecraft.m_91087_().m_91152_(new ClassSelectScreen(data));
        }
    }

    /**
     * Arms the status line for 100 draw calls; a second call resets the count to 100 and replaces
     * the text.
     */
    private void setStatus(String msg) {
        this.statusMessage = msg;
        this.statusTicks = 100;
    }

    // ==================================================================
    // Sub-class: AttributeScreen - click or hold to allocate points
    // ==================================================================
    private static class AttributeScreen extends Screen {
        /**
         * Attribute spending screen. A click on an attribute button sends one allocation, and
         * holding the mouse button sends more after a delay. Labels are refreshed from data in
         * m_86600_, so they change only after the shared data object does.
         */
        private final PlayerRpgData data;
        private int guiLeft, guiTop;
        private static final int W = 200;
        private static final int H = 170;

        /**
         * Attribute whose button was pressed and is still held, or null; heldTicks counts m_86600_
         * calls since the hold started.
         */
        private String heldAttr = null;
        private int heldTicks = 0;
        /**
         * With delay 15 and rate 2, a hold sends the first repeat on the 15th call, then on the
         * 17th, 19th and so on, on top of the one sent at press time.
         */
        private static final int HOLD_INITIAL_DELAY = 15;
        private static final int HOLD_REPEAT_RATE = 2;

        // Keep references to attribute buttons for live updates
        private Button strBtn, agiBtn, intBtn, vitBtn, lukBtn;

        AttributeScreen(PlayerRpgData data) {
            super(Component.m_237115_("screen.rpg_system_mod_1784632499.button.attributes"));
            this.data = data;
        }

        @Override
        protected void m_7856_() {
            guiLeft = (this.f_96543_ - W) / 2;
            guiTop = (this.f_96544_ - H) / 2;

            // Attribute rows
            strBtn = addAttributeButton("strength", "attr.rpg_system_mod_1784632499.strength", 10, 30);
            // Rows step 22 px (30, 52, 74, 96, 118) with 20 px buttons, leaving 2 px gaps; the
            // order here is also the order getAttrAtPos checks.
            agiBtn = addAttributeButton("agility", "attr.rpg_system_mod_1784632499.agility", 10, 52);
            intBtn = addAttributeButton("intelligence", "attr.rpg_system_mod_1784632499.intelligence", 10, 74);
            vitBtn = addAttributeButton("vitality", "attr.rpg_system_mod_1784632499.vitality", 10, 96);
            lukBtn = addAttributeButton("luck", "attr.rpg_system_mod_1784632499.luck", 10, 118);

            // Back button
            this.m_142416_(Button.m_253074_(
                    Component.m_237115_("screen.rpg_system_mod_1784632499.button.back"),
                    btn -> Minecraft.m_91087_().m_91152_(new RpgScreen()))
                    .m_252987_(guiLeft + 70, guiTop + 142, 60, 20).m_253136_());
        }

        /**
         * The label holds the value read at creation; updateButtonLabels overwrites it later.
         * Returns the button so the caller can keep it for hit tests and relabelling.
         */
        private Button addAttributeButton(String attr, String key, int x, int y) {
            // clicking the main button attempts to increase the attribute
            int value = getAttrValue(attr);
            Button btn = Button.m_253074_(
                    Component.m_237110_(key, value),
                    b -> tryAllocate(attr))
                    .m_252987_(guiLeft + x, guiTop + y, 130, 20)
                    .m_253136_();
            this.m_142416_(btn);
            return btn;
        }

        /**
         * Maps the five attribute names used in this screen to their values; any other string
         * yields 0.
         */
        private int getAttrValue(String attr) {
            return switch (attr) {
                case "strength" -> data.getStrength();
                case "agility" -> data.getAgility();
                case "intelligence" -> data.getIntelligence();
                case "vitality" -> data.getVitality();
                case "luck" -> data.getLuck();
                default -> 0;
            };
        }

        /**
         * The point check uses the client copy of the data, which may lag the server; the server
         * receives "attr:1" to allocate and the label only changes once synced data arrives.
         */
        private void tryAllocate(String attr) {
            // With zero points on the client copy nothing is sent and nothing is shown, so a click
            // at zero is silent.
            if (data.getAttributePoints() > 0) {
                ModMessages.sendToServer(new UpdateRpgDataPacket(
                        UpdateRpgDataPacket.TYPE_ALLOCATE_ATTRIBUTE, attr + ":1"));
            }
        }

        /**
         * Rewrites all five labels from current data. The null checks cover calls before the
         * layout method has assigned the buttons.
         */
        private void updateButtonLabels() {
            if (strBtn != null)
                strBtn.m_93666_(Component.m_237110_("attr.rpg_system_mod_1784632499.strength", data.getStrength()));
            if (agiBtn != null)
                agiBtn.m_93666_(Component.m_237110_("attr.rpg_system_mod_1784632499.agility", data.getAgility()));
            if (intBtn != null)
                intBtn.m_93666_(Component.m_237110_("attr.rpg_system_mod_1784632499.intelligence", data.getIntelligence()));
            if (vitBtn != null)
                vitBtn.m_93666_(Component.m_237110_("attr.rpg_system_mod_1784632499.vitality", data.getVitality()));
            if (lukBtn != null)
                lukBtn.m_93666_(Component.m_237110_("attr.rpg_system_mod_1784632499.luck", data.getLuck()));
        }

        @Override
        public void m_86600_() {
            // Base behaviour runs first, then labels are refreshed, then the hold repeat is
            // evaluated.
            super.m_86600_();
            updateButtonLabels();
            // The counter only advances while an attribute is held and points remain. Trace: press
            // at count 0, calls raise it to 15 and send, 16 skips, 17 sends, and so on.
            if (heldAttr != null && data.getAttributePoints() > 0) {
                heldTicks++;
                if (heldTicks >= HOLD_INITIAL_DELAY) {
                    if ((heldTicks - HOLD_INITIAL_DELAY) % HOLD_REPEAT_RATE == 0)
                        tryAllocate(heldAttr);
                }
            } else {
                // Runs when nothing is held or points reach zero. heldAttr is kept in the
                // zero-point case, so if points return while still held the 15-call delay starts
                // over.
                heldTicks = 0;
            }
        }

        @Override
        public boolean m_6375_(double pMouseX, double pMouseY, int pButton) {
            // Button 0 on an attribute button starts the hold, sends one allocation at once and
            // returns true. The base method is never reached for that event, so it stops here.
            if (pButton == 0) {
                String attr = getAttrAtPos(pMouseX, pMouseY);
                if (attr != null) {
                    heldAttr = attr;
                    heldTicks = 0;
                    tryAllocate(attr);
                    return true;
                }
            }
            return super.m_6375_(pMouseX, pMouseY, pButton);
        }

        @Override
        public boolean m_6348_(double pMouseX, double pMouseY, int pButton) {
            // Button 0 ends any hold wherever the pointer is, then the base method still runs.
            if (pButton == 0) {
                heldAttr = null;
                heldTicks = 0;
            }
            return super.m_6348_(pMouseX, pMouseY, pButton);
        }

        @Override
        public boolean m_7979_(double pMouseX, double pMouseY, int pButton, double pDragX, double pDragY) {
            // Returning true while a hold is active keeps the event from the base method; the hold
            // continues even if the pointer leaves the button.
            if (pButton == 0 && heldAttr != null) {
                // keep the hold going while the mouse is dragged
                return true;
            }
            return super.m_7979_(pMouseX, pMouseY, pButton, pDragX, pDragY);
        }

        /**
         * Checks the buttons in order strength to luck and returns the first whose m_5953_ accepts
         * the point, or null if none does or the buttons are not built yet.
         */
        private String getAttrAtPos(double mx, double my) {
            if (strBtn != null && strBtn.m_5953_(mx, my)) return "strength";
            if (agiBtn != null && agiBtn.m_5953_(mx, my)) return "agility";
            if (intBtn != null && intBtn.m_5953_(mx, my)) return "intelligence";
            if (vitBtn != null && vitBtn.m_5953_(mx, my)) return "vitality";
            if (lukBtn != null && lukBtn.m_5953_(mx, my)) return "luck";
            return null;
        }

        @Override
        public void m_88315_(GuiGraphics gui, int mx, int my, float pt) {
            this.m_280273_(gui);
            gui.m_280430_(this.f_96547_,
                    Component.m_237115_("screen.rpg_system_mod_1784632499.attr_points"),
                    guiLeft + 10, guiTop + 10, 0xFFFFFF);
            // The point count is drawn as a separate string with the §e formatting prefix, at x
            // offset 130, right of the translated header.
            gui.m_280488_(this.f_96547_, " §e" + data.getAttributePoints(),
                    guiLeft + 130, guiTop + 10, 0xFFFFFF);
            super.m_88315_(gui, mx, my, pt);
        }

        @Override
        public boolean m_7043_() {
            return false;
        }
    }

    // ==================================================================
    // Sub-class: SkillScreen - display selected skills and passives
    // ==================================================================
    private static class SkillScreen extends Screen {
        /**
         * Read-only list of selected skills and passives. It reads data on every draw, so changes
         * show without rebuilding the layout; its only widget is the back button.
         */
        private final PlayerRpgData data;
        private int guiLeft, guiTop;
        private static final int W = 220;
        private static final int H = 180;

        SkillScreen(PlayerRpgData data) {
            super(Component.m_237115_("screen.rpg_system_mod_1784632499.skills_passives"));
            this.data = data;
        }

        @Override
        protected void m_7856_() {
            guiLeft = (this.f_96543_ - W) / 2;
            guiTop = (this.f_96544_ - H) / 2;

            this.m_142416_(Button.m_253074_(
                    Component.m_237115_("screen.rpg_system_mod_1784632499.button.back"),
                    btn -> Minecraft.m_91087_().m_91152_(new RpgScreen()))
                    .m_252987_(guiLeft + 80, guiTop + 155, 60, 20).m_253136_());
        }

        @Override
        public void m_88315_(GuiGraphics gui, int mx, int my, float pt) {
            this.m_280273_(gui);

            // Skills header at guiTop + 20, entries from +32 in 10 px steps. The passives section
            // below restarts at a fixed +80, whatever the number of skills.
            int y = guiTop + 20;

            // Skills section
            gui.m_280430_(this.f_96547_,
                    Component.m_237115_("screen.rpg_system_mod_1784632499.selected_skills"),
                    guiLeft + 10, y, 0xFFFFFF);
            y += 12;

            var skills = data.getSelectedSkills();
            if (skills.isEmpty()) {
                gui.m_280430_(this.f_96547_,
                        Component.m_237115_("screen.rpg_system_mod_1784632499.none"),
                        guiLeft + 20, y, 0xFFFFFF);
            } else {
                for (String s : skills) {
                    // Entries are raw ids with a grey dash and white text, not translation keys.
                    gui.m_280488_(this.f_96547_, "§7- §f" + s, guiLeft + 20, y, 0xFFFFFF);
                    y += 10;
                }
            }

            // Passives section
            y = guiTop + 80;
            gui.m_280430_(this.f_96547_,
                    Component.m_237115_("screen.rpg_system_mod_1784632499.selected_passives"),
                    guiLeft + 10, y, 0xFFFFFF);
            y += 12;

            var passives = data.getSelectedPassives();
            if (passives.isEmpty()) {
                gui.m_280430_(this.f_96547_,
                        Component.m_237115_("screen.rpg_system_mod_1784632499.none"),
                        guiLeft + 20, y, 0xFFFFFF);
            } else {
                for (String p : passives) {
                    gui.m_280488_(this.f_96547_, "§7- §f" + p, guiLeft + 20, y, 0xFFFFFF);
                    y += 10;
                }
            }

            super.m_88315_(gui, mx, my, pt);
        }

        @Override
        public boolean m_7043_() {
            return false;
        }
    }

    // ==================================================================
    // Sub-class: ClassSelectScreen - view or choose class
    // ==================================================================
    private static class ClassSelectScreen extends Screen {
        /**
         * Class picker limited to base classes. Once a class is chosen it becomes a view that
         * sends nothing; hovering a button shows the class description tooltip.
         */
        private final PlayerRpgData data;
        private int guiLeft, guiTop;
        private static final int W = 220;
        private static final int H = 160;
        private final boolean viewOnly;

        /**
         * Mirrors each class button's rectangle for the tooltip hit test; insertion order matches
         * button order, so the first hit is the topmost button.
         */
        private Map<ClassType, Rect2i> classAreas = new LinkedHashMap<>();

        ClassSelectScreen(PlayerRpgData data) {
            super(Component.m_237115_("screen.rpg_system_mod_1784632499.select_class"));
            this.data = data;
            // Fixed at construction from hasClass(); a class picked while this screen is open does
            // not flip it.
            this.viewOnly = data.hasClass();
        }

        @Override
        protected void m_7856_() {
            guiLeft = (this.f_96543_ - W) / 2;
            guiTop = (this.f_96544_ - H) / 2;
            // Cleared so a second layout pass does not keep rectangles from an old window size.
            classAreas.clear();

            int y = guiTop + 30;
            for (ClassType ct : ClassType.values()) {
                // Only base classes are listed: NORMAL and every advanced or legendary type are
                // skipped.
                if (ct == ClassType.NORMAL || ct.isAdvancedClass() || ct.isLegendaryClass()) continue;
                Button btn = Button.m_253074_(
                        ct.getLocalizedName(),
                        btnClick -> {
                            // The click checks viewOnly itself as well, so it never sends while
                            // viewing, apart from setting f_93623_ below.
                            if (!viewOnly) {
                                ModMessages.sendToServer(new UpdateRpgDataPacket(
                                        UpdateRpgDataPacket.TYPE_SELECT_CLASS,
                                        ct.getId()));
                            }
                        })
                        .m_252987_(guiLeft + 50, y, 120, 20)
                        .m_253136_();

                if (viewOnly) btn.f_93623_ = false;
                classAreas.put(ct, new Rect2i(guiLeft + 50, y, 120, 20));
                this.m_142416_(btn);
                // Buttons step 24 px from guiTop + 30, and the back button goes 10 px below the
                // last row's top; with four listed classes that puts it at guiTop + 136.
                y += 24;
            }

            // Back
            this.m_142416_(Button.m_253074_(
                    Component.m_237115_("screen.rpg_system_mod_1784632499.button.back"),
                    btn -> Minecraft.m_91087_().m_91152_(new RpgScreen()))
                    .m_252987_(guiLeft + 80, y + 10, 60, 20).m_253136_());
        }

        @Override
        public void m_88315_(GuiGraphics gui, int mx, int my, float pt) {
            this.m_280273_(gui);
            // In view mode the title and footer use the view and already-selected keys; otherwise
            // the choose and cannot-change keys.
            String title = viewOnly
                    ? Component.m_237115_("screen.rpg_system_mod_1784632499.view_class").getString()
                    : Component.m_237115_("screen.rpg_system_mod_1784632499.choose_class").getString();
            gui.m_280488_(this.f_96547_, title, guiLeft + 20, guiTop + 10, 0xFFFFFF);
            if (viewOnly) {
                gui.m_280488_(this.f_96547_,
                        Component.m_237115_("screen.rpg_system_mod_1784632499.already_selected").getString(),
                        guiLeft + 35, guiTop + 135, 0xFFFFFF);
            } else {
                gui.m_280488_(this.f_96547_,
                        Component.m_237115_("screen.rpg_system_mod_1784632499.cannot_change").getString(),
                        guiLeft + 35, guiTop + 135, 0xFFFFFF);
            }
            // Base drawing runs before the tooltip loop, so the tooltip is painted over the
            // buttons.
            super.m_88315_(gui, mx, my, pt);

            // Tooltips for class buttons
            for (Map.Entry<ClassType, Rect2i> entry : classAreas.entrySet()) {
                Rect2i area = entry.getValue();
                // Bounds are inclusive on both ends, so a 120-wide button at offset 50 matches
                // mouse x from 50 through 170, one pixel past its right edge.
                if (mx >= area.m_110085_() && mx <= area.m_110085_() + area.m_110090_()
                        && my >= area.m_110086_() && my <= area.m_110086_() + area.m_110091_()) {
                    // Description key comes from getLocalizationSuffix(), not getId(), and the
                    // loop breaks after the first match so at most one tooltip is drawn.
                    String descKey = "class.rpg_system_mod_1784632499."
                            + entry.getKey().getLocalizationSuffix() + ".desc";
                    gui.m_280557_(this.f_96547_,
                            Component.m_237115_(descKey), mx, my);
                    break;
                }
            }
        }

        @Override
        public boolean m_7043_() {
            return false;
        }
    }

    // ==================================================================
    // Sub-class: PassiveSelectScreen
    // ==================================================================
    public static class PassiveSelectScreen extends Screen {
        /**
         * Picks one passive from the current class's basic or advanced pool, chosen by isAdvanced.
         * Clicking sends the choice and returns to the main panel at once; hovering shows the
         * passive description.
         */
        private final PlayerRpgData data;
        private final boolean isAdvanced;
        private int guiLeft, guiTop;
        private static final int W = 240;
        private static final int H = 160;

        private List<String> pool = new ArrayList<>();
        private Map<String, Rect2i> passiveAreas = new LinkedHashMap<>();

        public PassiveSelectScreen(PlayerRpgData data, boolean isAdvanced) {
            super(Component.m_237115_(isAdvanced
                    ? "screen.rpg_system_mod_1784632499.select_advanced_passive"
                    : "screen.rpg_system_mod_1784632499.select_basic_passive"));
            this.data = data;
            this.isAdvanced = isAdvanced;
        }

        @Override
        protected void m_7856_() {
            guiLeft = (this.f_96543_ - W) / 2;
            guiTop = (this.f_96544_ - H) / 2;

            ClassType ct = data.getClassType();
            // With no class type, layout stops before any button, including back, is added.
            if (ct == null) return;
            // Replaces the pool with the class's basic or advanced list on each layout pass;
            // buttons follow the list order.
            pool = isAdvanced ? ct.getAdvancedPassivePool() : ct.getBasicPassivePool();

            int y = guiTop + 30;
            passiveAreas.clear();
            for (String passiveId : pool) {
                Button btn = Button.m_253074_(
                        Component.m_237115_("skill.rpg_system_mod_1784632499." + passiveId),
                        btnClick -> {
                            // isAdvanced picks between the two selection action types; the passive
                            // id goes as the packet argument.
                            int actionType = isAdvanced
                                    ? UpdateRpgDataPacket.TYPE_SELECT_ADVANCED_PASSIVE
                                    : UpdateRpgDataPacket.TYPE_SELECT_BASIC_PASSIVE;
                            ModMessages.sendToServer(new UpdateRpgDataPacket(actionType, passiveId));
                            // Return to the main RPG screen
                            Minecraft.m_91087_().m_91152_(new RpgScreen());
                        })
                        .m_252987_(guiLeft + 25, y, 190, 20)
                        .m_253136_();
                // Rectangles mirror the 190-wide buttons at offset 25; the back button goes 5 px
                // below the last row's top.
                passiveAreas.put(passiveId, new Rect2i(guiLeft + 25, y, 190, 20));
                this.m_142416_(btn);
                y += 24;
            }

            // Back
            this.m_142416_(Button.m_253074_(
                    Component.m_237115_("screen.rpg_system_mod_1784632499.button.back"),
                    btn -> Minecraft.m_91087_().m_91152_(new RpgScreen()))
                    .m_252987_(guiLeft + 90, y + 5, 60, 20).m_253136_());
        }

        @Override
        public void m_88315_(GuiGraphics gui, int mx, int my, float pt) {
            this.m_280273_(gui);
            String title = isAdvanced
                    ? Component.m_237115_("screen.rpg_system_mod_1784632499.choose_advanced_passive").getString()
                    : Component.m_237115_("screen.rpg_system_mod_1784632499.choose_basic_passive").getString();
            gui.m_280488_(this.f_96547_, title, guiLeft + 10, guiTop + 10, 0xFFFFFF);
            super.m_88315_(gui, mx, my, pt);

            for (Map.Entry<String, Rect2i> entry : passiveAreas.entrySet()) {
                Rect2i area = entry.getValue();
                if (mx >= area.m_110085_() && mx <= area.m_110085_() + area.m_110090_()
                        && my >= area.m_110086_() && my <= area.m_110086_() + area.m_110091_()) {
                    // Tooltip keys use the passive. prefix while button labels use skill., both
                    // followed by the same id.
                    String descKey = "passive.rpg_system_mod_1784632499." + entry.getKey() + ".desc";
                    gui.m_280557_(this.f_96547_,
                            Component.m_237115_(descKey), mx, my);
                    break;
                }
            }
        }

        @Override
        public boolean m_7043_() {
            return false;
        }
    }

    // ==================================================================
    // Sub-class: AdvancementSelectScreen
    // ==================================================================
    public static class AdvancementSelectScreen extends Screen {
        /**
         * Lists the advanced classes for the player's current base class. Eligibility is checked
         * per class when the layout is built, and an ineligible entry's click does nothing.
         * Choosing one sends the request and goes straight to that class's advancement passive
         * screen.
         */
        private final PlayerRpgData data;
        private int guiLeft, guiTop;
        private static final int W = 260;
        private static final int H = 200;

        private Map<ClassType, Rect2i> advAreas = new LinkedHashMap<>();

        public AdvancementSelectScreen(PlayerRpgData data) {
            super(Component.m_237115_(
                    "screen.rpg_system_mod_1784632499.select_advancement"));
            this.data = data;
        }

        @Override
        protected void m_7856_() {
            guiLeft = (this.f_96543_ - W) / 2;
            guiTop = (this.f_96544_ - H) / 2;
            advAreas.clear();

            ClassType baseClass = data.getClassType();
            // Advanced options come from ClassType.getAdvancedClassesFor with the current base
            // class, in the list's order.
            List<ClassType> advClasses = ClassType.getAdvancedClassesFor(baseClass);

            int y = guiTop + 40;
            for (ClassType advType : advClasses) {
                // Evaluated once per layout pass against the shared data and captured by the
                // lambda; a change in eligibility while open is not seen until layout runs again.
                boolean canAdvance = advType.canPlayerAdvance(data);
                Button btn = Button.m_253074_(
                        advType.getLocalizedName(),
                        btnClick -> {
                            // Opens the passive screen right after sending, without waiting for
                            // the server, passing the chosen type rather than anything read back
                            // from data.
                            if (canAdvance) {
                                ModMessages.sendToServer(new UpdateRpgDataPacket(
                                        UpdateRpgDataPacket.TYPE_SELECT_ADVANCED_CLASS,
                                        advType.getId()));
                                // Open passive selection for the new class (client-side).
                                Minecraft.m_91087_().m_91152_(new AdvancementPassiveSelectScreen(data, advType));
                            }
                        })
                        .m_252987_(guiLeft + 30, y, 200, 20)
                        .m_253136_();
                // Ineligible entries get f_93623_ set to false, and their lambda is already a
                // no-op through canAdvance.
                if (!canAdvance) btn.f_93623_ = false;
                advAreas.put(advType, new Rect2i(guiLeft + 30, y, 200, 20));
                this.m_142416_(btn);
                // Rows step 26 px from guiTop + 40, while the back button stays at a fixed guiTop
                // + 155 whatever the number of rows.
                y += 26;
            }

            // Back
            this.m_142416_(Button.m_253074_(
                    Component.m_237115_("screen.rpg_system_mod_1784632499.button.back"),
                    btn -> Minecraft.m_91087_().m_91152_(new RpgScreen()))
                    .m_252987_(guiLeft + 100, guiTop + 155, 60, 20).m_253136_());
        }

        @Override
        public void m_88315_(GuiGraphics gui, int mx, int my, float pt) {
            this.m_280273_(gui);
            gui.m_280488_(this.f_96547_,
                    Component.m_237115_("screen.rpg_system_mod_1784632499.choose_advancement").getString(),
                    guiLeft + 20, guiTop + 10, 0xFFFFFF);
            super.m_88315_(gui, mx, my, pt);

            for (Map.Entry<ClassType, Rect2i> entry : advAreas.entrySet()) {
                Rect2i area = entry.getValue();
                if (mx >= area.m_110085_() && mx <= area.m_110085_() + area.m_110090_()
                        && my >= area.m_110086_() && my <= area.m_110086_() + area.m_110091_()) {
                    String descKey = "class.rpg_system_mod_1784632499."
                            + entry.getKey().getLocalizationSuffix() + ".desc";
                    gui.m_280557_(this.f_96547_,
                            Component.m_237115_(descKey), mx, my);
                    break;
                }
            }
        }

        @Override
        public boolean m_7043_() {
            return false;
        }
    }

    // ==================================================================
// Sub-class: AdvancementPassiveSelectScreen
// ==================================================================
    public static class AdvancementPassiveSelectScreen extends Screen {
        /**
         * Follows an advancement choice: lists the chosen advanced class's advancement passives,
         * sends the selected id, then returns to the main panel. The class comes from the
         * constructor, not from data, so the list is known before the server has applied the
         * advancement.
         */
        private final PlayerRpgData data;
        private final ClassType advClass;
        private int guiLeft, guiTop;
        private static final int W = 240;
        private static final int H = 160;

        private Map<String, Rect2i> advPassiveAreas = new LinkedHashMap<>();

        public AdvancementPassiveSelectScreen(PlayerRpgData data, ClassType advClass) {
            super(Component.m_237115_(
                    "screen.rpg_system_mod_1784632499.select_advancement_passive"));
            this.data = data;
            this.advClass = advClass;
        }

        @Override
        protected void m_7856_() {
            guiLeft = (this.f_96543_ - W) / 2;
            guiTop = (this.f_96544_ - H) / 2;
            advPassiveAreas.clear();

            // Pool comes from the class passed in; buttons step 24 px from guiTop + 30, and the
            // back button goes 10 px below the last row's top.
            List<String> pool = advClass.getAdvancementPassivePool();
            int y = guiTop + 30;
            for (String passiveId : pool) {
                Button btn = Button.m_253074_(
                        Component.m_237115_("skill.rpg_system_mod_1784632499." + passiveId),
                        btnClick -> {
                            // One click sends the advancement passive and returns to the main
                            // panel; nothing here blocks a second pick from a later visit.
                            ModMessages.sendToServer(new UpdateRpgDataPacket(
                                    UpdateRpgDataPacket.TYPE_SELECT_ADVANCEMENT_PASSIVE,
                                    passiveId));
                            Minecraft.m_91087_().m_91152_(new RpgScreen());
                        })
                        .m_252987_(guiLeft + 25, y, 190, 20)
                        .m_253136_();
                advPassiveAreas.put(passiveId, new Rect2i(guiLeft + 25, y, 190, 20));
                this.m_142416_(btn);
                y += 24;
            }

            // Back
            this.m_142416_(Button.m_253074_(
                    Component.m_237115_("screen.rpg_system_mod_1784632499.button.back"),
                    btn -> Minecraft.m_91087_().m_91152_(new RpgScreen()))
                    .m_252987_(guiLeft + 90, y + 10, 60, 20).m_253136_());
        }

        @Override
        public void m_88315_(GuiGraphics gui, int mx, int my, float pt) {
            this.m_280273_(gui);
            gui.m_280488_(this.f_96547_,
                    Component.m_237115_("screen.rpg_system_mod_1784632499.choose_advancement_passive").getString(),
                    guiLeft + 20, guiTop + 10, 0xFFFFFF);
            super.m_88315_(gui, mx, my, pt);

            for (Map.Entry<String, Rect2i> entry : advPassiveAreas.entrySet()) {
                Rect2i area = entry.getValue();
                if (mx >= area.m_110085_() && mx <= area.m_110085_() + area.m_110090_()
                        && my >= area.m_110086_() && my <= area.m_110086_() + area.m_110091_()) {
                    // Tooltip uses the passive. prefix with the same id as the skill.-prefixed
                    // button label.
                    String descKey = "passive.rpg_system_mod_1784632499." + entry.getKey() + ".desc";
                    gui.m_280557_(this.f_96547_,
                            Component.m_237115_(descKey), mx, my);
                    break;
                }
            }
        }

        @Override
        public boolean m_7043_() { return false; }
    }

    // ==================================================================
    // Sub-class: LegendarySelectScreen
    // ==================================================================
    public static class LegendarySelectScreen extends Screen {
        /**
         * Lists the legendary classes for the player's advanced class, using the same eligibility
         * pattern as the advancement screen. A pick sends the request and returns to the main
         * panel.
         */
        private final PlayerRpgData data;
        private int guiLeft, guiTop;
        private static final int W = 300;
        private static final int H = 220;

        private Map<ClassType, Rect2i> legendAreas = new LinkedHashMap<>();

        public LegendarySelectScreen(PlayerRpgData data) {
            super(Component.m_237115_(
                    "screen.rpg_system_mod_1784632499.select_legendary"));
            this.data = data;
        }

        @Override
        protected void m_7856_() {
            guiLeft = (this.f_96543_ - W) / 2;
            guiTop = (this.f_96544_ - H) / 2;
            legendAreas.clear();

            ClassType advClass = data.getAdvancedClassType();
            // Without an advanced class, layout stops before any button, including back, is added.
            if (advClass == null) return;

            List<ClassType> legendClasses = ClassType.getLegendaryClassesFor(advClass);

            int y = guiTop + 40;
            for (ClassType legendType : legendClasses) {
                // Checked once per layout pass against the shared data; the result is captured for
                // both the click guard and the f_93623_ flag.
                boolean canAdvance = legendType.canPlayerAdvance(data);
                Button btn = Button.m_253074_(
                        legendType.getLocalizedName(),
                        btnClick -> {
                            // The legendary class is requested by id; ineligible entries are
                            // inactive and do nothing.
                            if (canAdvance) {
                                ModMessages.sendToServer(new UpdateRpgDataPacket(
                                        UpdateRpgDataPacket.TYPE_SELECT_LEGENDARY_CLASS,
                                        legendType.getId()));
                                Minecraft.m_91087_().m_91152_(new RpgScreen());
                            }
                        })
                        .m_252987_(guiLeft + 30, y, 240, 20)
                        .m_253136_();
                if (!canAdvance) btn.f_93623_ = false;
                // Rectangles mirror the 240-wide buttons at offset 30, stepping 26 px from guiTop
                // + 40; the back button is fixed at guiTop + 175.
                legendAreas.put(legendType, new Rect2i(guiLeft + 30, y, 240, 20));
                this.m_142416_(btn);
                y += 26;
            }

            // Back
            this.m_142416_(Button.m_253074_(
                    Component.m_237115_("screen.rpg_system_mod_1784632499.button.back"),
                    btn -> Minecraft.m_91087_().m_91152_(new RpgScreen()))
                    .m_252987_(guiLeft + 120, guiTop + 175, 60, 20).m_253136_());
        }

        @Override
        public void m_88315_(GuiGraphics gui, int mx, int my, float pt) {
            this.m_280273_(gui);
            gui.m_280488_(this.f_96547_,
                    Component.m_237115_("screen.rpg_system_mod_1784632499.choose_legendary").getString(),
                    guiLeft + 20, guiTop + 10, 0xFFFFFF);
            super.m_88315_(gui, mx, my, pt);

            for (Map.Entry<ClassType, Rect2i> entry : legendAreas.entrySet()) {
                Rect2i area = entry.getValue();
                if (mx >= area.m_110085_() && mx <= area.m_110085_() + area.m_110090_()
                        && my >= area.m_110086_() && my <= area.m_110086_() + area.m_110091_()) {
                    // Same inclusive hover test and suffix-based description key as the other
                    // class screens, breaking after the first hit.
                    String descKey = "class.rpg_system_mod_1784632499."
                            + entry.getKey().getLocalizationSuffix() + ".desc";
                    gui.m_280557_(this.f_96547_,
                            Component.m_237115_(descKey), mx, my);
                    break;
                }
            }
        }

        @Override
        public boolean m_7043_() { return false; }
    }
}
