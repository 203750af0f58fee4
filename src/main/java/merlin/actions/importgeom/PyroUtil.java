/*
 * Builds one boundary model from axis-aligned grid boxes, with each side a face grouped by its
 * box's index and shared walls cut away. The other helpers keep only upward faces or pick out one
 * grid's faces by that index.
 */
package merlin.actions.importgeom;

import java.awt.geom.Area;
import java.util.*;

import javax.vecmath.Point3d;

import merlin.MerlinPrefs;

import thunderheadeng.geometry.AABox;
import thunderheadeng.geometry.nmt.*;
import thunderheadeng.geometry.objs.*;

public final class PyroUtil
{
    public static Model mergeGrids(List<AABox> grids)
    {
        List<Face> sides = new ArrayList<>();
        for (int i = 0; i < grids.size(); i++)
            for (IFace side : GeomUtil.explode(new AABoxGeom(grids.get(i).min(), grids.get(i).max(), 0), IFace.class))
            {
                Point3d[] p = side.getLoops()[0];
                // Reversing the loop flips the face's winding and so its normal.
                sides.add(Face.fromLoops(new Point3d[][] { { p[3], p[2], p[1], p[0] } }, i));
            }
        double err = MerlinPrefs.getDouble(MerlinPrefs.DISPLAY_FACE_ERROR);
        Model model = new Model();
        for (Face s : sides)
        {
            Area area = s.toArea();
            // Sides with opposite normals and offsets that cancel within err lie in one plane,
            // like the sides at x = 4 of grids spanning x 0 to 4 and 4 to 8; s loses the part t
            // covers.
            for (Face t : sides)
                if (t.normal.dot(s.normal) < -0.999999 && Math.abs(t.offset + s.offset) <= err)
                    area.subtract(s.toArea(t.getLoops()));
            model.addFace(new Face(s.normal, s.offset, area, s.group));
        }
        return model;
    }

    public static void deleteNonFloorBoundaries(Model model)
    {
        for (Face f : new ArrayList<>(model.faces))
            if (f.normal.z < 0.999999)
                model.deleteFace(f);
    }

    public static List<Face> getGridFaces(Model model, int i) { return model.getGroup(i).faces; }
}
