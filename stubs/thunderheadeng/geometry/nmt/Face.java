// Stand-in for the maker's library.
package thunderheadeng.geometry.nmt;

import java.awt.geom.*;
import java.util.*;
import java.util.stream.IntStream;

import javax.vecmath.*;

// a planar region; its loops are x, y pairs in the plane's own coordinates u, v, where u x v = normal
public class Face implements java.io.Serializable
{
    public final Vector3d normal;
    public final double offset;
    public int group;
    private final List<double[]> d_loops = new ArrayList<>();

    public Face(Vector3d normal, double offset, Area area, int group)
    {
        this.normal = normal;
        this.offset = offset;
        this.group = group;
        double[] c = new double[6], loop = null;
        for (PathIterator it = (area == null ? new Area() : area).getPathIterator(null); !it.isDone(); it.next())
        {
            int type = it.currentSegment(c);
            if (type == PathIterator.SEG_CLOSE)
                d_loops.add(loop);
            else
            {
                loop = type == PathIterator.SEG_MOVETO ? new double[2] : Arrays.copyOf(loop, loop.length + 2);
                loop[loop.length - 2] = c[0];
                loop[loop.length - 1] = c[1];
            }
        }
    }

    // the face of an outer loop and its holes, its normal by Newell's method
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

    private Vector3d[] basis()
    {
        boolean flat = Math.abs(normal.z) > 0.9;
        Vector3d u = new Vector3d(flat ? 1 : 0, 0, flat ? 0 : 1), v = new Vector3d();
        u.scaleAdd(-normal.dot(u), normal, u);
        u.normalize();
        v.cross(normal, u);
        return new Vector3d[] { u, v };
    }

    private Point3d to3d(double x, double y)
    {
        Vector3d[] b = basis();
        Point3d p = new Point3d(normal);
        p.scale(offset);
        p.scaleAdd(x, b[0], p);
        p.scaleAdd(y, b[1], p);
        return p;
    }

    public Area toArea() { return toArea(getLoops()); }

    // loops in space, in this plane's coordinates
    public Area toArea(Point3d[][] loops)
    {
        Vector3d[] b = basis();
        Path2D.Double path = new Path2D.Double(Path2D.WIND_EVEN_ODD);
        for (Point3d[] l : loops)
        {
            for (int i = 0; i < l.length; i++)
            {
                Vector3d p = new Vector3d(l[i]);
                if (i == 0)
                    path.moveTo(p.dot(b[0]), p.dot(b[1]));
                else
                    path.lineTo(p.dot(b[0]), p.dot(b[1]));
            }
            path.closePath();
        }
        return new Area(path);
    }

    public Point3d[][] getLoops()
    {
        return d_loops.stream().map(l -> IntStream.range(0, l.length / 2).mapToObj(i -> to3d(l[2 * i], l[2 * i + 1])).toArray(Point3d[]::new)).toArray(Point3d[][]::new);
    }

    // between each two heights of the vertices, trapezoids of two triangles each
    public Triangulation triangulate(int flags)
    {
        List<Point3d> verts = new ArrayList<>();
        TreeSet<Double> ys = new TreeSet<>();
        d_loops.forEach(l -> IntStream.range(0, l.length / 2).forEach(i -> ys.add(l[2 * i + 1])));
        double y0 = ys.isEmpty() ? 0 : ys.first();
        for (double y1 : ys)
        {
            List<double[]> xs = new ArrayList<>();
            for (double[] l : d_loops)
                for (int i = 0; i < l.length; i += 2)
                {
                    double ax = l[i], ay = l[i + 1], dx = (l[(i + 2) % l.length] - ax) / (l[(i + 3) % l.length] - ay);
                    if ((ay < (y0 + y1) / 2) != (l[(i + 3) % l.length] < (y0 + y1) / 2))
                        xs.add(new double[] { ax + dx * ((y0 + y1) / 2 - ay), ax + dx * (y0 - ay), ax + dx * (y1 - ay) });
                }
            xs.sort(Comparator.comparingDouble(x -> x[0]));
            for (int k = 0; k + 1 < xs.size(); k += 2)
            {
                double[] l = xs.get(k), r = xs.get(k + 1);
                if (r[1] > l[1])
                    verts.addAll(List.of(to3d(l[1], y0), to3d(r[1], y0), to3d(r[2], y1)));
                if (r[2] > l[2])
                    verts.addAll(List.of(to3d(l[1], y0), to3d(r[2], y1), to3d(l[2], y1)));
            }
            y0 = y1;
        }
        Triangulation t = new Triangulation();
        t.verts = verts.toArray(new Point3d[0]);
        t.tris = IntStream.range(0, verts.size()).toArray();
        return verts.isEmpty() ? null : t;
    }
}
