// Stand-in.
package thunderheadeng.scene3d.geom;

import java.awt.Color;

public interface IPrimProps extends java.io.Serializable
{
    int DEF_STIPPLE = 0xFFFF;

    record Vertex(Color color, double size) implements IPrimProps { }
    record Edge(Color color, double width, int stipple, double offset) implements IPrimProps { }
    record Face(Color color, IMaterial material, double offset) implements IPrimProps { }
    record GenericProps(Color color, IMaterial material, double size, int stipple, double width, double offset) implements IPrimProps { }
}
