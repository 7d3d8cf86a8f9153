// Stand-in for Minecraft: ModelLayers, the model layer ids and (stand-in) the part trees they bake to; not the real code.
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    /** ENDER_DRAGON */
    public static final ModelLayerLocation f_171144_ = new ModelLayerLocation(new ResourceLocation("minecraft", "ender_dragon"), "main");

    /**
     * Stand-in: each layer's part tree, written as names with children in parentheses. Parts have
     * no cubes here; only the names and nesting matter.
     */
    private static final Map<ModelLayerLocation, String> TREES = new LinkedHashMap<>();

    static {
        StringBuilder dragon = new StringBuilder("head(jaw) neck body");
        for (String side : new String[] {"left", "right"}) {
            dragon.append(' ').append(side).append("_wing(").append(side).append("_wing_tip)");
            for (String leg : new String[] {"front", "hind"}) {
                String p = side + "_" + leg + "_";
                dragon.append(' ').append(p).append("leg(").append(p).append("leg_tip(").append(p).append("foot))");
            }
        }
        TREES.put(f_171144_, dragon.toString());
    }

    /** Stand-in: bakes a layer into a fresh tree of parts (what the renderer context's bakeLayer does). */
    public static ModelPart bake(ModelLayerLocation layer) {
        String tree = TREES.get(layer);
        if (tree == null) throw new IllegalArgumentException("No model for layer " + layer);
        int[] pos = {0};
        return new ModelPart("root", parseChildren(tree, pos));
    }

    private static Map<String, ModelPart> parseChildren(String s, int[] pos) {
        Map<String, ModelPart> children = new LinkedHashMap<>();
        while (pos[0] < s.length()) {
            char c = s.charAt(pos[0]);
            if (c == ' ') {
                pos[0]++;
            } else if (c == ')') {
                pos[0]++;
                return children;
            } else {
                int start = pos[0];
                while (pos[0] < s.length() && "() ".indexOf(s.charAt(pos[0])) < 0) pos[0]++;
                String name = s.substring(start, pos[0]);
                Map<String, ModelPart> sub = new LinkedHashMap<>();
                if (pos[0] < s.length() && s.charAt(pos[0]) == '(') {
                    pos[0]++;
                    sub = parseChildren(s, pos);
                }
                children.put(name, new ModelPart(name, sub));
            }
        }
        return children;
    }
}
