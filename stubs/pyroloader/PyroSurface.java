// Stand-in for the maker's pyroloader library.
package pyroloader;

import java.awt.Color;

public class PyroSurface implements IPyroSurface
{
    private String d_name;
    private Color d_color;
    private PyroTexture d_texture;
    private double[] d_dims;

    public PyroSurface(String name, Color color, PyroTexture texture, double[] dimensions) { d_name = name; d_color = color; d_texture = texture; d_dims = dimensions; }

    @Override public String getName() { return d_name; }
    @Override public Color getColor() { return d_color; }
    @Override public PyroTexture getDiffuseTexture() { return d_texture; }
    @Override public double[] getDimensions() { return d_dims; }
}
