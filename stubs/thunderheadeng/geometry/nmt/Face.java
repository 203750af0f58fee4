// Stand-in.
package thunderheadeng.geometry.nmt;

import java.awt.Shape;
import java.awt.geom.*;
import java.util.*;
import java.util.stream.IntStream;
import javax.vecmath.*;

// its outline is in the plane's own coordinates u, v, where u x v = normal
public class Face implements java.io.Serializable
{
    public final Vector3d normal;
    public final double offset;
    public int group;
    private final Path2D.Double d_outline;
    private final Vector3d d_u, d_v = new Vector3d();

    public Face(Vector3d normal, double offset, Area area, int group)
    {
        this.normal = normal;
        this.offset = offset;
        this.group = group;
        d_outline = new Path2D.Double(area == null ? new Area() : area);
        boolean flat = Math.abs(normal.z) > 0.9;
        d_u = new Vector3d(flat ? 1 : 0, 0, flat ? 0 : 1);
        d_u.scaleAdd(-normal.dot(d_u), normal, d_u);
        d_u.normalize();
        d_v.cross(normal, d_u);
    }

    public static Face fromLoops(Point3d[][] loops, int group)
    {
        Vector3d n = new Vector3d();
        Point3d[] l = loops[0];
        for (int i = 0; i < l.length; i++)
        {
            Point3d a = l[i], b = l[(i + 1) % l.length];
            n.add(new Vector3d((a.y - b.y) * (a.z + b.z), (a.z - b.z) * (a.x + b.x), (a.x - b.x) * (a.y + b.y)));
        }
        n.normalize();
        Face plane = new Face(n, n.dot(new Vector3d(l[0])), null, group);
        return new Face(n, plane.offset, plane.toArea(loops), group);
    }

    private Point3d to3d(Point2d xy)
    {
        Point3d p = new Point3d(normal);
        p.scale(offset);
        p.scaleAdd(xy.x, d_u, p);
        p.scaleAdd(xy.y, d_v, p);
        return p;
    }

    public Area toArea() { return new Area(d_outline); }

    public Area toArea(Point3d[][] loops)
    {
        Path2D.Double path = new Path2D.Double(Path2D.WIND_EVEN_ODD);
        for (Point3d[] l : loops)
        {
            path.moveTo(d_u.dot(new Vector3d(l[0])), d_v.dot(new Vector3d(l[0])));
            for (Point3d p : l)
                path.lineTo(d_u.dot(new Vector3d(p)), d_v.dot(new Vector3d(p)));
            path.closePath();
        }
        return new Area(path);
    }

    private static List<List<Point2d>> loops(Shape s)
    {
        List<List<Point2d>> loops = new ArrayList<>();
        double[] c = new double[6];
        for (PathIterator it = s.getPathIterator(null); !it.isDone(); it.next())
        {
            int type = it.currentSegment(c);
            if (type == PathIterator.SEG_MOVETO)
                loops.add(new ArrayList<>());
            if (type != PathIterator.SEG_CLOSE)
                loops.get(loops.size() - 1).add(new Point2d(c));
        }
        return loops;
    }

    public Point3d[][] getLoops() { return loops(d_outline).stream().map(l -> l.stream().map(this::to3d).toArray(Point3d[]::new)).toArray(Point3d[][]::new); }

    // slices between the vertices' heights
    public Triangulation triangulate(int flags)
    {
        TreeSet<Double> ys = new TreeSet<>();
        loops(d_outline).forEach(l -> l.forEach(p -> ys.add(p.y)));
        List<Point3d> verts = new ArrayList<>();
        Area area = toArea();
        double y0 = ys.isEmpty() ? 0 : ys.first();
        for (double y1 : ys)
        {
            Area slice = new Area(new Rectangle2D.Double(-1e6, y0, 2e6, y1 - y0));
            slice.intersect(area);
            for (List<Point2d> l : loops(slice))
                for (int i = 1; i + 1 < l.size(); i++)
                    verts.addAll(List.of(to3d(l.get(0)), to3d(l.get(i + 1)), to3d(l.get(i))));
            y0 = y1;
        }
        Triangulation t = new Triangulation();
        t.verts = verts.toArray(new Point3d[0]);
        t.tris = IntStream.range(0, verts.size()).toArray();
        return verts.isEmpty() ? null : t;
    }
}
